/*
 * Builds a two-pane view where a pair of toggle buttons shows one content and hides the other. The
 * constructor decides the layout: with always-show or on a phone, the button bar sits above a row
 * holding both contents; otherwise the row alone is the UI. setToggleButtonImages or
 * setToggleButtonText then fills the bar. Each click runs through onTouchImageLabel or
 * onTouchTextLabel into onTouchView, which swaps visibility and highlight and forwards the visible
 * content to the optional listener.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.LinearLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

public class ToggleLayout {
	
	private static final int CONTENT_BUTTON_BORDER = 5;
	
	/**
	 * The two button ids are also the keys for toggleLayout.findView and decide which content a
	 * click shows, so each button must carry exactly one of them.
	 */
	private static final int FIRST_CONTENT_BUTTON_ID = 0;
	private static final int SECOND_CONTENT_BUTTON_ID = 1;
	 
	/**
	 * Computed once when the class loads. A 360 dp phone gets a 180 by 45 bar; an 800 dp tablet
	 * gets 200 by 33, since integer division drops the remainder of 200 / 6.
	 */
	private static final int TOGGLE_LAYOUT_WIDTH = Display.getWidthDP() / (DeviceInfo.isTablet() ? 4 : 2);
	private static final int TOGGLE_LAYOUT_HEIGHT = TOGGLE_LAYOUT_WIDTH / (DeviceInfo.isTablet() ? 6 : 4);
	
	private View firstContent;
	private View secondContent;
	private LinearLayout ui;
	private HorizontalLayout toggleLayout;
	private ClickListener listener;
	
	/**
	 * Kept so the click handlers can swap each image between its active and inactive index.
	 */
	private int leftImageInactive;
	private int leftImageActive;
	private int rightImageInactive;
	private int rightImageActive;
	
	/**
	 * Sets the first content and the second content for the view.
	 * 
	 * @param firstContent the first UI content to set
	 * @param secondContent the second UI content to set
	 * @param alwaysShowToggleButton indicates whether the toggle button should always be shown or not
	 * @param buttonListener a listener for button touches
	 */
	public ToggleLayout(View firstContent, View secondContent, boolean alwaysShowToggleButton, ClickListener buttonListener) {
		this.firstContent = firstContent;
		this.secondContent = secondContent;
		this.listener = buttonListener;
		
		toggleLayout = new HorizontalLayout();
		toggleLayout.setSize(TOGGLE_LAYOUT_WIDTH, TOGGLE_LAYOUT_HEIGHT);
		toggleLayout.setMarginTop(8);
		toggleLayout.setMarginBottom(8);
		toggleLayout.setBackgroundColor(Colors.LIGHT_GREY);
		
		// Both contents are always in this row; which one shows depends on visibility, not on
		// removing views.
		HorizontalLayout bothContentsLayout = new HorizontalLayout();
		bothContentsLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		bothContentsLayout.setBackgroundColor(Color.WHITE);
		bothContentsLayout.addView(this.firstContent);
		bothContentsLayout.addView(this.secondContent);
		
		// On a tablet without always-show, the button bar is built but never added to the UI, and
		// both contents keep whatever visibility they already had.
		if (alwaysShowToggleButton || !DeviceInfo.isTablet()) {
			ui = new VerticalLayout();
			ui.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
			ui.setContentAlignment(1);
			ui.addView(toggleLayout);
			ui.addView(bothContentsLayout);
			
			// The first content starts visible, matching the left button that the button setters
			// draw as active.
			this.firstContent.setVisible(true);
			this.secondContent.setVisible(false);
		} else {
			ui = bothContentsLayout;
		}
	}
	
	/**
	 * Sets the toggle images to be shown as buttons.
	 * 
	 * @param leftImageInactive the first image index, inactive state
	 * @param leftImageActive the first image index, active state
	 * @param rightImageInactive the second image index, inactive state
	 * @param rightImageActive the second image index, active state
	 */
	public void setToggleButtonImages(int leftImageInactive, int leftImageActive, int rightImageInactive, int rightImageActive) {
		this.leftImageInactive = leftImageInactive;
		this.leftImageActive = leftImageActive;
		this.rightImageInactive = rightImageInactive;
		this.rightImageActive = rightImageActive;
		
		// Clearing first means a later call replaces the buttons instead of adding more, keeping
		// exactly the two children that findView looks up by id.
		toggleLayout.removeAllViews();
		
		// Starting state: left shows its active image on dark grey, right its inactive image with
		// no background, matching the first content being visible.
		ImageLabel left = new ImageLabel(leftImageActive);
		left.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		left.setBackgroundColor(Colors.DARK_GREY);
		left.setImageScaleType(2);
		left.setId(FIRST_CONTENT_BUTTON_ID);
		left.setPadding(8);
		left.setCornerRadius(CONTENT_BUTTON_BORDER);
		left.setClickable(true);
		left.setClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				onTouchImageLabel((ImageLabel) view);
			}
		});
		
		toggleLayout.addView(left);
		
		ImageLabel right = new ImageLabel(rightImageInactive);
		right.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		right.setImageScaleType(2);
		right.setId(SECOND_CONTENT_BUTTON_ID);
		right.setPadding(8);
		right.setCornerRadius(CONTENT_BUTTON_BORDER);
		right.setClickable(true);
		right.setClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				onTouchImageLabel((ImageLabel) view);
			}
		});
		
		toggleLayout.addView(right);
	}
	
	/**
	 * Sets the toggle texts to be shown as buttons.
	 * 
	 * @param firstText the first text index
	 * @param secondText the second text index
	 */
	public void setToggleButtonText(int firstText, int secondText) {
		toggleLayout.removeAllViews();
		
		// Left starts as white text on dark grey and right as black text, mirroring the active
		// first content.
		TextLabel left = new TextLabel(firstText);
		left.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		left.setContentAlignment(3);
		left.setBackgroundColor(Colors.DARK_GREY);
		left.setTextColor(Color.WHITE);
		left.setId(FIRST_CONTENT_BUTTON_ID);
		left.setPadding(8);
		left.setCornerRadius(CONTENT_BUTTON_BORDER);
		left.setFont(Fonts.FONT_SIZE_MEDIUM);
		left.setClickable(true);
		left.setClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				onTouchTextLabel((TextLabel) view);
			}
		});
		
		toggleLayout.addView(left);
		
		TextLabel right = new TextLabel(secondText);
		right.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		right.setContentAlignment(3);
		right.setTextColor(Color.BLACK);
		right.setId(SECOND_CONTENT_BUTTON_ID);
		right.setPadding(8);
		right.setCornerRadius(CONTENT_BUTTON_BORDER);
		right.setFont(Fonts.FONT_SIZE_MEDIUM);
		right.setClickable(true);
		right.setClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				onTouchTextLabel((TextLabel) view);
			}
		});
		
		toggleLayout.addView(right);
	}
	
	private void onTouchTextLabel(TextLabel textLabel) {
		// Whitens the clicked label and turns the other one black, then applies the shared
		// visibility and highlight change.
		textLabel.setTextColor(Color.WHITE);
		((TextLabel) toggleLayout.findView(textLabel.getId() == FIRST_CONTENT_BUTTON_ID ?
				SECOND_CONTENT_BUTTON_ID : FIRST_CONTENT_BUTTON_ID)).setTextColor(Color.BLACK);
		
		onTouchView(textLabel);
	}
	
	private void onTouchImageLabel(ImageLabel imageLabel) {
		// Example: clicking right (id 1) gives it rightImageActive and gives left
		// leftImageInactive; clicking left does the reverse.
		imageLabel.setImage(imageLabel.getId() == FIRST_CONTENT_BUTTON_ID ? leftImageActive : rightImageActive);
		((ImageLabel) toggleLayout.findView(imageLabel.getId() == FIRST_CONTENT_BUTTON_ID ? SECOND_CONTENT_BUTTON_ID : FIRST_CONTENT_BUTTON_ID))
				.setImage(imageLabel.getId() == FIRST_CONTENT_BUTTON_ID ? rightImageInactive : leftImageInactive);
		
		onTouchView(imageLabel);
	}
	
	/**
	 * Shows exactly one content and highlights the clicked button dark grey, the other light grey.
	 * Clicking the already active button applies the same state again and still notifies the
	 * listener.
	 */
	private void onTouchView(View toucheView) {
		firstContent.setVisible(toucheView.getId() == FIRST_CONTENT_BUTTON_ID);
		secondContent.setVisible(toucheView.getId() == SECOND_CONTENT_BUTTON_ID);
		
		toucheView.setBackgroundColor(Colors.DARK_GREY);
		toggleLayout.findView(toucheView.getId() == FIRST_CONTENT_BUTTON_ID ?
				SECOND_CONTENT_BUTTON_ID : FIRST_CONTENT_BUTTON_ID).setBackgroundColor(Colors.LIGHT_GREY);
		
		if (listener != null) {
			// The listener receives the content view that became visible, not the button that was
			// clicked.
			listener.onClick(toucheView.getId() == FIRST_CONTENT_BUTTON_ID ? firstContent : secondContent);
		}
	}
	
	/**
	 * Gets the UI parent view of this custom layout.
	 * 
	 * @return the UI parent view of this custom layout
	 */
	public View getUI() {
		return ui;
	}
}
