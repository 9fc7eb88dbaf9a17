/*
 * Wraps an AppCompat SwitchCompat as the native widget and exposes its checked state, on and off
 * labels, text, colour, alignment and font. Most setters check that they run on the UI thread
 * before touching the widget. The font is cached as a Font object, built on first read from the
 * widget's typeface and size or replaced by setFont. Check changes reach the caller through this
 * class, which registers itself with the widget only while a listener is set. _setProperty maps
 * XML attribute names onto these setters once the base View has declined them.
 */
package com.evradex.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.CheckChangedListener;

public class Switch extends View implements CompoundButton.OnCheckedChangeListener {

	public static final int STYLE_SWITCH = 0;
	public static final int STYLE_TOGGLE = 1;

	private SwitchCompat androidSwitch;
	private CheckChangedListener checkChangedListener;

	/**
	 * Null until getFont builds it or setFont assigns it.
	 */
	private Font currentFont;

	public Switch() {
		androidSwitch = new SwitchCompat(currentContext());
		androidView = androidSwitch;

		// A switch sizes to its own content in both directions by default.
		setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
	}

	public void setTextOn(String value) {
		UiThreadUtils.checkUiThread();

		androidSwitch.setTextOn(value);
	}

	public void setTextOff(String value) {
		UiThreadUtils.checkUiThread();

		androidSwitch.setTextOff(value);
	}

	public void toggle() {
		androidSwitch.toggle();
	}

	public boolean isChecked() {
		return androidSwitch.isChecked();
	}

	public void setChecked(boolean isChecked) {
		UiThreadUtils.checkUiThread();

		androidSwitch.setChecked(isChecked);
	}

	@Override
	public boolean isEnabled() {
		return androidSwitch.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();

		androidSwitch.setEnabled(enabled);
	}

	public void setCheckedColor(Color checkedColor) {
	}

	public Font getFont() {
		if (currentFont == null) {
			// Built lazily from the current typeface and density-independent text size. It is cached until
			// setFont replaces it.
			currentFont = Font.createFont(androidSwitch.getTypeface(), getTextSize());
		}

		return currentFont;
	}

	public void setFont(Font font) {
		if (font == null) {
			// A null font is rejected before the UI thread check, so nothing changes on the
			// widget.
			throw new NullPointerException("The setFont() method parameter should not be null");
		}

		UiThreadUtils.checkUiThread();

		// Stored first so a later getFont returns this exact object instead of rebuilding one.
		currentFont = font;
		androidSwitch.setTypeface(font.mAndroidTypeFace);
		setTextSize(font.getSize());
	}

	public void setContentAlignment(int alignment) {
		UiThreadUtils.checkUiThread();

		// toGravity turns the framework's alignment constant into an Android gravity value.
		androidSwitch.setGravity(toGravity(alignment));
	}

	public void setTextColor(Color color) {
		UiThreadUtils.checkUiThread();

		androidSwitch.setTextColor(color.toARGB());
	}

	public void setCheckChangedListener(CheckChangedListener checkChangedListener) {
		// Passing null detaches this class from the widget, so no callbacks arrive while no
		// listener is set.
		androidSwitch.setOnCheckedChangeListener(checkChangedListener != null ? this : null);

		this.checkChangedListener = checkChangedListener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (checkChangedListener != null) {
			// Forwards this wrapper, not the Android button, along with the new state.
			checkChangedListener.onCheckChange(this, isChecked);
		}
	}

	public void setDefaultText(String defaultText) {
		UiThreadUtils.checkUiThread();

		androidSwitch.setText(defaultText);
	}

	public void setDefaultText(int defaultTextResourceID) {
		setDefaultText(ResManager.getString(defaultTextResourceID));
	}

	public void setTextOff(int textOffResourceID) {
		setTextOff(ResManager.getString(textOffResourceID));
	}

	public void setTextOn(int textOnResourceID) {
		setTextOn(ResManager.getString(textOnResourceID));
	}

	public int getTextSize() {
		// The widget reports pixels; Density.toDP converts them after the cast truncates any
		// fraction.
		return Density.toDP((int) androidSwitch.getTextSize());
	}

	public void setTextSize(int textSize) {
		UiThreadUtils.checkUiThread();

		// TextView.setTextSize(float) reads the value as scaled pixels.
		androidSwitch.setTextSize(textSize);
	}

	@Override
	public boolean _setProperty(ParserContext parserContext, String name, String value) {
		// The base View gets the first chance at each attribute, so only names it declines reach
		// the checks below.
		boolean processed = super._setProperty(parserContext, name, value);
		if (!processed) {
			// Assumed handled; the final else resets it so an unknown name returns false to the
			// caller.
			processed = true;
			if ("defaultText".equals(name)) {
				setDefaultText(parserContext.parseString(value));
			} else if ("textOn".equals(name)) {
				setTextOn(parserContext.parseString(value));
			} else if ("textOff".equals(name)) {
				setTextOff(parserContext.parseString(value));
			} else if ("textColor".equals(name)) {
				setTextColor(parserContext.parseColor(value));
			} else if ("checked".equals(name)) {
				setChecked(parserContext.parseBool(value));
			} else if ("checkedColor".equals(name)) {
				setCheckedColor(parserContext.parseColor(value));
			} else if ("contentAlignment".equals(name)) {
				setContentAlignment(parserContext.parseAnchor(value));
			} else if ("font".equals(name)) {
				setFont(parserContext.parseFont(value));
			} else if ("textSize".equals(name)) {
				setTextSize(parserContext.parseDimen(value));
			} else
				processed = false;
		}

		return processed;
	}
}
