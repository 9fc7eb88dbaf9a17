/*
 * Chooses the native view that a menu item shows as its action view; a custom view, once set,
 * takes precedence over the full-size image view.
 */
package com.evradex.ui.menu;

import android.view.View;

import com.evradex.ui.menu.fullsizeimage.FullSizeImageView;

public class MenuItemActionView {

    private View mCustomView;
    private View mFullSizeImageView;

    void setFullSizeImageView(FullSizeImageView fullSizeImageView) {
        mFullSizeImageView = fullSizeImageView.getImageView();
    }

    void setCustomView(com.evradex.ui.View customView, MenuItem owner) {
        mCustomView = customView.getUI();
        // When getUI yields null, nothing is tagged and getActionView falls back to the image
        // view. The tag lets the native view lead back to its MenuItem.
        if (mCustomView != null) {
            mCustomView.setTag(owner);
        }
    }

    View getActionView() {
        return mCustomView == null ? mFullSizeImageView : mCustomView;
    }
}
