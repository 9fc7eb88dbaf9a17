/*
 * Single-line variant of TextEdit: every constructor calls setSingleLine after the base setup, and
 * the convenience constructors then set the text and, where given, the hint.
 */
package com.evradex.ui;

import android.widget.EditText;

public class TextField extends TextEdit {

	public TextField() {
		super();
		androidEditText.setSingleLine();
	}

	protected TextField(EditText androidEditText) {
		super(androidEditText);
		androidEditText.setSingleLine();
	}

	public TextField(String text) {
		this();
		setText(text);
	}

	public TextField(String defaultText, String text) {
		this(text);
		setDefaultText(defaultText);
	}

	public TextField(int text) {
		this();
		setText(text);
	}

	public TextField(int defaultText, int text) {
		this(text);
		setDefaultText(defaultText);
	}
}
