package com.evradex.app;

import java.util.Vector;

/*
 * A pool of background threads running posted Runnable tasks.
 */
public final class BackgroundPool {


    private static final int PARALLEL_TASK_LIMIT = 4;
    /**
     * Static, so the queue is shared by every BackgroundPool instance.
     */
    private static final Vector pendingTasks = new Vector();
    public boolean running = true;
    private int numberOfTask = 0;

    /**
     * Create the pool and start its worker threads
     */
    public BackgroundPool() {
        int i = -1;
        // Starts PARALLEL_TASK_LIMIT (4) idle workers. numberOfTask then equals the limit, so
        // postRunnable() queues tasks and wakes a waiting worker.
        while (++i < PARALLEL_TASK_LIMIT) {
            startTask(null);
        }
    }

    /**
     * Posts a Runnable work that executes on one of the pool's background threads.
     *
     * @param runnable the task to run
     */
    public final void postRunnable(Runnable runnable) {
        synchronized (pendingTasks) {
            if (numberOfTask < PARALLEL_TASK_LIMIT) {
                startTask(runnable);
            } else {
                pendingTasks.addElement(runnable);
            }
            // notify() wakes a single waiting worker to take the queued task.
            pendingTasks.notify();
        }
    }

    private void onWorkFinished(ThreadWork work) {
        work.work = popPendingTask();
    }

    private void startTask(Runnable runnable) {
        numberOfTask++;
        ThreadWork tw = new ThreadWork(runnable);
        new Thread(tw).start();
    }

    private Runnable popPendingTask() {
        synchronized (pendingTasks) {
            Runnable r = null;
            if (!pendingTasks.isEmpty()) {
                r = (Runnable) pendingTasks.elementAt(0);
                pendingTasks.removeElementAt(0);
            }
            return r;
        }
    }

    public final void shutdown() {
        synchronized (pendingTasks) {
            running = false;
            // Wakes every waiting worker so each sees running == false and leaves its loop.
            pendingTasks.notifyAll();
        }
    }

    private final class ThreadWork implements Runnable {
        private Runnable work = null;
        private boolean starting = true;

        private ThreadWork(Runnable r) {
            work = r;
        }

        public void run() {
            // starting lets a worker created with no task enter the loop once. A worker exits when
            // running is false.
            while ((work != null || starting) && running) {
                starting = false;
                try {
                    if (work != null) {
                        work.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    work = null;
                }
                synchronized (pendingTasks) {
                    while (pendingTasks.isEmpty() && running) {
                        try {
                            // Waits while the queue is empty. A task taken by another worker
                            // first sends this worker back to waiting.
                            pendingTasks.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    onWorkFinished(this);
                }
            }
            synchronized (pendingTasks) {
                numberOfTask--;
            }
        }
    }
}
