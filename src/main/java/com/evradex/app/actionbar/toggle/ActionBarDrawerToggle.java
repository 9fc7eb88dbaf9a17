/*
 * Adapts the AndroidX drawer toggle to the app's DrawerToggle interface. Every call except
 * onConfigurationChanged passes straight through, and getActivity returns the screen activity
 * given at construction. A HomeItem with its own icon keeps configuration changes from redrawing
 * the default indicator.
 */
package com.evradex.app.actionbar.toggle;

import android.content.res.Configuration;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evradex.app.ScreenActivity;
import com.evradex.app.actionbar.homeitem.HomeItem;

public class ActionBarDrawerToggle implements DrawerToggle {

    private final androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle;
    private final ScreenActivity mScreenActivity;
    private final HomeItem mHomeItem;

    public ActionBarDrawerToggle(ScreenActivity screenActivity, DrawerLayout drawerLayout, HomeItem homeItem) {
        // The two zeros are the open and close accessibility string resource ids, so no content
        // description resources are supplied.
        mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(screenActivity, drawerLayout, 0, 0);
        mScreenActivity = screenActivity;
        mHomeItem = homeItem;
    }

    @Override
    public void syncState() {
        mDrawerToggle.syncState();
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enable) {
        mDrawerToggle.setDrawerIndicatorEnabled(enable);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the default indicator is updated; a custom home icon is left untouched
        if (mHomeItem.getIcon() == null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDrawerClosed(View view) {
        mDrawerToggle.onDrawerClosed(view);
    }

    @Override
    public void onDrawerOpened(View view) {
        mDrawerToggle.onDrawerOpened(view);
    }

    @Override
    public void onDrawerSlide(View view, float v) {
        mDrawerToggle.onDrawerSlide(view, v);
    }

    @Override
    public ScreenActivity getActivity() {
        return mScreenActivity;
    }
}
