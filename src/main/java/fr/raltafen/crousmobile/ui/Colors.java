/*
 * Gathers the app's colours as constants built once at class load. Opaque colours come from
 * 0xRRGGBB values, and translucent ones from 0xAARRGGBB values with the alpha byte first.
 */
package fr.raltafen.crousmobile.ui;

import com.evradex.graphics.Color;

/**
 * Colours of the app's screens.
 */
public final class Colors {
    public static final Color CROUS_RED = Color.rgb(0xE2001A);
    public static final Color CROUS_RED_TOUCH = Color.rgb(0xA50013);
    public static final Color CROUS_GREEN = Color.rgb(0x3DA935);
    public static final Color CROUS_GREY = Color.rgb(0x6F6F6E);
    public static final Color CROUS_LIST_SEPARATOR = Color.rgb(0xD9D9D9);
    public static final Color DARK_GREY = Color.rgb(0x4A4A4A);
    public static final Color LIGHT_GREY = Color.rgb(0xEEEEEE);
    public static final Color VERY_LIGHT_GREY = Color.rgb(0xF6F6F6);
    public static final Color TRANSPARENT_DARK_GREY = Color.argb(0x994A4A4A);
    public static final Color TRANSPARENT_WHITE = Color.argb(0xCCFFFFFF);
    /**
     * OPEN, PROXIMITY and CROUS_GREEN hold one value, as do CLOSE and CROUS_RED, so changing one
     * leaves the others as they are.
     */
    public static final Color OPEN = Color.rgb(0x3DA935);
    public static final Color CLOSE = Color.rgb(0xE2001A);
    public static final Color RESTAURANTS = Color.rgb(0xF39200);
    public static final Color HOUSES = Color.rgb(0x0081C9);
    public static final Color PROXIMITY = Color.rgb(0x3DA935);

    private Colors() { }
}
