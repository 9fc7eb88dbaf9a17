package com.evradex.app.tabscreen.tabwidget;

import android.widget.TabWidget;

/**
 * A class to give default background to @class TabWidgetBackground
 */
public class TabWidgetDefaultBackground implements TabWidgetBackground{
    /**
     * Keeps whatever background the theme gave the widget.
     */
    @Override
    public void apply(TabWidget tabWidget) {
        /*
            To use a default activity style
         */
    }
}
