/*
 * Static helpers that upload Image contents as GL textures by passing the Image's Android bitmap
 * to android.opengl.GLUtils, and that read the GL type and internal format of that bitmap the same
 * way. Each texture call reads the bitmap from the Image at the moment of the call, so it has to
 * run on a thread with a current GL context.
 */
package com.evradex.opengl;

import android.graphics.Bitmap;

import com.evradex.graphics.Image;
import com.evradex.graphics.Rect;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL;

public class GLUtils {

	public static boolean isSupported() {
		return true;
	}

	/**
	 * This overload uploads the bitmap from getGLBitmap, not getBitmap; when that returns null,
	 * nothing is uploaded and the call returns quietly.
	 */
	public static void glTexImage2D(int target, int level, Image image, int border) {
		Bitmap bitmap = image.getGLBitmap();
		if( bitmap != null )
			android.opengl.GLUtils.texImage2D(target, level, bitmap, border);
	}
	public static void glTexImage2D(GL gl, int target, int level, int internalformat, Image image, Rect rect) {
	}
	public static void glTexImage2D(int target, int level, int internalformat, Image image, int type, int border) {
		android.opengl.GLUtils.texImage2D(target, level, internalformat, image.getBitmap(), type, border);
	}
	public static void glTexImage2D(int target, int level, int internalformat, Image image, int border) {
		android.opengl.GLUtils.texImage2D(target, level, internalformat, image.getBitmap(), border);
	}
	public static void glTexSubImage2D(int target, int level, int xoffset, int yoffset, Image image) {
		android.opengl.GLUtils.texSubImage2D(target, level, xoffset, yoffset, image.getBitmap());
	}
	public static void glTexSubImage2D(int target, int level, int xoffset, int yoffset, Image image, int type, int border) {
		// The format handed to texSubImage2D comes from getInternalFormat, which reads the image's
		// own bitmap.
		android.opengl.GLUtils.texSubImage2D(target, level, xoffset, yoffset, image.getBitmap(), getInternalFormat(image), type);
	}
	
	public static String gluErrorString(int error) {
		return android.opengl.GLUtils.getEGLErrorString(error);
	}

	public static boolean freeBuffer(Buffer buffer) {
		return false;
	}
	
	/**
	 * This method and getInternalFormat both read from getBitmap, not from getGLBitmap.
	 */
	public static int getType(Image image) {
		return android.opengl.GLUtils.getType(image.getBitmap());
	}

	public static int getInternalFormat(Image image) {
		return android.opengl.GLUtils.getInternalFormat(image.getBitmap());
	}
	
	public static void gluPerspective(GL gl, float fovy, float aspect, float zNear, float zFar) {
	}
		
	public static void gluLookAt(GL gl, float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
	}
	
	public static void gluOrtho2D(GL gl, float left, float right, float bottom, float top) {
	}

	public static int gluUnProject( float winX, float winY, float winZ, float[] model, int modelOffset, float[] project, int projectOffset, int[] viewport, int viewportOffset, float[] obj, int objOffset) {
		return 0;
	}

	public static int gluProject(float objX, float objY, float objZ, float[] model, int modelOffset, float[] project, int projectOffset, int[] viewport, int viewportOffset, float[] win, int winOffset) {
		return 0;
    }
}
