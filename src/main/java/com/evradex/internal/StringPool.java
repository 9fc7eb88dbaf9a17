/*
 * Reuses String instances for char-array ranges through a fixed 512-slot, directly indexed cache.
 * A collision overwrites the slot, so equal content is not guaranteed to come back as the same
 * instance.
 */
package com.evradex.internal;

/**
 * This is a optimized StringPool.
 *
 * Internal use only.
 */
public final class StringPool
{
	private final String[] pool;

	public StringPool()
	{
		super();
		pool = new String[512];
	}

	private static boolean contentEquals(String s, char[] chars, int start, int length)
	{
		if (s.length() != length)
			return false;
		for (int i = 0; i < length; i++)
			if (chars[start + i] != s.charAt(i))
				return false;

		return true;
	}

	public String get(char[] array, int start, int length)
	{
		int hash = 0;
		for (int i = start; i < start + length; i++)
			hash = hash * 31 + array[i];
		hash ^= hash >>> 20 ^ hash >>> 12;
		hash ^= hash >>> 7 ^ hash >>> 4;
		// Masking with the length minus one yields a slot from 0 to 511; this works only because
		// the table size is a power of two.
		hash &= pool.length - 1;

		String entry = pool[hash];
		if (entry == null || !contentEquals(entry, array, start, length))
		{
			entry = new String(array, start, length);
			pool[hash] = entry;
		}

		return entry;
	}
}
