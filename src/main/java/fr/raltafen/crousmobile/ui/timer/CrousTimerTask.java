/*
 * Runs a TimerTaskExecution callback on a java.util.Timer, either once after a delay or repeatedly
 * at a fixed period. Every start cancels the previous timer first, so at most one Timer and
 * TimerTask are live per instance. The period field records the mode, with 0 meaning one-shot.
 */
package fr.raltafen.crousmobile.ui.timer;

import java.util.Timer;
import java.util.TimerTask;

public class CrousTimerTask {

    private Timer timer = null;
    private TimerTask task = null;
    private TimerTaskExecution execution;
    private long period = 0;

    public CrousTimerTask(TimerTaskExecution execution) {
        this.execution = execution;
    }

    /**
     * For a one-shot run the Timer is cancelled before the callback executes, which ends its
     * thread. Repeating runs keep firing until cancel() is called.
     */
    private void callBack() {
        if (period == 0) {
            cancel();
        }
        execution.execute();
    }

    private Timer createTimer() {
        cancel();
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                callBack();
            }
        };
        return timer;
    }

    public boolean isRepeat() {
        return period > 0;
    }

    public void cancel() {
        if (timer != null) {
            task.cancel();
            task = null;
            timer.cancel();
            timer = null;
            period = 0;
        }
    }

    public void startForDuration(long delay) {
        createTimer().schedule(task, delay);
    }

    /**
     * period must be set after createTimer(), because its cancel() resets period to 0. Negative
     * durations clamp to 0 and run once.
     */
    public void startForDuration(long delay, long duration) {
        duration = Math.max(duration, 0);
        Timer t = createTimer();
        period = duration;
        if (duration == 0) {
            t.schedule(task, delay);
        } else {
            t.schedule(task, delay, duration);
        }
    }

}
