/*
 * Builds a list row that shows a title and a distance in kilometres inside a grey caption band,
 * and turns that band dark with white text while it is pressed. getUI creates the views and keeps
 * both labels and the caption in fields. updateUI relies on those fields, so it must run after
 * getUI; it fills the labels from a Localizable and registers this item as the caption's press
 * listener. Subclasses can add views through fillLayoutCaption, and a completed press ends in
 * onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class ProximityItem extends Item implements ViewPressedListener {

	private HorizontalLayout layoutCaption;
	private TextLabel txtTitle;
	private TextLabel txtDistance;

	@Override
	public View getUI() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

		layoutCaption = new HorizontalLayout();
		layoutCaption.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		layoutCaption.setContentAlignment(10);
		layoutCaption.setBackgroundColor(Colors.LIGHT_GREY);
		layoutCaption.setPadding(8);
		layoutCaption.setHeight(Dim.IOS_MIN_ITEM_HEIGHT);

		txtTitle = new TextLabel();
		txtTitle.setStretchHorizontalMode(4);
		txtTitle.setLines(1);
		txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		txtTitle.setTextColor(Color.BLACK);
		layoutCaption.addView(txtTitle);

		// This runs after the title is added and before the distance label, so any views a
		// subclass adds sit between the two in the caption.
		fillLayoutCaption(layoutCaption);

		txtDistance = new TextLabel();
		txtDistance.setStretchHorizontalMode(2);
		txtDistance.setTextColor(Color.BLACK);
		txtDistance.setMarginLeft(4);
		txtDistance.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		txtDistance.setLines(1);
		layoutCaption.addView(txtDistance);

		layout.addView(layoutCaption);

		// The row carries this item as its tag, which links the view back to the object that fills
		// it.
		layout.setTag(this);

		return layout;
	}

	@Override
	public void updateUI(Object object, int position, boolean selected) {

		txtTitle.setText(((Localizable) object).getTitle());
		// The getter's value is printed as it is and followed by " Km", so a value of 1.2 shows as
		// "1.2 Km".
		txtDistance.setText(((Localizable) object).getDistanceTo() + " Km");

		// gestion du simulateur de clic
		ViewPressedUtils.attachToViewClickListener(layoutCaption, this);

	}

	/**
	 * An empty hook, so the base row holds only the title and the distance.
	 */
	protected void fillLayoutCaption(HorizontalLayout layoutCaption) {
	}

	@Override
	public void onViewPressed(View view, boolean down, boolean click) {
		// On release the colours go back to those set in getUI. Only a release flagged as a click
		// reaches onClickListenerLoaded, so a cancelled press just restores the colours.
		if (down) {
			view.setBackgroundColor(Colors.DARK_GREY);
			txtTitle.setTextColor(Color.WHITE);
			txtDistance.setTextColor(Color.WHITE);
		}
		else {
			view.setBackgroundColor(Colors.LIGHT_GREY);
			txtTitle.setTextColor(Color.BLACK);
			txtDistance.setTextColor(Color.BLACK);

			if (click) {
				onClickListenerLoaded(view);
			}

		}

	}
}
