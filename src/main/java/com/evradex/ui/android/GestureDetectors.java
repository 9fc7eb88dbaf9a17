/*
 * Sends each touch event to a list of gesture detectors of two unrelated types. Each detector is
 * wrapped behind one small caller interface so both types can share the list. Detectors are added
 * through the overloaded addDetector and are called in the order they were added. The result is
 * true if any detector consumed the event.
 */
package com.evradex.ui.android;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

final class GestureDetectors {

	static interface OnTouchEventCaller {
		boolean onTouchEvent(MotionEvent event);
	}

	static class ScaleGestureDetectorCaller implements OnTouchEventCaller {
		private final ScaleGestureDetector mDetector;

		ScaleGestureDetectorCaller(ScaleGestureDetector detector) {
			mDetector = detector;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return mDetector.onTouchEvent(event);
		}
	}

	static class GestureDetectorCompatCaller implements OnTouchEventCaller {
		private final GestureDetectorCompat mDetector;

		GestureDetectorCompatCaller(GestureDetectorCompat detector) {
			mDetector = detector;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return mDetector.onTouchEvent(event);
		}
	}

	private List<OnTouchEventCaller> mDetectors = new ArrayList<OnTouchEventCaller>();

	boolean onTouchEvent(MotionEvent event) {
		boolean res = false;

		for (OnTouchEventCaller caller : mDetectors) {
			// The non-short-circuit |= makes every detector see the event even after an earlier
			// one returns true; with no detectors the result stays false.
			res |= caller.onTouchEvent(event);
		}

		return res;
	}

	public void addDetector(ScaleGestureDetector scaleGestureDetector) {
		mDetectors.add(new ScaleGestureDetectorCaller(scaleGestureDetector));
	}

	public void addDetector(GestureDetectorCompat compat) {
		mDetectors.add(new GestureDetectorCompatCaller(compat));
	}
}
