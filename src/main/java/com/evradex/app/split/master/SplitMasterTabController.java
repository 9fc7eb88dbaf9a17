/*
 * Routes every navigation request from the master pane into the details container, keeping one
 * ScreenPlaceholder per screen-and-params pair and showing one at a time. replace, push and reset
 * all go through switchTab, which creates and caches a placeholder on first use or reuses the
 * cached one, then hides the old placeholder and shows the new one with fragment transactions.
 * Screen count and current screen come from the master pane controller. A new placeholder takes
 * the details controller held at its creation, so setDetailsScreenController does not affect
 * placeholders already cached.
 */
package com.evradex.app.split.master;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.app.controller.ScreenBaseController;
import com.evradex.app.fragment.ScreenPlaceholder;

import java.util.HashMap;
import java.util.Map;

/**
 * A controller class for tabs inside split master-details screen.
 */
public class SplitMasterTabController extends ScreenBaseController {
    private final FragmentActivity mActivity;
    private final Controller mMasterPaneController;
    /**
     * Keyed by SplitMasterTab equality (screen class plus params), so the same screen with equal
     * params reuses its placeholder and its back stack.
     */
    private final Map<SplitMasterTab, ScreenPlaceholder> mTabs = new HashMap<>();
    private final int mDetailViewId;
    /**
     * Shown when show() gets null, and the target pop() falls back to.
     */
    private ScreenPlaceholder mDefaultPlaceholder;
    private ScreenPlaceholder mCurrentPlaceholder;
    private Controller mDetailsScreenController;

    /**
     * Public constructor.
     *
     * @param masterPaneController A controller for master screens.
     * @param detailViewId         Details container view id.
     * @param activity             Host activity.
     */
    public SplitMasterTabController(Controller masterPaneController, int detailViewId, FragmentActivity activity) {
        super(masterPaneController);
        mDetailViewId = detailViewId;
        mMasterPaneController = masterPaneController;
        mActivity = activity;
    }

    @Override
    public void replace(Class<?> screen, ScreenParams params) {
        switchTab(screen, params);
    }

    /**
     * On a cache miss, the placeholder is wired to both controllers before reset puts the screen
     * on it; on a hit it is not reset and keeps its stack.
     */
    private ScreenPlaceholder switchTab(Class<?> screen, ScreenParams params) {
        ScreenPlaceholder placeholder;
        SplitMasterTab screenTab = new SplitMasterTab(screen, params);
        if (!mTabs.containsKey(screenTab)) {
            placeholder = new ScreenPlaceholder();
            placeholder.configurePlaceHolder(getParentController());
            placeholder.setScreenController(mDetailsScreenController);
            placeholder.getController().reset(screen, params);
            mTabs.put(screenTab, placeholder);
        } else {
            placeholder = mTabs.get(screenTab);
        }
        setCurrentDetails(placeholder);
        return placeholder;
    }

    @Override
    public void push(Class<?> screen, ScreenParams params, ScreenResultListener listener) {
        replace(screen, params);
    }

    @Override
    public void reset(Class<?> screen, ScreenParams params) {
        replace(screen, params);
    }

    @Override
    public Screen getCurrent() {
        return mMasterPaneController.getCurrent();
    }

    @Override
    public int getScreenCount() {
        return mMasterPaneController.getScreenCount();
    }

    /**
     * Hiding first makes the outgoing screen get doPause before the incoming one gets doResume.
     */
    private void setCurrentDetails(ScreenPlaceholder placeholder) {
        hide(mCurrentPlaceholder);
        mCurrentPlaceholder = placeholder;
        show(mCurrentPlaceholder);
    }

    private void show(ScreenPlaceholder placeholder) {
        if (placeholder == null) {
            placeholder = mDefaultPlaceholder;
        }
        if (placeholder != null) {
            FragmentTransaction t = mActivity.getSupportFragmentManager().beginTransaction();
            if (!placeholder.isAdded()) {
                t.add(mDetailViewId, placeholder);
            } else {
                t.show(placeholder);
                Screen scr = placeholder.getController().getCurrent();
                if (scr != null) {
                    scr.doResume();
                }
            }
            t.commit();
        }
    }

    private void hide(ScreenPlaceholder placeholder) {
        if (placeholder != null) {
            FragmentTransaction t = mActivity.getSupportFragmentManager().beginTransaction();
            t.hide(placeholder);
            Screen scr = placeholder.getController().getCurrent();
            if (scr != null) {
                scr.doPause();
            }
            t.commit();
        }
    }

    /**
     * Set default screen.
     *
     * @param screen Screen.
     * @param params Screen params.
     */
    public void setDefaultScreen(Class screen, ScreenParams params) {
        // Also makes the default current, so the details pane switches to it.
        mDefaultPlaceholder = switchTab(screen, params);
    }

    @Override
    public void pop() {
        // Example: a non-default placeholder holding one screen (1 < 2) is hidden and the default
        // shown, instead of popping its last screen; with two or more screens its top screen is
        // popped.
        if (mCurrentPlaceholder != null &&
                mCurrentPlaceholder != mDefaultPlaceholder &&
                mCurrentPlaceholder.getController().getScreenCount() < 2) {
            setCurrentDetails(mDefaultPlaceholder);
        } else {
            // Also reached when the default is current or nothing is current; only when no
            // placeholder is found does the pop go to the parent controller.
            ScreenPlaceholder placeholder = getCurrentPlaceholder();
            if (placeholder != null) {
                placeholder.getController().popScreen();
            } else {
                getParentController().popScreen();
            }
        }
    }

    /**
     * The current placeholder counts only while it holds a screen; otherwise the default, which
     * may be null.
     */
    private ScreenPlaceholder getCurrentPlaceholder() {
        ScreenPlaceholder result = null;
        if (mCurrentPlaceholder != null && mCurrentPlaceholder.getController().getScreenCount() > 0) {
            result = mCurrentPlaceholder;
        } else if (mDefaultPlaceholder != null) {
            result = mDefaultPlaceholder;
        }
        return result;
    }

    public void setDetailsScreenController(Controller controller) {
        mDetailsScreenController = controller;
    }
}
