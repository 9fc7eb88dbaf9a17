/*
 * Disk image cache keyed by URL. Each URL is turned into a key the disk store accepts, then reads
 * and writes go through DiskLruImageCache, with bitmaps wrapped in or taken out of Image.
 */
package com.evradex.content.image;

import android.graphics.Bitmap;

import com.evradex.graphics.Image;
import com.evradex.io.file.File;

import java.io.InputStream;
import java.util.regex.Pattern;

public class FileImageCache extends DiskLruImageCache implements ImageCache {
	/**
	 * Strings usable directly as keys: 1 to 64 letters, digits, underscores or hyphens.
	 */
	static final Pattern LEGAL_KEY_PATTERN = Pattern.compile("[a-zA-Z0-9_-]{1,64}");

	public FileImageCache(File rootDirectory) {
		// Defaults to a 1 MiB limit (1024 * 1024 bytes).
		super(rootDirectory.nativeFile, 1024 * 1024);
	}

	public FileImageCache(File rootDirectory, int maxDiskSizeBytes) {
		super(rootDirectory.nativeFile, maxDiskSizeBytes);
	}

	private static String transformUrlToLruKey(String url) {
		if (LEGAL_KEY_PATTERN.matcher(url).matches()) {
			return url;
		}
		// Any other URL becomes its String hash in decimal; for example, a hash of -42 gives the
		// key "-42". Two URLs with equal hashes share one entry.
		return "" + url.hashCode();
	}

	@Override
	public Image getImage(String url) {
		Bitmap bitmap = super.getBitmap(transformUrlToLruKey(url));
		return bitmap != null ? new Image(bitmap) : null;
	}
	
	public InputStream getImageAsStream(String url) {
		return super.getImageAsStream(transformUrlToLruKey(url));
	}
	
	@Override
	public void putImage(String url, Image image) {
		super.putBitmap(transformUrlToLruKey(url), image.getBitmap());
	}

	@Override
	public void clear() {
		clearCache();
	}

}
