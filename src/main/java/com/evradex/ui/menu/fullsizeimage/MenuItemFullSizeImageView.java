/*
 * Wraps a single ImageView and hands every call straight to it, so the menu item can use that view
 * as its action view.
 */
package com.evradex.ui.menu.fullsizeimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView showing the icon unscaled, as the action view of a menu item.
 */
public class MenuItemFullSizeImageView implements FullSizeImageView {

    private final ImageView mImageView;

    public MenuItemFullSizeImageView(Context context) {
        mImageView = new ImageView(context);
        // CENTER draws the drawable at its own size, centred and never scaled, and crops it if it
        // is larger than the view.
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public View getImageView() {
        return mImageView;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        mImageView.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the action bar.
        mImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
