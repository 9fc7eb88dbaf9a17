/*
 * Callbacks that Animation forwards from its AnimatorSet, each receiving the Animation instead of
 * the Android animator.
 */
package com.evradex.ui.animation;

public interface AnimationListener {

    void onAnimationStart(Animation animation);

    void onAnimationEnd(Animation animation);

    void onAnimationCancel(Animation animation);

    void onAnimationRepeat(Animation animation);
}
