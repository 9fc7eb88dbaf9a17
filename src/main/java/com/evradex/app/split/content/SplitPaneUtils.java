/*
 * Static helpers that set a pane's width or its linear-layout weight through its layout params,
 * and skip null views.
 */
package com.evradex.app.split.content;

import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evradex.graphics.Density;

final class SplitPaneUtils {

    private SplitPaneUtils() {
    }

    static void setViewGroupWidth(ViewGroup viewGroup, int width) {
        if (viewGroup != null) {
            final LayoutParams params = viewGroup.getLayoutParams();

            // A width of zero or more is treated as dp and converted with Density.toPixels. Any
            // negative width, such as -1, makes the view match its parent.
            if (width >= 0) {
                params.width = Density.toPixels(width);
            } else {
                params.width = LayoutParams.MATCH_PARENT;
            }

            viewGroup.setLayoutParams(params);
        }
    }

    static void setFrameLayoutWeight(FrameLayout layout, int weight) {
        if (layout != null) {
            // New LinearLayout params are built from the current ones, so the weight can be set
            // even when the existing params are of another type.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layout.getLayoutParams());
            params.weight = weight;
            layout.setLayoutParams(params);
        }
    }

}
