package com.evradex.event;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * A single background thread that takes events off a priority queue and hands them to
 * EventBus.dispatchEvent.
 */
public class EventDispatcher implements Runnable {

    private final BlockingQueue queue;

    private boolean quit;

    private final EventBus eventBus;

    private boolean debugEnabled = false;

    private Thread thread;

    EventDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
        // The queue is unbounded and ordered by Event.compareTo, so higher-priority events leave
        // it first.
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
        // Starts a new thread when none is running, so a post after quit is still delivered.
        start();
        queue.add(event);
    }

    public void quit() {
        quit = true;
        // Interrupting wakes the blocked take call. The loop exits only when quit is set; other
        // interrupts are ignored.
        thread.interrupt();
        thread = null;
    }

    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            while (true) {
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
                    if (quit) {
                        break;
                    }
                    continue;
                }
            }
        } finally {
            // Cleared so a later post can start a fresh thread.
            thread = null;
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
