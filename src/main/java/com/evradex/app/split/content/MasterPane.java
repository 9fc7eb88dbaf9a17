/*
 * Holds the master fragment container and moves it between a sliding pane and a fixed pane of the
 * split layout, based on the sliding flags and the current orientation. The constructor finds the
 * views and attaches a screen placeholder under a fixed tag. It then applies the default width and
 * enables sliding, which places the container right away. Each change to a sliding flag reapplies
 * the current configuration. Panel slide events are passed to the title bar's drawer toggle so its
 * indicator follows the pane.
 */
package com.evradex.app.split.content;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.evradex.app.Controller;
import com.evradex.app.R;
import com.evradex.app.ScreenActivity;
import com.evradex.app.SplitScreen;
import com.evradex.app.actionbar.toggle.DrawerToggle;
import com.evradex.app.controller.BufferedController;
import com.evradex.app.fragment.ScreenPlaceholder;

/**
 * {@link MasterPane} handles sliding master view on tablet.
 */
public class MasterPane implements SlidingPaneLayout.PanelSlideListener {

    /**
     * Default width of the sliding part. It goes through setWidth and so is read as dp.
     */
    private static final int DEFAULT_WIDTH = 250;

    /**
     * Tag used to find an existing master placeholder on the activity before a new one is created.
     */
    private static final String MASTER_TAG = SplitScreen.class.getCanonicalName() + ".masterFragment";

    /**
     * Parallax distance of the sliding pane.
     */
    private final static int PARALLAX_SIZE = 100;

    private final static int SLIDING_ID = R.id.neomad_split_master_sliding;
    private static final int MASTER_ID = R.id.neomad_split_master;
    private static final int NON_SLIDING_ID = R.id.neomad_split_master_non_sliding;
    private static final int SLIDINGPANELAYOUT_ID = R.id.neomad_split_slidingpanelayout;

    /**
     * If {@code true} then sliding is enable and master is on the sliding part, otherwise, master is on normal cell.
     */
    private boolean mSlidingEnabled;

    /**
     * If {@code true} then sliding is enabled in landscape mode. Property {@link #mSlidingEnabled} must be {@code true}
     * to make property effective. Otherwise, it's ignored.
     */
    private boolean mSlidingInLandscape = false;

    /**
     * Reference on the activity.
     */
    private final ScreenActivity mActivity;

    /**
     * Sliding part of the master.
     */
    private final LinearLayout mSlidingPane;

    private final LinearLayout mNonSlidingPane;

    private final DrawerToggle mDrawerToggle;

    private final SlidingPaneLayout mSlidingLayout;

    private View mFragmentContainer;

    private ScreenPlaceholder mPlaceholder;

    public MasterPane(final ScreenActivity activity, final Controller masterController, final DrawerLayout layout) {

        // setSlidingEnabled(true) at the end of the constructor sets this again and places the
        // container.
        mSlidingEnabled = true;
        mActivity = activity;

        mSlidingLayout = (SlidingPaneLayout) layout.findViewById(SLIDINGPANELAYOUT_ID);
        mDrawerToggle = mActivity.getTitleBar().newDrawerToggle(layout);
        // Registers this object so slide, open and close events reach the drawer toggle through
        // the listener methods below.
        mSlidingLayout.setPanelSlideListener(this);
        mSlidingLayout.setParallaxDistance(PARALLAX_SIZE);

        mSlidingPane = (LinearLayout) layout.findViewById(SLIDING_ID);
        mNonSlidingPane = (LinearLayout) layout.findViewById(NON_SLIDING_ID);

        mFragmentContainer = layout.findViewById(MASTER_ID);

        final Drawable background = activity.getWindow().getDecorView().getBackground();
        if (background != null) {
            // A new drawable from the window background's constant state keeps this container's
            // drawable state separate from the window background.
            ViewCompat.setBackground(mFragmentContainer, background.getConstantState() != null ? background.getConstantState().newDrawable().mutate() : background.mutate());
        }

        // retrieve the placeholder or create it.
        mPlaceholder = activity.findExistingPlaceHolder(MASTER_TAG);
        if (mPlaceholder == null) {
            mPlaceholder = new ScreenPlaceholder();
        }
        // Bound to the given controller whether the placeholder was found or newly created.
        mPlaceholder.configurePlaceHolder(masterController);

        // attach the master
        activity.attachPlaceholder(mPlaceholder, MASTER_ID, MASTER_TAG);

        setWidth(DEFAULT_WIDTH);
        // Must come after mFragmentContainer, both panes and mDrawerToggle are assigned, because
        // it calls onConfigurationChanged, which uses all four.
        setSlidingEnabled(true);
    }

