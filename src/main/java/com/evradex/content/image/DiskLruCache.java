package com.evradex.content.image;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk LRU cache used by DiskLruImageCache, handing on to com.jakewharton.disklrucache. That
 * cache only takes keys of [a-z0-9_-]{1,64}, so every key (an image URL with its size) is stored
 * under its MD5 in hexadecimal.
 */
final class DiskLruCache {

	private final com.jakewharton.disklrucache.DiskLruCache cache;

	private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache) {
		this.cache = cache;
	}

	static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
	}

	private static String toDiskKey(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null when the entry is being edited already.
	 */
	Editor edit(String key) throws IOException {
		com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(toDiskKey(key));
		return editor != null ? new Editor(editor) : null;
	}

	/**
	 * Returns null when there is no readable entry for the key.
	 */
	Snapshot get(String key) throws IOException {
		com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(toDiskKey(key));
		return snapshot != null ? new Snapshot(snapshot) : null;
	}

	File getDirectory() {
		return cache.getDirectory();
	}

	void flush() throws IOException {
		cache.flush();
	}

	void close() throws IOException {
		cache.close();
	}

	/**
	 * Closes the cache and deletes all its files.
	 */
	void delete() throws IOException {
		cache.delete();
	}

	static final class Editor {
		private final com.jakewharton.disklrucache.DiskLruCache.Editor editor;

		private Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
			this.editor = editor;
		}

		OutputStream newOutputStream(int index) throws IOException {
			return editor.newOutputStream(index);
		}

		void commit() throws IOException {
			editor.commit();
		}

		void abort() throws IOException {
			editor.abort();
		}
	}

	static final class Snapshot {
		private final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

		private Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
			this.snapshot = snapshot;
		}

		InputStream getInputStream(int index) {
			return snapshot.getInputStream(index);
		}

		void close() {
			snapshot.close();
		}
	}
}
