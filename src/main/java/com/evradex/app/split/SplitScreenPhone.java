/*
 * Implements the delegate with a single full-screen pane. doInit builds a FrameLayout with the
 * master id, makes it the split screen's content and attaches a screen placeholder to it, reusing
 * one already registered under the same tag if the activity has one. Master, back and home calls
 * then go to that placeholder's controller. Details, width, sliding and configuration calls do
 * nothing, and the details and more getters return null. doInit must run before any method that
 * reads mPlaceholder, because that field stays null until then.
 */
package com.evradex.app.split;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evradex.app.R;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;
import com.evradex.app.SplitScreen;
import com.evradex.app.fragment.ScreenPlaceholder;

/**
 * {@link SplitScreenPhone} is a version of {@link SplitScreenDelegate} to be used as delegate in a
 * SplitScreen when no tablet splitscreen layout is available.
 */
public class SplitScreenPhone implements SplitScreenDelegate {

    /**
     * Tag under which the placeholder is registered with the activity, so a later doInit can find
     * the existing placeholder instead of creating a second one.
     */
    private static final String MASTER_TAG = SplitScreen.class.getCanonicalName() + ".masterPhoneFragment";
    private static final int MASTER_ID = R.id.neomad_split_master;

    private ScreenPlaceholder mPlaceholder;

    @Override
    public void doInit(final SplitScreen splitScreen, final Bundle savedInstanceState) {
        final ScreenActivity activity = splitScreen.getActivity();

        // create the view for master screen
        final FrameLayout view = new FrameLayout(activity);
        // The id must be set before attachPlaceholder runs, since the placeholder is attached by
        // MASTER_ID into this view.
        view.setId(MASTER_ID);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splitScreen.getScreenContainer().setContentView(view);

        // retrieve the placeholder or create it.
        mPlaceholder = activity.findExistingPlaceHolder(MASTER_TAG);
        if (mPlaceholder == null) {
            mPlaceholder = new ScreenPlaceholder();
        }
        // Bound to the split screen controller whether the placeholder was found or newly created,
        // so a reused one also follows the current controller.
        mPlaceholder.configurePlaceHolder(splitScreen.getSplitScreenController());

        // attach the master
        activity.attachPlaceholder(mPlaceholder, MASTER_ID, MASTER_TAG);
        mPlaceholder.setTitleUpdater(activity);
    }

    /**
     * Returns true in every case after calling popScreen, so the caller always treats the press as
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        mPlaceholder.getController().popScreen();
        return true;
    }

    @Override
    public void setMasterScreen(Class screenClass, ScreenParams currentScreenParams) throws IllegalArgumentException {
        mPlaceholder.getController().resetScreenStack(screenClass, currentScreenParams);
    }

    @Override
    public Screen getMasterScreen() {
        return mPlaceholder.getController().getCurrent();
    }

    @Override
    public void onHomePressed() {
        // Same pop as onBackPressed, but without a result to report.
        mPlaceholder.getController().popScreen();
    }

    @Override
    public void setDetailsScreen(Class screenClass, ScreenParams currentScreenParams) {
        // Do nothing
    }

    @Override
    public Screen getDetailsScreen() {
        return null;
    }

    @Override
    public Screen getMoreScreen() {
        return null;
    }

    @Override
    public void setMasterScreenWidth(int width) {
        // Do nothing
    }

    @Override
    public void setDetailsScreenWidth(int width) {
        // Do nothing
    }

    @Override
    public void syncState() {
        // Do nothing
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Do nothing
    }

    @Override
    public void setMoreScreenWidth(int width) {
        // Do nothing
    }

    @Override
    public void setSlidingMasterScreen(boolean sliding) throws IllegalStateException {
        // Do nothing
    }

    @Override
    public void setSlidingLandscape(boolean sliding) {
        // Do nothing
    }

    @Override
    public void setMoreScreenEnabled(boolean enabled) {
        // Do nothing
    }

}
