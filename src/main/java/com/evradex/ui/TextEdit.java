/*
 * Wraps an Android EditText as an editable text view, passing text, hint, focus, colour, font and
 * alignment calls to it, mostly after a UI-thread check. Input behaviour lives in the EditText's
 * input-type bit field: setAutoCorrect, setCapitalizeMode, setTextMode and setPasswordMode each
 * clear their own group of bits and OR in the chosen ones, so they can run in any order without
 * undoing one another. The class is also the field's TextWatcher, editor-action listener and
 * TransformationMethod, turning those callbacks into listener calls and choosing password or
 * single-line display.
 */
package com.evradex.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ReturnKeyListener;
import com.evradex.ui.listeners.TextChangedListener;
import com.evradex.util.StringUtils;

public class TextEdit extends View implements TextWatcher, TextView.OnEditorActionListener, TransformationMethod {

	protected boolean readonly = false;
	/**
	 * Key listener taken away while read-only; it is saved only on the first entry, so repeated
	 * setReadOnly(true) calls do not overwrite it with the null already installed.
	 */
	private KeyListener readOnlySavedKeyListener;
	/**
	 * Kept so setTextMode can re-add the password variation, and so getTransformation and
	 * onFocusChanged know which display to use.
	 */
	private boolean passwordMode = false;
	protected EditText androidEditText;
	private Font currentFont;
	private ReturnKeyListener returnKeyListener;
	private TextChangedListener textChangeListener;

	public TextEdit() {
		this(new AppCompatEditText(currentContext()));
	}

	/**
	 * The setup order matters: setTextMode runs last and, through setPasswordMode, installs this
	 * object as the transformation method, so the field starts as plain, sentence-capitalised,
	 * auto-corrected text.
	 */
	protected TextEdit(EditText androidEditText) {
		this.androidEditText = androidEditText;
		this.androidView = androidEditText;

		this.androidEditText.setFreezesText(true);
		this.androidEditText.addTextChangedListener(this);
		this.androidEditText.setOnEditorActionListener(this);

		// Applies the default false, which leaves the key listener in place and makes the field
		// focusable.
		setReadOnly(readonly);
		// top-left anchor
		setContentAlignment(20);
		setAutoCorrect(true);
		setCapitalizeMode(CapitalizeMode.SENTENCES);
		setTextMode(TextMode.ANY);
	}

	public void setText(String text) {
		UiThreadUtils.checkUiThread();
		// Clearing and appending are two separate edits, so a registered TextChangedListener can
		// be called once for each.
		androidEditText.setText("");
		androidEditText.append(text);
	}

	public String getText() {
		return StringUtils.neverNull(androidEditText.getText().toString());
	}

	public void setText(int text) {
		setText(ResManager.getString(text));
	}

	public int length() {
		return androidEditText.length();
	}

	public void setDefaultText(String text) {
		UiThreadUtils.checkUiThread();
		androidEditText.setHint(text);
	}

	public String getDefaultText() {
		CharSequence hint = androidEditText.getHint();
		return StringUtils.neverNull(hint != null ? hint.toString() : null);
	}

	public void setDefaultText(int text) {
		setDefaultText(ResManager.getString(text));
	}

	@Override
	public boolean isVisible() {
		return androidEditText.isShown();
	}

	@Override
	public void setVisible(boolean visible) {
		UiThreadUtils.checkUiThread();
		// Hiding uses GONE, so a hidden field takes no layout space; isVisible uses isShown, which
		// is also false when an ancestor is hidden.
		int visibility = ((visible) ? android.view.View.VISIBLE : android.view.View.GONE);
		androidEditText.setVisibility(visibility);
	}

	@Override
	public boolean isFocusable() {
		return androidEditText.isFocusable();
	}

	/**
	 * Touch-mode focus follows focusable for an editable field and stays off for a read-only one;
	 * setReadOnly sets it again after calling this.
	 */
	@Override
	public void setFocusable(boolean focusable) {
		UiThreadUtils.checkUiThread();
		androidEditText.setFocusable(focusable);
		androidEditText.setFocusableInTouchMode(focusable && !readonly);
	}

	@Override
	public void setClickable(boolean clickable) {
		UiThreadUtils.checkUiThread();
		androidEditText.setClickable(clickable);

		// Clickability and focusability are kept together, and going through setFocusable also
		// applies the read-only rule for touch focus.
		setFocusable(clickable);
	}

	@Override
	public boolean isEnabled() {
		return androidEditText.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		androidEditText.setEnabled(enabled);
	}

	public boolean isReadOnly() {
		return readonly;
	}

