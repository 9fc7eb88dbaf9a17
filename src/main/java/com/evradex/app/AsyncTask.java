package com.evradex.app;

import com.evradex.app.controller.ActivityController;

/**
 * Execute a task in background and call it back on the main ui thread (androidUiThread)
 * <p>
 * Example:
 * <pre>
 * new AsyncTask() {
 *
 *     protected Object doInBackground(Object[ ] param) {
 *        //This runs in background thread.
 *        return processLongTask(); //return your result here from background
 *     }
 *
 *     protected void onPreExecute() { //this is called in the ui thread
 *         //show progress
 *     }
 *
 *     protected void onProgressUpdate(int[] progress) { //this is called in the UI thread
 *         //update progress
 *     }
 *
 *     protected void onCancelled(Object result) {
 *         //do something
 *     }
 *
 *     protected void onPostExecute(Object result) {//this is called in the UI thread
 *         //update the result
 *         //... use the result parameter...
 *         if (result instanceof Exception) {
 *             //handle expception
 *         } else {
 *             //do work of the result
 *         }
 *     }
 *  }.execute(new String[] {"task", "param"});//do the execution / run async - works on pre async.
 *
 * </pre>
 */
public abstract class AsyncTask {
    // lifecycle
    private static boolean stopAllTasks;
    private Object result;
    private boolean stopSingleTask = false;

    /**
     * Create a new async task.
     */
    public AsyncTask() {
    }

    public static void cancelAllTasks() {
        // The flag is static and shared by every task. The next execute() on any task resets it to
        // false.
        stopAllTasks = true;
    }

    protected final void publishProgress(int[] progress) {
        // The array is captured by reference and read later on the UI thread, so changing it after
        // this call changes what onProgressUpdate sees.
        Application.getCurrent().getRootController().runOnUiThread(() -> onProgressUpdate(progress));
    }

    public final boolean cancel(boolean b) {
        // Only sets a flag; doInBackground() must poll isCancelled() to stop early.
        stopSingleTask = true;
        return false;
    }

    public final AsyncTask execute(Object[] parameters) {
        // Clearing the shared flag makes tasks cancelled only through cancelAllTasks() report
        // isCancelled() false again.
        stopAllTasks = false;
        runPre(parameters);
        return this;
    }

    public final Object get(long timeout) {
        return result;
    }

    /**
     * Does not wait: returns null until doInBackground() has finished.
     */
    public final Object get() {
        return result;
    }

    public final boolean isCancelled() {
        return stopAllTasks || stopSingleTask;
    }

    public final AsyncTask execute(Object param) {
        return execute(new Object[]{param});
    }

    private ActivityController getRootController(){
        return Application.getCurrent().getRootController();
    }

    private void runPre(Object[] param) {
        // Order: onPreExecute() runs on the UI thread and returns, then doInBackground() is posted
        // to a background thread, then onPostExecute() runs back on the UI thread.
        getRootController().runOnUiThread(() -> {
            onPreExecute();
            runBackground(param);
        });
    }

    private void runBackground(Object[] param){
        getRootController().runOnBackgroundThread(() -> {
            Object preResult = doInBackground(param);
            runPost(preResult);
        });
    }

    private void runPost(Object result){
        // Stored on the background thread before posting, so get() can return the result before
        // onPostExecute() runs.
        this.result = result;
        getRootController().runOnUiThread(() -> {
           if (isCancelled()) {
               onCancelled(result);
           } else {
               onPostExecute(result);
           }
        });
    }


    // callbacks
    /**
     * The callback executed on the background thread.
     *
     * @param params the parameters of the task
     * @return a result, defined by the subclass of this task
     */
    protected abstract Object doInBackground(Object[] params);

    /**
     * Cancellation callback.
     *
     * @param result the result defined by doInBackground
     */
    protected void onCancelled(Object result) {
    }

    /**
     * Runs on the UI thread with the result of doInBackground.
     *
     * @param result result
     */
    protected void onPostExecute(Object result) {
    }

    /**
     * Runs on the UI thread before doInBackground
     */
    protected void onPreExecute() {
    }

    /**
     * Runs on the UI thread after publishProgress is called
     *
     * @param progress progress to show
     */
    protected void onProgressUpdate(int[] progress) {
    }
}
