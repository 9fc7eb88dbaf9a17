/*
 * Checked exception, not an IOException subclass, thrown by File.openFile for missing or
 * non-regular files.
 */
package com.evradex.io.file;

public class FileNotFoundException extends Exception
{
	private static final long serialVersionUID = 0x01;

	public FileNotFoundException()
	{
	}

	public FileNotFoundException(String detailMessage)
	{
		super(detailMessage);
	}
}
