package com.evradex.graphics.utils;

import com.evradex.graphics.Image;
import com.evradex.graphics.android.Canvas2DUtils;

import javax.microedition.khronos.opengles.GL10;

/** This class contains the needed method to use OpenGL textures.
 *
 */
public class OGLESTextureUtils {

	/**
	 * Generates a 2D texture, binds it and sets its filtering and wrapping modes.
	 *
	 * @param gl The OpenGl context
	 * @param textureId The array receiving the generated texture ID.
	 * @param textureType The filter used for minification and magnification.
	 * @param alignType The wrap mode used for S and T.
	 * @return The texture ID
	 */
    public static final int initGlTextureId(GL10 gl, int[] textureId, int textureType, int alignType) {

        // Writes one new id into textureId[0], so the array needs at least one element. The
        // texture stays bound on return, so later GL_TEXTURE_2D calls apply to it.
        gl.glGenTextures(1, textureId, 0);

        //Bind the texture buffer ID to a Texture Target and describe what we want
        //our texture to look like.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);

        //Set the filtering and wrapping modes
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, textureType);
        // The same filter is used for magnification, so textureType must be valid there too, such
        // as GL_NEAREST or GL_LINEAR.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, textureType);
        // alignType is applied to both S and T.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, alignType);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, alignType);

        return textureId[0];
    }

	public static final Image padBitmap(Image origine, int desiredWidth,
			int desiredHeight) {
		// Uses the shared static canvas of Canvas2DUtils.
		return Canvas2DUtils.padImage(origine, desiredWidth, desiredHeight);
	}

}
