/*
 * Controls the home or up entry of a title bar: its icon by drawable or resource, description,
 * display state and menu item id.
 */
package com.evradex.app.actionbar.homeitem;

import android.graphics.drawable.Drawable;

import com.evradex.ui.menu.homeup.HomeAsUpSetter;

public interface HomeItem extends HomeAsUpSetter {
    int ANDROID_R_ID_HOME = android.R.id.home;

    void setIcon(Drawable icon);

    Drawable getIcon();

    void setIcon(int resId);

    void setDescription(String description);

    void setEnabled(boolean status);

    int getItemId();
}
