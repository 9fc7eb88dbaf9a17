package com.evradex.ui.menu.fullsizeimage;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The view that shows a menu item's icon at its full size as the item's action view.
 */
public interface FullSizeImageView {

    /**
     * The Android view to use as action view, or null when there is none.
     */
    View getImageView();

    void setDrawable(Drawable drawable);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
