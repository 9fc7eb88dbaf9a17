package com.evradex.opengl;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.evradex.graphics.Rect;
import com.evradex.graphics.utils.OGLESStringManager;
import com.evradex.graphics.utils.OGLESTextureManager;
import com.evradex.ui.View;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Wraps a GLSurfaceView as this view's android view. onCreate, onSizeChanged, onUpdate and
 * renderFrame all run on the GL thread.
 */
public abstract class GLView extends View {

	private GLSurfaceView glView;

 	private TimerTask autorefresh;

 	private Timer mtimer;

 	private int tick = -1;

	public GLView() {
		super();
		createSurfaceView(1);
	}

	/**
	 * Builds a new surface view for the given client version and makes it this view's android view.
	 */
	private void createSurfaceView(int version) {
		glView = new GLSurfaceView( currentContext() );
		glView.setFocusable( true );
		glView.setFocusableInTouchMode( true );
		// GLSurfaceView accepts the client version only before setRenderer, which follows on the
		// next statement.
		glView.setEGLContextClientVersion(version);
		glView.setLayoutParams( new ViewGroup.LayoutParams( android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT ) );

		glView.setRenderer( new GLSurfaceRenderer( this ) );

		// render only when requested
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		androidView = glView;
	}

	public void refresh() {
		glView.requestRender();
	}

	public void setEGLContextClientVersion(int version) {
		// The renderer is already set on the current surface view, so a new one is built.
		createSurfaceView(version);
	}

	/**
	 * The timer is stopped with the surface, so no render requests are queued while paused. tick
	 * is kept so onResume can restart it.
	 */
	public void onPause() {
		glView.onPause();
		pauseAutoRefresh();
	}

	public void onResume() {
		glView.onResume();
		resumeAutoRefresh();
	}

	public com.evradex.graphics.Rect getRect() {
		return new com.evradex.graphics.Rect(0, 0, glView.getWidth(), glView.getHeight());
	}

	/**
	 * tick is the period in milliseconds and must be positive, or Timer.schedule throws. The first
	 * refresh fires at once. Any previous timer is cancelled first, so two never run together.
	 */
	public void startAutoRefresh(int tick) {
		stopAutoRefresh();
		this.tick = tick;
		mtimer = new Timer();
		autorefresh = new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread. requestRender only flags the GL thread to draw.
				refresh();
			}
		};
		mtimer.schedule( autorefresh, 0, tick );
	}

	/**
	 * -1 marks "no auto refresh", so a later onResume will not restart the timer.
	 */
	public void stopAutoRefresh() {
		pauseAutoRefresh();
		tick = -1;
	}

	private void pauseAutoRefresh() {
		if( mtimer != null ) {
			mtimer.cancel();
			mtimer = null;
		}
	}

	private void resumeAutoRefresh() {
		if( tick != -1 )
			startAutoRefresh(tick);
	}

	/**
	 * Called when the surface is created or recreated.
	 */
	public abstract void onCreate(GL10 gl, EGLConfig config);

	/**
	 * Called when the surface changed size.
	 */
	protected void onSizeChanged(GL10 gl, int width, int height) {
		// Override
	}

	/**
	 * Called before rendering
	 */
	protected void onUpdate() {
		// Override
	}

	/**
	 * Called while rendering
	 * Called from the GL thread, not UI thread
	 */
	public abstract void renderFrame(GL10 gl);


	private static class GLSurfaceRenderer implements GLSurfaceView.Renderer {

		private GLView mGLView;

		public GLSurfaceRenderer(GLView glView) {
			super();
			mGLView = glView;
		}

		/**
		 * Order matters. The texture manager sees a new context before renderFrame draws. The
		 * string cache update and texture destruction run after the frame.
		 */
		@Override
		public void onDrawFrame(GL10 gl) {
			mGLView.onUpdate();
			OGLESTextureManager.getInstance().checkNewContext(gl);
			mGLView.renderFrame(gl);
			OGLESStringManager.getInstance().updateCache(gl);
			OGLESTextureManager.getInstance().destroyTextures(gl);
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			mGLView.onSizeChanged(gl, width, height);
		}

		/**
		 * onCreate runs before both managers count the new context.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			mGLView.onCreate(gl, config);
			OGLESTextureManager.getInstance().incrementContext();
			OGLESStringManager.getInstance().incrementContext();
		}
	}
}
