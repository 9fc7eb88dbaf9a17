/*
 * Keeps bitmaps in a DiskLruCache directory so that Volley's ImageLoader can use it as its image
 * cache. Each key holds one value, at index 0. putBitmap compresses the bitmap through an editor
 * and then commits or aborts the edit. The readers open a snapshot and close it in finally. If
 * opening the disk cache fails, mDiskCache stays null and every method becomes a miss, false, null
 * or a no-op.
 */
package com.evradex.content.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evradex.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruImageCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

	private DiskLruCache mDiskCache;
	/**
	 * JPEG at quality 70 is only the initial value. Once the disk cache opens, the constructor
	 * switches to lossless PNG at quality 100. If it doesn't open, nothing is ever written.
	 */
	private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
	private int mCompressQuality = 70;
	private static final int APP_VERSION = 1;
	/**
	 * One value per key, which is why every read and write uses stream index 0.
	 */
	private static final int VALUE_COUNT = 1;
	private static int IO_BUFFER_SIZE = 8 * 1024;
	private static final boolean DEBUG = false;

	
	public DiskLruImageCache(File diskCacheDir, int diskCacheSizeBytes) {
		try {
			// Opening can throw IOException. It is only printed, which leaves mDiskCache null.
			mDiskCache = DiskLruCache.open(diskCacheDir, APP_VERSION, VALUE_COUNT,
					diskCacheSizeBytes);
			mCompressFormat = Bitmap.CompressFormat.PNG;
			mCompressQuality = 100;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean writeBitmapToFile(Bitmap bitmap, DiskLruCache.Editor editor)
			throws IOException, FileNotFoundException {
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0),
					IO_BUFFER_SIZE);
			// compress returns false if the bitmap can't be encoded. The buffered stream is closed
			// in finally either way, so buffered bytes reach the editor before the caller commits.
			return bitmap.compress(mCompressFormat, mCompressQuality, out);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		if (mDiskCache == null) {
			return;
		}
		DiskLruCache.Editor editor = null;
		try {

			editor = mDiskCache.edit(key);
			// With no editor available for this key, the put is silently dropped.
			if (editor == null) {
				return;
			}

			// The edit is committed only after a successful compress. A failed compress aborts it,
			// so no half-written value becomes the entry.
			if (writeBitmapToFile(bitmap, editor)) {
				mDiskCache.flush();
				editor.commit();
			}
			 else {
			 editor.abort();
			 }
		} catch (IOException e) {
			// On an I/O error the edit is aborted. A failure of the abort itself is ignored and
			// the put ends without reporting anything.
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public InputStream getImageAsStream(String key) {
		if (mDiskCache == null) {
			return null;
		}
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = mDiskCache.get(key);
			if (snapshot == null) {
				return null;
			} else {
				final InputStream inputStream = snapshot.getInputStream(0);
				if (inputStream != null) {
					// Reads the whole value into memory, so the returned stream stays valid after
					// the snapshot is closed in finally.
					byte[] imagebyte = IOUtils
							.toByteArray(new BufferedInputStream(inputStream,
									IO_BUFFER_SIZE));
					ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
							imagebyte);

					return byteArrayInputStream;
				} else {
					return null;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		// Reached only after an IOException, which turns into a miss.
		return null;
	}

	@Override
	public Bitmap getBitmap(String key) {
		if (mDiskCache == null) {
			return null;
		}

		Bitmap bitmap = null;
		DiskLruCache.Snapshot snapshot = null;
		try {

			snapshot = mDiskCache.get(key);
			if (snapshot == null) {
				return null;
			} else {
				final InputStream inputStream = snapshot.getInputStream(0);
				if (inputStream != null) {
					// decodeStream yields null for bytes it can't decode, so an unreadable entry
					// reads as a miss.
					bitmap = BitmapFactory.decodeStream(new BufferedInputStream(
							inputStream, IO_BUFFER_SIZE));
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return bitmap;

	}

	public boolean containsKey(String key) {
		if (mDiskCache == null) {
			return false;
		}

		boolean contained = false;
		DiskLruCache.Snapshot snapshot = null;
		try {
			// The snapshot is opened only to test whether the key exists, and it is closed
			// straight afterwards.
			snapshot = mDiskCache.get(key);
			contained = snapshot != null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return contained;

	}

	public void clearCache() {
		if (mDiskCache == null) {
			return;
		}
		try {
			// I/O failures while deleting are printed and otherwise ignored.
			mDiskCache.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public File getCacheFolder() {
		if (mDiskCache == null) {
			return null;
		}
		return mDiskCache.getDirectory();
	}

	/**
	 * Unlike the other methods, close passes its IOException on to the caller.
	 */
	public void close() throws IOException {
		if (mDiskCache == null) {
			return;
		}
		mDiskCache.close();
	}
}
