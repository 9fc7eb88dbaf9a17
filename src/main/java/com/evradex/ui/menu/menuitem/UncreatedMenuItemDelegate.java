package com.evradex.ui.menu.menuitem;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Keeps the state of an item that is in no menu yet, to be copied onto the real item once it
 * exists. Enabled and visible by default.
 */
public class UncreatedMenuItemDelegate implements MenuItemDelegate {

    private Drawable mIcon;
    private int mItemId;
    private String mTitle = "";
    private boolean mEnabled = true;
    private boolean mVisible = true;
    private View mActionView;
    private int mShowAsAction;

    @Override
    public void clear() {}

    @Override
    public Drawable getIcon() {
        return mIcon;
    }

    @Override
    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public void setItemId(int id) {
        mItemId = id;
    }

    /**
     * Items are kept in the order they are added, so every order is 0.
     */
    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isHome() {
        return false;
    }

    @Override
    public View getActionView() {
        return mActionView;
    }

    @Override
    public void setActionView(View view) {
        mActionView = view;
    }

    @Override
    public int getShowAsAction() {
        return mShowAsAction;
    }

    @Override
    public void setShowAsAction(int flags) {
        mShowAsAction = flags;
    }
}
