/*
 * Wraps an Android key event and exposes it in the framework's own key codes. getKeyCode
 * translates the Android code on each call, and the is* predicates compare that result with fixed
 * values. Press, release and repeat state are read straight from the Android event.
 */
package com.evradex.app;

public class KeyEvent implements Keys {

	android.view.KeyEvent mAndroidKeyEvent;

	KeyEvent(final android.view.KeyEvent androidEvent) {
		mAndroidKeyEvent = androidEvent;
	}

	public int getKeyCode() {
		// The translation is redone on every call; nothing is cached.
		return translateKeyCode(mAndroidKeyEvent.getKeyCode(), mAndroidKeyEvent.getUnicodeChar());
	}

	public int getNumber() {
		// Returns the character code, not the digit value: KEYCODE_5 translates to 53, so
		// getNumber gives 53; keys that are not digits give -1.
		if (isNum())
			return getKeyCode();
		return -1;
	}

	public int getRepeatCount() {
		return mAndroidKeyEvent.getRepeatCount();
	}

	public boolean isBack() {
		return getKeyCode() == -9;
	}

	public boolean isDown() {
		return getKeyCode() == -2;
	}

	public boolean isFire() {
		return getKeyCode() == -5;
	}

	public boolean isLeft() {
		return getKeyCode() == -3;
	}

	public boolean isMenu() {
		return getKeyCode() == -12;
	}

	public boolean isNum() {
		// Any result from 48 to 57 counts, including one produced by the unicode fallback; for
		// example, a key whose character is '7' yields 55.
		return getKeyCode() >= 48 && getKeyCode() <= 57;
	}

	public boolean isPressed() {
		return mAndroidKeyEvent.getAction() == android.view.KeyEvent.ACTION_DOWN;
	}

	public boolean isReleased() {
		return mAndroidKeyEvent.getAction() == android.view.KeyEvent.ACTION_UP;
	}

	public boolean isRepeated() {
		// Android gives a repeat count of 0 for the first event of a held key, so only the
		// auto-repeat events count as repeated.
		return getRepeatCount() > 0;
	}

	public boolean isRight() {
		return getKeyCode() == -4;
	}

	public boolean isUp() {
		return getKeyCode() == -1;
	}

	// Maps Android key codes to the framework's key codes; digits map to '0'..'9'
	private static int translateKeyCode(int keyCode, int unicodeChar) {
		switch (keyCode) {
			case android.view.KeyEvent.KEYCODE_SOFT_LEFT:
				return -6;
			case android.view.KeyEvent.KEYCODE_SOFT_RIGHT:
				return -7;
			case android.view.KeyEvent.KEYCODE_CLEAR:
				return -8;
			case android.view.KeyEvent.KEYCODE_MENU:
				return -12;
			case android.view.KeyEvent.KEYCODE_BACK:
				return -9;
			case android.view.KeyEvent.KEYCODE_CALL:
				return -10;
			case android.view.KeyEvent.KEYCODE_ENDCALL:
				return -11;
			case android.view.KeyEvent.KEYCODE_0:
				return 48;
			case android.view.KeyEvent.KEYCODE_1:
				return 49;
			case android.view.KeyEvent.KEYCODE_2:
				return 50;
			case android.view.KeyEvent.KEYCODE_3:
				return 51;
			case android.view.KeyEvent.KEYCODE_4:
				return 52;
			case android.view.KeyEvent.KEYCODE_5:
				return 53;
			case android.view.KeyEvent.KEYCODE_6:
				return 54;
			case android.view.KeyEvent.KEYCODE_7:
				return 55;
			case android.view.KeyEvent.KEYCODE_8:
				return 56;
			case android.view.KeyEvent.KEYCODE_9:
				return 57;
			case android.view.KeyEvent.KEYCODE_STAR:
				return 42;
			case android.view.KeyEvent.KEYCODE_POUND:
				return 35;
			case android.view.KeyEvent.KEYCODE_DPAD_UP:
				return -1;
			case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
				return -2;
			case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
				return -3;
			case android.view.KeyEvent.KEYCODE_DPAD_RIGHT:
				return -4;
			case android.view.KeyEvent.KEYCODE_DPAD_CENTER:
				return -5;
			default:
				// An unlisted key returns its unicode character when that is positive (a key
				// typing 'a' yields 97); otherwise the raw Android code falls through and is
				// returned.
				if (unicodeChar > 0)
					return unicodeChar;
		}

		return keyCode;
	}
}
