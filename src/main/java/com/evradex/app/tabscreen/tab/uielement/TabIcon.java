package com.evradex.app.tabscreen.tab.uielement;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The tab's icon, normal and selected. It is given to the tab indicator as one drawable rather
 * than updated on each selection change.
 */
public class TabIcon extends TabUIElement<Drawable> {

    /**
     * Null when no icon was set. With both icons, a StateListDrawable showing the selected one
     * while the tab is selected; otherwise the one icon that was set.
     */
    public Drawable getDrawable() {
        final Drawable normal = getNormal();
        final Drawable selected = getSelected();
        if (normal == null || selected == null)
            return normal != null ? normal : selected;

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_selected }, selected);
        drawable.addState(new int[0], normal);
        return drawable;
    }
}
