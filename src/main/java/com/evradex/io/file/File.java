/*
 * Wraps java.io.File with a mirror of its API, delegating to the public nativeFile and wrapping
 * returned files and arrays in this class. Permission and space methods go through APILevel9 only
 * when DeviceInfo reports OS version 9 or higher; otherwise they return false or 0. openFile turns
 * a regular file into a Uri and looks for an activity that handles its MIME type. When none
 * exists, it sends the user to a Play Store search for the extension.
 */
package com.evradex.io.file;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evradex.app.Application;
import com.evradex.io.file.uriconverter.AndroidFileToUriConverter;
import com.evradex.ui.android.APILevel9;
import com.evradex.util.DeviceInfo;

import java.io.IOException;

public class File
{
	public static final char separatorChar = java.io.File.separatorChar;
	public static final String separator = java.io.File.separator;
	public static final char pathSeparatorChar = java.io.File.pathSeparatorChar;
	public static final String pathSeparator = java.io.File.pathSeparator;
	/**
	 * Object that represents the persistent storage of the file system
	 */
	public java.io.File nativeFile;
	/**
	 * These wrappers are filled on the first request and never refreshed, so a later change such
	 * as a moved symlink is not seen by getCanonicalFile.
	 */
	private File absoluteFile;
	private File parentFile;
	private File canonicalFile;

	public File(java.io.File file)
	{
		nativeFile = file;
	}

	public File(String path)
	{
		this(new java.io.File(path));
	}

	public File(String dirPath, String fileName)
	{
		this(new java.io.File(dirPath, fileName));
	}

