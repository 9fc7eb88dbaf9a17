package com.evradex.app;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.evradex.mad.DoNotObfuscate;

/**
 * onStartJob runs onExecute and returns true, so the job counts as still running. A subclass must
 * call serviceFinished once its work is done. The interval constants are in milliseconds:
 * INTERVAL_DAY = 24 * 60 * 60 * 1000 = 86,400,000.
 */
public abstract class Service extends JobService implements DoNotObfuscate {
	/**
	 * Interventalle de temps en ms pour 1 minute
	 */
	public static final long INTERVAL_MINUTE = 60 * 1000l;
	/**
	 * Interventalle de temps en ms pour 30 minutes
	 */
	public static final long INTERVAL_30_MINUTES = 30 * INTERVAL_MINUTE;
	/**
	 * Interventalle de temps en ms pour 1 heure
	 */
	public static final long INTERVAL_HOUR = 60 * INTERVAL_MINUTE;
	/**
	 * Interventalle de temps en ms pour 1 jour
	 */
	public static final long INTERVAL_DAY = 24 * INTERVAL_HOUR;
	/**
	 * Paramètre du job courant
	 */
	private JobParameters jobParameters;
	
	protected abstract void onExecute();
	
	/**
	 * Does nothing before a job has started. Passing false asks that the finished job not be
	 * rescheduled.
	 */
	public final void serviceFinished() {
		if (jobParameters != null) {
			jobFinished(jobParameters, false);
		}
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		this.jobParameters = jobParameters;
		onExecute();
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// False: a job stopped by the system is not rescheduled.
		return false;
	}
}
