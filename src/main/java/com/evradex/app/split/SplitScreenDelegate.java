/*
 * Declares the operations a split screen hands to its layout delegate: setting and reading the
 * master, details and more screens, passing on activity callbacks such as configuration changes
 * and back or home presses, and setting pane widths, sliding and the more pane. Each
 * implementation decides which of these calls have any effect.
 */
package com.evradex.app.split;

import android.content.res.Configuration;
import android.os.Bundle;

import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.app.SplitScreen;

/**
 * Abstract delegate of splitscreen.
 */
public interface SplitScreenDelegate {


    /* Method forwarded from the splitscreen  */

    void doInit(SplitScreen screen, Bundle mSavedInstanceState);

    void setMasterScreen(Class screenClass, ScreenParams currentScreenParams) throws IllegalArgumentException;

    Screen getMasterScreen();

    void onHomePressed();

    Screen getDetailsScreen();

    Screen getMoreScreen();

    /* Method forwarded from the Activity. */

    void syncState();

    void onConfigurationChanged(Configuration newConfig);

    /* Used for configuration */

    boolean onBackPressed();

    void setDetailsScreen(Class screenClass, ScreenParams currentScreenParams);

    void setMasterScreenWidth(int width);

    void setDetailsScreenWidth(int width);

    void setMoreScreenWidth(int width);

    /**
     * Controls whether the master can sit on a sliding pane instead of a fixed one; the phone
     * delegate ignores it.
     */
    void setSlidingMasterScreen(boolean sliding) throws IllegalStateException;

    void setSlidingLandscape(boolean sliding);

    void setMoreScreenEnabled(boolean enabled);

}
