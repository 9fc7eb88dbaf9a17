/*
 * Android implementation of the storage provider: each directory request maps to the matching
 * Context directory, wrapped in the app's File type. Only the external app directory can be
 * absent, and then a FileNotFoundException is thrown. Availability comes from the external storage
 * state rather than from the directory itself.
 */
package com.evradex.io.file.fileprovider;

import android.content.Context;
import android.os.Environment;

import com.evradex.io.file.File;
import com.evradex.io.file.FileNotFoundException;

import java.util.Arrays;
import java.util.List;

public class AndroidFileStorageProvider implements FileStorageProvider {

    /**
     * A null type makes getExternalFilesDir return the root of the app's external files area
     * instead of a typed subdirectory.
     */
    private static final String DIRECTORY_EXT_ROOT = null;

    private final Context context;

    public AndroidFileStorageProvider(Context context) {
        this.context = context;
    }


    @Override
    public File getInternalAppDir() {
        return new File(context.getFilesDir());
    }

    @Override
    public File getInternalCacheDir() {
        return new File(context.getCacheDir());
    }

    @Override
    public File getExternalAppDir() throws FileNotFoundException {
        java.io.File externalAppDir = context.getExternalFilesDir(DIRECTORY_EXT_ROOT);
        if(externalAppDir == null)
            throw new FileNotFoundException("External app dir not found");
        return new File(externalAppDir);
    }

    @Override
    public boolean isExternalAppDirAvailable() {
        // Read-only media counts as available, so true does not mean the directory can be written.
        List<String> availableStates = Arrays.asList(
                Environment.MEDIA_MOUNTED,
                Environment.MEDIA_MOUNTED_READ_ONLY);
        return availableStates.contains(Environment.getExternalStorageState());
    }


    private java.io.File fromExistantDir(java.io.File dir, String dirName){
        java.io.File newDir = new java.io.File(dir, dirName);
        if(!newDir.exists())
            newDir.mkdirs();
        return newDir;
    }

}
