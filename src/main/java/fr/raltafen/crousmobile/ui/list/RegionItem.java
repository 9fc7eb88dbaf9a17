/*
 * Builds a fixed-height list row with a region name, an image on the right and a one-pixel
 * separator below it, and reports the row's index to a RegionItemListener when the row is clicked.
 * getUI creates the views and keeps the title and container in fields. updateUI fills the title
 * only when the object is exactly a Region, and attaches a press listener built by
 * getViewListener. That listener tints the row while it is pressed, clears the tint on release and
 * runs the click action only for a completed click.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class RegionItem extends Item implements StretchMode,
		ViewPressedListener {

	private TextLabel title;
	private VerticalLayout container;

	/**
	 * Set once at construction; it receives the row index on each click.
	 */
	private final RegionItemListener listener;

	public RegionItem(RegionItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call returns a new full-width view, one unit tall and filled with the list separator
	 * colour.
	 */
	private View getSeparator() {
		View separator = new HorizontalLayout();
		separator.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		separator.setHeight(1);
		separator.setBackgroundColor(Colors.CROUS_LIST_SEPARATOR);
		return separator;
	}

	@Override
	public View getUI() {

		container = new VerticalLayout();
		container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		container.setHeight(60);

		HorizontalLayout layout = new HorizontalLayout();
		layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		layout.setPaddingRight(20);
		layout.setPaddingLeft(20);

		title = new TextLabel();
		title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		title.setTextColor(Colors.DARK_GREY);
		title.setFont(Fonts.FONT_SIZE_MEDIUM);
		title.setTextSize(15);
		layout.addView(title);

		final ImageLabel imgageViewArrow = new ImageLabel(R.drawable.fleche_grise);
		imgageViewArrow.setSize(25, 25);
		imgageViewArrow.setImageScaleType(2);
		layout.addView(imgageViewArrow);

		container.addView(layout);
		container.addView(getSeparator());

		return container;
	}

	@Override
	public void updateUI(Object object, final int index, boolean selected) {

		// The class is compared exactly, so a subclass of Region or any other type leaves the
		// title and click listener as they were.
		if (object.getClass().equals(Region.class)) {
			final Region region = (Region) object;

			title.setText(region.getName());

			// The anonymous ClickListener captures index, which is why that parameter is final, so
			// each update wires the click to the current position.
			getViewListener(container, new ClickListener() {
				@Override
				public void onClick(View view) {
					// This uses the RegionItemListener field, not the ClickListener that
					// getViewListener takes under the same name.
					listener.onItemClicked(index);
				}
			});
		}

	}

	/**
	 * Wraps a plain ClickListener in a press listener. Inside this method the parameter named
	 * listener hides the RegionItemListener field.
	 */
	private void getViewListener(View v, final ClickListener listener) {

		ViewPressedUtils.attachToViewClickListener(v,
		                                           new ViewPressedListener() {

			                                           @Override
			                                           public void onViewPressed(View pressedView,
			                                                                     boolean isPressed, boolean isClicked) {

				                                           // Pressing tints the row. Releasing clears it to
				                                           // transparent, and the click action runs only when
				                                           // the release is flagged as a click, so a cancelled
				                                           // press just removes the tint.
				                                           if (isPressed) {
					                                           pressedView.setBackgroundColor(Colors.VERY_LIGHT_GREY);
				                                           }
				                                           else {
					                                           pressedView.setBackgroundColor(Color.TRANSPARENT);

					                                           if (isClicked) {
						                                           listener.onClick(pressedView);
					                                           }
				                                           }

			                                           }
		                                           });

	}

	/**
	 * It keeps the same colour logic as the anonymous listener but ends in onClickListenerLoaded
	 * rather than the RegionItemListener.
	 */
	@Override
	public void onViewPressed(View view, boolean down, boolean click) {
		if (down) {
			view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
		}
		else {
			view.setBackgroundColor(Color.TRANSPARENT);

			if (click) {
				onClickListenerLoaded(view);
			}

		}
	}

	/**
	 * Callback for row clicks, receiving the index passed to updateUI.
	 */
	public interface RegionItemListener {

		void onItemClicked(int position);

	}

}
