/*
 * Contract for a component hosting one screen: stack position, the hosting activity, content size,
 * transitions, activity indicator, lifecycle access, view lookup, menu and title.
 */
package com.evradex.app;

import android.view.View;

public interface ScreenContainer extends AppComponent, AppTitleUpdater {
    int getStackIndex();

    ScreenActivity getScreenActivity();

    int getContentHeight();

    int getContentWidth();

    void overrideTransition(Transition enterTransition, Transition exitTransition);

    void setActivityIndicatorVisible(boolean value);

    ScreenContainerLifecycle getScreenContainerLifecycle();

    View findViewById(int id);

    void setContentView(View view);

    void setMenuEnabled(boolean menuEnabled);

    void setTitle(String title);
}
