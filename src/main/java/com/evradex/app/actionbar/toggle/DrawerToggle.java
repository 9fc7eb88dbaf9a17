/*
 * Contract for a drawer toggle that follows drawer open, close and slide events and exposes the
 * screen activity it belongs to.
 */
package com.evradex.app.actionbar.toggle;

import android.content.res.Configuration;
import android.view.View;

import com.evradex.app.ScreenActivity;

public interface DrawerToggle {

    void syncState();

    void setDrawerIndicatorEnabled(boolean enable);

    void onConfigurationChanged(Configuration newConfig);

    void onDrawerClosed(View view);

    void onDrawerOpened(View view);

    void onDrawerSlide(View view, float v);

    ScreenActivity getActivity();
}
