/*
 * Abstract screen whose whole content is one GL view; subclasses draw by overriding the onCreate,
 * onSizeChanged, onUpdate and renderFrame hooks. The view is made while fields initialize, and its
 * private inner class registers itself as renderer, forwarding each GL callback to the screen.
 * Refresh, auto-refresh, pause and resume calls pass through to the view.
 */
package com.evradex.opengl;

import android.os.Bundle;

import com.evradex.app.ResourceNotFoundException;
import com.evradex.app.Screen;
import com.evradex.graphics.Rect;
import com.evradex.ui.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLScreen extends Screen {

	/**
	 * Built during construction, before any subclass constructor body runs, so a makeGLView
	 * override cannot rely on subclass fields.
	 */
	private GLSurfaceView mGLView = makeGLView();
	
	protected GLSurfaceView makeGLView() {
		return new GLScreenView(this);
	}

	protected void onSizeChanged(GL10 gl, int w, int h) { }
	
	protected void onCreate(GL10 gl, EGLConfig config) { }
	
	protected void onUpdate() { }
	
	protected void renderFrame(GL10 gl) { }
	
	@Override
	public void doCreate(Bundle savedInstanceState) {
		super.doCreate(savedInstanceState);
		// Calls the parent's setContent directly because this class's own setContent overloads
		// throw.
		super.setContent(mGLView);
	}

	public void refresh() {
		mGLView.refresh();
	}
	
	public final int getWidth() {
		return mGLView.getWidth();
	}
	
	public final int getHeight() {
		return mGLView.getHeight();
	}
	
	@Override
	protected void setContent(View view) {
		throw new RuntimeException("CanvasScreen does not have content view!!");
	}
	
	@Override
	protected View getContent() {
		return null;
	}
	
	@Override
	protected void setContent(int layoutResourceID) throws ResourceNotFoundException {
		throw new RuntimeException("CanvasScreen does not have content view!!");
	}
	
	public Rect getScreenRect() {
		return mGLView.getRect();
	}
	
	public void startAutoRefresh(int delay) {
		mGLView.startAutoRefresh(delay);
	}
	
	public void stopAutoRefresh() {
		mGLView.stopAutoRefresh();
	}

	@Override
	protected void onCreate() {
	}
	
    /**
     * The view's GL thread and refresh timer stop before the screen's own pause handling runs.
     */
    @Override
    public void doPause() {
    	mGLView.onPause();
    	super.doPause(); 
    }

    @Override
    public void doResume() {
    	mGLView.onResume();
    	super.doResume();
    }
    
    /**
     * With the default view a renderer is already set, so this rebuilds the platform view as
     * GLSurfaceView does.
     */
    public void setEGLContextClientVersion(int version) {
    	mGLView.setEGLContextClientVersion(version);
    }
	
	private static class GLScreenView extends GLSurfaceView implements GLRenderer {

		private GLScreen glScreen;
		
		public GLScreenView(GLScreen glScreen) {
			this.glScreen = glScreen;
			this.setGLRenderer(this);
		}
		
		@Override
		public void renderFrame(GL10 gl) {
			glScreen.renderFrame(gl);
		}

		@Override
		protected void onUpdate() {
			glScreen.onUpdate();
		}

		@Override
		public void onCreate(GL10 gl, EGLConfig config) {
			glScreen.onCreate(gl, config);
		}

		@Override
		public void onSizeChanged(GL10 gl, int w, int h) {
			glScreen.onSizeChanged(gl, w, h);
		}
		
	}
	
}
