package com.evradex.app.split.master;

import com.evradex.app.ScreenParams;

/**
 * A wrapper used as a identifier for split master tab screens.
 */
public final class SplitMasterTab {
    private final Class mScreen;
    private final ScreenParams mScreenParams;

    /**
     * Public constructor.
     *
     * @param screen Screen.
     * @param params Screen params.
     */
    public SplitMasterTab(Class screen, ScreenParams params) {
        mScreen = screen;
        mScreenParams = params;
    }

    /**
     * Two tabs are equal when their screen classes match and their params are equal or both null.
     * This lets a tab key the controller's tab map. The screen class must not be null, since
     * equals and hashCode dereference it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SplitMasterTab that = (SplitMasterTab) o;

        if (!mScreen.equals(that.mScreen)) return false;
        return mScreenParams != null ? mScreenParams.equals(that.mScreenParams) : that.mScreenParams == null;
    }

    @Override
    public int hashCode() {
        int result = mScreen.hashCode();
        result = 31 * result + (mScreenParams != null ? mScreenParams.hashCode() : 0);
        return result;
    }
}
