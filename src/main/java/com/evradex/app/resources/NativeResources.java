/*
 * Abstracts native resource access: opening named assets or streams, switching locale, and reading
 * name mappings and metadata.
 */
package com.evradex.app.resources;

import java.io.InputStream;

public interface NativeResources {

    InputStream openAsset(String name);
    InputStream openStream(String name);

    void setLocale(String name);

    String[] getMapping(String rFileClassName);

    String[] getMetadata(String name);
}
