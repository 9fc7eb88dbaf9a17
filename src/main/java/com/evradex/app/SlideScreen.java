/*
 * Builds a screen made of three panels — left, middle and right — inside a DrawerLayout inflated
 * from a layout resource. doCreate creates the panels, hands the middle panel's controller to the
 * side panels, links all three through a SlidingPanelsCoordinator, runs super.doCreate, and then
 * nests the panel layouts into their sliding panes. Content is supplied through setMiddleScreen,
 * setLeftScreen and setRightScreen rather than setContent. The side panels stay locked until a
 * screen is set on them. Back and home presses are routed to the panel stacks and the drawers, and
 * subclasses react to panels opening and closing through four empty hooks.
 */
package com.evradex.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.evradex.app.actionbar.toggle.DrawerToggle;
import com.evradex.app.slide.LeftPanel;
import com.evradex.app.slide.MiddlePanel;
import com.evradex.app.slide.RightPanel;
import com.evradex.app.slide.SlidingPanelsCoordinator;
import com.evradex.app.slide.SlidingSubPanel;
import com.evradex.app.slide.SlidingSubPanelListener;
import com.evradex.app.slide.SubPanel;
import com.nineoldandroids.view.ViewPropertyAnimator;

public abstract class SlideScreen extends Screen implements SlidingSubPanelListener {

    /**
     * Parallax distance handed to the left panel in doCreate.
     */
    private static final int PARALLAX_SIZE = 100;

    private static final int R_layout_neomad_layout_slidescreen = R.layout.neomad_layout_slidescreen;

    /**
     * The panel and coordinator fields are null until doCreate runs, so the panel setters and
     * getters must not be called earlier.
     */
    private LeftPanel mLeftPanel;
    private SubPanel mMiddlePanel;
    private RightPanel mRightPanel;
    private SlidingPanelsCoordinator mCoordinator;
    private DrawerToggle mDrawerToggle;
    /**
     * When true, onSliding shifts the middle content along with the right panel; it starts out
     * false.
     */
    private boolean mRightContentSlidingEnabled;

    private static String getScreenTitle(Screen screen) {
        return screen.getScreenContainer().getProperties().getTitle();
    }

    /**
     * Detaches a view so it can be added to a new parent, since ViewGroup.addView refuses a child
     * that already has a parent; a view with no parent is left as is.
     */
    private static void removeFromSuperview(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * Keeps the width and height but swaps in SlidingPaneLayout's own LayoutParams type before the
     * view is moved into a SlidingPaneLayout.
     */
    private static void changeToSlidingPaneLayoutLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setLayoutParams(new SlidingPaneLayout.LayoutParams(params));
    }

    /**
     * Left empty because the slide layout is built in doCreate.
     */
    @Override protected void onCreate() {

    }

    protected void setLeftScreenMenuEnabled(boolean menuEnabled) {
        mLeftPanel.setMenuEnabled(menuEnabled);
    }

    protected void setRightScreenMenuEnabled(boolean menuEnabled) {
        mRightPanel.setMenuEnabled(menuEnabled);
    }

    protected void setMiddleScreenMenuEnabled(boolean menuEnabled) {
        mMiddlePanel.setMenuEnabled(menuEnabled);
    }

    public void setSlideTitle(String title) {
        getActivity().getTitleBar().setTitle(title);
    }

    @Override public void doCreate(Bundle savedInstanceState) {
        DrawerLayout drawerLayout = (DrawerLayout) View.inflate(getActivity(), R_layout_neomad_layout_slidescreen, null);
        mScreenContainer.setContentView(drawerLayout);
        // The toggle is created only once and reused if doCreate runs again.
        if (mDrawerToggle == null) {
            mDrawerToggle = getActivity().getTitleBar().newDrawerToggle(drawerLayout);
        }
        mMiddlePanel = new MiddlePanel(this.controller, this, drawerLayout);
        // The side panels get the middle panel's controller, not this screen's own controller.
        Controller controller = mMiddlePanel.getController();
        mMiddlePanel.setTitleUpdater(getActivity());
        mLeftPanel = new LeftPanel(controller, this, drawerLayout, mDrawerToggle);
        mLeftPanel.setParallaxDistance(PARALLAX_SIZE);
        mLeftPanel.setMaximumWidth(320);
        // Both side panels start locked with menus off; setLeftScreen and setRightScreen unlock
        // them.
        mLeftPanel.setLocked(true);
        mLeftPanel.setMenuEnabled(false);
        mRightPanel = new RightPanel(controller, this, drawerLayout);
        mRightPanel.setMaximumWidth(320);
        mRightPanel.setSlidingListener(this);
        mRightPanel.setLocked(true);
        mRightPanel.setMenuEnabled(false);
        mCoordinator = new SlidingPanelsCoordinator(this, mMiddlePanel, mLeftPanel, mRightPanel);
        mLeftPanel.setCoordinator(mCoordinator);
        mRightPanel.setCoordinator(mCoordinator);
        mMiddlePanel.setCoordinator(mCoordinator);

        // Every panel and the coordinator exist before super.doCreate, and the views are moved
        // into their sliding panes only afterwards.
        super.doCreate(savedInstanceState);

        attachSubScreensToSplitPane();

    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle after the superclass has finished post-create, so it matches the drawer
        // state at that point.
        mDrawerToggle.syncState();
    }

