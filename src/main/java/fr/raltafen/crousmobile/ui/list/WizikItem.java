/*
 * Builds a list row from the wizikItem XML layout and fills its title, zone, distance and image
 * from a Wizik object. getUI inflates and styles the layout and keeps its root in a field.
 * updateUI needs that field and looks each child up by id on every call. While pressed, the
 * background turns dark grey and all three texts turn white; on release they return to light grey
 * and black.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Wizik;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/** Une cellule composée d'un texte, une image et d'autres informations sur la ville de Wizik */
public class WizikItem extends Item implements ViewPressedListener {
	/**
	 * Root of the inflated layout, set by getUI.
	 */
	private View ui;

	@Override
	public View getUI() {
		View rowView = View.inflateXML(Res.layout.wizikItem);
		rowView.setWidth(Dim.WizikList.ITEM_WIDTH);
		rowView.setStretchVerticalMode(2);
		rowView.setBackgroundColor(Colors.LIGHT_GREY);
		rowView.setMarginTop(8);
		rowView.setMarginLeft(8);
		rowView.setMarginRight(8);

		// These ids must exist in the layout with these view types, or the casts fail.
		initThumb((ImageUrlLabel) rowView.findView(Res.id.image));
		initTitle((TextLabel) rowView.findView(Res.id.title_wizik));
		initInfo((TextLabel) rowView.findView(Res.id.zone));
		initInfo((TextLabel) rowView.findView(Res.id.distance));

		ViewPressedUtils.attachToViewClickListener(rowView, this);

		ui = rowView;
		return rowView;
	}

	private void initInfo(TextLabel view) {
		view.setTextColor(Color.BLACK);
		view.setFont(Fonts.FONT_SIZE_MEDIUM);
	}

	private void initTitle(TextLabel view) {
		view.setTextColor(Color.BLACK);
		view.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
	}

	private void initThumb(ImageUrlLabel view) {
		// The image side is the shared image-row height minus 8 on each side.
		view.setSize(Dim.ItemWithImage.ROW_HEIGHT - 2 * 8, Dim.ItemWithImage.ROW_HEIGHT - 2 * 8);
		view.setImageScaleType(3);
		view.setBackgroundColor(Colors.DARK_GREY);
		view.setBorderColor(Color.WHITE);
		view.setBorderWidth(1);
		view.setDefaultImage(R.drawable.ico_empty);
		view.setErrorImage(R.drawable.ico_empty);
	}

	@Override
	public void updateUI(Object rowObject, int position, boolean isSelected) {
		Wizik wizik = (Wizik) rowObject;
		((TextLabel) ui.findView(Res.id.title_wizik)).setText(wizik.getTitle());
		((TextLabel) ui.findView(Res.id.zone)).setText(wizik.getZone());
		((TextLabel) ui.findView(Res.id.distance)).setText(wizik.getDistanceTo() + " Km");
		((ImageUrlLabel) ui.findView(Res.id.image)).setImageUrl(wizik.getImageUrl(), CrousMobile.getImageLoader());
	}

	@Override
	public void onViewPressed(View view, boolean pressed, boolean clicked) {
		if (pressed) {
			setTextsColor(view, Color.WHITE);
			view.setBackgroundColor(Colors.DARK_GREY);
		} else {
			view.setBackgroundColor(Colors.LIGHT_GREY);
			setTextsColor(view, Color.BLACK);
			// A confirmed release hands the click to the base Item.
			if (clicked)
				onClickListenerLoaded(view);
		}
	}

	/**
	 * Looks the labels up from the pressed view, which is the root the listener was attached to.
	 */
	private void setTextsColor(View view, Color color) {
		((TextLabel) view.findView(Res.id.title_wizik)).setTextColor(color);
		((TextLabel) view.findView(Res.id.zone)).setTextColor(color);
		((TextLabel) view.findView(Res.id.distance)).setTextColor(color);
	}
}
