package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.animation.Animation;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A bordered, translucent message that fades in, stays briefly, then fades out. It does not take
 * clicks.
 */
public class ToastMessage extends VerticalLayout {

	private static final long ANIMATION_START_DELAY_TIME = 0L;

	// Opaque when visible
	private static final float ANIMATION_ALPHA_VISIBLE = 1.0f;

	// Transparent when invisible
	private static final float ANIMATION_ALPHA_INVISIBLE = 0f;

	private static final int TOAST_BORDER_WIDTH = 2;

	private static final int TOAST_CORNER_RADIUS = 5;

	// duration of apparition and disappearition of the toastMessage
	private static final int APPEARE_TIME = 200;

	private static final int DISAPPEAR_TIME = 500;

	private static final int DEFAULT_DISAPPEAR_TIME = 0;

	// duration for waiting before disappearing
	private static final int WAIT_TIME = 1000;

	// structure
	private TextLabel txtMessage;

	// timer of the pending fade-out, if any
	private Timer hideTimer;

	/**
	 * Default constructor.
	 */
	public ToastMessage() {
		super();

		// setup the layout
		setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
		setBorderColor(Color.LIGHT_GRAY);
		setBorderWidth(TOAST_BORDER_WIDTH);
		setCornerRadius(TOAST_CORNER_RADIUS);
		setPadding(12);
		setClickable(false);

		// setup the message header
		txtMessage = new TextLabel();
		txtMessage.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		txtMessage.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
		txtMessage.setTextColor(Color.WHITE);
		addView(txtMessage);
		// With a zero duration the toast starts transparent until show() is called.
		setVisibleWithAnimation(false, 0);
	}

	public void show(final String message) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				txtMessage.setText(message);
				setVisibleWithAnimation(true, APPEARE_TIME);
			}
		});

		// The wait counts from the call, not from the end of the fade-in. With 200 ms to appear,
		// the message is fully shown for about 800 ms, then fades over 500 ms. The timer task runs
		// off the UI thread, hence runOnUiThread.
		if (hideTimer != null) {
			hideTimer.cancel();
		}
		final Timer timer = new Timer();
		hideTimer = timer;

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setVisibleWithAnimation(false, DISAPPEAR_TIME);
					}
				});
			}
		}, WAIT_TIME);

	};

	/**
	 * Display / Hide the view with animation.
	 *
	 * @param visible visibility (true = visible)
	 * @param duration duration of the animation
	 */
	private void setVisibleWithAnimation(boolean visible, int duration) {
		// Only alpha changes, so the hidden toast still takes its place in the layout.
		Animation animation = Animation.animate(this);
		animation.setStartDelay(ANIMATION_START_DELAY_TIME);
		animation.setDuration(duration);
		float alpha = visible ? ANIMATION_ALPHA_VISIBLE : ANIMATION_ALPHA_INVISIBLE;
		animation.alpha(alpha);
		animation.start();
	}

}
