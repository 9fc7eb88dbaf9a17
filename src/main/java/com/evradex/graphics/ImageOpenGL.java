/*
 * Hides which OpenGL ES API creates textures and supplies the 2D target constant.
 */
package com.evradex.graphics;

import javax.microedition.khronos.opengles.GL10;

interface ImageOpenGL {
	public void pushImageToOpenGL(GL10 gl10, int[] textureIds);
	public int getConstGL_TEXTURE_2D();
}