	public void setReadOnly(boolean readonly) {
		UiThreadUtils.checkUiThread();
		this.readonly = readonly;

		setFocusable(!readonly);
		androidEditText.setCursorVisible(!readonly);
		androidEditText.setClickable(!readonly);
		androidEditText.setFocusableInTouchMode(!readonly);

		// Removing the key listener is what stops key input; the saved listener goes back only
		// when readonly is cleared.
		if (readonly) {
			if (readOnlySavedKeyListener == null)
				readOnlySavedKeyListener = androidEditText.getKeyListener();
			androidEditText.setKeyListener(null);
		} else {
			if (readOnlySavedKeyListener != null) {
				androidEditText.setKeyListener(readOnlySavedKeyListener);
				readOnlySavedKeyListener = null;
			}
		}
	}

	public void setAutoCorrect(boolean enabled) {
		UiThreadUtils.checkUiThread();
		// Both flags are cleared first, so exactly one is set: auto-correct when enabled,
		// no-suggestions when not.
		final int MASK = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
		int inputType = getInputTypeWithFlagsReset(MASK);
		int flag = (enabled) ? InputType.TYPE_TEXT_FLAG_AUTO_CORRECT : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		inputType |= flag;
		androidEditText.setInputType(inputType);
	}

	/**
	 * Each given mask is cleared from the current input type; for example, an email text type with
	 * the email variation masked out leaves just TYPE_CLASS_TEXT.
	 */
	private int getInputTypeWithFlagsReset(int... flags) {
		int inputType = androidEditText.getInputType();
		for (int flag : flags) {
			inputType &= ~flag;
		}
		return inputType;
	}

	public void setCapitalizeMode(CapitalizeMode mode) {
		UiThreadUtils.checkUiThread();
		if (mode == null)
			throw new NullPointerException("The setCapitalizeMode() method parameter should not be null");

		final int MASK = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
		int inputType = getInputTypeWithFlagsReset(MASK);
		int flag;

		// Any other mode leaves all three capitalisation bits clear.
		if (mode.equals(CapitalizeMode.CHARACTERS)) {
			flag = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
		} else if (mode.equals(CapitalizeMode.SENTENCES)) {
			flag = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
		} else if (mode.equals(CapitalizeMode.WORDS)) {
			flag = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
		} else {
			flag = 0;
		}

		inputType |= flag;
		androidEditText.setInputType(inputType);
	}

	public void setTextMode(TextMode mode) {
		UiThreadUtils.checkUiThread();
		if (mode == null)
			throw new NullPointerException("The setTextMode() method parameter should not be null");

		// The mask spans the text, number and phone class bits plus the email variation, so the
		// previous mode is fully removed; going from PHONE_NUMBER to NUMERIC clears the phone
		// class before the number class is ORed in.
		final int MASK = InputType.TYPE_CLASS_PHONE | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_NUMBER;
		int inputType = getInputTypeWithFlagsReset(MASK);
		int flag;

		if (mode.equals(TextMode.PHONE_NUMBER)) {
			flag = InputType.TYPE_CLASS_PHONE;
		} else if (mode.equals(TextMode.EMAIL_ADDRESS)) {
			flag = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
		} else if (mode.equals(TextMode.NUMERIC)) {
			flag = InputType.TYPE_CLASS_NUMBER;
		} else {
			flag = InputType.TYPE_CLASS_TEXT;
		}

		inputType |= flag;
		androidEditText.setInputType(inputType);
		// Re-applies the stored password flag and reinstalls the transformation after the class
		// change.
		setPasswordMode(passwordMode);
	}

	/**
	 * Shared empty array used to remove every input filter.
	 */
	protected static InputFilter[] nullFilter = new InputFilter[0];

	public void setMaxLength(int maxLength) {
		UiThreadUtils.checkUiThread();
		// A negative length removes all filters, not only a length limit, because the array
		// replaces the field's whole filter list; zero installs a filter that accepts no
		// characters.
		InputFilter[] filters = (maxLength >= 0) ? new InputFilter[] { new InputFilter.LengthFilter(maxLength) } : nullFilter;
		androidEditText.setFilters(filters);
	}

	public void clear() {
		UiThreadUtils.checkUiThread();
		androidEditText.getText().clear();
	}

	public int getTextSize() {
		// The EditText reports pixels, which are cut to int before conversion to dp.
		return Density.toDP((int) androidEditText.getTextSize());
	}

	public void setTextSize(int size) {
		UiThreadUtils.checkUiThread();
		// TextView.setTextSize(float) reads the value as scaled pixels.
		androidEditText.setTextSize(size);
	}

	public Font getFont() {
		// The font is built once, from the text size in dp, and is not rebuilt when setTextSize
		// changes the size later.
		if (currentFont == null) {
			currentFont = Font.createFont(androidEditText.getTypeface(), getTextSize());
		}
		return currentFont;
	}

