package com.evradex.media;

import java.io.InputStream;

/**
 * The CameraListener is an interface used to work with {@link Camera} object to receive the media captured data.
 * 
 */
public interface CameraListener {
	
	/**
	 * Indicates that the action for the intent capture had ended receiving successfully the media.
	 * @param stream the InputStream for the new media
	 */
	void onMediaCaptured(InputStream stream);

	/**
	 * Called when the action for the intent capture ended cancelling the operation.
	 */
	void onMediaCaptureCancelled();
}
