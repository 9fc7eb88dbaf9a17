/*
 * A tab-bar background that sets one fixed drawable on the widget each time apply is called; it
 * can only be constructed from within this package.
 */
package com.evradex.app.tabscreen.tabwidget;

import android.graphics.drawable.Drawable;
import android.widget.TabWidget;

import androidx.core.view.ViewCompat;

/**
 * A class to give customizable background to @class TabWidgetBackground
 */

public class TabWidgetCustomBackground implements TabWidgetBackground{
    private final Drawable mBackground;

    TabWidgetCustomBackground(Drawable background) {
        mBackground = background;
    }

    @Override
    public void apply(TabWidget tabWidget) {
        ViewCompat.setBackground(tabWidget, mBackground);
    }
}
