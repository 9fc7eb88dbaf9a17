package com.evradex.io.file;

/**
 * Result of the request of the external directory.
 */
public interface ExternalDirResult
{
	/**
	 * Indicate if the extern directory is available or not.
	 *
	 * @return If the external directory is available or not.
	 */
	boolean isAvailable();

	/**
	 * Indicate if the user has explicitly allowed your application to read/write to his path. You should anyway use
	 * {@link #isAvailable()} before accessing the external directory.
	 *
	 * @return If the external directory is available for this user permission or not.
	 */
	boolean isAuthorizedByUser();

	/**
	 * Get the external directory of the user. <b>You must check if the external directory is available or not before
	 * using this method.</b>
	 *
	 * @return The external directory.
	 */
	File getExternalDir();
}
