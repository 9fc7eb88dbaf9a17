/*
 * Result handed back once the user grants both storage permissions: it holds the external
 * directory captured at grant time, always reports authorized, and asks FileStorage for
 * availability on each call.
 */
package com.evradex.io.file.externaldir;

import com.evradex.io.file.ExternalDirResult;
import com.evradex.io.file.File;
import com.evradex.io.file.FileStorage;

class AuthorizedExternalDirResult implements ExternalDirResult {

    private final File externalDir;

    AuthorizedExternalDirResult(File externalDir) {
        this.externalDir = externalDir;
    }

    @Override
    public File getExternalDir() {
        return externalDir;
    }

    @Override
    public boolean isAvailable() {
        return FileStorage.isExternalDirAvailable();
    }

    @Override
    public boolean isAuthorizedByUser() {
        return true;
    }
}
