/*
 * Serves images by URL from an in-memory cache of up to 100 entries; on a miss it loads the image
 * from a bundled resource named after the URL and stores it both in memory and in a file cache
 * kept in a CrousImageCache folder under the application directory.
 */
package fr.raltafen.crousmobile.utils;

import java.io.InputStream;

import com.evradex.app.ResManager;
import com.evradex.content.image.FileImageCache;
import com.evradex.content.image.ImageCache;
import com.evradex.content.image.MemoryImageCache;
import com.evradex.graphics.Image;
import com.evradex.io.file.File;
import com.evradex.io.file.FileStorage;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

public class DemoImageCache implements ImageCache {
	
	
	private final static int NB_IMAGE_IN_MEMORY = 100;
	private final static int KILOBYTES = 1024;
	private final static int SPLITTED_UNUSE_URL_ELEMENTS = 3;
	
	private MemoryImageCache memoryCache;
	private FileImageCache fileCache;

	public DemoImageCache() {
		memoryCache = new MemoryImageCache(NB_IMAGE_IN_MEMORY);
		
		File cacheDirectory = new File(FileStorage.getApplicationDir(), "CrousImageCache");
		if (!cacheDirectory.exists()) cacheDirectory.mkdir();
		fileCache = new FileImageCache(cacheDirectory, 20000 * KILOBYTES);
	}
	
	/**
	 * Only the memory cache is read here; any failure while loading is logged and null is
	 * returned.
	 */
	public Image getImage(String url) {
		Image image = memoryCache.getImage(url);
		if(image == null) {
			InputStream in = null;
			try {
				in = ResManager.getResourceAsStream(removeUnuseUrl(url));
				image = Image.createImage(in);
				putImage(url, image);
			} catch(Exception e) {
				Log.error("DemoImageCache.getImage(" + url + "): ", e);
			} finally {
				if(in != null) {
					try {
						in.close();
					} catch(Exception ignored) {
					}
				}
			}
		}
		return image;
	}

	/**
	 * A URL with exactly three '#'-separated parts maps to its third part minus the first
	 * character and any digits right after it, e.g. 'a#b#x12pic.png' gives 'pic.png'; other URLs
	 * are used as is.
	 */
	private String removeUnuseUrl(String url) {
		String[] splitUrl = StringUtils.split(url, "#");
		if(splitUrl.length == SPLITTED_UNUSE_URL_ELEMENTS) {
			int i = 1;
			while(i < splitUrl[2].length() && Character.isDigit(splitUrl[2].charAt(i))) {
				i++;
			}
			return splitUrl[2].substring(i);
		}
		return url;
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