    /**
     * Utility method to remove a view from his superview.
     *
     * @param view the view to remove
     */
    private static void removeFromSuperview(View view) {
        // When the view has no parent, the call does nothing, so it can be used on a view that is
        // already detached.
        ViewGroup parent = ((ViewGroup) view.getParent());
        if (parent != null) {
            parent.removeView(view);
        }
    }

    private static boolean isLandscapeConfiguration(Configuration newConfig) {
        return newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @param width width of the sliding part in dp.
     */
    public void setWidth(int width) {
        SplitPaneUtils.setViewGroupWidth(mSlidingPane, width);
    }

    public BufferedController getController() {
        return mPlaceholder.getController();
    }

    public void setSlidingEnabled(final boolean slidingEnabled) {
        mSlidingEnabled = slidingEnabled;
        onConfigurationChanged(mActivity.getResources().getConfiguration());
    }

    public void setSlidingInLandscape(final boolean slidingInLandscape) {
        mSlidingInLandscape = slidingInLandscape;
        onConfigurationChanged(mActivity.getResources().getConfiguration());
    }

    public void onConfigurationChanged(Configuration newConfig) {
        final boolean isLandscape = isLandscapeConfiguration(newConfig);
        // Chooses sliding when sliding is enabled and either the orientation is not landscape or
        // landscape sliding is allowed. For example, enabled with landscape and landscape sliding
        // off selects the fixed pane and hides the drawer indicator.
        if (mSlidingEnabled && (!isLandscape || mSlidingInLandscape)) {
            // The container is detached before it is added elsewhere, because addView fails for a
            // child that still has a parent. removeFrom also hides the pane being left.
            removeFrom(mNonSlidingPane);
            moveInside(mSlidingPane);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
        } else {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            removeFrom(mSlidingPane);
            moveInside(mNonSlidingPane);
        }
        // The toggle receives the configuration only after its indicator has been switched for the
        // new placement.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private void removeFrom(ViewGroup layout) {
        removeFromSuperview(mFragmentContainer);
        layout.setVisibility(View.GONE);
    }

    private void moveInside(ViewGroup layout) {
        layout.addView(mFragmentContainer);
        layout.setVisibility(View.VISIBLE);
    }

    public ScreenPlaceholder getPlaceholder() {
        return mPlaceholder;
    }

    /**
     * Reports open only while the master is on the sliding pane. If the SlidingPaneLayout is open
     * but the master is in the fixed pane, this returns false.
     */
    public boolean isOpened() {
        return isMasterOnSlidingPane() && mSlidingLayout.isOpen();
    }

    public void setOpened(boolean opened) {
        if (opened) {
            mSlidingLayout.openPane();
        } else {
            mSlidingLayout.closePane();
        }
    }

    public boolean isMasterOnSlidingPane() {
        // Reads the sliding pane's visibility, which moveInside and removeFrom keep in step with
        // where the container sits.
        return mSlidingPane.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        mDrawerToggle.onDrawerSlide(panel, slideOffset);
    }

    @Override
    public void onPanelOpened(View panel) {
        mDrawerToggle.onDrawerOpened(panel);
    }

    @Override
    public void onPanelClosed(View panel) {
        mDrawerToggle.onDrawerClosed(panel);
    }

    public void syncState() {
        mDrawerToggle.syncState();
    }

}
