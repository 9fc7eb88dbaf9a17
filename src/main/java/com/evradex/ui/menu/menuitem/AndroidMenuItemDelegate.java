package com.evradex.ui.menu.menuitem;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Backs an item by the Android menu item made for it. The Android id is fixed when the item is
 * added, so a later id is only kept here.
 */
public class AndroidMenuItemDelegate implements MenuItemDelegate {

    private final MenuItem mItem;
    private int mItemId;
    private int mShowAsAction;

    public AndroidMenuItemDelegate(MenuItem item) {
        mItem = item;
        mItemId = item.getItemId();
    }

    /**
     * The Android item goes with its menu. Its action view is taken off its parent, so the next
     * Android item of the same framework item can show it.
     */
    @Override
    public void clear() {
        View actionView = mItem.getActionView();
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
    }

    @Override
    public Drawable getIcon() {
        return mItem.getIcon();
    }

    @Override
    public void setIcon(Drawable icon) {
        mItem.setIcon(icon);
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public void setItemId(int id) {
        mItemId = id;
    }

    @Override
    public int getOrder() {
        return mItem.getOrder();
    }

    @Override
    public CharSequence getTitle() {
        return mItem.getTitle();
    }

    @Override
    public void setTitle(String title) {
        mItem.setTitle(title);
    }

    @Override
    public boolean isEnabled() {
        return mItem.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        mItem.setEnabled(enabled);
    }

    @Override
    public boolean isVisible() {
        return mItem.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        mItem.setVisible(visible);
    }

    @Override
    public boolean isHome() {
        return false;
    }

    @Override
    public View getActionView() {
        return mItem.getActionView();
    }

    @Override
    public void setActionView(View view) {
        mItem.setActionView(view);
    }

    @Override
    public int getShowAsAction() {
        return mShowAsAction;
    }

    @Override
    public void setShowAsAction(int flags) {
        mShowAsAction = flags;
        mItem.setShowAsAction(flags);
    }
}
