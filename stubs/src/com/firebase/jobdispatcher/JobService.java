// Stand-in for com.firebase.jobdispatcher.JobService: runs as the platform's android.app.job.JobService.
package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Because this runs as a platform JobService, the manifest must declare it with the
 * BIND_JOB_SERVICE permission, unlike the library's service, which Google Play services binds.
 */
public abstract class JobService extends android.app.job.JobService {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new Params(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new Params(params));
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        jobFinished(((Params) job).params, needsReschedule);
    }

    /** The platform's parameters; tag and recurrence travel in the extras (see GooglePlayDriver). */
    private static final class Params implements JobParameters {
        final android.app.job.JobParameters params;
        final PersistableBundle extras;

        Params(android.app.job.JobParameters params) {
            this.params = params;
            this.extras = params.getExtras() != null ? params.getExtras() : new PersistableBundle();
        }

        @Override
        public Bundle getExtras() {
            Bundle bundle = new Bundle(extras);
            bundle.remove(GooglePlayDriver.EXTRA_TAG);
            bundle.remove(GooglePlayDriver.EXTRA_RECURRING);
            return bundle;
        }

        @Override
        public boolean isRecurring() {
            return extras.getBoolean(GooglePlayDriver.EXTRA_RECURRING);
        }
    }
}
