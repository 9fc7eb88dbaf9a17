package com.evradex.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.CheckChangedListener;
import com.evradex.util.StringUtils;

/**
 * A RadioButton is a particular kind of checkbox which indicates when two or more options are mutually exclusive.<br>
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:RadioGroup id="category"&gt;
 * &nbsp;&lt;pb:RadioButton id="a" text="a" checked="true"/&gt;
 * &nbsp;&lt;pb:RadioButton id="b" text="b"/&gt;
 * &nbsp;&lt;pb:RadioButton id="c" text="c"/&gt;
 * &nbsp;&lt;pb:RadioButton id="d" text="d"/&gt;
 * &lt;/pb:RadioGroup&gt;
 * </pre>
 */
//<pre class="focus docs-snippet">
public class RadioButton extends View implements CompoundButton.OnCheckedChangeListener {
	//</pre>
	//<pre class="focus docs-snippet">
	android.widget.RadioButton androidRadioButton;

	public RadioButton() {
		super();
		androidView = androidRadioButton = new AppCompatRadioButton(currentContext());
		// Registered once here, so every state change goes through onCheckedChanged, whether it
		// comes from a tap or from setChecked.
		androidRadioButton.setOnCheckedChangeListener(this);
	}

	//</pre>


	public RadioButton(String text) {
		this();
		this.setText(text);
	}

	public RadioButton(String text, boolean checked) {
		// The text is set first, then the checked state.
		this(text);
		this.setChecked(checked);
	}

	public RadioButton(int res) {
		this();
		this.setText(res);
	}

	public RadioButton(int res, boolean checked) {
		this(res);
		this.setChecked(checked);
	}

	//<pre class="focus docs-snippet">
	/**
	 * Set the label.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param text "text
	 */
	public void setText(String text) {
		UiThreadUtils.checkUiThread();
		androidRadioButton.setText(text);
	}
	//</pre>

	/**
	 * Get the label.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return "text"
	 */
	public String getText() {
		return StringUtils.neverNull(androidRadioButton.getText().toString());
	}

	//<pre class="focus docs-snippet">
	/**
	 * Set the label.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param res A valid {@link String} resource
	 */
	public void setText(int res) {
		setText(ResManager.getString(res));
	}
	//</pre>

	//<pre class="focus docs-snippet">
	private CheckChangedListener radioChangeListener;

