package com.evradex.ui;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;

import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Density;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.richtextlabel.TextViewFixTouchConsume;
import com.evradex.util.HtmlTagCleaner;
import com.evradex.util.HtmlTagHandler;
import com.evradex.util.HtmlUrlImageParser;

/**
 * A rich text label is a widget which displays one or many lines of text.<br>
 * You may use {@link RichTextLabel} when you need to disable the edition property or when you need to render a rich text.
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:RichTextLabel text="My Text"/&gt;
 * </pre>
 */
//<pre class="focus docs-snippet">
public class RichTextLabel extends TextLabel {

	public RichTextLabel() {
		super();
		// Replaces the text view made by the superclass with one that handles link touches.
		androidView = androidTextView = new TextViewFixTouchConsume(currentContext());
		androidTextView.setEllipsize(TextUtils.TruncateAt.END);
		// Setting a movement method makes an Android TextView focusable, so setFocusable(false)
		// has to come after it.
		androidTextView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
		androidTextView.setFocusable(false);
	}

	public RichTextLabel(String title) {
		this();
		setText(title);
	}

	public RichTextLabel(int resId) {
		this();
		setText(resId);
	}
	//</pre>

	//<pre class="focus docs-snippet">
	String text;

	/**
	 * Set the displayable text.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param htmlText Can be HTML code.
	 */
	@Override
	public void setText(String htmlText) {
		UiThreadUtils.checkUiThread();
		// The raw input is kept before cleaning, so getText returns it unchanged, tags included.
		text = htmlText;
		htmlText = HtmlTagCleaner.removeTag(htmlText, "font");
		// Style blocks are removed with their content so CSS is not rendered as text.
		htmlText = HtmlTagCleaner.removeTagAndContent(htmlText, "style");
		androidTextView.setText(Html.fromHtml(htmlText, new HtmlUrlImageParser(androidTextView, currentContext()), new HtmlTagHandler()));
	}
	//</pre>
	
	/**
	 * Get the current text.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 */
	@Override
	public String getText(){
		return text;
	}

	/**
	 * Set the displayable text.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param resId A valid {@link String} resource
	 */
	@Override
	public void setText(int resId) {
		super.setText(resId);
	}

	//<pre class="focus docs-snippet">
	/**
	 * Get the text size of the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return The size of the face in DP.
	 */
	@Override
	public int getTextSize() {
		return Density.toDP((int)androidTextView.getTextSize());
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Set the text size of the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param size The size of the face in DP.
	 */
	@Override
	public void setTextSize(int size) {
		UiThreadUtils.checkUiThread();
		// The unit is given explicitly as scaled pixels. getTextSize converts back with
		// Density.toDP, so both match only at font scale 1.
		androidTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
	//</pre>
	
	@Override
	protected void internalSetText(String text) {
		// When underlined, the stored text then includes the added u tags.
		if(underlined == true) {
			setText("<u>"+text+"</u>");
		} else {
			setText(text);
		}
	}

	@Override
	public boolean _setProperty(ParserContext context, String prop, String value) {
		boolean done = super._setProperty(context, prop, value);
		// Only properties the superclass did not handle are tried here.
		if (!done) {
			done = true;
			if ("text".equals(prop)) {
                setText(context.parseString(value));
			} else if ("textColor".equals(prop)) {
                setTextColor(context.parseColor(value));
			} else if ("font".equals(prop)) {
				setFont(context.parseFont(value));
			} else if ("textSize".equals(prop)) {
				setTextSize(context.parseDimen(value));
			} else {
				done = false;
			}
		}
		return done;
	}
}
