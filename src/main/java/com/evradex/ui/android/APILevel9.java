/*
 * Static pass-throughs from the app's own File type to the platform file object held in its
 * nativeFile field. They cover the read, write and execute permission flags, an execute check, and
 * usable, total and free space queries. Each method returns the platform call's result unchanged,
 * with no extra checks or conversion.
 */
package com.evradex.ui.android;

import com.evradex.io.file.File;
import com.evradex.mad.DoNotObfuscate;

public class APILevel9 implements DoNotObfuscate {

	/**
	 * The three-argument forms pass ownerOnly through; the two-argument overloads leave that
	 * choice to the platform call's own default.
	 */
	public static boolean setWritable(File file, boolean writable, boolean ownerOnly) {
		return file.nativeFile.setWritable(writable, ownerOnly);
	}

	public static boolean setWritable(File file, boolean writable) {
		return file.nativeFile.setWritable(writable);
	}

	public static boolean setReadable(File file, boolean readable, boolean ownerOnly) {
		return file.nativeFile.setReadable(readable, ownerOnly);
	}

	public static boolean setReadable(File file, boolean readable) {
		return file.nativeFile.setReadable(readable);
	}

	public static boolean setExecutable(File file, boolean executable, boolean ownerOnly) {
		return file.nativeFile.setExecutable(executable, ownerOnly);
	}

	public static boolean setExecutable(File file, boolean executable) {
		return file.nativeFile.setExecutable(executable);
	}

	public static boolean canExecute(File file) {
		return file.nativeFile.canExecute();
	}

	public static long getUsableSpace(File file) {
		return file.nativeFile.getUsableSpace();
	}

	public static long getTotalSpace(File file) {
		return file.nativeFile.getTotalSpace();
	}

	public static long getFreeSpace(File file) {
		return file.nativeFile.getFreeSpace();
	}

}
