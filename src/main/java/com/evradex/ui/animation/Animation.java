/*
 * Collects property animations for one view and plays them together. Each property call adds an
 * ObjectAnimator on the underlying Android view. Position and translation values go through
 * Density.toFloatPixels, while rotation, scale and alpha are used as given. start copies duration,
 * delay and the view's transform anchor into a fresh AnimatorSet and runs it. The class listens to
 * that set itself and forwards every event to the optional AnimationListener. A new start is
 * refused until the previous run has ended or cancel has been called.
 */
package com.evradex.ui.animation;

import com.evradex.graphics.Density;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public final class Animation implements Animator.AnimatorListener {
	public final static float ANCHOR_DEFAULT = -1;
	
	/**
	 * Is never cleared, so a second start replays every animator added so far along with any new
	 * ones.
	 */
	private ArrayList<Animator> animators;
	/**
	 * Replaced on every cancel, and start calls cancel, so each run plays on a new set that has
	 * this object as its listener.
	 */
	private AnimatorSet androidAnimator;
	private boolean hasStarted;
	private View neomadView;
	private android.view.View androidView;
	private AnimationListener neomadAnimListener;
	/**
	 * -1 means not set; start then leaves the set's own default in place, and the setters clamp
	 * negatives to 0, so -1 cannot be set again.
	 */
	private long duration = -1;
	private long startDelay = -1;

	private static final String PROP_TRANSLATION_X = "translationX";
	private static final String PROP_TRANSLATION_Y = "translationY";
	private static final String PROP_ROTATION = "rotation";
	private static final String PROP_ROTATION_X = "rotationX";
	private static final String PROP_ROTATION_Y = "rotationY";
	private static final String PROP_SCALE_X = "scaleX";
	private static final String PROP_SCALE_Y = "scaleY";
	private static final String PROP_X = "x";
	private static final String PROP_Y = "y";
	private static final String PROP_PIVOT_X = "pivotX";
	private static final String PROP_PIVOT_Y = "pivotY";
	private static final String PROP_ALPHA = "alpha";
	private static final String PROP_SCROLL_X = "scrollX";
	private static final String PROP_SCROLL_Y = "scrollY";

	private static boolean androidPreHoneycomb = DeviceInfo.getOSVersion() < android.os.Build.VERSION_CODES.HONEYCOMB;

	/**
	 * Stores the Android view and creates the first AnimatorSet with this object registered as its
	 * listener.
	 */
	private Animation(ViewPropertyAnimator ah, android.view.View view) {
		hasStarted = false;
		animators = new ArrayList<Animator>();
		this.androidView = view;
		resetAndroidAnimator();
	}

	public Animation(View view) {
		// getUI gives the Android view that every ObjectAnimator in this class targets.
		this(ViewPropertyAnimator.animate(view.getUI()), view.getUI());
		this.neomadView = view;
	}

	public static Animation animate(View view) {
		return new Animation(view);
	}
	
	private void resetAndroidAnimator() {
		this.androidAnimator = new AnimatorSet();
		androidAnimator.addListener(this);
	}
	
	private AnimatorSet getAndroidAnimator() {
		return this.androidAnimator;
	}

	public Animation setListener(AnimationListener listener) {
		this.neomadAnimListener = listener;
		return this;
	}
	
	public long getDuration() {
		return this.duration;
	}

	public Animation	setDuration(long duration) {
		this.duration = duration < 0 ? 0 : duration;
		return this;
	}

	public long getStartDelay() {
		return this.startDelay;
	}

	public Animation	setStartDelay(long startDelay) {
		this.startDelay = startDelay < 0 ? 0 : startDelay;
		return this;
	}

	public void start() {
		synchronized(this) {
			if (hasStarted) {
				throw new IllegalStateException("Animation has already be started or cancelled");	
			}
			// Throws away any previous set, so playTogether below fills an empty set instead of
			// adding to one that already ran.
			cancel();
			getAndroidAnimator().playTogether(animators);
			if (duration >= 0) {
				getAndroidAnimator().setDuration(duration);
			}
			if (startDelay >= 0) {
				getAndroidAnimator().setStartDelay(startDelay);
			}
			// The value -1 matches ANCHOR_DEFAULT; any other value is a fraction of the size, for
			// example a factor of 0.5 on a 200 px wide view puts pivotX at 100 px.
			if (neomadView.getTransformAnchorXFactor() != -1) {
				ViewHelper.setPivotX(androidView, neomadView.getTransformAnchorXFactor()*androidView.getWidth());
				ViewHelper.setPivotY(androidView, neomadView.getTransformAnchorYFactor()*androidView.getHeight());
			}
			// Set before starting so that a second start during the run throws; onAnimationEnd and
			// cancel set it back to false.
			hasStarted = true;
			getAndroidAnimator().start();
		}
	}

	public void cancel() {
		synchronized(this) {
			getAndroidAnimator().cancel();
			hasStarted = false;
			resetAndroidAnimator();
		}
	}
	

	public Animation x(float x) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_X,
			   	Density.toFloatPixels(x)));
		return this;
	}

	/**
	 * The target is fixed when this is called, from the view's current x in pixels plus the
	 * converted offset, so moves made before start are not counted.
	 */
	public Animation xBy(float x) {
		x = ViewHelper.getX(androidView) + Density.toFloatPixels(x);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_X, x));
		return this;
	}

	public Animation y(float y) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_Y,
			   	Density.toFloatPixels(y)));
		return this;
	}

	public Animation yBy(float y) {
		y = ViewHelper.getY(androidView) + Density.toFloatPixels(y);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_Y, y));
		return this;
	}

	public Animation rotation(float rotation) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ROTATION, rotation));
		return this;
	}

	/**
	 * Degrees are added to the current rotation with no density conversion, for example 30 on a
	 * view at 45 targets 75.
	 */
	public Animation rotationBy(float rotation) {
		rotation += ViewHelper.getRotation(androidView);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ROTATION, rotation));
		return this;
	}
	
	public Animation rotationX(float rotationX) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ROTATION_X,
			   	rotationX));
		return this;
	}

	public Animation rotationXBy(float rotationX) {
		rotationX += ViewHelper.getRotationX(androidView);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ROTATION_X,
			   	rotationX));
		return this;
	}
	
	public Animation rotationY(float rotationY) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ROTATION_Y,
			   	rotationY));
		return this;
	}

	public Animation rotationYBy(float rotationY) {
		rotationY += ViewHelper.getRotationY(androidView);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ROTATION_Y,
			   	rotationY));
		return this;
	}

	public Animation translationX(float translationX) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_TRANSLATION_X,
			   	Density.toFloatPixels(translationX)));
		return this;
	}

	public Animation translationXBy(float translationX) {
		// Only the offset is converted from density units, the current translation is already in pixels.
		translationX = ViewHelper.getTranslationX(androidView) + Density.toFloatPixels(translationX);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_TRANSLATION_X, translationX));
		return this;
	}

	public Animation translationY(float translationY) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_TRANSLATION_Y,
			   	Density.toFloatPixels(translationY)));
		return this;
	}

	public Animation translationYBy(float translationY) {
		// Only the offset is converted from density units, the current translation is already in pixels.
		translationY = ViewHelper.getTranslationY(androidView) + Density.toFloatPixels(translationY);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_TRANSLATION_Y, translationY));
		return this;
	}

	public Animation scaleX(float scaleX) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_SCALE_X,
			   	scaleX));
		return this;
	}
	
	/**
	 * Multiplies rather than adds, for example factor 1.5 on a current scale of 2 targets 3.
	 */
	public Animation scaleXBy(float scaleXFactor) {
		scaleXFactor *= ViewHelper.getScaleX(androidView);
		return scaleX(scaleXFactor);
	}

	public Animation scaleY(float scaleY) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_SCALE_Y,
			   	scaleY));
		return this;
	}
	
	public Animation scaleYBy(float scaleYFactor) {
		scaleYFactor *= ViewHelper.getScaleY(androidView);
		return scaleY(scaleYFactor);
	}

	public Animation alpha(float alpha) {
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ALPHA,
			   	alpha));
		return this;
	}

	/**
	 * Adds to the current alpha without clamping here, for example 0.25 on 0.5 targets 0.75.
	 */
	public Animation alphaBy(float alpha) {
		alpha += ViewHelper.getAlpha(androidView);
		animators.add(ObjectAnimator.ofFloat(androidView, PROP_ALPHA,
			   	alpha));
		return this;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		if (this.neomadAnimListener != null) {
			this.neomadAnimListener.onAnimationStart(this);
		}
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		hasStarted = false;
		if (this.neomadAnimListener != null) {
			this.neomadAnimListener.onAnimationEnd(this);
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		if (this.neomadAnimListener != null) {
			this.neomadAnimListener.onAnimationCancel(this);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		if (this.neomadAnimListener != null) {
			this.neomadAnimListener.onAnimationRepeat(this);
		}
	}
}
