/*
 * Buffered input over a java.io.FileInputStream. The File constructor opens by absolute path, and
 * the raw-stream constructor is package-private.
 */
package com.evradex.io.file;

import java.io.BufferedInputStream;
import java.io.IOException;

public class FileInputStream extends BufferedInputStream
{
	FileInputStream(java.io.FileInputStream fileInputStream)
	{
		super(fileInputStream);
	}

	public FileInputStream(File file) throws IOException
	{
		this(file.getAbsolutePath());
	}

	public FileInputStream(String filePath) throws IOException
	{
		this(new java.io.FileInputStream(filePath));
	}
}
