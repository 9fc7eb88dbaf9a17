/*
 * Stands in for an ImageCache that stores nothing: every lookup misses and writes are dropped.
 */
package com.evradex.content.image;

import com.evradex.graphics.Image;

public class NoImageCache implements ImageCache {

   /**
    * Shared instance, since the class holds no state.
    */
   public static final NoImageCache INSTANCE = new NoImageCache();

   @Override
   public Image getImage(String key) {
      return null;
   }

   @Override
   public void putImage(String key, Image image) {

   }

   @Override
   public void clear() {

   }
}
