/*
 * Abstract screen built around one GL view, which it creates while fields initialize and installs
 * as content in doCreate. A private view class registers itself as renderer and forwards creation,
 * size, update and frame callbacks to the screen's hooks. setContent calls are ignored and
 * getContent returns the GL view, so that view stays the only content; setGLRenderer lets another
 * renderer draw.
 */
package com.evradex.opengl;

import android.os.Bundle;

import com.evradex.app.ResourceNotFoundException;
import com.evradex.app.Screen;
import com.evradex.graphics.Rect;
import com.evradex.ui.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Class inheriting directly from the screen.
 */
public abstract class GLSurfaceScreen extends Screen {

    /**
     * Created during construction, before subclass fields are assigned, so a makeGLSurfaceView
     * override sees them at default values.
     */
    private GLSurfaceView glSurfaceView = makeGLSurfaceView();

    protected GLSurfaceView makeGLSurfaceView() {
        return new GLScreenView(this);
    }

    protected void onSizeChanged(final GL10 gl, final int w, final int h) {
    }

    protected void onCreate(final GL10 gl, final EGLConfig config) {
    }

    protected void onUpdate() {
    }

    protected void renderFrame(final GL10 gl) {
    }

    @Override
    public void doCreate(final Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        super.setContent(glSurfaceView);
    }

    @Override
    public void doPause() {
        // Pausing the view stops rendering and the refresh timer; resuming restarts both.
        glSurfaceView.onPause();
        super.doPause();
    }

    @Override
    public void doResume() {
        glSurfaceView.onResume();
        super.doResume();
    }

    /**
     * delay is the period in milliseconds and must be positive for java.util.Timer; the first
     * refresh runs at once.
     */
    public void startAutoRefresh(final int delay) {
        glSurfaceView.startAutoRefresh(delay);
    }

    public void stopAutoRefresh() {
        glSurfaceView.stopAutoRefresh();
    }

    public final int getWidth() {
        return glSurfaceView.getWidth();
    }

    /**
     * Ignores the view and keeps the GL view as content.
     */
    @Override
    protected void setContent(final View view) {
    }

    @Override
    protected View getContent() {
        return glSurfaceView;
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    public final int getHeight() {
        return glSurfaceView.getHeight();
    }

    @Override
    protected void setContent(final int layoutResourceID) throws ResourceNotFoundException {
    }

    public Rect getScreenRect() {
        return glSurfaceView.getRect();
    }

    /**
     * If a renderer is already set, as it is with the default view, the platform view is rebuilt
     * rather than reconfigured.
     */
    public void setEGLContextClientVersion(final int version) throws IllegalStateException {
        glSurfaceView.setEGLContextClientVersion(version);
    }

    /**
     * Only the creation and frame calls move to the new renderer; onUpdate and onSizeChanged keep
     * reaching this screen through the view, and null makes frames draw nothing.
     */
    public void setGLRenderer(final GLRenderer renderer) {
        glSurfaceView.setGLRenderer(renderer);
    }

    private static class GLScreenView extends GLSurfaceView implements GLRenderer {

        private GLSurfaceScreen glSurfaceScreen;

        public GLScreenView(final GLSurfaceScreen glSurfaceScreen) {
            this.glSurfaceScreen = glSurfaceScreen;
            this.setGLRenderer(this);
        }

        @Override
        public void renderFrame(final GL10 gl) {
            glSurfaceScreen.renderFrame(gl);
        }

        @Override
        protected void onUpdate() {
            glSurfaceScreen.onUpdate();
        }

        @Override
        public void onCreate(final GL10 gl, final EGLConfig config) {
            glSurfaceScreen.onCreate(gl, config);
        }

        @Override
        public void onSizeChanged(final GL10 gl, final int w, final int h) {
            glSurfaceScreen.onSizeChanged(gl, w, h);
        }

    }

}
