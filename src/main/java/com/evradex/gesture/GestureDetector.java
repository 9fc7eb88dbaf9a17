/*
 * Turns raw touch events for each attached view into Tap, DoubleTap, LongPress, Pan and Pinch
 * objects with BEGIN, MOVE or END states, and hands them to listeners stored on the outer object.
 * Each view gets its own GestureDetectorImpl, which holds an Android GestureDetectorCompat for
 * taps, scrolls and long presses and a ScaleGestureDetector for pinches. The listeners are shared
 * by all views, so the view passed with each gesture identifies its source. Views must be attached
 * before their events are routed through onTouchEvent.
 */
package com.evradex.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import com.evradex.app.Application;
import com.evradex.ui.View;

import java.util.HashMap;
import java.util.Map;

public class GestureDetector
{
	/**
	 * Keyed by view; attaching the same view again replaces its detector and loses any pan,
	 * long-press or scale state in progress.
	 */
	private Map<View, GestureDetectorImpl> detectorImpls = new HashMap<View, GestureDetectorImpl>();
	
	private class GestureDetectorImpl implements android.view.GestureDetector.OnGestureListener,
			android.view.GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener
	{
		private View view;
		
		/**
		 * Set by the first onScroll of a drag and cleared on up or cancel, so it decides between
		 * BEGIN and MOVE and whether an up ends a pan.
		 */
		private boolean isPanning;
		private boolean isLongPressing;
		
		/**
		 * Running product of the detector's per-event factors since the pinch began, so 1.1 then
		 * 1.2 after a begin factor of 1.0 reports 1.32.
		 */
		private float absoluteScaleFactor = 1;
		
		private GestureDetectorCompat androidGestureDetector;
		private ScaleGestureDetector androidScaleGestureDetector;
		
		private GestureDetectorImpl(View view)
		{
			this.view = view;
			
			// The current Application is used as the Android context, so one must exist before a
			// view is attached.
			this.androidGestureDetector = new GestureDetectorCompat(Application.getCurrent(), this);
			this.androidGestureDetector.setOnDoubleTapListener(this);
			
			this.androidScaleGestureDetector = new ScaleGestureDetector(Application.getCurrent(), this);
		}
		
		/**
		 * Cancel is treated like up so that an interrupted pan or long press still gets its END.
		 */
		private boolean isEventUp(MotionEvent event)
		{
			return event.getActionMasked() == MotionEvent.ACTION_UP
					|| event.getActionMasked() == MotionEvent.ACTION_CANCEL;
		}
		
		/**
		 * The END for a pan or long press is sent before the Android detectors see the same event.
		 * The scale detector only gets events the first detector did not report as handled.
		 */
		public boolean onTouchEvent(MotionEvent event)
		{
			if(isEventUp(event))
				onTouchEventUp(event);
			
			boolean gestureDetected = androidGestureDetector.onTouchEvent(event);
			
			if(!gestureDetected)
				gestureDetected = androidScaleGestureDetector.onTouchEvent(event);
			
			return gestureDetected;
		}
		
		private void onTouchEventUp(MotionEvent event)
		{
			// Pan is checked first, and only one of the two gestures is ended per up event.
			if(isPanning)
				onPanUp(event);
			else if(isLongPressing)
				onLongPressUp(event);
		}
		
		private void onPanUp(MotionEvent event)
		{
			isPanning = false;
			doPanGesture(event, GestureState.END);
		}
		
		/**
		 * Coordinates are truncated to int; without a listener nothing is sent, but the isPanning
		 * flag is still updated by the callers.
		 */
		private void doPanGesture(MotionEvent event, GestureState state)
		{
			if(panListener != null)
			{
				Pan pan = new Pan((int)event.getX(), (int)event.getY());
				pan.setState(state);
				panListener.onPanGesture(pan, view);
			}
		}
		
		private void onLongPressUp(MotionEvent event)
		{
			isLongPressing = false;
			doLongPress(event, GestureState.END);
		}
		
		private void doLongPress(MotionEvent event, GestureState state)
		{
			if(longPressListener != null)
			{
				LongPress longPress = new LongPress((int)event.getX(), (int)event.getY());
				longPress.setState(state);
				longPressListener.onLongPressGesture(longPress, view);
			}
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// The first scroll of a drag reports BEGIN and later ones MOVE, each at the current
			// event's position. Returning false leaves the move event unhandled, so it also
			// reaches the scale detector.
			GestureState state = GestureState.MOVE;
			
			if(!isPanning)
			{
				isPanning = true;
				state = GestureState.BEGIN;
			}
			
			doPanGesture(e2, state);
			
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e)
		{
			// A long press reports only BEGIN here and END on the following up or cancel, with no
			// MOVE in between.
			isLongPressing = true;
			doLongPress(e, GestureState.BEGIN);
		}
		
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			// Android calls this only when no second tap follows in time, so a double tap does not
			// also deliver a Tap; the single event is marked END.
			if(tapListener != null)
			{
				Tap tap = new Tap((int)e.getX(), (int)e.getY());
				tap.setState(GestureState.END);
				
				tapListener.onTapGesture(tap, view);
				
				return true;
			}
			
			return false;
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}
		
