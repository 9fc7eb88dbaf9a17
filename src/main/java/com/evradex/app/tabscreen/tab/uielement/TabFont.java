/*
 * A font element that sets typeface, style and size on the tab's text view; single-argument
 * setTextSize reads the size as scaled pixels.
 */
package com.evradex.app.tabscreen.tab.uielement;

import android.widget.TextView;

import com.evradex.graphics.Font;

public class TabFont extends TabUIElement<Font> {
    @Override
    public void performUpdateTab(TextView textView, Font font) {
        textView.setTypeface(font.mAndroidTypeFace, font.getStyle());
        textView.setTextSize(font.getSize());
    }
}