    protected Screen getLeftScreen() {
        return mLeftPanel.getController().getCurrent();
    }

    protected void setLeftScreen(Class<?> screen) {
        setLeftScreen(screen, null);
    }

    @Override protected void setContent(com.evradex.ui.View content) {
        throw new IllegalStateException("Cannot use SlideScreen.setContent(View content) to set the content of a SlideScreen. Use setMiddleScreen(Class screen)");
    }

    @Override protected void setContent(int layoutResourceId) throws ResourceNotFoundException {
        throw new IllegalStateException("Cannot use SlideScreen.setContent(int layoutResId) to set the content of a SlideScreen. Use setMiddleScreen(Class screen)");
    }

    /**
     * Back handling in priority order: pop the current controller's stack if it has more than one
     * screen, otherwise close the left panel, otherwise close the right one. For example, with two
     * screens stacked and the left panel open, back pops a screen and leaves the panel open.
     * Returning false leaves the press unhandled.
     */
    @Override protected boolean onBackPressed() {
        Controller mainController = mCoordinator.getCurrentController();
        if (mainController != null && mainController.getScreenCount() > 1) {
            mainController.popScreen();
        } else if (isLeftScreenOpened()) {
            setLeftScreenOpened(false);
        } else if (isRightScreenOpened()) {
            setRightScreenOpened(false);
        } else {
            return false;
        }
        return true;
    }

    @Override public void onHomePressed() {
        // The home button toggles the left panel only once it is unlocked, that is, after
        // setLeftScreen; while locked it falls back to the default behaviour.
        if (!mLeftPanel.isLocked()) {
            mLeftPanel.setOpened(!mLeftPanel.isOpened());
        } else {
            super.onHomePressed();
        }
    }

    protected void setMiddleScreen(Class<?> screen) {
        setMiddleScreen(screen, null);
    }

    protected void setMiddleScreen(Class<?> screen, ScreenParams screenParams) {
        // Replaces the middle stack with a single new screen; screenParams may be null, as the
        // one-argument overload passes.
        mMiddlePanel.getController().resetScreenStack(screen, screenParams);
    }

    protected Screen getMiddleScreen() {
        return mMiddlePanel.getController().getCurrent();
    }

    protected void setLeftScreen(Class<?> screen, ScreenParams screenParams) {
        // Unlocks the panel before filling it, which also enables the home-button toggle in
        // onHomePressed.
        mLeftPanel.setLocked(false);
        mLeftPanel.getController().resetScreenStack(screen, screenParams);
    }

    protected Screen getRightScreen() {
        return mRightPanel.getController().getCurrent();
    }

    protected void setRightScreen(Class<?> screen) {
        setRightScreen(screen, null);
    }

    protected void setRightScreen(Class<?> screen, ScreenParams screenParams) {
        mRightPanel.setLocked(false);
        mRightPanel.getController().resetScreenStack(screen, screenParams);
    }

    protected void setHomeButtonEnabled(boolean enabled) {
        getActivity().getTitleBar().getHomeItem().setDisplayHomeAsUpEnabled(enabled);
        getActivity().getTitleBar().getHomeItem().setEnabled(enabled);
    }

    public boolean isLeftScreenOpened() {
        return mLeftPanel.isOpened();
    }

    public void setLeftScreenOpened(boolean opened) {
        mLeftPanel.setOpened(opened);
    }

    public boolean isRightScreenOpened() {
        return mRightPanel.isOpened();
    }

    public void setRightScreenOpened(boolean opened) {
        mRightPanel.setOpened(opened);
    }

    protected boolean hasSlidingScreenOpened() {
        return isLeftScreenOpened() || isRightScreenOpened();
    }

