/*
 * Callback that receives progress as an amount done out of a total.
 */
package com.evradex.io.http;

public interface HttpProgressListener {
    void onProgressUpdate(long done, long total);
}
