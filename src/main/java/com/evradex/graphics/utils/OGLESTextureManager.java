package com.evradex.graphics.utils;

import com.evradex.graphics.Image;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * OGLESTextureManager keeps track of the loaded textures, reloads them when
 * the OpenGL ES context changes and frees the ones no longer needed.
 */
public class OGLESTextureManager extends OGLESContextReference {

	/** mInstance Singleton class variable */
	private volatile static OGLESTextureManager mInstance;
	/** The image objects currently loaded */
	private Vector<Image> mLoadedImages;
	/** The image objects to remove */
	private Vector<Image> mImagesToFree;
	
	private OGLESTextureManager() {
		super();
		mLoadedImages = new Vector<Image>();
		mImagesToFree = new Vector<Image>();
	}
	
	/**
	 * @return The Singleton instance
	 */
	public final static OGLESTextureManager getInstance() {
		if (mInstance == null) {
			mInstance = new OGLESTextureManager();
		}
		return mInstance;
	}

	/**
	 * Registers the given Image object as loaded, so that its texture gets
	 * reloaded when a new OpenGL ES context is created.
	 * @param image the Image object whose texture should be uploaded to
	 * opengl es.
	 */
	public void registerTextureForUpload(Image image) {
		 // Each image is listed once, so it is reloaded once per context change.
		 if (!mLoadedImages.contains(image)) {
			 mLoadedImages.add(image);
		 }
	}

	/**
	 * Removes the given Image from the current loaded texture ones.
	 * @param image the Image object from which the texture will be deleted.
	 */
	public void registerTextureForFree(Image image) {
		// The image stops being reloaded. Its GL texture is only deleted later by destroyTextures,
		// which needs a GL10.
		if (mLoadedImages.contains(image)) {
			mLoadedImages.remove(image);
		}
		
		if (!mImagesToFree.contains(image)) {
			mImagesToFree.add(image);
		}
	}
	
	public void checkNewContext(GL10 gl) {
		if (mLastContext != mContext) {
			// mLastContext is updated only after the reload, so if the reload throws, the next
			// call tries again.
			reloadAllTextures(gl);
			mLastContext = mContext;
		}
	}
	
	/**
	 * Reloads all the textures that were loaded.
	 */
	public void reloadAllTextures(GL10 gl) {
		// Iterates over a snapshot, so changes to mLoadedImages during the loop do not affect it.
		Vector<Image> loadedImgs = new Vector<Image>(mLoadedImages);
		if (!loadedImgs.isEmpty()) {
			for (Image image : loadedImgs) {
				if (image != null) {
					reloadTexture(gl, image);
				}
			}
		}
	}

	private void reloadTexture(GL10 gl, Image image) {
		// Delete the old texture before reloading the image
		gl.glDeleteTextures(1, image.mTextureId, 0);
		image.reload();
	}

	public void destroyTextures(GL10 gl) {
		// With a null gl or an empty queue nothing is deleted, and the queue is kept for a later
		// call.
		if (gl != null && !mImagesToFree.isEmpty()) {
			for (Image image : mImagesToFree) {
				if (image != null)
					gl.glDeleteTextures(1, image.mTextureId, 0);
			}
			// The queue is cleared only after every queued texture has been deleted.
			mImagesToFree.clear();
		}
	}
	
}
