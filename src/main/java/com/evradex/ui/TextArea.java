package com.evradex.ui;

import android.text.InputType;

import com.evradex.app.UiThreadUtils;
import com.evradex.ui.inflater.ParserContext;

/**
 * <p><b><u>TextArea</u></b></p>
 * Multiline text input, basically a {@link TextEdit} with multiline property enabled by default.
 * See {@link TextEdit} for further info.
 *
 * @see TextEdit
 */
public class TextArea extends TextEdit {

	// Number of lines forced
	private int numberOfLinesForced = -1;

	public TextArea() {
		// Multiline mode is set before any text, and every other constructor reaches this one
		// first.
		androidEditText.setSingleLine(false);
		androidEditText.setVerticalScrollBarEnabled(true);
    }

    public TextArea(String text) {
        this();

        setText(text);
    }

    public TextArea(String defaultText, String text) {
        // This chain runs this(), then sets the text, then the default text.
        this(text);

        setDefaultText(defaultText);
    }

    public TextArea(int textResID) {
        this();

        setText(textResID);
    }

    public TextArea(int defaultTextResID, int textResID) {
        this(textResID);

        setDefaultText(defaultTextResID);
    }

	public int getLines() {
		return numberOfLinesForced;
	}

	public void setLines(int numberOfLines) {
		UiThreadUtils.checkUiThread();

		// Allowed values are -1 and any value from 0 upward.
		if (numberOfLines < -1) {
			throw new IllegalArgumentException("The setLines() method parameter must be >= -1");
		}
		// Both -1 and Integer.MAX_VALUE mean no forced line count, and getLines then reports -1.
		if (numberOfLines == -1 || numberOfLines == Integer.MAX_VALUE) {
			androidEditText.setSingleLine(false);

			numberOfLinesForced = -1;
		} else {
			// Any other value fixes the height to exactly that many lines. getLines returns it.
			androidEditText.setLines(numberOfLines);

			numberOfLinesForced = numberOfLines;
		}
	}

	@Override
	public boolean _setProperty(ParserContext parserContext, String name, String value) {
		// Do not forget TextEdit attributes
		boolean accepted = super._setProperty(parserContext, name, value);
		if (!accepted) {
			accepted = true;
			if ("lines".equals(name)) {
				// lines; xml parameter
				setLines(parserContext.parseInteger(value));
			} else {
				accepted = false;
			}
		}

		return accepted;
	}

	protected int getSpecialTextInputType() {
		// Allow line feeds in the input
		return InputType.TYPE_TEXT_FLAG_MULTI_LINE;
	}
}
