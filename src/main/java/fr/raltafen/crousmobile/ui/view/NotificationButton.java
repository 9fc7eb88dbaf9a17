/*
 * Builds a two-segment on/off toggle: two equal labels side by side inside a frame, sized from the
 * bold medium font. Tapping either segment flips the stored state, recolours both segments, then
 * forwards the click to the one listener set through setClickListener. A translucent dark overlay
 * on top is shown while disabled. setState ignores changes in that case, so the shown state stays
 * fixed.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

public class NotificationButton extends FrameLayout {
	
	private static final int BUTTON_CORNDER_RADIUS = 5;
		
	private static final String ON_TEXT = ResManager.getString(R.string.ON);
	
	private static final String OFF_TEXT = ResManager.getString(R.string.OFF);
	
	/**
	 * Twice the combined width of both words; words 20 and 30 pixels wide give a width of 100.
	 */
	private static final int NOTIFICATION_BUTTON_WIDTH = (Fonts.FONT_BOLD_SIZE_MEDIUM.stringWidth(ON_TEXT) + Fonts.FONT_BOLD_SIZE_MEDIUM.stringWidth(OFF_TEXT)) * 2;

	/**
	 * Twice the font size, leaving room around a single line of text.
	 */
	private static final int NOTIFICATION_BUTTON_HEIGHT = Fonts.FONT_BOLD_SIZE_MEDIUM.getSize() * 2;
	
	private TextLabel firstContentBtn;
	
	private TextLabel secondContentBtn;

	private ClickListener clickListener;

	/**
	 * Current toggle value; true highlights the ON segment.
	 */
	private boolean state = false;

	private boolean isEnabled = true;
	
	private VerticalLayout enabledLayout;

	public NotificationButton() {

		setSize(NOTIFICATION_BUTTON_WIDTH, NOTIFICATION_BUTTON_HEIGHT);
		setBackgroundColor(Colors.LIGHT_GREY);	
		
		HorizontalLayout layoutHorizontal = new HorizontalLayout();
		layoutHorizontal.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		addView(layoutHorizontal);

		firstContentBtn = new TextLabel(ON_TEXT);
		firstContentBtn.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		firstContentBtn.setContentAlignment(3);
		firstContentBtn.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
		firstContentBtn.setCornerRadius(BUTTON_CORNDER_RADIUS);
		firstContentBtn.setClickable(true);
		// Both segments use the same handler, so a tap on either one toggles, whichever word it
		// shows.
		firstContentBtn.setClickListener(new ClickListener() {

				@Override
				public void onClick(View v) {
				onTouchTextLabel();
			}

		} );
		layoutHorizontal.addView(firstContentBtn);
		
		secondContentBtn = new TextLabel(OFF_TEXT);
		secondContentBtn.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		secondContentBtn.setContentAlignment(3);
		secondContentBtn.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
		secondContentBtn.setCornerRadius(BUTTON_CORNDER_RADIUS);
		secondContentBtn.setClickable(true);
		secondContentBtn.setClickListener(new ClickListener() {

				@Override
				public void onClick(View v) {
				onTouchTextLabel();
			}

		} );
		layoutHorizontal.addView(secondContentBtn);
		
		//Disable layout
		enabledLayout = new VerticalLayout();
		enabledLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		enabledLayout.setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
		enabledLayout.setVisible(!isEnabled);
		// Added after the segments so it covers both when shown.
		addView(enabledLayout);
			
		// Paints the initial off colours; isEnabled is still true here, so the call is not
		// skipped.
		setState(state);
	}

	/**
	 * State is flipped before the listener runs, so the listener sees the new value. A listener
	 * must have been set before the first tap. While disabled, the state stays the same but the
	 * listener is still called.
	 */
	private void onTouchTextLabel() {
		setState(!state);	
		clickListener.onClick(this);
	}

	@Override
	public void setClickListener(ClickListener listener) {
		clickListener = listener;		
	}

	/**
	 * Recolours both segments on every call. true makes ON white on green and OFF black on light
	 * grey; false makes OFF white on red and ON black on light grey. It is final because the
	 * constructor calls it.
	 */
	public final void setState(boolean newState) {
		// Only update the state when enabled
		if (!isEnabled) {
			return;
		}
		this.state = newState;

		(newState ? firstContentBtn : secondContentBtn).setTextColor(Color.WHITE);
		(newState ? firstContentBtn : secondContentBtn).setBackgroundColor(newState ? Colors.CROUS_GREEN : Color.RED);
		
		(newState ? secondContentBtn : firstContentBtn).setTextColor(Color.BLACK);
		(newState ? secondContentBtn : firstContentBtn).setBackgroundColor(Colors.LIGHT_GREY);
	}
	
	/**
	 * Returns the on/off value held in state.
	 */
	@Override
	public boolean isEnabled() {
		return state;
	}

	/**
	 * Only shows or hides the overlay and gates setState; the current colours are kept.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
		enabledLayout.setVisible(!isEnabled);
	}
	
}
