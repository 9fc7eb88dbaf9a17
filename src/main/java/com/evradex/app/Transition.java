/*
 * Wraps an animation resource id. Each constant and each factory builds a new instance on either a
 * framework fade animation or a library anim resource. NONE and DEFAULT use the same nothing
 * animation but are distinct objects. TRANSITION_IN and TRANSITION_OUT are string constants that
 * this class never reads.
 */
package com.evradex.app;

public class Transition {
    public static final Transition NONE = none();

    public static final Transition DEFAULT = none();

    public static final Transition FADE_IN = fadeIn();

    public static final Transition FADE_OUT = fadeOut();

    public static final Transition ZOOM_IN = zoomIn();

    public static final Transition ZOOM_OUT = zoomOut();

    public static final Transition SLIDE_LEFT = slideLeft();

    public static final Transition SLIDE_RIGHT = slideRight();

    public static final Transition SLIDE_UP = slideUp();

    public static final Transition SLIDE_DOWN = slideDown();

    public static final String TRANSITION_IN = "TRANSITION_IN";

    public static final String TRANSITION_OUT = "TRANSITION_OUT";

    /**
     * Stays 0 only through the no-argument constructor; every factory sets a resource id.
     */
    private int animationId = 0;

    private Transition() {

    }
    private Transition(int animationId) {
        this.animationId = animationId;
    }

    /**
     * Each call returns a new instance and equals is not overridden, so compare transitions with
     * getAnimationId rather than identity.
     */
    public final static Transition none() {
        return new Transition(R.anim.neomad_nothing);
    }

    /**
     * Uses the framework's own fade resources, unlike the other factories.
     */
    public final static Transition fadeIn() {
        return new Transition(android.R.anim.fade_in);
    }

    public final static Transition fadeOut() {
        return new Transition(android.R.anim.fade_out);
    }

    public final static Transition zoomIn() {
        return new Transition(R.anim.neomad_zoom_in);
    }

    public final static Transition zoomOut() {
        return new Transition(R.anim.neomad_zoom_out);
    }

    public final static Transition slideLeft() {
        return new Transition(R.anim.neomad_slide_left);
    }

    public final static Transition slideRight() {
        return new Transition(R.anim.neomad_slide_right);
    }

    public final static Transition slideUp() { return new Transition(R.anim.neomad_slide_up); }

    public final static Transition slideDown() { return new Transition(R.anim.neomad_slide_down); }

    /**
     * Returns the anim resource id, or 0 for an instance built without one.
     */
    public int getAnimationId() {
        return animationId;
    }
}
