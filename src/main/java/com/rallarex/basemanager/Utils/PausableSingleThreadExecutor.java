package com.rallarex.basemanager.Utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Single-thread executor that can be paused: while paused, queued tasks wait and the one about to
 * start blocks before running until resume() is called. A task already running is not stopped.
 */
public class PausableSingleThreadExecutor extends ThreadPoolExecutor {
  private boolean mPaused;
  private final ReentrantLock mLock = new ReentrantLock();
  private final Condition mUnpaused = mLock.newCondition();

  public PausableSingleThreadExecutor() {
    super(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    // The worker ends after 30 idle seconds, so an executor left behind by a finished task does not
    // keep a thread alive.
    allowCoreThreadTimeOut(true);
  }

  @Override
  protected void beforeExecute(Thread thread, Runnable runnable) {
    super.beforeExecute(thread, runnable);
    mLock.lock();
    try {
      while (mPaused) {
        mUnpaused.await();
      }
    } catch (InterruptedException e) {
      thread.interrupt();
    } finally {
      mLock.unlock();
    }
  }

  public void pause() {
    mLock.lock();
    try {
      mPaused = true;
    } finally {
      mLock.unlock();
    }
  }

  public void resume() {
    mLock.lock();
    try {
      mPaused = false;
      mUnpaused.signalAll();
    } finally {
      mLock.unlock();
    }
  }
}
