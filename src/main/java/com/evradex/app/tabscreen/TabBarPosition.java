/*
 * Places the tab bar at the top or bottom of a RelativeLayout and the content on the other side of
 * it; each constant pairs the rule for the bar with the rule putting the content below or above
 * android.R.id.tabs.
 */
package com.evradex.app.tabscreen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import com.evradex.graphics.Anchor;

public enum TabBarPosition {
    TOP(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.BELOW),
    BOTTOM(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ABOVE);

    private int mBarPositionVerb;
    private int mContentPositionVerb;

    TabBarPosition(int barPositionVerb, int contentPositionVerb) {
        mBarPositionVerb = barPositionVerb;
        mContentPositionVerb = contentPositionVerb;
    }

    public static TabBarPosition fromAnchor(int anchor) {
        // TOP is checked first, so an anchor with both TOP and BOTTOM bits maps to TOP; one with
        // neither throws.
        if ((anchor & Anchor.TOP) == Anchor.TOP) {
            return TOP;
        } else if ((anchor & Anchor.BOTTOM) == Anchor.BOTTOM) {
            return BOTTOM;
        } else {
            throw new IllegalArgumentException("Only TOP and BOTTOM positions are permitted");
        }
    }

    public int getBarPositionVerb() {
        return mBarPositionVerb;
    }

    public int getContentPositionVerb() {
        return mContentPositionVerb;
    }

    public void applyToTabContent(View view) {
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // New layout params replace the view's old ones, so earlier rules or margins on the
        // content view are dropped.
        lp.addRule(getContentPositionVerb(), android.R.id.tabs);
        view.setLayoutParams(lp);
    }

    public void applyToTabWidget(TabWidget tabWidget) {
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(getBarPositionVerb());
        tabWidget.setLayoutParams(lp);
    }
}
