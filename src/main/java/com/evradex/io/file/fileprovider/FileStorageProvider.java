/*
 * Contract for locating the app's internal, cache and external directories; only the external one
 * may be missing and throw.
 */
package com.evradex.io.file.fileprovider;

import com.evradex.io.file.File;
import com.evradex.io.file.FileNotFoundException;

public interface FileStorageProvider {

    File getInternalAppDir();
    File getInternalCacheDir();
    File getExternalAppDir() throws FileNotFoundException;
    boolean isExternalAppDirAvailable();
}
