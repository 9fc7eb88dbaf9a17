/*
 * A customization that changes nothing, so tab views keep the activity's default styling.
 */
package com.evradex.app.tabscreen.tab.custom;

import android.view.ViewGroup;
import android.widget.TextView;

public class UncustomizedTab implements TabCustomization  {
    @Override
    public void updateTabItem(ViewGroup tabView, TextView textView, boolean selected) {
        /*
            To use a default activity style
         */
    }
}
