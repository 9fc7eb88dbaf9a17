/*
 * Contract for mapping a java.io.File to an Android Uri.
 */
package com.evradex.io.file.uriconverter;

import android.net.Uri;

import java.io.File;

public interface FileToUriConverter {
    Uri convertFile(File file);
}
