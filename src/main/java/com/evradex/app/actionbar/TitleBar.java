/*
 * Covers a screen's title area, so callers can set title text, style, visibility and home item
 * without knowing how it is drawn. In the implementations shown, onCreate finds the underlying
 * views, and setters that go through those views do nothing before it.
 */
package com.evradex.app.actionbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evradex.app.actionbar.homeitem.HomeItem;
import com.evradex.app.actionbar.toggle.DrawerToggle;

public interface TitleBar {
    void onCreate(Bundle savedInstanceState);

    void onTitleChanged(CharSequence value, int color);

    void setVisible(boolean flag);

    /**
     * Shows or hides the indeterminate progress indicator
     *
     * @param flag Whether to display the indeterminate progress indicator
     */
    void setActivityIndicatorVisible(boolean flag);

    void setBackgroundDrawable(Drawable d);

    void setTitle(CharSequence title);

    void setTitleView(View v);

    void setTitleColor(int color);

    void setTitleTypeface(Typeface typeface);

    void setTitleTextSize(int sizeSp);

    HomeItem getHomeItem();

    /**
     * Builds a new toggle on each call; the implementations shown return either a no-op toggle or
     * one bound to the home item.
     */
    DrawerToggle newDrawerToggle(DrawerLayout drawerLayout);
}
