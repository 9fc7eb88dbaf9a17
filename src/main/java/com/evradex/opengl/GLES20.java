package com.evradex.opengl;

/**
 * Exposes Android's GLES20 constants and static GL calls under the com.evradex.opengl package.
 */
@SuppressWarnings("all")
public class GLES20 extends android.opengl.GLES20 {
}
