package com.evradex.io.file;

/**
 * Callback telling whether the user allows access to the external directory or not.
 */
public interface ExternalDirCallback
{
	/**
	 * Receives the outcome of FileStorage.requestExternalDir.
	 */
	void onExternalDirResult(ExternalDirResult externalDirResult);
}
