/*
 * Builds a fixed-height list row with a square thumbnail and a title, plus a date line for news,
 * cultural event and scholarship items. getUI creates the views and attaches this object as the
 * row's press listener. updateUI, which needs getUI to have run first, reloads the image, applies
 * the selected or normal colors and fills the texts. Pressing switches the row to the same dark
 * grey and white scheme as a selected row, and a confirmed release calls onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.CulturalEvent;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/** Une cellule composée d'images suivies d'un texte */
public class SimpleImageAndTextItem extends Item implements StretchMode, ViewPressedListener {

	private HorizontalLayout layout;
	private TextLabel txtTitle;
	private TextLabel txtDate;
	private ImageUrlLabel thumb;
	/**
	 * Row height from the constructor; it also fixes the thumbnail size.
	 */
	private int height;

	public SimpleImageAndTextItem(int height) {
		this.height = height;
	}

	/**
	 * Instantiates the actual UI for this {@link SimpleImageAndTextItem}.<br>
	 *
	 * Free to return any Evradex {@link View} object, such as {@link VerticalLayout}, {@link HorizontalLayout},
	 * {@link FrameLayout}, etc.
	 */
	@Override
	public View getUI() {
		layout = new HorizontalLayout();
		layout.setStretchHorizontalMode(4);
		layout.setHeight(height);
		layout.setBackgroundColor(Colors.LIGHT_GREY);
		layout.setPadding(8);
		// The whole row is the press target, so onViewPressed receives this layout.
		ViewPressedUtils.attachToViewClickListener(layout, this);

		thumb = new ImageUrlLabel();
		// Thumbnail side is the row height minus the padding of 8 on each side, so an 80-high row
		// gives a 64 by 64 image.
		thumb.setSize(height - 2 * 8, height - 2 * 8);
		thumb.setImageScaleType(3);
		thumb.setBackgroundColor(Colors.DARK_GREY);
		thumb.setBorderColor(Color.WHITE);
		thumb.setBorderWidth(1);
		thumb.setDefaultImage(R.drawable.ico_empty);
		thumb.setErrorImage(R.drawable.ico_empty);
		layout.addView(thumb);

		final VerticalLayout txtLayout = new VerticalLayout();
		txtLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		txtLayout.setContentAlignment(2);
		txtLayout.setPaddingLeft(8);

		txtTitle = new TextLabel();
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM);
		txtLayout.addView(txtTitle);

		txtDate = new TextLabel();
		txtDate.setTextColor(Color.BLACK);
		txtDate.setFont(Fonts.FONT_SIZE_SMALL);
		txtLayout.addView(txtDate);

		layout.addView(txtLayout);

		return layout;
	}

	/**
	 * Full data / UI mapping: this method can rely on data fields to update the UI.
	 */
	@Override
	public void updateUI(final Object rowObject, final int index, boolean isSelected) {
		// The row object must be a ModelObject; anything else throws ClassCastException here.
		ModelObject modelObject = (ModelObject) rowObject;

		/** Image */
		thumb.setImageUrl(null, CrousMobile.getImageLoader());
		thumb.setDefaultImage(R.drawable.ico_empty);
		thumb.setErrorImage(R.drawable.ico_empty);
		// A null or empty thumbnail URL leaves the placeholder in place.
		if (!StringUtils.isNullOrEmpty(modelObject.getThumbnailUrl()))
			thumb.setImageUrl(modelObject.getThumbnailUrl(), CrousMobile.getImageLoader());

		// The selected row uses a dark background with white text, the others light grey with black text.
		if (isSelected) {
			layout.setBackgroundColor(Colors.DARK_GREY);
			txtTitle.setTextColor(Color.WHITE);
			txtDate.setTextColor(Color.WHITE);
		} else {
			layout.setBackgroundColor(Colors.LIGHT_GREY);
			txtTitle.setTextColor(Color.BLACK);
			txtDate.setTextColor(Color.BLACK);
		}

		txtTitle.setText(modelObject.getTitle());
		// Date visibility and title line count are reset on every call, because an earlier object
		// may have hidden the date and limited the title to one line.
		txtDate.setVisible(true);
		txtTitle.setLines(-1);
		// These are exact class comparisons, so a subclass of these three types falls through to
		// the else branch.
		if (rowObject.getClass() == HeadlineAndNews.class) {
			txtDate.setText(((HeadlineAndNews) rowObject).getDate());
		} else if (rowObject.getClass() == CulturalEvent.class) {
			txtDate.setText(((CulturalEvent) rowObject).getDate());
		} else if (rowObject.getClass() == ScholarshipAndHelp.class) {

			txtDate.setText(((ScholarshipAndHelp) rowObject).getDate());
		} else {
			// Without a date line, the title is held to a single line.
			txtDate.setVisible(false);
			txtTitle.setLines(1);
		}
	}

	@Override
	public void onViewPressed(View view, boolean pressed, boolean clicked) {
		// Take care of the highlighting
		if (pressed) {
			view.setBackgroundColor(Colors.DARK_GREY);
			txtTitle.setTextColor(Color.WHITE);
			txtDate.setTextColor(Color.WHITE);
		} else {
			view.setBackgroundColor(Colors.LIGHT_GREY);
			txtTitle.setTextColor(Color.BLACK);
			txtDate.setTextColor(Color.BLACK);
			// Only a release flagged as a click reaches the base Item's click handling.
			if (clicked)
				onClickListenerLoaded(view);
		}
	}
}
