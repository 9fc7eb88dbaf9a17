/*
 * Plays a queue of TutorialStep overlays inside a full-screen, non-cancellable dialog. show()
 * fades a black backdrop in to 0.4 alpha and then shows the first step. Each later tap fades the
 * current step out, removes it and fades the next one in. The animating flag makes taps during
 * these transitions do nothing. Steps are consumed as they are shown. Once the queue is empty, the
 * next tap opens an InfoDialog whose close button hides the dialog and calls
 * TutorialListener.onTutorialFinished().
 */
package fr.raltafen.crousmobile.ui.tutorial;

import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.animation.Animation;
import com.evradex.ui.animation.AnimationListener;
import com.evradex.ui.dialog.CustomDialog;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.view.pressed.ViewListenerToViewPressed;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;

import java.util.ArrayList;
import java.util.List;

public class TutorialDialog extends CustomDialog implements Alignment, StretchMode, ViewPressedListener {

    private static final int ANIM_DURATION = 500;
    private static final int FADE_ANIMATION_DURATION = 500;
    private static final float BACKGROUND_ALPHA = 0.4f;

    private List<TutorialStep> steps = new ArrayList<TutorialStep>();
    private TutorialStep currentStep = null;
    private FrameLayout layout;
    private HorizontalLayout transparentBg;

    private Controller controller;
    private TutorialListener listener;

    private boolean animating = false;

    public TutorialDialog(Controller controller, TutorialListener listener) {
        this.controller = controller;
        this.listener = listener;
        setCancellable(false);

        layout = new FrameLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        // Receive and dispatch touch event
        layout.setClickable(true);
        // The adapter receives this dialog as its ViewPressedListener, so presses on the
        // full-screen layout are reported through onViewPressed.
        layout.setClickListener(new ViewListenerToViewPressed(this));

        transparentBg = new HorizontalLayout();
        transparentBg.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        transparentBg.setBackgroundColor(Color.BLACK);
        layout.addView(transparentBg);

        setContent(layout);

        // A zero-duration animation makes the backdrop fully transparent at once, so show() can
        // fade it in from 0.
        setVisibleWithAnimation(0, 0f, transparentBg, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewPressed(View view, boolean pressed, boolean confirmed) {
        // Advancing only on release means one tap moves forward one step, not two.
        if (!pressed) {
            showNextStep();
        }
    }

    /**
     * Advances on a completed, non-cancelled release and returns true, consuming every touch event
     * whatever its kind.
     */
    public boolean onTouchEvent(View view, TouchEvent event) {
        if (event.isReleased() && !event.isCancelled()) {
            showNextStep();
        }
        return true;
    }

    public void onClick(View view) {
        controller.hideDialog();
    }

    /**
     * A duration of 0 applies the alpha immediately; the end listener is optional.
     */
    private void setVisibleWithAnimation(int duration, float alpha, View view, AnimationListener listener) {
        Animation animation = Animation.animate(view);
        animation.setDuration(duration);
        animation.alpha(alpha);
        if (listener != null) {
            animation.setListener(listener);
        }
        animation.start();
    }

    /**
     * Each step is made transparent up front so showStep can fade it in. Steps are shown in the
     * order they are added.
     */
    public void addTutorialStep(TutorialStep step) {
        Animation animation = Animation.animate(step);
        animation.setDuration(0L);
        animation.alpha(0f);
        animation.start();
        steps.add(step);
    }

    @Override
    public void show() {
        controller.showDialog(this);
        // Set before the backdrop fade starts so taps during it are ignored; the end listener
        // clears it and shows the first step.
        animating = true;
        // Fade in the background, then show the first step
        setVisibleWithAnimation(ANIM_DURATION, BACKGROUND_ALPHA, transparentBg, new EmptyAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                showNextStep();
            }
        });
    }

    /**
     * Example with two steps: show() fades the backdrop and displays step 1. A tap fades step 1
     * out over 500 ms, removes it and shows step 2. The next tap finds the queue empty and opens
     * the end dialog while step 2 stays on screen. Calls made while animating are dropped, not
     * queued.
     */
    public void showNextStep() {
        if (animating) {
            return;
        }

        if (!steps.isEmpty()) {
            animating = true;

            if (currentStep != null) {
                // Hide the current step
                setVisibleWithAnimation(ANIM_DURATION, 0f, currentStep, new EmptyAnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal waits for the fade-out to end, so the old step stays in the
                        // layout until then.
                        layout.removeView(currentStep);
                        showStep();
                    }
                });
            } else {
                showStep();
            }
        } else {
            showEndTutorialDialog();
        }
    }

    private void showEndTutorialDialog() {
        InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.TUTORIAL), ResManager.getString(R.string.TUTORIAL_END_MESSAGE));
        dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_CLOSE));
        dialog.setFirstBtnListener(new ClickListener() {

            @Override
            public void onClick(View view) {
                controller.hideDialog();
                listener.onTutorialFinished();
            }
        });
        controller.showDialog(dialog);
    }

    /**
     * Takes the head of the queue; showNextStep only calls this when steps is non-empty. animating
     * is cleared as soon as the fade-in starts, so the next tap is accepted without waiting for it
     * to finish.
     */
    private void showStep() {
        currentStep = steps.get(0);
        layout.addView(currentStep);
        setVisibleWithAnimation(ANIM_DURATION, 1f, currentStep, null);
        steps.remove(currentStep);
        animating = false;
    }

    /**
     * No-op AnimationListener, so the anonymous listeners above override only onAnimationEnd.
     */
    private class EmptyAnimationListener implements AnimationListener {

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAnimationCancel(Animation animation) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
