package com.evradex.app.tabscreen.tab.custom;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lets a tab either restyle its views or keep the activity's default style.
 */
public interface TabCustomization {
    /**
     * @description Update tab view UI elements customized
     *
     * @note - Don't pass null parameter without intension. null check prevent unintentional usage of these parameters
     */
    void updateTabItem(ViewGroup tabView, TextView textView, boolean selected);
}