	/**
	 * The given dir is kept as the parent that getParentFile returns. Any exception, for example
	 * from a null dir, is swallowed and leaves nativeFile null.
	 */
	public File(File dir, String fileName)
	{
		try
		{
			parentFile = dir;
			nativeFile = new java.io.File(dir.nativeFile, fileName);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Returns null for a null listing, which java.io.File gives for unreadable paths or
	 * non-directories. Otherwise every element gets a fresh wrapper in an array of the same
	 * length.
	 */
	private static File[] wrapArray(java.io.File[] fileArray)
	{
		if (fileArray == null)
			return null;

		final int length = fileArray.length;
		File[] newArray = new File[length];
		for (int i = 0; i < length; i++)
			newArray[i] = new File(fileArray[i]);

		return newArray;
	}

	public static File[] listRoots()
	{
		return wrapArray(java.io.File.listRoots());
	}

	/**
	 * directory must not be null, since its nativeFile is read. The two-argument overload uses the
	 * default temporary directory instead.
	 */
	public static File createTempFile(String prefix, String suffix, File directory) throws IOException
	{
		java.io.File file = java.io.File.createTempFile(prefix, suffix, directory.nativeFile);
		return new File(file);
	}

	public static File createTempFile(String prefix, String suffix) throws IOException
	{
		java.io.File file = java.io.File.createTempFile(prefix, suffix);
		return new File(file);
	}

	/**
	 * Opens a file on the system using the application of the default system
	 *
	 * @param file The file which opens
	 * @throws FileNotFoundException If file does not exist or is a directory
	 */
	public static void openFile(File file) throws FileNotFoundException
	{
		// The checks run in the order null, existence, then regular file, so a missing path
		// reports "does not exist" rather than the directory message.
		if (file == null)
		{
			throw new NullPointerException("OpenFile: file cannot be null.");
		}

		if (!file.exists())
		{
			throw new FileNotFoundException("The file " + file.getAbsolutePath() + " does not exist.");
		}

		if (!file.isFile())
		{
			throw new FileNotFoundException("The file " + file.getAbsolutePath() + " may be a directory.");
		}

		String path = file.getAbsolutePath();
		// The converter built on the current Application produces the Uri handed to the viewer.
		// The extension comes from the same path; for example, /sdcard/a.pdf gives pdf.
		AndroidFileToUriConverter converter = new AndroidFileToUriConverter(Application.getCurrent());
		Uri fileUri = converter.convertFile(new java.io.File(path));

		openFile(fileUri, MimeTypeMap.getFileExtensionFromUrl(path));
	}

	/**
	 * Opens a URI on the system using the application of the system where the extension's file is bound
	 *
	 * @param uri       : The URI which opens
	 * @param extension : The URI's extension
	 */
	private static void openFile(Uri uri, String extension)
	{
		// NEW_TASK is required because the activity is started from the Application rather than an
		// Activity. The read grant lets the viewer open the Uri, and NO_HISTORY keeps the viewer
		// off the back stack.
		int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_HISTORY;
		Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		// An unknown extension yields a null type, which is set as is.
		String type = mime.getMimeTypeFromExtension(extension);
		openFileIntent.setDataAndType(uri, type);
		openFileIntent.setFlags(flags);
		// Querying first avoids startActivity failing with no handler. With no match, a store
		// search for the extension opens instead.
		if (isAppAvailable(openFileIntent))
			Application.getCurrent().startActivity(openFileIntent);
		else
			goToGooglePlayStoreEntry(extension);
	}

	/**
	 * Check if an application can handle the intent
	 *
	 * @param openFileIntent : Intent to open a file
	 */
	private static boolean isAppAvailable(Intent openFileIntent)
	{
		return !Application.getCurrent().getPackageManager()
				.queryIntentActivities(openFileIntent, PackageManager.MATCH_DEFAULT_ONLY)
				.isEmpty();
	}

	/**
	 * Go to the Google Play Store to find an application capable to opens the extension
	 *
	 * @param extension : The URI's extension
	 */
	private static void goToGooglePlayStoreEntry(String extension)
	{
		// When the market: link cannot be opened and ActivityNotFoundException reaches here, the
		// same search opens as a web page.
		try
		{
			startAppPlayStoreIntent(extension);
		}
		catch (ActivityNotFoundException anfe)
		{
			startAppWebIntent(extension);
		}
	}

	/**
	 * Search for an application capable to opens the extension in the Google Play Store
	 *
	 * @param extension : The URI's extension
	 */
	private static void startAppPlayStoreIntent(String extension)
	{
		Application.getCurrent().openBrowser(Intent.ACTION_VIEW, "market://search?q=" + extension);
	}

	/**
	 * Search for an application capable to opens the extension online
	 *
	 * @param extension : The URI's extension
	 */
	private static void startAppWebIntent(String extension)
	{
		Application.getCurrent().openBrowser(Intent.ACTION_VIEW,
				"https://play.google.com/store/search?q=" + extension);
	}

	/**
	 * A null filter falls back to the unfiltered list. Otherwise the library filter is adapted to
	 * java.io, wrapping the directory in a new File on each callback.
	 */
	public String[] list(FilenameFilter filter)
	{
		if (filter == null)
			return list();

		java.io.FilenameFilter javaFilenameFilter = new java.io.FilenameFilter()
		{

			@Override
			public boolean accept(java.io.File directory, String fileName)
			{
				return filter.accept(new File(directory), fileName);
			}
		};

		return nativeFile.list(javaFilenameFilter);
	}

	/**
	 * Same adaptation as list(FilenameFilter), with the accepted entries wrapped by wrapArray.
	 */
	public File[] listFiles(FilenameFilter filter)
	{
		if (filter == null)
			return listFiles();

		java.io.FilenameFilter javaFilenameFilter = new java.io.FilenameFilter()
		{

			@Override
			public boolean accept(java.io.File directory, String fileName)
			{
				return filter.accept(new File(directory), fileName);
			}
		};

		return wrapArray(nativeFile.listFiles(javaFilenameFilter));
	}

	/**
	 * Each candidate path is wrapped before it reaches the filter, and a null listing stays null.
	 */
	public File[] listFiles(FileFilter filter)
	{
		if (filter == null)
			return listFiles();

		java.io.FileFilter javaFileFilter = new java.io.FileFilter()
		{
			@Override
			public boolean accept(java.io.File pathname)
			{
				return filter.accept(new File(pathname));
			}
		};

		return wrapArray(nativeFile.listFiles(javaFileFilter));
	}

	/**
	 * Any exception, for example from a null newPath, is turned into false instead of propagating.
	 */
	public boolean renameTo(File newPath)
	{
		try
		{
			return nativeFile.renameTo(newPath.nativeFile);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public int compareTo(File another)
	{
		return nativeFile.compareTo(another.nativeFile);
	}

	public String getName()
	{
		return nativeFile.getName();
	}

	public String getParent()
	{
		return nativeFile.getParent();
	}

	/**
	 * The wrapper is cached even when the path has no parent. In that case its nativeFile is null
	 * and null is returned; for example, new File("a.txt") has no parent file.
	 */
	public File getParentFile()
	{
		if (parentFile == null)
			parentFile = new File(nativeFile.getParentFile());
		return (parentFile.nativeFile == null) ? null : parentFile;
	}

	public String getPath()
	{
		return nativeFile.getPath();
	}

	public boolean isAbsolute()
	{
		return nativeFile.isAbsolute();
	}

	public String getAbsolutePath()
	{
		return nativeFile.getAbsolutePath();
	}

	public File getAbsoluteFile()
	{
		if (absoluteFile == null)
			absoluteFile = new File(nativeFile.getAbsoluteFile());
		return absoluteFile;
	}

	public String getCanonicalPath() throws IOException
	{
		return nativeFile.getCanonicalPath();
	}

	public File getCanonicalFile() throws IOException
	{
		if (canonicalFile == null)
			canonicalFile = new File(nativeFile.getCanonicalFile());
		return canonicalFile;
	}

	public boolean canRead()
	{
		return nativeFile.canRead();
	}

	public boolean canWrite()
	{
		return nativeFile.canWrite();
	}

	public boolean exists()
	{
		return nativeFile.exists();
	}

	public boolean isDirectory()
	{
		return nativeFile.isDirectory();
	}

	public boolean isFile()
	{
		return nativeFile.isFile();
	}

	public boolean isHidden()
	{
		return nativeFile.isHidden();
	}

	public long lastModified()
	{
		return nativeFile.lastModified();
	}

	public long length()
	{
		return nativeFile.length();
	}

	public boolean createNewFile() throws IOException
	{
		return nativeFile.createNewFile();
	}

	public boolean delete()
	{
		return nativeFile.delete();
	}

	public void deleteOnExit()
	{
		nativeFile.deleteOnExit();
	}

	public String[] list()
	{
		return nativeFile.list();
	}

	public File[] listFiles()
	{
		return wrapArray(nativeFile.listFiles());
	}

	public boolean mkdir()
	{
		return nativeFile.mkdir();
	}

	public boolean mkdirs()
	{
		return nativeFile.mkdirs();
	}

	public boolean setLastModified(long time)
	{
		return nativeFile.setLastModified(time);
	}

	public boolean setReadOnly()
	{
		return nativeFile.setReadOnly();
	}

	public boolean setWritable(boolean writable, boolean ownerOnly)
	{
		// Below OS version 9 each of the following setters and canExecute report false without
		// touching the file.
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.setWritable(this, writable, ownerOnly);
		return false;
	}

	public boolean setWritable(boolean writable)
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.setWritable(this, writable);
		return false;
	}

	public boolean setReadable(boolean readable, boolean ownerOnly)
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.setReadable(this, readable, ownerOnly);
		return false;
	}

	public boolean setReadable(boolean readable)
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.setReadable(this, readable);
		return false;
	}

	public boolean setExecutable(boolean executable, boolean ownerOnly)
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.setExecutable(this, executable, ownerOnly);
		return false;
	}

	public boolean setExecutable(boolean executable)
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.setExecutable(this, executable);
		return false;
	}

	public boolean canExecute()
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.canExecute(this);
		return false;
	}

	public long getTotalSpace()
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.getTotalSpace(this);
		return 0;
	}

	public long getFreeSpace()
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.getFreeSpace(this);
		return 0;
	}

	public long getUsableSpace()
	{
		if (DeviceInfo.getOSVersion() >= 9)
			return APILevel9.getUsableSpace(this);
		return 0;
	}

	/**
	 * Equality and the hash code both come from the wrapped java.io.File's abstract path. Two
	 * wrappers of the same path match, but different paths to one file do not.
	 */
	public boolean equals(Object other)
	{
		if (other instanceof File)
			return nativeFile.equals(((File) other).nativeFile);

		return false;
	}

	public int hashCode()
	{
		return nativeFile.hashCode();
	}

	/**
	 * @return : The complete path for the file.
	 */
	@Override
	public String toString()
	{
		return getPath();
	}
}
