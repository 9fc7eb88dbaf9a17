/*
 * Shows and hides the Android soft keyboard for framework text widgets, always acting through the
 * root controller's current activity. A single shared instance is created lazily.
 */
package com.evradex.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evradex.ui.TextArea;
import com.evradex.ui.TextField;

public class KeyboardManager implements Keyboard {
	
	private static KeyboardManager instance;

	/**
	 * Created on the first call; the instance holds no activity, because the activity is looked up
	 * on each call.
	 */
	public static KeyboardManager getInstance() {
		if (instance == null)
			instance = new KeyboardManager();
		return instance;
	}

	@Override
	public void show(TextField textField) {
		if (textField != null)
			showKeyboard(textField.getUI());
	}

	@Override
	public void show(TextArea textArea) {
		if (textArea != null)
			showKeyboard(textArea.getUI());
	}

	@Override
	public void hide() {
		Application app = Application.getCurrent();
		// hide keyboard associated with appropriate activity
		Activity activity = app.getRootController().getCurrentActivity();
		if (activity != null) {
			// Hiding needs a window token, which is taken from the focused view; with no activity
			// or no focused view, nothing happens.
			View currentlyFocusedView = activity.getCurrentFocus();
			if (currentlyFocusedView != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentlyFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private void showKeyboard(View view) {
		Application app = Application.getCurrent();
		// show keyboard associated with appropriate activity
		Activity activity = app.getRootController().getCurrentActivity();
		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Focus is requested first so that the input method targets this view; with no current
			// activity, the keyboard is not shown.
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
