/*
 * Callback deciding whether a wrapped File is kept; File.listFiles adapts it to
 * java.io.FileFilter.
 */
package com.evradex.io.file;

public interface FileFilter
{
	public boolean accept(File file);
}