	/**
	 * Checked/unchecked callback.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param checkChangedListener Available callbacks
	 */
	public void setCheckChangedListener(CheckChangedListener checkChangedListener) {
		this.radioChangeListener = checkChangedListener;
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Returns true if the face is currently checked.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true, if the button is currently checked
	 */
	public boolean isChecked() {
		return androidRadioButton.isChecked();
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Check a face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 * Note : Uncheck a face is not permited, groupButton.clear() must be used.
	 *
	 * @param value Must be true
	 */
	public void setChecked(boolean value) {
		UiThreadUtils.checkUiThread();
		androidRadioButton.setChecked(value);
		// Setting the group's selection here also covers the case where the state does not change
		// and no change callback fires. Unchecking never touches the group.
		if (value == true && androidRadioGroup != null) {
			androidRadioGroup.selected = this;
		}
	}
	//</pre>

	//<pre class="focus docs-snippet">
	RadioGroup androidRadioGroup;

	/**
	 * Retrieves the parent group where the button is attached.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return {@link RadioGroup} parent.
	 */
	public RadioGroup getRadioGroup() {
		return androidRadioGroup;
	}
	//</pre>


	/**
	 * Returns true if the face is enable, else it returns false.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true, if button is enable
	 */
	@Override
	public boolean isEnabled() {
		return androidRadioButton.isEnabled();
	}

	/**
	 * Set the enable value for the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param enabled true fot enable.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		androidRadioButton.setEnabled(enabled);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The user listener runs before the group's selection is updated. A null listener is
		// skipped.
		if (radioChangeListener != null)  {
			radioChangeListener.onCheckChange(this, isChecked);
		}
		if (isChecked && androidRadioGroup != null) {
			androidRadioGroup.selected = this;
		}
	}

	/**
	 * Returns true if the face is visible, else it returns false.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true, if the face is visible
	 */
	@Override
	public boolean isVisible() {
		// isShown is also false when an ancestor is hidden or the view is not attached.
		return androidRadioButton.isShown();
	}

	//<pre class="focus docs-snippet">
	/**
	 * Set the value to visible or invisible.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param visible true to visible else false.
	 */
	@Override
	public void setVisible(boolean visible) {
		UiThreadUtils.checkUiThread();

		// GONE rather than INVISIBLE, so a hidden button takes no layout space.
		int visibility = visible == true ? android.view.View.VISIBLE : android.view.View.GONE;
		androidRadioButton.setVisibility(visibility);
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Returns true if the face is focusable.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true, if the face is focusable
	 */
	@Override
	public boolean isFocusable() {
		return androidRadioButton.isFocusable();
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Make the face focusable.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 * Note : All widget are not focusable by default.
	 *
	 * @param value true to enable the focus.
	 */
	@Override
	public void setFocusable(boolean value) {
		UiThreadUtils.checkUiThread();
		// Both flags are set so the button can take focus in touch mode as well.
		androidRadioButton.setFocusable(value);
		androidRadioButton.setFocusableInTouchMode(value);
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Returns true if the face is clickable.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true if the face is clickable.
	 */
	@Override
	public boolean isClickable() {
		return androidRadioButton.isClickable();
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Set the clickable value for the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param clickable true to make the face clickable.
	 */
	@Override
	public void setClickable(boolean clickable) {
		UiThreadUtils.checkUiThread();
		androidRadioButton.setClickable(clickable);
	}
	//</pre>

	/**
	 * Set the "textColor" property.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param color The text color.
	 */
	public void setTextColor(Color color) {
		UiThreadUtils.checkUiThread();
		// A null color is ignored and the current color stays.
		if (color != null) {
			androidRadioButton.setTextColor(color.toARGB());
		}
	}

	private Font currentFont;

	/**
	 * Get the font to draw the text.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return the font currently used.
	 */
	public Font getFont() {
		// Built lazily from the widget's typeface and its text size, then cached. A
		// later setTextSize does not refresh this cached font.
		if (currentFont == null) {
			currentFont = Font.createFont(androidRadioButton.getTypeface(), getTextSize());
		}
		return currentFont;
	}

	/**
	 * Specify the font to be used to draw the text.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param font The font to use.
	 */
	public void setFont(final Font font) {
		// Checked before the UI-thread check, so a null font throws NullPointerException from any
		// thread.
		if (font == null) {
			throw new NullPointerException("The setFont() method parameter should not be null");
		}

		UiThreadUtils.checkUiThread();
		currentFont = font;
		androidRadioButton.setTypeface(font.mAndroidTypeFace);
		// The size is applied separately because the typeface carries no size.
		setTextSize(font.getSize());
	}

	/**
	 * Get the text size of the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return The size of the face in DP.
	 */
	public int getTextSize() {
		// The pixel size is truncated to int before conversion. setTextSize(int) on the Android
		// widget uses scaled pixels, so get and set only round-trip when the user's font scale is
		// 1.
		return Density.toDP((int)androidRadioButton.getTextSize());
	}

	/**
	 * Set the text size of the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param size The size of the face in DP.
	 */
	public void setTextSize(int size) {
		UiThreadUtils.checkUiThread();
		androidRadioButton.setTextSize(size);
	}

	@Override
	public boolean _setProperty(ParserContext context, String prop, String value) {
		boolean done = super._setProperty(context, prop, value);
		if (!done) {
			done = true;
			if ("text".equals(prop)) {
                setText(context.parseString(value));
			} else if ("textColor".equals(prop)) {
                setTextColor(context.parseColor(value));
			} else if ("checked".equals(prop)) {
                setChecked(context.parseBool(value));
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
