/*
 * Extends the proximity row for restaurants with a strip of three opening icons for morning,
 * midday and evening, placed between the title and the distance. fillLayoutCaption builds the
 * strip while the parent's getUI runs. updateUI chooses one of two images for each slot from the
 * Restaurant's opening flags. onViewPressed reapplies those images before the parent handles
 * colours and clicks.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Restaurant;

public class ProxyRestoItem extends ProximityItem {

	private ImageLabel imgMorning;
	private ImageLabel imgMidday;
	private ImageLabel imgEvening;
	private Restaurant currentResto;
	/**
	 * Sets the strip width in place of the icon count.
	 */
	private static final int NB_OPENING_ICONS = 3;

	@Override
	protected void fillLayoutCaption(HorizontalLayout layout) {

		HorizontalLayout layoutOpening = new HorizontalLayout();
		layoutOpening.setContentAlignment(1);
		layoutOpening.setStretchVerticalMode(4);
		// The width comes from the matin image alone: three icon widths plus 16, so a 20 dp icon
		// gives 20 * 3 + 16 = 76.
		layoutOpening.setWidth(ResManager.getImage(R.drawable.matin).getWidthDP() * NB_OPENING_ICONS + 16);

		imgMorning = new ImageLabel();
		imgMorning.setMarginLeft(4);
		imgMorning.setMarginRight(4);
		layoutOpening.addView(imgMorning);
		// A separator follows each icon, which makes three in all.
		layoutOpening.addView(createSeparator());
		imgMidday = new ImageLabel();
		imgMidday.setMarginRight(4);
		layoutOpening.addView(imgMidday);
		layoutOpening.addView(createSeparator());
		imgEvening = new ImageLabel();
		imgEvening.setMarginRight(4);
		layoutOpening.addView(imgEvening);
		layoutOpening.addView(createSeparator());

		layout.addView(layoutOpening);
	}

	public HorizontalLayout createSeparator() {
		HorizontalLayout separator = new HorizontalLayout();
		separator.setStretchHorizontalMode(4);
		return separator;
	}

	@Override
	public void updateUI(Object object, int position, boolean selected) {

		super.updateUI(object, position, selected);
		// The restaurant is kept so onViewPressed can redraw the icons. The object must be a
		// Restaurant, and the parent call above has already cast it to Localizable.
		currentResto = (Restaurant) object;

		// ouvert le matin
		imgMorning.setVisible(true);
		// Each icon is made visible on every update and then gets the image that matches its
		// opening flag.
		imgMorning.setImage(currentResto.isOpenMorning() ?
		                    R.drawable.matin : R.drawable.matingris);

		// ouvert le midi
		imgMidday.setVisible(true);
		imgMidday.setImage(currentResto.isOpenMidday() ?
		                   R.drawable.soleil : R.drawable.soleilgris);

		// ouvert le soir
		imgEvening.setVisible(true);
		imgEvening.setImage(currentResto.isOpenEvening() ?
		                    R.drawable.soir : R.drawable.soirgris);

	}

	@Override
	public void onViewPressed(View view, boolean down, boolean click) {

		// The icons are reset from currentResto on every press event, before the parent changes
		// colours and fires the click. This needs updateUI to have run first, or currentResto is
		// null.
		imgMorning.setImage(currentResto.isOpenMorning() ?
		                    R.drawable.matin : R.drawable.matingris);
		imgMidday.setImage(currentResto.isOpenMidday() ?
		                   R.drawable.soleil : R.drawable.soleilgris);
		imgEvening.setImage(currentResto.isOpenEvening() ?
		                    R.drawable.soir : R.drawable.soirgris);

		super.onViewPressed(view, down, click);

	}
}
