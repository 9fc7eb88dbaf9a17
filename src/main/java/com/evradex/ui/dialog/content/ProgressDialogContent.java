package com.evradex.ui.dialog.content;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;

public class ProgressDialogContent implements DialogContent, Runnable {

    private final int mProgressStyle;

    private int mPercent;

    private ProgressDialog mAndroidDialog;

    private final Handler mHandler;

    public ProgressDialogContent(int style) {
        super();
        // The no-argument Handler binds to the constructing thread's Looper; run() is always
        // posted to that thread.
        mHandler = new Handler();
        mPercent = 0;
        mProgressStyle = style;
    }

    /**
     * Sets value of progress bar.
     * 
     * @param percent
     *            int percent
     */
    public void setProgressValue(int percent) {
        if (mPercent != percent) {
            // Unchanged values and values outside 0..100 are ignored. run() reads mPercent when it
            // executes, so quick successive posts show the latest value.
            if (percent <= 100 && percent >= 0) {
                mPercent = percent;
                mHandler.post(this);
            }
        }
    }

    @Override
    public void applyContent(Dialog aDialog) {
        mAndroidDialog = (ProgressDialog) aDialog;
        // The style is set here; the stored percent reaches the dialog through a posted run().
        mAndroidDialog.setProgressStyle(mProgressStyle);
        mHandler.post(this);
    }

    @Override
    public void run() {
        if (mAndroidDialog != null) {
            mAndroidDialog.setProgress(mPercent);
        }
    }

}
