package com.evradex.app.actionbar.toggle;

import android.content.res.Configuration;
import android.view.View;

import com.evradex.app.ScreenActivity;

/**
 * Toggle for title bars without an action bar: there is no indicator to draw, so drawer events
 * are ignored. It only keeps the activity it was built with.
 */
public class EmptyDrawerToggle implements DrawerToggle {

    private final ScreenActivity mScreenActivity;

    public EmptyDrawerToggle(ScreenActivity screenActivity) {
        mScreenActivity = screenActivity;
    }

    @Override
    public void syncState() {}

    @Override
    public void setDrawerIndicatorEnabled(boolean enable) {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public void onDrawerClosed(View view) {}

    @Override
    public void onDrawerOpened(View view) {}

    @Override
    public void onDrawerSlide(View view, float v) {}

    @Override
    public ScreenActivity getActivity() {
        return mScreenActivity;
    }
}
