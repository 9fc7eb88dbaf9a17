/*
 * Creates one texture name through the given GL10 and binds it, then sets linear filtering and
 * edge clamping on the bound texture. gl10 must be non-null, and textureIds must hold at least one
 * element.
 */
package com.evradex.graphics;

import javax.microedition.khronos.opengles.GL10;

class ImageOpenGL10 implements ImageOpenGL {
	public void pushImageToOpenGL(GL10 gl10, int[] textureIds) {
		gl10.glGenTextures(1, textureIds, 0);

		gl10.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);

		// Force texture filtering
		gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		// Always set the texture to clamp to the edge
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	}

	public int getConstGL_TEXTURE_2D() {
		return GL10.GL_TEXTURE_2D;
	}
}
