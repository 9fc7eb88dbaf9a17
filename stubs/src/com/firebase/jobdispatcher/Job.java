// Stand-in for com.firebase.jobdispatcher.Job: the description of a job that a Driver schedules.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {

    Class<? extends JobService> service;
    String tag;
    boolean recurring;
    boolean replaceCurrent;
    Trigger trigger = Trigger.executionWindow(0, 0);
    /**
     * Defaults to 0, and the driver reads only FOREVER (2); the library's builder defaults to
     * UNTIL_NEXT_BOOT.
     */
    int lifetime;
    int[] constraints = new int[0];
    RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
    Bundle extras;

    private Job() {
    }

    public static final class Builder {
        private final Job job = new Job();

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            job.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            job.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            job.recurring = recurring;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            job.trigger = trigger;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            job.lifetime = lifetime;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            job.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            job.constraints = constraints;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            job.retryStrategy = retryStrategy;
            return this;
        }

        /** Handed to the service as JobParameters.getExtras(); values must be strings, numbers or booleans. */
        public Builder setExtras(Bundle extras) {
            job.extras = extras;
            return this;
        }

        public Job build() {
            if (job.service == null || job.tag == null)
                throw new IllegalArgumentException("A job needs a service and a tag");
            // Hands back the builder's own Job, so setters called after build() still change it,
            // where the library builds a new Job on each call.
            return job;
        }
    }
}
