package com.evradex.googlesignin.button;

/**
 * Values go straight to SignInButton.setColorScheme and setStyle, so they must stay equal to its
 * constants.
 */
public interface ColorScheme {
    /**
     * Color scheme constant for rendering a button with dark coloring, intended for light
     * backgrounds.
     */
    public static final int COLOR_DARK = 0;
    /**
     * Color scheme constant for rendering a button with light coloring, intended for dark
     * backgrounds.
     */
    public static final int COLOR_LIGHT = 1;
    /**
     * Color scheme constant for rendering a button with colors chosen to match the current theme.
     */
    public static final int COLOR_AUTO = 2;
}