		@Override
		public boolean onDown(MotionEvent e)
		{
			// Returning true makes down events count as handled, so onTouchEvent reports them and
			// they are not passed to the scale detector.
			return true;
		}
		
		@Override
		public void onShowPress(MotionEvent e)
		{
			// ignore
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return false;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			// Reported once per double tap as an END gesture at the second tap's position.
			if(doubleTapListener != null)
			{
				DoubleTap doubleTap = new DoubleTap((int)e.getX(), (int)e.getY());
				doubleTap.setState(GestureState.END);
				
				doubleTapListener.onDoubleTapGesture(doubleTap, view);
				
				return true;
			}
			
			return false;
		}
		
		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return false;
		}
		
		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			// The factor is multiplied in before any listener check; returning true marks the
			// event as consumed, so the next factor is relative to this event and the product
			// stays the total scale.
			absoluteScaleFactor *= detector.getScaleFactor();
			
			if(pinchListener != null)
			{
				pinchListener.onPinchGesture(toPinchEvent(detector, GestureState.MOVE), view);
				return true;
			}
			
			return false;
		}
		
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			// Starts the product from the detector's first factor; returning false when no pinch
			// listener is set keeps the detector from starting a scale gesture.
			absoluteScaleFactor = detector.getScaleFactor();
			
			if(pinchListener != null)
			{
				Pinch pinch = toPinchEvent(detector, GestureState.BEGIN);
				
				pinchListener.onPinchGesture(pinch, view);
				
				return true;
			}
			
			return false;
		}
		
		@Override
		public void onScaleEnd(ScaleGestureDetector detector)
		{
			// The reset happens before the END pinch is built, so that pinch carries a scale of 1.
			absoluteScaleFactor = 1;
			
			if(pinchListener != null)
			{
				Pinch pinch = toPinchEvent(detector, GestureState.END);
				
				pinchListener.onPinchGesture(pinch, view);
			}
		}
		
		/**
		 * The focus point is truncated to int and the scale is the current accumulated product.
		 */
		private Pinch toPinchEvent(ScaleGestureDetector detector, GestureState state)
		{
			Pinch pinch = new Pinch((int)detector.getFocusX(), (int)detector.getFocusY(), absoluteScaleFactor);
			pinch.setState(state);
			return pinch;
		}
	}
	
	public void attachToView(View view)
	{
		// Replaces any detector already attached to this view.
		detectorImpls.put(view, new GestureDetectorImpl(view));
	}
	
	public void detachView(View view)
	{
		// Afterwards onTouchEvent for this view returns false.
		detectorImpls.remove(view);
	}
	
	public boolean onTouchEvent(View view, MotionEvent event)
	{
		// Returns whether either Android detector handled the event, or false for a view that was
		// never attached.
		if(detectorImpls.get(view) != null)
			return detectorImpls.get(view).onTouchEvent(event);
		
		return false;
	}
	
	//----------------------------------------------------------------------------------------------
	// TAP
	
	private TapListener tapListener;
	
	/**
	 * A null listener turns off tap reporting; the value is shared by every attached view.
	 */
	public void setTapListener(TapListener tapListener)
	{
		this.tapListener = tapListener;
	}
	
	//----------------------------------------------------------------------------------------------
	// DOUBLETAP
	
	private DoubleTapListener doubleTapListener;
	
	public void setDoubleTapListener(DoubleTapListener doubleTapListener)
	{
		this.doubleTapListener = doubleTapListener;
	}
	
	//----------------------------------------------------------------------------------------------
	// LONGPRESS
	
	private LongPressListener longPressListener;
	
	public void setLongPressListener(LongPressListener longPressListener)
	{
		this.longPressListener = longPressListener;
	}
	
	//----------------------------------------------------------------------------------------------
	// PAN
	
	private PanListener panListener;
	
	public void setPanListener(PanListener panListener)
	{
		this.panListener = panListener;
	}
	
	//----------------------------------------------------------------------------------------------
	// PINCH
	
	private PinchListener pinchListener;
	
	public void setPinchListener(PinchListener pinchListener)
	{
		this.pinchListener = pinchListener;
	}
	
	//----------------------------------------------------------------------------------------------
	// ROTATE
	
	private RotateListener rotateListener;
	
	public void setRotateListener(RotateListener rotateListener)
	{
		this.rotateListener = rotateListener;
	}
}
