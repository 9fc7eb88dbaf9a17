/*
 * Hides the platform lookup of the external storage root so it can be replaced.
 */
package com.evradex.io.file.externaldir;

import java.io.File;

public interface ExternalStorageDirCaller {
    File getExternalStorageDirectory();
}
