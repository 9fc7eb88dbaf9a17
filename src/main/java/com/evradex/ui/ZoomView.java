/*
 * Wraps a NativeZoomView as this framework's View, holding one content view and passing zoom scale
 * and listener calls through to it. setContent clears the native view, adds the new content and
 * resets the zoom to 1. Because _addChild routes through setContent, each added child replaces the
 * previous one.
 */
package com.evradex.ui;

import com.evradex.ui.android.NativeZoomView;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ZoomViewListener;

public class ZoomView extends View {

	private NativeZoomView androidZoomView;
	
	public ZoomView() {
		androidZoomView = new NativeZoomView(currentContext()); 
		androidView = androidZoomView;
	}

	/**
	 * Sets a scrollbar appearance.
	 * 
	 * XML name: scrollbarAlwaysVisible
	 * 
	 * @param scrollbarAlwaysVisible
	 */
	public void setScrollbarAlwaysVisible(boolean scrollbarAlwaysVisible) {
		// Not supported here, this does nothing
	}

	/**
	 * Throws on null content or on content already attached elsewhere; both checks run before
	 * removeAllViews, so a rejected call leaves the current content in place.
	 */
	public void setContent(View view) throws CrossThreadException {
		if (view == null) {
			throw new NullPointerException("Content should not be null.");
		}

		if (view.androidView.getParent() != null) {
			throw new IllegalArgumentException("Content should not already have a parent.");
		}

		androidZoomView.removeAllViews();
		androidZoomView.addView(view.androidView);
		setZoomScale(1.0f);
	}
	

	public void setZoomViewListener(ZoomViewListener listener) {
		if (listener != null) {
			// Each callback forwards to the given listener; passing null clears it.
			androidZoomView.setListner(new NativeZoomView.ZoomViewListener() {

				public void onZooming(float scale, float x, float y) {
					listener.onZooming(scale, x, y);
				}

				public void onZoomStarted(float scale, float x, float y) {
					listener.onZoomStarted(scale, x, y);				
				}

				public void onZoomEnded(float scale, float x, float y) {
					listener.onZoomEnded(scale, x, y);
				}
			});
		} else {
			androidZoomView.setListner(null);
		}
	}
	
	public float getZoomScale() {
		return androidZoomView.getZoom();
	}
	
	public void setZoomScale(float zoomScale) {
		// Scale is clamped below at 1 and applied at the coordinates from getZoomX and getZoomY;
		// for example 0.5 becomes 1.0, while 2.5 stays 2.5.
		androidZoomView.zoomTo(Math.max(1.0f, zoomScale), androidZoomView.getZoomX(), androidZoomView.getZoomY());
		androidZoomView.invalidate();
	}
	
	@Override
	public void _addChild(View child) {
		setContent(child);
	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value) {
		boolean _superResult = super._setProperty(context, name, value);
		if (!_superResult) {
			if ("scrollbarAlwaysVisible".equals(name)) {
				this.setScrollbarAlwaysVisible(context.parseBool(value));
				return true;
			} else if ("zoomScale".equals(name)) {
				this.setZoomScale(context.parseFloat(value));
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
}
