/*
 * Builds a section header row with an image and a one-line coloured title, inside a white
 * container that has a small bottom padding. getUI creates the views. updateUI sets the title from
 * a plain String and registers the item as the container's press listener. A press gives no visual
 * feedback and only forwards completed clicks to onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class ProximitySection extends Item implements ViewPressedListener {

	private HorizontalLayout layoutCaption;
	private HorizontalLayout container;
	private TextLabel txtTitle;

	@Override
	public View getUI() {

		container = new HorizontalLayout();
		container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		container.setPaddingBottom(2);
		container.setBackgroundColor(Color.WHITE);

		layoutCaption = new HorizontalLayout();
		layoutCaption.setStretchHorizontalMode(4);
		layoutCaption.setContentAlignment(2);

		ImageLabel img = new ImageLabel();
		img.setImage(R.drawable.fleche_verte);
		img.setMarginRight(4);
		layoutCaption.addView(img);

		txtTitle = new TextLabel();
		txtTitle.setStretchHorizontalMode(4);
		txtTitle.setLines(1);
		txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		txtTitle.setTextColor(Colors.PROXIMITY);
		layoutCaption.addView(txtTitle);
		container.addView(layoutCaption);
		container.setTag(this);

		return container;

	}

	/**
	 * Exposes the caption row so subclasses can add views to it; it is null until getUI has run.
	 */
	protected HorizontalLayout getLayoutCaption() {
		return layoutCaption;
	}

	@Override
	public void updateUI(Object object, int position, boolean selected) {

		// The item data must be a String here, and any other type fails the cast.
		txtTitle.setText((String) object);
		// gestion du simulateur de clic
		ViewPressedUtils.attachToViewClickListener(container, this);

	}

	@Override
	public void onViewPressed(View view, boolean down, boolean click) {
		// Down and up events are ignored, so only a completed click is forwarded.
		if (click) {
			onClickListenerLoaded(view);
		}

	}

}
