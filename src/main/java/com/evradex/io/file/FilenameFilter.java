/*
 * Callback deciding whether a name in a directory is kept; File.list and listFiles adapt it to
 * java.io.
 */
package com.evradex.io.file;

public interface FilenameFilter
{
	public boolean accept(File dir, String filename);
}
