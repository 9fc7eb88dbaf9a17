/*
 * Two-level image cache keyed by url. Lookups try memory first and then the disk folder, and a
 * disk hit is copied into memory so the next lookup skips the disk. Writes and clears go to both
 * levels.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.content.image.FileImageCache;
import com.evradex.content.image.ImageCache;
import com.evradex.content.image.MemoryImageCache;
import com.evradex.graphics.Image;
import com.evradex.io.file.File;
import com.evradex.io.file.FileStorage;

/**
 * Keeps images in memory and on disk, in the named folder of the application directory. A disk hit
 * is put back in memory.
 */
public class MixedImageCache implements ImageCache {

    private final static int NB_IMAGE_IN_MEMORY = 100;
    /**
     * 20000 * 1024 = 20,480,000, the size limit handed to the file cache.
     */
    private final static int DISK_SIZE = 20000 * 1024;

    private MemoryImageCache memoryCache;
    private FileImageCache fileCache;

    public MixedImageCache(String name) {
        memoryCache = new MemoryImageCache(NB_IMAGE_IN_MEMORY);
        File cacheDirectory = new File(FileStorage.getApplicationDir(), name);
        // Creates the folder under the application directory on first use; an existing folder and
        // its files are kept.
        if (!cacheDirectory.exists()) cacheDirectory.mkdir();
        fileCache = new FileImageCache(cacheDirectory, DISK_SIZE);
    }

    public Image getImage(String url) {
        Image image = memoryCache.getImage(url);
        if (image == null) {
            image = fileCache.getImage(url);
            if (image != null) {
                memoryCache.putImage(url, image);
            }
        }
        return image;
    }

    public void putImage(String url, Image image) {
        memoryCache.putImage(url, image);
        fileCache.putImage(url, image);
    }

    public void clear() {
        memoryCache.clear();
        fileCache.clear();
    }
}
