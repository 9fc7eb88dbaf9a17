package com.evradex.googlesignin.button;

/**
 * Values go straight to SignInButton.setSize, so they must stay equal to its constants.
 */
public interface ButtonSize {

    /**
     * Size constant for rendering a standard button.
     */
    public static final int SIZE_STANDARD = 0;
    /**
     * Size constant for rendering a wide button.
     */
    public static final int SIZE_WIDE = 1;
    /**
     * Size constant for rendering a narrow button, which just shows the Google logo.
     */
    public static final int SIZE_ICON_ONLY = 2;
}
