/*
 * Fixed integer key codes: the special and navigation keys are negative, so they cannot clash with
 * the non-negative character codes that other keys report.
 */
package com.evradex.app;

/**
 * The framework's key codes, as KeyEvent.getKeyCode reports them. Digit keys report their
 * character code, '0' (48) to '9' (57).
 */
public interface Keys {

	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;
	public static final int KEY_CLEAR = -8;
	public static final int KEY_BACK = -9;
	public static final int KEY_CALL = -10;
	public static final int KEY_ENDCALL = -11;
	public static final int KEY_MENU = -12;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;
	/**
	 * Digits between these two are unnamed; subtracting KEY_NUM0 gives the digit, for example 53 -
	 * 48 = 5.
	 */
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM9 = 57;
}
