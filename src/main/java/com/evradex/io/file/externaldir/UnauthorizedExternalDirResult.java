/*
 * Result for a refused permission request: it has no directory and reports unauthorized, yet still
 * reports storage availability from FileStorage on each call.
 */
package com.evradex.io.file.externaldir;

import com.evradex.io.file.ExternalDirResult;
import com.evradex.io.file.File;
import com.evradex.io.file.FileStorage;

class UnauthorizedExternalDirResult implements ExternalDirResult {

    @Override
    public boolean isAvailable() {
        return FileStorage.isExternalDirAvailable();
    }

    @Override
    public File getExternalDir() {
        return null;
    }

    @Override
    public boolean isAuthorizedByUser() {
        return false;
    }
}
