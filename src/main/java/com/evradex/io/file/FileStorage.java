package com.evradex.io.file;

import com.evradex.app.Application;
import com.evradex.io.file.externaldir.ExternalDirStorage;
import com.evradex.io.file.fileprovider.AndroidFileStorageProvider;
import com.evradex.io.file.fileprovider.FileStorageProvider;

/**
 * Class to allow to access the different storage paths of the device.
 */
public final class FileStorage
{
	/**
	 * Nothing is cached, so each result reflects Application.getCurrent() at call time.
	 */
	private static FileStorageProvider impl()
	{
		// A new provider is created on each call
		return new AndroidFileStorageProvider(Application.getCurrent());
	}

	private FileStorage()
	{
	}

	/**
	 * Returns the internal directory of the application.
	 *
	 * @return The application data path.
	 */
	public static File getApplicationDir()
	{
		return impl().getInternalAppDir();
	}

	/**
	 * Returns the external directory of the application, or the internal application directory when the external
	 * one cannot be found.
	 *
	 * @return A file where application data can be stored.
	 */
	public static File getExternalApplicationDir()
	{
		// The fallback applies only to this package's FileNotFoundException. Other exceptions
		// propagate.
		try
		{
			return impl().getExternalAppDir();
		}
		catch (FileNotFoundException e)
		{
			return getApplicationDir();
		}
	}

	/**
	 * Indicate if the external directory is available or not.
	 *
	 * @return If the external directory is available or not.
	 */
	public static boolean isExternalDirAvailable()
	{
		return impl().isExternalAppDirAvailable();
	}

	/**
	 * Returns the internal cache directory of the application.
	 *
	 * @return A file where application cache data can be stored.
	 */
	public static File getCacheDir()
	{
		return impl().getInternalCacheDir();
	}

	/**
	 * Requests the permission to use the external directory. The result is given to
	 * {@link ExternalDirCallback#onExternalDirResult(ExternalDirResult)}.
	 *
	 * @param callback An interface used to notify you if the user allowed you to use the external directory.
	 */
	public static void requestExternalDir(ExternalDirCallback callback)
	{
		// Each request gets a new ExternalDirStorage. Permission prompts go through
		// NeomadPermissionRequester and the directory lookup through Environment.
		new ExternalDirStorage(new NeomadPermissionRequester(), new AndroidExternalDirCaller())
				.requestExternalDir(callback);
	}
}
