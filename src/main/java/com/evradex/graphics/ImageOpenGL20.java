/*
 * Creates, binds and configures one texture like the GL10 variant, but through static GLES20
 * calls, so its GL10 argument is ignored and may be null. It needs an OpenGL ES 2.0 context
 * current on the calling thread.
 */
package com.evradex.graphics;

import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

class ImageOpenGL20 implements ImageOpenGL {
	public void pushImageToOpenGL(GL10 gl10, int[] textureIds) {
		GLES20.glGenTextures(1, textureIds, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

		// Force texture filtering
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

		// Always set the texture to clamp to the edge
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

	}

	public int getConstGL_TEXTURE_2D() {
		return GLES20.GL_TEXTURE_2D;
	}
}