	public void setFont(Font f) {
		if (f == null)
			throw new NullPointerException("The setFont() method parameter should not be null");
		UiThreadUtils.checkUiThread();

		currentFont = f;
		// The font's size is applied too, so the field's typeface and size match the stored Font.
		androidEditText.setTypeface(f.mAndroidTypeFace);
		setTextSize(f.getSize());
	}

	public void setTextColor(Color color) {
		if (color == null)
			throw new NullPointerException("Text color is null");
		androidEditText.setTextColor(color.toARGB());
	}

	public void setContentAlignment(int alignment) {
		UiThreadUtils.checkUiThread();
		int align = toGravity(alignment);
		androidEditText.setGravity(align);
	}

	public void setCursorPosition(int cursorPosition) {
		androidEditText.setSelection(cursorPosition);
	}

	public void setTextChangedListener(TextChangedListener listener) {
		this.textChangeListener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for every change to the text, including setText and clear, and passes the whole new
		// text rather than the changed range.
		if (textChangeListener != null) {
			textChangeListener.onTextChanged(this, s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Called for any editor action or Enter key, not only search; returning false lets the
		// EditText also carry out its default handling.
		if (returnKeyListener != null) {
			returnKeyListener.onReturnKeyPressed(this);
		}
		return false;
	}

	@Override
	protected void setInternalBackgroundDrawable(Drawable background) {
		super.setInternalBackgroundDrawable(background);
		// Extra top and bottom font padding is kept only while a background is set.
		androidEditText.setIncludeFontPadding(background != null);
	}

	public void setReturnKeyType(int returnKeyType) {
		// Only the search type changes the IME action; any other value resets it to unspecified.
		if (returnKeyType == ReturnKeyType.RETURN_KEY_SEARCH) {
			androidEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		} else {
			androidEditText.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
		}
	}

	public void setReturnKeyListener(ReturnKeyListener returnKeyListener) {
		this.returnKeyListener = returnKeyListener;
	}

	public void setPasswordMode(boolean passwordMode) {
		UiThreadUtils.checkUiThread();
		this.passwordMode = passwordMode;

		final int MASK = InputType.TYPE_TEXT_VARIATION_PASSWORD;
		int inputType = getInputTypeWithFlagsReset(MASK);

		if (this.passwordMode) {
			inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}

		androidEditText.setInputType(inputType);
		// Null is set first because TextView ignores a call with its current transformation
		// method, and setInputType may have replaced it; this forces getTransformation to run
		// again on the current text.
		androidEditText.setTransformationMethod(null);
		androidEditText.setTransformationMethod(this);
	}

	@Override
	public CharSequence getTransformation(CharSequence source, android.view.View view) {
		// Password mode masks the characters; otherwise the single-line transformation shows line
		// breaks as spaces.
		if (passwordMode) {
			return PasswordTransformationMethod.getInstance().getTransformation(source, view);
		} else {
			return SingleLineTransformationMethod.getInstance().getTransformation(source, view);
		}
	}

	@Override
	public void onFocusChanged(android.view.View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
		// Focus changes are forwarded only in password mode, where the password transformation
		// reacts to them.
		if (passwordMode) {
			PasswordTransformationMethod.getInstance().onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public boolean _setProperty(ParserContext p, String property, String value) {
		// Base View properties are tried first, so a name the base handles never reaches the cases
		// below; unknown names return false for the caller.
		if (super._setProperty(p, property, value)) {
			return true;
		} else if ("passwordMode".equals(property)) {
			setPasswordMode(p.parseBool(value));
			return true;
		} else if ("cursorPosition".equals(property)) {
			setCursorPosition(p.parseInteger(value));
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
		} else if ("defaultText".equals(property)) {
			setDefaultText(p.parseString(value));
			return true;
		} else if ("font".equals(property)) {
			setFont(p.parseFont(value));
			return true;
		} else if ("textSize".equals(property)) {
			setTextSize(p.parseDimen(value));
			return true;
		} else if ("maxLength".equals(property)) {
			setMaxLength(p.parseInteger(value));
			return true;
		} else if ("readOnly".equals(property)) {
			setReadOnly(p.parseBool(value));
			return true;
		} else if ("returnKeyType".equals(property)) {
			setReturnKeyType(p.parseReturnKeyType(value));
			return true;
		} else if ("autoCorrect".equals(property)) {
			setAutoCorrect(p.parseBool(value));
			return true;
		} else if ("capitalizeMode".equals(property)) {
			setCapitalizeMode(p.parseEnum(value, CapitalizeMode.class));
			return true;
		} else if ("textMode".equals(property)) {
			setTextMode(p.parseEnum(value, TextMode.class));			
			return true;
		}

		return false;
	}
}
