/*
 * Wraps an Android button as a framework View. The constructor creates the native widget, stores
 * it as androidView and registers this object as its click listener. Taps therefore reach onClick,
 * which forwards them to the single ClickListener with this wrapper as the source. Text, color,
 * size, font and alignment setters check the UI thread and write straight to the native widget.
 * Getters read back from that widget, except the font and content alignment, which are kept in
 * fields. _setProperty lets the superclass try each inflated attribute first and handles the
 * remaining button attributes.
 */
package com.evradex.ui;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.StringUtils;

public class Button extends View implements android.view.View.OnClickListener {

	protected android.widget.Button androidButton;

	private Font currentFont;
	private int contentAlignment;

	public Button() {
		super();
		// Assigning one object to both fields lets View-level code use androidView while this
		// class keeps the typed reference.
		this.androidView = this.androidButton = new android.widget.Button(currentContext());
		this.androidButton.setOnClickListener(this);
		// The buttons when created should be non focusable in touch mode
		// as when the ScrollView or Listview receives any touch or drag events, the button should not be considered for it
		this.androidButton.setFocusableInTouchMode(false);
		this.setFocusable(false);

	}

	public Button(String text) {
		this();
		setText(text);
	}

	public Button(int text) {
		this();
		setText(text);
	}

	public String getText() {
		return StringUtils.neverNull(androidButton.getText().toString());
	}

	public void setText(int textId) {
		setText(ResManager.getString(textId));
	}

	public void setText(String text) {
		UiThreadUtils.checkUiThread();
		this.androidButton.setText(text);
	}

	public Font getFont() {
		if (this.currentFont == null) {
			// Built once from the current typeface and text size. Later calls to setTextSize do
			// not update this cached Font.
			this.currentFont = Font.createFont(this.androidButton.getTypeface(), getTextSize());
		}
		return currentFont;
	}

	public void setFont(Font f) {
		if (f == null) {
			// Null is refused before the UI-thread check, so it throws NullPointerException on any
			// thread. The font's size is then applied through setTextSize.
			throw new NullPointerException("The setFont() method parameter should not be null");
		}
		UiThreadUtils.checkUiThread();
		this.currentFont = f;
		this.androidButton.setTypeface(this.currentFont.mAndroidTypeFace);
		setTextSize(this.currentFont.getSize());
	}

	@Override
	public void onClick(android.view.View v) {
		// Only one listener is kept and setClickListener replaces it. With null, clicks do nothing
		// while the native listener stays registered.
		if (mListener != null) {
			mListener.onClick(this);
		}
	}

	private ClickListener mListener;

	@Override
	public void setClickListener(ClickListener pListener) {
		this.mListener = pListener;
	}

	@Override
	public boolean isEnabled() {
		return this.androidButton.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		androidButton.setEnabled(enabled);
	}

	/**
	 * Returns the alignment of the button content.
	 */
	public int getContentAlignment() {
		return contentAlignment;

	}

	public void setContentAlignment(int alignment) {
		UiThreadUtils.checkUiThread();
		// The raw flags are stored so getContentAlignment returns exactly what was passed. Only
		// the native widget sees the converted gravity.
		this.contentAlignment = alignment;
		this.androidButton.setGravity(toGravity(alignment));
	}

	public void setIcon(Image pImage) {
	}

	public void setIcon(int iconResId) {
	}

	/**
	 * Sets the text color of a Button.
	 * 
	 * @param color
	 */
	public void setTextColor(Color color) {
		UiThreadUtils.checkUiThread();
		// A null color is ignored, leaving the current text color.
		if (color != null) {
			this.androidButton.setTextColor(color.toARGB());
		}

	}

	public int getTextSize() {
		// Truncates the native size to an int before Density.toDP converts it.
		return Density.toDP((int) this.androidButton.getTextSize());
	}

	/**
	 * Sets the text size for the Button.
	 * 
	 * @param size
	 */
	public void setTextSize(int size) {
		UiThreadUtils.checkUiThread();
		this.androidButton.setTextSize(size);
	}

	@Override
	public boolean _setProperty(ParserContext pc, String attrName, String attributeValue) {
		// Superclass attributes take priority. Unknown names return false so the caller can treat
		// them as unhandled.
		boolean parsed = super._setProperty(pc, attrName, attributeValue);
		if (!parsed) {
			parsed = true;
			if ("contentAlignment".equals(attrName)) {
				this.setContentAlignment(pc.parseAnchor(attributeValue));
			} else if ("text".equals(attrName)) {
				this.setText(pc.parseString(attributeValue));
			} else if ("textColor".equals(attrName)) {
				this.setTextColor(pc.parseColor(attributeValue));
			} else if ("icon".equals(attrName)) {
				this.setIcon(pc.parseResId(attributeValue).intValue());
			} else if ("font".equals(attrName)) {
				this.setFont(pc.parseFont(attributeValue));
			} else if ("textSize".equals(attrName)) {
				this.setTextSize(pc.parseDimen(attributeValue));
			} else {
				parsed = false;
			}
		}
		return parsed;
	}

}
