/*
 * Runs only the last runnable of a burst of calls that arrive within delay seconds of each other.
 * Each call bumps a shared counter under the lock and starts its own one-shot Timer. When a timer
 * fires it lowers the counter, and it runs its runnable only when it is the last one still
 * pending.
 */
package com.rallarex.basemanager.Utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class DebouncerTask {
  private Integer mDebounceCounter;
  private Integer mDebounceDelay;
  private ReentrantLock mLock;

  public DebouncerTask(int delay) {
    this.mDebounceCounter = 0;
    mDebounceDelay = delay;
    mLock = new ReentrantLock();
  }

  public void debounceRunnable(final Runnable runner) {
    mLock.lock();
    try {
      mDebounceCounter++;
    } finally {
      mLock.unlock();
    }
    final Timer debounceTimer = new Timer();
    debounceTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        mLock.lock();
        try {
          // Example: three calls in quick succession make the counter 3. The first two timers
          // decrement it to 2 and then 1, so only the third runner runs, on the timer thread with
          // the lock held.
          if (mDebounceCounter <= 1) {
            mDebounceCounter = 0;
            runner.run();
          } else {
            mDebounceCounter--;
          }
        } finally {
          mLock.unlock();
          // Each call creates its own Timer, so cancelling it here ends that timer's thread once
          // its single task is done.
          debounceTimer.cancel();
        }
      }
    }, mDebounceDelay * 1000);
  }
}
