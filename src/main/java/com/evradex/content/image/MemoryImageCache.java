/*
 * Wraps an in-memory LRU map from string keys to images and exposes it through the ImageCache get
 * and put calls; with the default entry size of one, maxSize counts images, so a cache built with
 * 20 keeps only the 20 most recently used.
 */
package com.evradex.content.image;

import androidx.collection.LruCache;

import com.evradex.graphics.Image;

public class MemoryImageCache extends LruCache<String, Image> implements ImageCache {

   public MemoryImageCache(int maxSize) {
      super(maxSize);
   }

   @Override
   public Image getImage(String key) {
      return get(key);
   }

   @Override
   public void putImage(String key, Image image) {
      put(key, image);
   }

   @Override
   public void clear() {

   }
}
