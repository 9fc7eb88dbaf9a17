package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * A frame that draws its content scaled by the zoom around the point (zoomX, zoomY), in its own
 * pixels. Pinching zooms (never below 1), dragging pans while zoomed in, and the content gets
 * touches in its own, unscaled coordinates.
 */
public class NativeZoomView extends FrameLayout {

	public interface ZoomViewListener {
		void onZoomStarted(float scale, float x, float y);

		void onZooming(float scale, float x, float y);

		void onZoomEnded(float scale, float x, float y);
	}

	private float zoom = 1f, zoomX, zoomY;
	private ZoomViewListener listener;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector panDetector;

	public NativeZoomView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				if (listener != null) {
					listener.onZoomStarted(zoom, zoomX, zoomY);
				}
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Keep the content point under the pinch focus where it is on screen.
				float newZoom = Math.max(1f, zoom * detector.getScaleFactor());
				float fx = detector.getFocusX(), fy = detector.getFocusY();
				if (newZoom > 1f) {
					float cx = (fx - zoomX * (1f - zoom)) / zoom, cy = (fy - zoomY * (1f - zoom)) / zoom;
					zoomTo(newZoom, (fx - cx * newZoom) / (1f - newZoom), (fy - cy * newZoom) / (1f - newZoom));
				} else {
					zoomTo(newZoom, zoomX, zoomY);
				}
				if (listener != null) {
					listener.onZooming(zoom, zoomX, zoomY);
				}
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				if (listener != null) {
					listener.onZoomEnded(zoom, zoomX, zoomY);
				}
			}
		});
		panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The content follows the finger: the fixed point moves against it.
				if (zoom > 1f) {
					zoomTo(zoom, zoomX + dx / (zoom - 1f), zoomY + dy / (zoom - 1f));
				}
				return true;
			}
		});
	}

	public void setListner(ZoomViewListener listener) {
		this.listener = listener;
	}

	public float getZoom() {
		return zoom;
	}

	public float getZoomX() {
		return zoomX;
	}

	public float getZoomY() {
		return zoomY;
	}

	/**
	 * The point is kept inside the view, so the zoomed content always covers it.
	 */
	public void zoomTo(float zoom, float x, float y) {
		this.zoom = zoom;
		zoomX = Math.max(0, Math.min(getWidth(), x));
		zoomY = Math.max(0, Math.min(getHeight(), y));
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(zoom, zoom, zoomX, zoomY);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		if (!scaleDetector.isInProgress()) {
			panDetector.onTouchEvent(ev);
		}
		MotionEvent contentEvent = MotionEvent.obtain(ev);
		contentEvent.setLocation(zoomX + (ev.getX() - zoomX) / zoom, zoomY + (ev.getY() - zoomY) / zoom);
		super.dispatchTouchEvent(contentEvent);
		contentEvent.recycle();
		return true;
	}
}
