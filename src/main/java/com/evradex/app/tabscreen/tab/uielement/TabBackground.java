/*
 * A background element applied to the tab container view; the text-view update keeps the base
 * no-op.
 */
package com.evradex.app.tabscreen.tab.uielement;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TabWidget;

import androidx.core.view.ViewCompat;

public class TabBackground extends TabUIElement<Drawable> {

    public void hidesStripIfNecessary(TabWidget tabWidget) {
        final Drawable selectedValue = getSelected();
        // The strip is only disabled, never re-enabled, and only when a selected background exists
        // to mark the current tab.
        if (tabWidget.isStripEnabled() && selectedValue != null)
            tabWidget.setStripEnabled(false);
    }

    @Override
    public void performUpdateTab(ViewGroup tabView, Drawable value) {
        ViewCompat.setBackground(tabView, value);
    }

}
