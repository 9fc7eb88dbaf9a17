/*
 * Runs one background thread that takes events from a priority queue, highest priority first, and
 * hands each to EventBus.dispatchEvent. The thread keeps looping while the thread field still
 * refers to it; quit clears that field and interrupts the thread to end the loop. A Throwable from
 * dispatch is printed and the loop continues, so one failing receiver does not stop delivery.
 */
package com.evradex.event;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class EventDispatcher implements Runnable {

    private final BlockingQueue queue;

    private volatile boolean quit;

    private final EventBus eventBus;

    private boolean debugEnabled = false;

    private volatile Thread thread;

    EventDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
        // Events are ordered by Event.compareTo, so higher-priority events are taken first; events
        // of equal priority have no fixed order.
        this.queue = new PriorityBlockingQueue();
        start();
    }

    public void start() {
        if (thread == null) {
            quit = false;
            thread = new Thread(this);
            thread.start();
            if (debugEnabled) {
                Log.d("EventBus", "thread start");
            }
        }
    }

    public void post(Event event) {
        // Calling start here starts a new thread if quit has cleared the field, so posting to a
        // quit dispatcher still delivers.
        start();
        queue.add(event);
    }

    public void quit() {
        quit = true;
        // Interrupting wakes the blocked take call. The loop exits only when quit is set or this
        // thread is no longer the current one; other interrupts are ignored.
        thread.interrupt();
        thread = null;
    }

    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            while (thread == Thread.currentThread()) {
                try {
                    // Get the next event from the queue
                    Event e = (Event) queue.take();
                    try {
                        if (debugEnabled) {
                            Log.d("EventBus", "dispatchEvent() " + e);
                        }
                        eventBus.dispatchEvent(e);
                    } catch (Throwable ex) {
                        if (debugEnabled) {
                            Log.d("EventBus", "dispatchEvent() exception:" + ex);
                        }
                        ex.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    if (quit || thread != Thread.currentThread()) {
                        break;
                    }
                    continue;
                }
            }
        } finally {
            // The field is cleared only if it still names this thread, so an old thread exiting
            // does not clear a thread started after quit.
            if (thread == Thread.currentThread()) {
                thread = null;
            }
            if (debugEnabled) {
                Log.d("EventBus", "thread stop");
            }
        }
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

}
