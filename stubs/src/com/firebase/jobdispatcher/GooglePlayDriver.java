// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver: hands jobs on to the platform's android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

public final class GooglePlayDriver implements Driver {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.tag";
    static final String EXTRA_RECURRING = "com.firebase.jobdispatcher.recurring";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    /** The platform knows jobs by an int id: the tag's hash, so one job per tag. */
    @Override
    public int schedule(Job job) {
        // getSystemService(Class) exists only from API 23, so this driver needs that level or
        // later, while the library's driver runs on older devices through Google Play services.
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Two tags with the same hashCode share one platform id and so replace each other, where
        // the library keeps jobs apart by the tag string itself.
        int id = job.tag.hashCode();
        if (!job.replaceCurrent && scheduler.getPendingJob(id) != null)
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        PersistableBundle extras = toPersistable(job.extras);
        extras.putString(EXTRA_TAG, job.tag);
        extras.putBoolean(EXTRA_RECURRING, job.recurring);
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, job.service))
                .setExtras(extras)
                .setPersisted(job.lifetime == Lifetime.FOREVER)
                .setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L, job.retryStrategy.policy);
        long start = job.trigger.windowStart * 1000L, end = job.trigger.windowEnd * 1000L;
        if (job.recurring)
            info.setPeriodic(end, end - start);
        else
            info.setMinimumLatency(start).setOverrideDeadline(end);
        // Any constraint other than ON_ANY_NETWORK is ignored here, while the library also honours
        // unmetered network, charging and idle constraints.
        for (int constraint : job.constraints)
            if (constraint == Constraint.ON_ANY_NETWORK)
                info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS
                ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS : FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
    }

    @Override
    public int cancel(String tag) {
        context.getSystemService(JobScheduler.class).cancel(tag.hashCode());
        return 0;
    }

    private static PersistableBundle toPersistable(Bundle bundle) {
        PersistableBundle extras = new PersistableBundle();
        if (bundle == null)
            return extras;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) extras.putString(key, (String) value);
            else if (value instanceof Integer) extras.putInt(key, (Integer) value);
            else if (value instanceof Long) extras.putLong(key, (Long) value);
            else if (value instanceof Double) extras.putDouble(key, (Double) value);
            else if (value instanceof Boolean) extras.putBoolean(key, (Boolean) value);
            else throw new IllegalArgumentException("Job extra " + key + " can't be kept by the scheduler");
        }
        return extras;
    }
}
