/*
 * Base for all controllers. It provides background execution, preferences, vibration and job
 * scheduling. Services run as FirebaseJobDispatcher jobs tagged with the service class name, so
 * scheduling the same class again replaces the earlier job and stopService cancels it by that tag.
 * popScreenOrDialog closes an open dialog before it pops a screen.
 */
package com.evradex.app.controller;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.evradex.app.Application;
import com.evradex.app.BackgroundPool;
import com.evradex.app.Controller;
import com.evradex.io.Vibrator;
import com.evradex.preference.Preferences;

public abstract class BaseController extends Controller {

    /**
     * 1000 × 60 × 30 = 1,800,000 ms.
     */
    private static final long THIRTY_MINUTES_IN_MILLIS = 1000L * 60 * 30;

    /**
     * Static, so one background pool is shared by every controller instance.
     */
    private static BackgroundPool backgroundTask = new BackgroundPool();

    private FirebaseJobDispatcher dispatcher;

    BaseController(Application application) {
        super(application);
    }

    @Override
    public void runOnBackgroundThread(Runnable runnable) {
        backgroundTask.postRunnable(runnable);
    }

    @Override
    public Preferences getPreferences(String name) {
        return Preferences.getPreferences(name);
    }

    @Override
    public Vibrator getVibrator() {
        return Vibrator.getVibrator();
    }

    /**
     * Asks the activity controller first, so a back action closes an open dialog instead of
     * popping the screen.
     */
    @Override
    public final void popScreenOrDialog() {
        if (!getActivityController().popDialog()) {
            pop();
        }
    }

    public abstract void pop();

    @Override
    public void startService(Class serviceClass) {
        // One-shot job with delay 0, which gives an execution window of 0 to 5 seconds.
        scheduleNativeJob(serviceClass, false, 0);
    }

    @Override
    public void scheduleService(Class serviceClass) {
        scheduleNativeJob(serviceClass, true, THIRTY_MINUTES_IN_MILLIS);
    }

    @Override
    public void scheduleService(Class serviceClass, long delayInMillis) {
        scheduleNativeJob(serviceClass, true, delayInMillis);
    }

    @Override
    public void stopService(Class serviceClass) {
        getJobDispatcher().cancel(serviceClass.getName());
    }

    /**
     * The delay is truncated to whole seconds, and the job may run up to 5 seconds after it. For
     * example, the default 1,800,000 ms becomes 1800 s, with a window of 1800 to 1805 s. Jobs need
     * any network, persist forever and retry with exponential backoff.
     */
    private void scheduleNativeJob(Class serviceClass, boolean recurring, long delayInMillis) {
        int delayInSeconds = (int) (delayInMillis / 1000);
        Job job = getJobDispatcher().newJobBuilder()
                .setService(serviceClass)
                .setTag(serviceClass.getName())
                .setRecurring(recurring)
                .setTrigger(Trigger.executionWindow(delayInSeconds, delayInSeconds + 5))
                .setLifetime(Lifetime.FOREVER)
                .setReplaceCurrent(true)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .build();
        getJobDispatcher().schedule(job);
    }

    /**
     * Created lazily on first use from Application.getCurrent() and reused after that.
     */
    private FirebaseJobDispatcher getJobDispatcher() {
        if (dispatcher == null) {
            dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(Application.getCurrent()));
        }
        return dispatcher;
    }
}
