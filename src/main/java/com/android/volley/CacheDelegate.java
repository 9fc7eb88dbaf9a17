package com.android.volley;

/**
 * Interface for the cache management in the library
 */
public interface CacheDelegate {
  /**
   * Initialization of the cache
   */
  void initialize();

  /**
   * Put an entry to the cache with the given key
   * @param key : URL
   * @param entry : Cache entry
   */
  void put(String key, Cache.Entry entry);

  /**
   * Get an entry cache given a key
   * @param key : URL
   * @return Cache.Entry
   */
  Cache.Entry get(String key);

  /**
   * Invalidate a cached element
   * @param key
   * @param fullExpire
   */
  void invalidate(String key, boolean fullExpire);

  /**
   * Remove element from the cache
   * @param key
   */
  void remove(String key);

  /**
   * Clear the cache
   */
  void clear();
}
