package com.evradex.ui.menu.fullsizeimage;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Used while the item shows its icon the usual way: there is no view, and every call is ignored.
 */
public class NoFullSizeImageView implements FullSizeImageView {

    @Override
    public View getImageView() {
        return null;
    }

    @Override
    public void setDrawable(Drawable drawable) {}

    @Override
    public void setEnabled(boolean enabled) {}

    @Override
    public void setVisible(boolean visible) {}
}
