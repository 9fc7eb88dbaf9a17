/*
 * Wraps an Android TextView as a read-only text label, keeping its own copies of alignment,
 * colour, font and the underline flag for the getters. Text always goes through internalSetText,
 * which adds a full-length underline span when underlined is on; changing the underline re-renders
 * the current text. Line limits treat -1 as no limit, and marquee mode switches the view between
 * single-line scrolling and the default end ellipsis.
 */
package com.evradex.ui;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.StringUtils;

public class TextLabel extends View {

	TextView androidTextView;
	private int textAlignment;
	private Color textColor;
	private Font currentFont;
	protected boolean underlined;

	public TextLabel() {
		super();
		androidTextView = new AppCompatTextView(currentContext());
		androidView = androidTextView;
		// Long text is cut with an ellipsis at the end by default.
		androidTextView.setEllipsize(TextUtils.TruncateAt.END);
	}

	public TextLabel(String text) {
		this();
		setText(text);
	}

	public TextLabel(int text) {
		this();
		setText(text);
	}

	public void setText(String text) {
		UiThreadUtils.checkUiThread();
		internalSetText(text);
	}

	public String getText() {
		return StringUtils.neverNull(androidTextView.getText().toString());
	}

	public void setText(int text) {
		setText(ResManager.getString(text));
	}

	public Font getFont() {
		if (currentFont == null) {
			currentFont = Font.createFont(androidTextView.getTypeface(), getTextSize());
		}
		return currentFont;
	}

	public void setFont(Font f) {
		if (f == null)
			throw new NullPointerException("The setFont() method parameter should not be null");
		UiThreadUtils.checkUiThread();

		currentFont = f;
		androidTextView.setTypeface(f.mAndroidTypeFace);
		setTextSize(f.getSize());
	}

	public Color getTextColor() {
		return textColor;
	}

	public void setTextColor(Color c) {
		UiThreadUtils.checkUiThread();
		// A null colour is still stored, so getTextColor returns null, while the view keeps
		// showing its previous colour.
		this.textColor = c;
		if (c != null)
			androidTextView.setTextColor(c.toARGB());
	}

	public int getContentAlignment() {
		return textAlignment;
	}

	public void setContentAlignment(int alignment) {
		UiThreadUtils.checkUiThread();
		this.textAlignment = alignment;
		androidTextView.setGravity(toGravity(alignment));
	}

	public void setMarqueeEffect(boolean flag) {
		if (flag) {
			androidTextView.setSingleLine();
			androidTextView.setHorizontallyScrolling(true);
			androidTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// The marquee only scrolls while the view is selected.
			androidTextView.setSelected(true);
		} else {
			androidTextView.setSingleLine(false);
			androidTextView.setHorizontallyScrolling(false);
			// Turning the marquee off restores the default end ellipsis.
			androidTextView.setEllipsize(TextUtils.TruncateAt.END);
			androidTextView.setSelected(false);
		}
	}

	public void setUnderlineThickness(int thickness) throws CrossThreadException {
		// NOTE: no CrossThreadException thrown
		underlined = thickness > 0;
		// getText returns a plain string without spans, so setting it again applies or removes the
		// underline on the current text.
		internalSetText(getText());
	}

	protected void internalSetText(String text) {
		if (underlined) {
			SpannableString content = new SpannableString(text);
			// The span covers the whole text, from 0 to its length.
			content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
			androidTextView.setText(content);
		} else {
			androidTextView.setText(text);
		}
	}

	public void setLines(int lines) throws CrossThreadException, IllegalArgumentException {
		UiThreadUtils.checkUiThread();
		if (lines < -1)
			throw new IllegalArgumentException("The lines parameter must be >= -1");
		// Both -1 and Integer.MAX_VALUE mean no limit; any other value from 0 up fixes the height
		// at exactly that many lines, since TextView.setLines sets both the minimum and the
		// maximum.
		if ((lines == -1) || (lines == Integer.MAX_VALUE)) {
			// Just reset the limit, any value is good
			androidTextView.setMinLines(0);
			setMaxLines(-1);
		} else {
			androidTextView.setLines(lines);
		}
	}

	public void setMaxLines(int maxLines) throws CrossThreadException {
		UiThreadUtils.checkUiThread();
		if (maxLines < -1)
			throw new IllegalArgumentException("The maxLines parameter must be >= -1");
		// -1 becomes Integer.MAX_VALUE, which TextView treats as no cap; for example,
		// setMaxLines(3) caps at three lines and setMaxLines(-1) removes the cap.
		int lines = (maxLines == -1) ? Integer.MAX_VALUE : maxLines;
		androidTextView.setMaxLines(lines);
	}

	public int getTextSize() {
		return Density.toDP((int) androidTextView.getTextSize());
	}

	public void setTextSize(int size) {
		UiThreadUtils.checkUiThread();
		androidTextView.setTextSize(size);
	}

	@Override
	public boolean _setProperty(ParserContext p, String property, String value) {
		// Base View properties are matched first; a name handled nowhere returns false.
		if (super._setProperty(p, property, value)) {
			return true;
		} else if ("contentAlignment".equals(property)) {
			setContentAlignment(p.parseAnchor(value));
			return true;
		} else if ("text".equals(property)) {
			setText(p.parseString(value));
			return true;
		} else if ("textColor".equals(property)) {
			setTextColor(p.parseColor(value));
			return true;
		} else if ("lines".equals(property)) {
			setLines(p.parseInteger(value));
			return true;
		} else if ("maxLines".equals(property)) {
			setMaxLines(p.parseInteger(value));
			return true;
		} else if ("font".equals(property)) {
			setFont(p.parseFont(value));
			return true;
		} else if ("textSize".equals(property)) {
			setTextSize(p.parseDimen(value));
			return true;
		} else if ("underlineThickness".equals(property)) {
			setUnderlineThickness(p.parseInteger(value));
			return true;
		} else if ("marqueeEffect".equals(property)) {
			setMarqueeEffect(p.parseBool(value));
			return true;
		}

		return false;

	}
}
