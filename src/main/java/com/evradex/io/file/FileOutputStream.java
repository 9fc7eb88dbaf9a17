/*
 * Forwards every write, flush and close to a java.io.FileOutputStream opened by path. File
 * arguments become absolute paths, and the constructors without append truncate an existing file.
 */
package com.evradex.io.file;

import java.io.IOException;
import java.io.OutputStream;

public class FileOutputStream extends OutputStream
{
	private java.io.FileOutputStream nativeOutputStream;

	public FileOutputStream(File file) throws IOException
	{
		this(file.getAbsolutePath(), false);
	}

	public FileOutputStream(File file, boolean append) throws IOException
	{
		this(file.getAbsolutePath(), append);
	}

	public FileOutputStream(String file) throws IOException
	{
		this(file, false);
	}

	/**
	 * The native stream is opened here, so a missing directory or denied access throws from the
	 * constructor.
	 */
	public FileOutputStream(String file, boolean append) throws IOException
	{
		nativeOutputStream = new java.io.FileOutputStream(file, append);
	}

	@Override
	public void write(int oneByte) throws IOException
	{
		nativeOutputStream.write(oneByte);
	}

	@Override
	public void write(byte[] buffer) throws IOException
	{
		// Overriding the array forms passes them to the native stream in one call instead of
		// OutputStream's byte-by-byte default.
		nativeOutputStream.write(buffer);
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException
	{
		nativeOutputStream.write(buffer, offset, length);
	}

	@Override
	public void flush() throws IOException
	{
		nativeOutputStream.flush();
	}

	@Override
	public void close() throws IOException
	{
		nativeOutputStream.close();
	}
}
