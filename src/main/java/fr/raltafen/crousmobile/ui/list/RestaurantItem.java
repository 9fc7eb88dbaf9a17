/*
 * Builds and fills one row of a restaurant list: a red title, a distance and opening-status line,
 * three icon buttons, and a bottom separator. getUI creates the views once and keeps them in
 * fields. updateUI must run after getUI, because it writes the restaurant's data into those fields
 * and binds the row and each button to the listener with the row index. While pressed, a view
 * turns very light grey; on release it returns to transparent, and only a confirmed release
 * forwards the click. The separator shows on every row except the last, judged from the list
 * length passed to the constructor.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class RestaurantItem extends Item implements StretchMode, ViewPressedListener {

	private VerticalLayout container;
	private TextLabel title;
	private TextLabel distance;
	private TextLabel status;
	private View firstButton;
	private View secondButton;
	private View thirdButton;
	private View separator;
	/**
	 * Receives the menu, itinerary and info clicks, each with the row index that updateUI was
	 * given.
	 */
	private RestaurantItemListener listener;
	/**
	 * Number of restaurants in the list. The row whose index equals this minus one hides its
	 * separator, so with 4 restaurants only index 3 does.
	 */
	private int restaurantsArrayLength;
	/**
	 * Row width used to size the separator line; a value of 360 gives a 340-wide line.
	 */
	private int contentWidth;

	public RestaurantItem(RestaurantItemListener listener, int contentWidth, int restaurantsArrayLength) {
		this.listener = listener;
		this.contentWidth = contentWidth;
		this.restaurantsArrayLength = restaurantsArrayLength;
	}

	/**
	 * Shared style for the distance and status labels: black, bold, size 16, and sized to their
	 * text.
	 */
	private TextLabel getRegularTextLabel() {
		TextLabel textLabel = new TextLabel();
		textLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		textLabel.setTextColor(Color.BLACK);
		textLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		textLabel.setTextSize(16);
		return textLabel;

	}

	/**
	 * Places the grey one-pixel line between two empty stretching layouts inside one horizontal
	 * row.
	 */
	private View getSeparator() {
		HorizontalLayout container = new HorizontalLayout();
		container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		View leftView = new HorizontalLayout();
		leftView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		View separatorView = new HorizontalLayout();
		separatorView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		separatorView.setHeight(1);
		separatorView.setWidth(20);
		separatorView.setWidth(contentWidth - 20);
		separatorView.setBackgroundColor(Colors.CROUS_GREY);
		View rightView = new HorizontalLayout();
		rightView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		container.addView(leftView);
		container.addView(separatorView);
		container.addView(rightView);
		return container;
	}

	/**
	 * Builds an icon-and-text button: a 24 by 24 drawable with a right margin of 5, then a small
	 * bold label in the given color. The returned layout is the view that later receives the press
	 * listener.
	 */
	private View getButton(int drawable, String text, Color textColor) {
		HorizontalLayout button = new HorizontalLayout();
		button.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		ImageLabel image = new ImageLabel(drawable);
		image.setWidth(24);
		image.setHeight(24);
		image.setMarginRight(5);
		button.addView(image);
		TextLabel textLabel = new TextLabel(text);
		textLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		textLabel.setTextColor(textColor);
		textLabel.setFont(Fonts.FONT_BOLD_SIZE_SMALL);
		textLabel.setTextSize(12);
		button.addView(textLabel);
		return button;
	}

	@Override
	public View getUI() {
		// Views are stored in fields so updateUI can reach them; calling updateUI before getUI
		// would find them null.
		container = new VerticalLayout();
		container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		container.setPaddingBottom(5);
		container.setPaddingTop(5);
		container.setPaddingLeft(20);
		container.setPaddingRight(20);
		title = new TextLabel();
		title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		title.setMarginBottom(10);
		title.setTextColor(Color.RED);
		title.setTextSize(25);
		title.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
		container.addView(title);
		HorizontalLayout infos = new HorizontalLayout();
		infos.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		infos.setMarginBottom(10);
		HorizontalLayout firstColumnInfos = new HorizontalLayout();
		firstColumnInfos.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		distance = getRegularTextLabel();
		firstColumnInfos.addView(distance);
		HorizontalLayout secondColumnInfos = new HorizontalLayout();
		secondColumnInfos.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		secondColumnInfos.setContentAlignment(8);
		status = getRegularTextLabel();
		status.setLines(2);
		status.setContentAlignment(2);
		secondColumnInfos.addView(status);
		infos.addView(firstColumnInfos);
		infos.addView(secondColumnInfos);
		container.addView(infos);
		HorizontalLayout buttons = new HorizontalLayout();
		buttons.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		buttons.setMarginBottom(20);
		// Buttons are menu, itinerary and info in that order, and updateUI binds them in the same
		// order to onMenuClicked, onItineraryClicked and onInfosClicked.
		firstButton = getButton(R.drawable.cutlery, ResManager.getString(R.string.menu_list_item), Color.RED);
		secondButton = getButton(R.drawable.itinerary, ResManager.getString(R.string.go_to), Color.GRAY);
		thirdButton = getButton(R.drawable.information, ResManager.getString(R.string.infos), Color.RED);
		buttons.addView(firstButton);
		buttons.addView(secondButton);
		buttons.addView(thirdButton);
		container.addView(buttons);
		separator = getSeparator();
		// Stays hidden until updateUI knows the row index.
		separator.setVisible(false);
		container.addView(separator);
		return container;
	}

	@Override
	public void updateUI(Object obj, final int index, boolean isSelected) {
		// Only the exact Restaurant class is handled; a subclass or any other object leaves the
		// row's previous texts and listeners in place.
		if (obj.getClass().equals(Restaurant.class)) {
			Restaurant restaurant = (Restaurant) obj;
			title.setText(restaurant.getTitle());
			distance.setText(restaurant.getDistanceTo() + " " + ResManager.getString(R.string.kilometers));
			status.setText(restaurant.getOpenStatus());
			// Tapping anywhere on the row does the same as the menu button.
			getViewListener(container, new ClickListener() {

				@Override
				public void onClick(View view) {
					listener.onMenuClicked(index);
				}
			});
			getViewListener(firstButton, new ClickListener() {
				@Override
				public void onClick(View view) {
					listener.onMenuClicked(index);
				}
			});
			getViewListener(secondButton, new ClickListener() {
				@Override
				public void onClick(View view) {
					listener.onItineraryClicked(index);
				}
			});
			getViewListener(thirdButton, new ClickListener() {
				@Override
				public void onClick(View view) {
					listener.onInfosClicked(index);
				}
			});
			// With 5 restaurants, indexes 0 to 3 show the line and index 4 hides it.
			separator.setVisible(index != restaurantsArrayLength - 1);
		}
	}

	/**
	 * Wraps a plain click listener in a press listener. The view turns very light grey while
	 * pressed and back to transparent on release, and the click fires only when the release is
	 * confirmed.
	 */
	private void getViewListener(View view, final ClickListener listener) {
		ViewPressedListener pressListener = new ViewPressedListener() {
			@Override
			public void onViewPressed(View view, boolean pressed, boolean confirmed) {
				if (pressed) {
					view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
					if (confirmed) {
						listener.onClick(view);
					}
				}
			}
		};
		ViewPressedUtils.attachToViewClickListener(view, pressListener);
	}

	/**
	 * Gives the same press feedback as getViewListener, but a confirmed release goes to the base
	 * Item's onClickListenerLoaded instead of the row listener.
	 */
	@Override
	public void onViewPressed(View view, boolean pressed, boolean confirmed) {
		if (pressed) {
			view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
		} else {
			view.setBackgroundColor(Color.TRANSPARENT);
			if (confirmed) {
				onClickListenerLoaded(view);
			}
		}
	}

	public interface RestaurantItemListener {
		void onMenuClicked(int position);

		void onItineraryClicked(int position);

		void onInfosClicked(int position);
	}
}
