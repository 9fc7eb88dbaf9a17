package com.evradex.ui.menu.menuitem;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a framework MenuItem is backed by: an Android menu item, the action bar's home item, or
 * plain state while the item is in no menu yet.
 */
public interface MenuItemDelegate {

    /**
     * Called when the item's menu is cleared or hidden.
     */
    void clear();

    Drawable getIcon();

    void setIcon(Drawable icon);

    int getItemId();

    void setItemId(int id);

    int getOrder();

    CharSequence getTitle();

    void setTitle(String title);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);

    /**
     * True only for the item shown as the action bar's home button.
     */
    boolean isHome();

    View getActionView();

    void setActionView(View view);

    /**
     * Android SHOW_AS_ACTION_* flags.
     */
    int getShowAsAction();

    void setShowAsAction(int flags);
}
