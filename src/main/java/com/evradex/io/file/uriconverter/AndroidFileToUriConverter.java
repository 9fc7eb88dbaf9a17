/*
 * Turns a file into a content Uri through the AndroidX FileProvider, using the authority made of
 * the package name plus ".fileprovider".
 */
package com.evradex.io.file.uriconverter;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AndroidFileToUriConverter implements FileToUriConverter {

    private final Context context;

    public AndroidFileToUriConverter(Context context) {
        this.context = context;
    }

    @Override
    public Uri convertFile(File file) {

        try {

            return FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    file);
        } catch (NullPointerException e) {

            // A NullPointerException from getUriForFile is rethrown as an unchecked error that
            // points at the provider entry in the manifest.
            throw new RuntimeException("android.support.v4.content.FileProvider is missing or has wrong properties in AndroidManifest.xml");
        }
    }
}
