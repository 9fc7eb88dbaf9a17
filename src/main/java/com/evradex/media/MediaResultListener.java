/*
 * Callback type that each MediaDatabase operation takes to receive a MediaResult.
 */
package com.evradex.media;

public interface MediaResultListener {

	public void onMediaResult(MediaResult result);
}
