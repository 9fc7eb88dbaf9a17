/*
 * Implements the delegate for the tablet split layout. doInit inflates the split layout into the
 * container and builds a master pane, a details pane and a more pane, each with its own screen
 * placeholder. Two SplitMasterTabController objects link them: the first wraps the master
 * placeholder's controller and gets the details frame id, and the second wraps the first and gets
 * the more frame id. Every other method uses these fields, so doInit must run first. Sliding
 * defaults are applied only when there is no saved state.
 */
package com.evradex.app.split;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.evradex.app.Controller;
import com.evradex.app.R;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenContainer;
import com.evradex.app.ScreenParams;
import com.evradex.app.SplitScreen;
import com.evradex.app.slide.CustomDrawerLayout;
import com.evradex.app.split.content.DetailsPane;
import com.evradex.app.split.content.MasterPane;
import com.evradex.app.split.master.SplitMasterTabController;
import com.evradex.util.DeviceInfo;

/**
 * {@link SplitScreenTablet} is a version of {@link SplitScreenDelegate} to be used as delegate in a
 * SplitScreen when a tablet splitscreen layout is available.
 */
public class SplitScreenTablet implements SplitScreenDelegate {

    private static final String DETAIL_TAG = SplitScreen.class.getCanonicalName() + ".detailsFragment";
    private static final String MORE_TAG = SplitScreen.class.getCanonicalName() + ".moreFragment";

    private static final int SPLITSCREEN_LAYOUT = R.layout.neomad_layout_splitscreen;
    private static final int DETAILS_ID = R.id.neomad_split_details;

    private static final int MORE_ID = R.id.neomad_split_more;

    private ScreenActivity mActivity;

    private MasterPane mMasterPane;
    private DetailsPane mDetailsPane;

    private Controller mDetailsWithMoreController;

    private SplitMasterTabController mMasterController;

    private DetailsPane mMorePane;

    @Override
    public void doInit(final SplitScreen splitScreen, final Bundle savedInstanceState) {
        mActivity = splitScreen.getActivity();
        final ScreenContainer screenContainer = splitScreen.getScreenContainer();

        // Cast because MasterPane takes the root as a DrawerLayout for its drawer toggle.
        final CustomDrawerLayout rootLayout = (CustomDrawerLayout) View.inflate(mActivity, SPLITSCREEN_LAYOUT, null);

        final Drawable background = mActivity.getWindow().getDecorView().getBackground();
        if (background != null) {
            // Creating a new mutable drawable from the window background's constant state gives
            // the root its own drawable state. When there is no constant state, the original
            // drawable is shared.
            ViewCompat.setBackground(rootLayout, background.getConstantState() != null ? background.getConstantState().newDrawable().mutate() : background);
        }
        screenContainer.setContentView(rootLayout);

        // master
        mMasterPane = new MasterPane(mActivity, splitScreen.getSplitScreenController(), rootLayout);

        mMasterController = new SplitMasterTabController(
                mMasterPane.getPlaceholder().getController(), DETAILS_ID, mActivity);

        // The master placeholder gets the tab controller as its screen controller, after that tab
        // controller has wrapped the placeholder's own controller.
        mMasterPane.getPlaceholder().setScreenController(mMasterController);

        mDetailsPane = new DetailsPane(mActivity, mMasterController, (FrameLayout) rootLayout
                .findViewById(DETAILS_ID), DETAIL_TAG);

        // The second tab controller wraps the first, which places the more pane one step after the
        // details pane in the chain.
        mDetailsWithMoreController = new SplitMasterTabController(mMasterController, MORE_ID, mActivity);

        mMorePane = new DetailsPane(mActivity, mDetailsWithMoreController, (FrameLayout) rootLayout
                .findViewById(MORE_ID), MORE_TAG);

        // The more pane starts hidden. Details get weight 1, and no controller links them to the
        // more pane.
        setMoreScreenEnabled(false);

        // Defaults are set only on a fresh start, so settings are not reset here after a restore.
        // Sliding is turned on, and sliding in landscape is on only when DeviceInfo.isTablet()
        // returns false.
        if (savedInstanceState == null) {
            // Default behavior
            setSlidingMasterScreen(true);
            setSlidingLandscape(!DeviceInfo.isTablet());
        }
    }

    @Override
    public void setMasterScreen(Class screenClass, ScreenParams params) throws IllegalArgumentException {
        mMasterPane.getController().resetScreenStack(screenClass, params);
    }

    @Override
    public void setMasterScreenWidth(int width) {
        mMasterPane.setWidth(width);
    }

    @Override
    public Screen getMasterScreen() {
        return mMasterPane.getController().getCurrent();
    }

    @Override
    public Screen getDetailsScreen() {
        return mDetailsPane.getCurrentScreen();
    }

    @Override
    public Screen getMoreScreen() {
        return mMorePane.getCurrentScreen();
    }

    @Override
    public void syncState() {
        mMasterPane.syncState();
    }

    @Override
    public void onHomePressed() {
        // When the master sits on the sliding pane, home toggles it: an open pane closes and a
        // closed one opens. Otherwise home is handled as back.
        if (this.mMasterPane.isMasterOnSlidingPane()) {
            mMasterPane.setOpened(!mMasterPane.isOpened());
        } else {
            this.onBackPressed();
        }
    }

    /**
     * @param width width in dp.
     */
    @Override
    public void setMoreScreenWidth(int width) {
        mMorePane.setWidth(width);
    }

    /**
     * @param width width in dp.
     */
    @Override
    public void setDetailsScreenWidth(int width) {
        mDetailsPane.setWidth(width);
    }

    @Override
    public void setDetailsScreen(final Class screenClass, final ScreenParams currentScreenParams) {
        // The details screen becomes the master tab controller's default screen rather than being
        // shown directly here.
        mMasterController.setDefaultScreen(screenClass, currentScreenParams);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open sliding master and consumes the press. Otherwise it goes to
        // the more pane, whose onBackPressed pops and returns true, so this method returns true in
        // every case.
        if (mMasterPane.isOpened()) {
            mMasterPane.setOpened(false);
            return true;
        } else {
            return mMorePane.onBackPressed();
        }
    }

    @Override
    public void setSlidingMasterScreen(final boolean sliding) throws IllegalStateException {
        mMasterPane.setSlidingEnabled(sliding);
        mMasterPane.onConfigurationChanged(mActivity.getResources().getConfiguration());
    }

    @Override
    public void setSlidingLandscape(final boolean sliding) {
        mMasterPane.setSlidingInLandscape(sliding);
    }

    @Override
    public void setMoreScreenEnabled(boolean enabled) {
        mMorePane.setVisible(enabled);
        // Details get layout weight 2 while the more pane is visible and 1 while it is hidden.
        mDetailsPane.setLayoutWeight(enabled ? 2 : 1);

        // When the more pane is enabled, the details placeholder and the master tab controller
        // both receive the more controller. When it is disabled, both get null, which unlinks the
        // more pane from the chain.
        mDetailsPane.getPlaceholder().setScreenController(enabled ? mDetailsWithMoreController : null);
        mMasterController.setDetailsScreenController(enabled ? mDetailsWithMoreController : null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mMasterPane.onConfigurationChanged(newConfig);
    }

}
