/*
 * Runs each app screen as an Android activity and keeps track of the activity currently on top.
 * Lifecycle callbacks registered in the constructor keep mCurrentActivity up to date. Stack depth
 * is never stored here; it is read back from the current activity's NEOMAD_STACK_INDEX intent
 * extra. push, replace and reset all go through startActivity and buildIntent with a computed
 * stack index. replace finishes the old activity only once the new one resumes. A single dialog at
 * a time is held in mCurrentDialog, and any new dialog first hides the current one.
 */
package com.evradex.app.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.app.ScreenSerializer;
import com.evradex.app.UiThreadUtils;
import com.evradex.ui.dialog.Dialog;

public class ActivityController extends BaseController {

    /**
     * Updated by the lifecycle callbacks. It is null before the first tracked activity is created
     * and after the current one is destroyed.
     */
    private Activity mCurrentActivity;
    /**
     * Set by replace and finished, then cleared, in onActivityResumed. This keeps the old screen
     * alive until its successor is showing.
     */
    private Activity mActivityToFinish;
    private Dialog mCurrentDialog;
    private boolean mIsStartingAnActivity = false;

    public ActivityController(Application application) {
        super(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }

    public boolean isStartingAnActivity() {
        return mIsStartingAnActivity;
    }

    /**
     * Set to true by startActivity before it launches an intent.
     */
    public synchronized void setStartingAnActivity(boolean starting) {
        mIsStartingAnActivity = starting;
    }

    @Override
    public void pop() {
        if (mCurrentActivity != null) {
            mCurrentActivity.finish();
        }
    }

    /**
     * Screen subclasses are serialized into extras of the app's shared screen activity class.
     * Activity subclasses are launched directly with the params bundle. Any other class throws
     * IllegalArgumentException.
     */
    private Intent buildIntent(int stackIndex,
                               Class<?> screenClass,
                               ScreenParams params,
                               ScreenResultListener listener) {

        Intent intent;
        if (Screen.class.isAssignableFrom(screenClass)) {
            intent = new Intent(getContext(), getApplication().getScreenActivityClass());
            intent.putExtras(getApplication().getScreenSerializer().serialize(stackIndex, screenClass, params, listener));
        } else if (Activity.class.isAssignableFrom(screenClass)) {
            intent = new Intent(getContext(), screenClass);
            intent.putExtras(params.getBundle());
        } else {
            throw new IllegalArgumentException("Bad type of class parameter '"
                    + screenClass + "' should extends Screen in its hierarchy");
        }
        if (stackIndex == 0) {
            // first screen of the stack: start from a cleared task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Runs inline on the UI thread. Off it, the runnable is posted to the current activity, and it
     * is dropped without running when there is no activity or that activity is finishing.
     */
    @Override
    public void runOnUiThread(Runnable runnable) {
        if (UiThreadUtils.isOnUiThread()) {
            runnable.run();
        } else {
            Activity activity = getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(runnable);
            }
        }
    }

    public Context getContext() {
        // Falls back to the Application when no activity is tracked, so callers always get a
        // non-null context.
        return (mCurrentActivity != null) ? mCurrentActivity : getApplication();
    }

    public void destroy() {
        hideDialog();
        destroyTask();
    }

    private void destroyTask() {
    }

    public void showError(final Throwable error) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Error");
                builder.setMessage(error.getClass().getSimpleName()
                        + "\n\n" + error.getMessage() + "\n\n" +
                        " See LogCat for more details");
                AlertDialog errorDialog = builder.create();
                errorDialog.show();
                Log.e("AndroidRuntime", error.getMessage(), error);
            }
        });
    }

    /**
     * Returns null when no activity is tracked or when the current activity is not a
     * ScreenActivity. The cast failure is logged rather than thrown.
     */
    @Override
    public Screen getCurrent() {
        ScreenActivity screenActivity = null;
        try {
            screenActivity = ((ScreenActivity) getCurrentActivity());
        } catch (ClassCastException e) {
            Log.e("NeoMAD", "Current activity is not a ScreenActivity", e);
        }
        return screenActivity != null ? screenActivity.screen : null;
    }

    /**
     * The UI thread check runs before the lock. The old dialog is hidden before the new one is
     * shown. mCurrentDialog is not assigned here; it changes only through setCurrentDialog or
     * hideDialog.
     */
    @Override
    public void showDialog(Dialog dialog) {
        com.evradex.app.UiThreadUtils.checkUiThread();
        synchronized (this) {
            hideDialog();
            if (dialog != null) {
                dialog.doShow();
            }
        }
    }

    @Override
    public void hideDialog() {
        com.evradex.app.UiThreadUtils.checkUiThread();
        synchronized (this) {
            if (mCurrentDialog != null) {
                mCurrentDialog.doHide();
            }
            mCurrentDialog = null;
        }
    }

    public boolean hasDialog() {
        return mCurrentDialog != null;
    }

    /**
     * Returns whether a dialog was open and closed it. BaseController.popScreenOrDialog uses the
     * result to decide whether to pop a screen instead.
     */
    boolean popDialog() {
        boolean hasDialog = hasDialog();
        if (hasDialog) {
            hideDialog();
        }
        return hasDialog;
    }

    /**
     * Stack index plus one. For example, a current activity started with index 2 gives 3. An
     * activity without the extra gives 1, and no tracked activity gives 0.
     */
    @Override
    public int getScreenCount() {
        return mCurrentActivity != null ? (mCurrentActivity.getIntent().getIntExtra
                (ScreenSerializer.NEOMAD_STACK_INDEX, 0) + 1) : 0;
    }

    @Override
    public void push(Class<?> screen, ScreenParams params, ScreenResultListener listener) {
        // The new screen's index equals the current count, one level above the top. With count 3
        // it is started at index 3.
        startActivity(getScreenCount(), screen, params, listener);
    }

    /**
     * A null screen does nothing. A negative index becomes 0; for example, replace with count 0
     * asks for -1. At index 0 the listener is dropped because the task is cleared. With a current
     * activity and a listener, the request code comes from the intent's SCREEN_RESULT_LISTENER
     * extra, or -1 if it is missing.
     */
    private void startActivity(int stackIndex, Class<?> screen, ScreenParams params, ScreenResultListener listener) {
        if (screen != null) {
            stackIndex = (stackIndex >= 0) ? stackIndex : 0;
            listener = stackIndex == 0 ? null : listener;
            Intent intent = buildIntent(stackIndex, screen, params, listener);
            if (intent != null) {
                setStartingAnActivity(true);
                if (getCurrentActivity() != null && listener != null) {
                    getCurrentActivity().startActivityForResult(intent, intent.getIntExtra(ScreenSerializer.SCREEN_RESULT_LISTENER, -1));
                } else {
                    getContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void reset(Class<?> screen, ScreenParams params) {
        startActivity(0, screen, params, null);
    }

    @Override
    public void replace(Class<?> screen, ScreenParams params) {
        // Starts the new screen at the current top's index, then marks the current activity so
        // onActivityResumed finishes it.
        startActivity(getScreenCount() - 1, screen, params, null);
        if (mCurrentActivity != null) {
            mActivityToFinish = mCurrentActivity;
        }
    }

    class ActivityLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Intent intent = activity.getIntent();
            // Only activities whose extras carry a stack index are adopted at creation time.
            if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(ScreenSerializer.NEOMAD_STACK_INDEX)) {
                mCurrentActivity = activity;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mCurrentActivity == activity) {
                mCurrentActivity = null;
            }

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Any resumed activity becomes current, whether or not it carries a stack index.
            mCurrentActivity = activity;
            if (mActivityToFinish != null) {
                mActivityToFinish.finish();
                mActivityToFinish = null;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }

    public Dialog getCurrentDialog() {
        return mCurrentDialog;
    }

    public void setCurrentDialog(Dialog dialog) {
        this.mCurrentDialog = dialog;
    }

    @Override
    public ActivityController getActivityController() {
        return this;
    }

    @Override
    public Controller getParentController() {
        return this;
    }

    @Override
    public Controller getRootController() {
        return this;
    }
}
