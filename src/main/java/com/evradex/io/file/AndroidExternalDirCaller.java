/*
 * Supplies the platform's primary external storage directory to the external-directory code
 * through ExternalStorageDirCaller.
 */
package com.evradex.io.file;

import android.os.Environment;

import com.evradex.io.file.externaldir.ExternalStorageDirCaller;

class AndroidExternalDirCaller implements ExternalStorageDirCaller
{
	@Override
	public java.io.File getExternalStorageDirectory()
	{
		return Environment.getExternalStorageDirectory();
	}
}
