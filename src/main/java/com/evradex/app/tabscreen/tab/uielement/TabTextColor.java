/*
 * A text-color element that sets a color state list on the tab's text view only.
 */
package com.evradex.app.tabscreen.tab.uielement;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class TabTextColor extends TabUIElement<ColorStateList> {
    @Override
    public void performUpdateTab(TextView textView, ColorStateList value) {
        textView.setTextColor(value);
    }

}
