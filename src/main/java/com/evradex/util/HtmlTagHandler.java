package com.evradex.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the HTML tags that Html.fromHtml leaves to its tag handler: lists (ul, ol, li, with
 * bullets or numbers, indented by depth) and struck-through text (strike, s, del).
 */
public class HtmlTagHandler implements Html.TagHandler {

	/** One entry per open list: the next item number for ol, 0 for ul. */
	private final Deque<Integer> lists = new ArrayDeque<Integer>();

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		String name = tag.toLowerCase();
		if (name.equals("ul") || name.equals("ol")) {
			if (opening)
				lists.push(name.equals("ol") ? 1 : 0);
			else if (!lists.isEmpty())
				lists.pop();
			newLine(output);
		} else if (name.equals("li")) {
			newLine(output);
			if (opening) {
				for (int i = 1; i < lists.size(); i++)
					output.append("    ");
				Integer number = lists.peek();
				if (number != null && number > 0) {
					output.append(number + ". ");
					lists.pop();
					lists.push(number + 1);
				} else {
					output.append("\u2022 ");
				}
			}
		} else if (name.equals("strike") || name.equals("s") || name.equals("del")) {
			if (opening) {
				output.setSpan(new StrikethroughSpan(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
			} else {
				StrikethroughSpan[] marks = output.getSpans(0, output.length(), StrikethroughSpan.class);
				for (int i = marks.length - 1; i >= 0; i--) {
					if (output.getSpanFlags(marks[i]) == Spanned.SPAN_MARK_MARK) {
						int start = output.getSpanStart(marks[i]);
						output.removeSpan(marks[i]);
						if (start < output.length())
							output.setSpan(new StrikethroughSpan(), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						break;
					}
				}
			}
		}
	}

	private static void newLine(Editable output) {
		if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
			output.append('\n');
	}
}
