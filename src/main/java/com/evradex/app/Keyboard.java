/*
 * Contract for showing the soft keyboard for a text field or text area, and for hiding it.
 */
package com.evradex.app;

import com.evradex.ui.TextArea;
import com.evradex.ui.TextField;

public interface Keyboard {
	public void show(TextField textField);
	public void show(TextArea textArea);
	public void hide();
}
