/*
 * Drawing callbacks: onCreate on each GL surface creation, renderFrame on each drawn frame.
 */
package com.evradex.opengl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface GLRenderer {

	void onCreate(GL10 gl, EGLConfig config);
	
	void renderFrame(GL10 gl);

}