    /**
     * Maps a state change to the matching open or closed hook; subclasses override the hooks
     * rather than this final method.
     */
    public final void doLeftScreenStateChanged(boolean opened) {
        if (opened) {
            onLeftScreenOpened();
        } else {
            onLeftScreenClosed();
        }
    }

    public final void doRightScreenStateChanged(boolean opened) {
        if (opened) {
            onRightScreenOpened();
        } else {
            onRightScreenClosed();
        }
    }

    protected void onLeftScreenOpened() {
        // Do nothing
    }

    protected void onLeftScreenClosed() {
        // Do nothing
    }

    protected void onRightScreenOpened() {
        // Do nothing
    }

    protected void onRightScreenClosed() {
        // Do nothing
    }

    @Override public void onConfigurationChanged(Configuration newConfiguration) {

        // Calling this again only moves views whose parent is not their expected pane, so it does
        // nothing when no view has moved.
        attachSubScreensToSplitPane();

        mDrawerToggle.onConfigurationChanged(newConfiguration);
    }

    /**
     * Builds the nesting: the left sliding pane holds the left layout and then the middle layout,
     * and the right sliding pane holds the whole left sliding pane and then the right layout. The
     * addView order matters because SlidingPaneLayout treats its first child as the side pane and
     * its second as the content.
     */
    private void attachSubScreensToSplitPane() {
        // The parent check makes each step run only when the view is not already in place.
        if (mLeftPanel.getSlidingPane() != mLeftPanel.getLayout().getParent()) {
            removeFromSuperview(mLeftPanel.getLayout());
            removeFromSuperview(mMiddlePanel.getLayout());
            changeToSlidingPaneLayoutLayoutParams(mLeftPanel.getLayout());
            changeToSlidingPaneLayoutLayoutParams(mMiddlePanel.getLayout());
            mLeftPanel.getSlidingPane().addView(mLeftPanel.getLayout());
            mLeftPanel.getSlidingPane().addView(mMiddlePanel.getLayout());
            mLeftPanel.getSlidingPane().setVisibility(View.VISIBLE);
        }
        if (mRightPanel.getSlidingPane() != mRightPanel.getLayout().getParent()) {
            // The whole left sliding pane, with the middle content inside it, becomes the first
            // child of the right sliding pane.
            removeFromSuperview(mLeftPanel.getSlidingPane());
            removeFromSuperview(mRightPanel.getLayout());
            mRightPanel.getSlidingPane().addView(mLeftPanel.getSlidingPane());
            mRightPanel.getSlidingPane().addView(mRightPanel.getLayout());
        }
    }

    protected void setRightContentSlidingEnabled(boolean slide) {
        mRightContentSlidingEnabled = slide;
    }

    protected void setRightShadowEnabled(boolean shadowEnabled) {
        mRightPanel.setShadowEnabled(shadowEnabled);
    }

    protected void setLeftShadowEnabled(boolean shadowEnabled) {
        mLeftPanel.setShadowEnabled(shadowEnabled);
    }

    protected void setLeftSlidingTouchAreaWidth(int width) {
        mLeftPanel.setSlidingTouchAreaWidth(width);
    }

    public void setLeftSlidingTouchEnabled(boolean slidingEnabled) {
        mLeftPanel.setSlidingTouchEnabled(slidingEnabled);
    }

    protected void setRightSlidingTouchAreaWidth(int width) {
        mRightPanel.setSlidingTouchAreaWidth(width);
    }

    public void setRightSlidingTouchEnabled(boolean slidingEnabled) {
        mRightPanel.setSlidingTouchEnabled(slidingEnabled);
    }

    @Override public void onSliding(SlidingSubPanel subPanel, float slideOffset) {
        // The offset is the right panel's left edge minus the middle width: a left edge of 700 and
        // a width of 1080 give a translation of -380. A zero duration applies it at once on every
        // sliding callback.
        if (mRightContentSlidingEnabled) {
            // Keeps the middle content aligned with the left edge of the right panel
            ViewPropertyAnimator.animate(mMiddlePanel.getLayout()).translationX(mRightPanel.getLayout().getLeft() - mMiddlePanel.getLayout().getWidth()).setDuration(0).start();
        }
    }

    /**
     * Forwarded to the panel; the width units are whatever RightPanel.setWidth expects.
     */
    public void setRightScreenWidth(int width) {
        mRightPanel.setWidth(width);
    }

    public void setLeftScreenWidth(int width) {
        mLeftPanel.setWidth(width);
    }
}
