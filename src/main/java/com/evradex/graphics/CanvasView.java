/*
 * OpenGL ES 2.0 view that acts as its own renderer and gives subclasses a Graphics object for 2D
 * drawing. onCreate must run before the size and frame callbacks, because it creates the Graphics
 * they use.
 */
package com.evradex.graphics;

import com.evradex.opengl.GLES20;
import com.evradex.opengl.GLRenderer;
import com.evradex.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class CanvasView extends GLSurfaceView implements GLRenderer {

    private Graphics mGraphics;

    public CanvasView() {
        setEGLContextClientVersion(2);
        setGLRenderer(this);
    }

    protected abstract void paint(Graphics graphics);

    protected void onSizeChanged(int width, int height) {
    }

    public void refreshArea(Rect rect) {
    }

    public final void renderFrame(GL10 gl10) {
        paint(mGraphics);
        // Blocks until the frame's GL commands finish, then resets Graphics for the next frame.
        GLES20.glFinish();
        mGraphics.reset();
    }

    public final void onSizeChanged(GL10 gl10, int w, int h) {
        onSizeChanged(w, h);
        GLES20.glViewport(0,0,w,h);
        mGraphics.onSizeChanged(w, h);
    }

    public final void onCreate(GL10 gl10, EGLConfig config) {
        mGraphics = new Graphics(gl10);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending with no depth test, so later draws cover earlier ones in
        // paint order.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
