/*
 * Wraps the platform GLSurfaceView as a framework View that renders on demand. setGLRenderer
 * installs one platform renderer that forwards creation and frames to a swappable GLRenderer,
 * sends size changes and per-frame updates to this view's hooks, and keeps the texture and string
 * managers in step with each frame. refresh requests one frame, and an optional timer calls it at
 * a fixed period that the saved tick carries across pause and resume.
 */
package com.evradex.opengl;

import android.view.ViewGroup;

import com.evradex.graphics.Rect;
import com.evradex.graphics.utils.OGLESStringManager;
import com.evradex.graphics.utils.OGLESTextureManager;
import com.evradex.ui.View;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceView extends View {

	/**
	 * Stands in when setGLRenderer gets null so the forwarding renderer never holds null.
	 */
	private static GLRenderer nullRenderer = new GLRenderer() {
		@Override
		public void onCreate(GL10 gl, EGLConfig config) {
		}

		@Override
		public void renderFrame(GL10 gl) {
		}
	};
	private android.opengl.GLSurfaceView glView;
	/**
	 * Auto-refresh period in ms, or -1 when stopped; pause keeps it so resume can reschedule.
	 */
	private int tick = -1;
	private Timer mtimer;
	private TimerTask autorefresh;
	/**
	 * The renderer set on glView, or null before setGLRenderer.
	 */
	private AndroidGLSurfaceRenderer renderer;



	public GLSurfaceView() {
		this.glView = new android.opengl.GLSurfaceView(currentContext());
		glView.setFocusable(true);
		glView.setFocusableInTouchMode(true);
		// Version 2 stays in force until setEGLContextClientVersion changes it.
		glView.setEGLContextClientVersion(2);
		glView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		androidView = glView;
	}

	protected void onUpdate() {
	}

	public void refresh() {
		// requestRender may be called from any thread, which lets the timer thread call this
		// directly.
		glView.requestRender();
	}


	public void setEGLContextClientVersion(int version) {
		if (renderer == null) {
			glView.setEGLContextClientVersion(version);
			return;
		}
		// The platform view takes a version only before its renderer, so the renderer moves to a
		// new view built for this version.
		glView = new android.opengl.GLSurfaceView(currentContext());
		glView.setFocusable(true);
		glView.setFocusableInTouchMode(true);
		glView.setEGLContextClientVersion(version);
		glView.setLayoutParams(androidView.getLayoutParams());
		glView.setRenderer(renderer);
		glView.setRenderMode(android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		androidView = glView;
	}

	public void onPause() {
		glView.onPause();
		pauseAutoRefresh();
	}

	public void onResume() {
		glView.onResume();
		resumeAutoRefresh();
	}

	public Rect getRect() {
		return new Rect(0, 0, glView.getWidth(), glView.getHeight());
	}

	public void startAutoRefresh(int delay) {
		// Cancels any running timer first, so repeated calls replace rather than add timers.
		stopAutoRefresh();

		tick = delay;
		mtimer = new Timer();
		autorefresh = new TimerTask() {
			@Override
			public void run() {
				refresh();
			}
		};

		// E.g. startAutoRefresh(16) requests a frame now and every 16 ms; onPause cancels it
		// keeping tick 16, and onResume schedules a fresh timer.
		mtimer.schedule(autorefresh, 0, delay);
	}


	public void stopAutoRefresh() {
		pauseAutoRefresh();
		// Clearing tick stops onResume from restarting the timer.
		tick = -1;
	}

	private void pauseAutoRefresh() {
		if (mtimer != null) {
			mtimer.cancel();
			mtimer = null;
		}
	}

	private void resumeAutoRefresh() {
		if (tick != -1) {
			startAutoRefresh(tick);
		}
	}

	public void setGLRenderer(GLRenderer glRenderer) {
		final GLRenderer ren = glRenderer == null ? nullRenderer : glRenderer;
		// The platform view takes one renderer only, so a later call swaps the one it forwards to.
		if (renderer != null) {
			renderer.mGLRenderer = ren;
			return;
		}
		renderer = new AndroidGLSurfaceRenderer(this, ren);
		glView.setRenderer(renderer);
		// Frames then draw only on refresh or when the platform needs one, such as a new surface.
		glView.setRenderMode(android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	protected void onSizeChanged(final GL10 gl, final int w, final int h) {
	}

	private static class AndroidGLSurfaceRenderer implements android.opengl.GLSurfaceView.Renderer {

		private GLRenderer mGLRenderer;
		private final GLSurfaceView mGLView;

		public AndroidGLSurfaceRenderer(final GLSurfaceView view, final GLRenderer renderer) {
			mGLView = view;
			mGLRenderer = renderer;
		}

		@Override
		public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		    // The user's onCreate runs before both managers are told about the new context.
		    mGLRenderer.onCreate(gl, config);
			OGLESTextureManager.getInstance().incrementContext();
			OGLESStringManager.getInstance().incrementContext();
		}

		@Override
		public void onDrawFrame(final GL10 gl) {
		    // Per-frame order: this view's update hook, the texture context check, the user's
		    // frame, then the string cache update and texture release.
		    mGLView.onUpdate();
			OGLESTextureManager.getInstance().checkNewContext(gl);
		    mGLRenderer.renderFrame(gl);
			OGLESStringManager.getInstance().updateCache(gl);
			OGLESTextureManager.getInstance().destroyTextures(gl);
		}

		@Override
		public void onSurfaceChanged(final GL10 gl, final int w, final int h) {
            // Sizes go to the view's hook, not the GLRenderer, which has no size callback.
            mGLView.onSizeChanged(gl, w, h);
		}

	}
}
