/*
 * Builds a list row that shows a single title from a ModelObject and highlights it dark grey with
 * white text while pressed. getUI must run before updateUI, which only sets the title on the label
 * kept from getUI.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/** Une cellule composée d'un texte */
public class SimpleTextItem extends Item implements StretchMode {
	private TextLabel txtTitle;
	private int height;

	public SimpleTextItem(int height) {
		this.height = height;
	}

	@Override
	public View getUI() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setStretchHorizontalMode(4);
		layout.setHeight(height);
		layout.setBackgroundColor(Colors.LIGHT_GREY);
		layout.setPadding(8);
		// This later call sets the final height to Dim.IOS_MIN_ITEM_HEIGHT.
		layout.setHeight(Dim.IOS_MIN_ITEM_HEIGHT);
		VerticalLayout txtLayout = new VerticalLayout();
		txtLayout.setPaddingLeft(8);
		txtTitle = new TextLabel();
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM);
		txtLayout.addView(txtTitle);
		layout.addView(txtLayout);
		// An anonymous listener is used because this class does not implement ViewPressedListener;
		// a confirmed release calls the base Item's onClickListenerLoaded.
		ViewPressedUtils.attachToViewClickListener(layout, new ViewPressedListener() {
			@Override
			public void onViewPressed(View view, boolean pressed, boolean clicked) {
				if (pressed) {
					view.setBackgroundColor(Colors.DARK_GREY);
					txtTitle.setTextColor(Color.WHITE);
				} else {
					view.setBackgroundColor(Colors.LIGHT_GREY);
					txtTitle.setTextColor(Color.BLACK);
					if (clicked)
						onClickListenerLoaded(view);
				}
			}
		});

		return layout;
	}

	@Override
	public void updateUI(Object rowObject, int position, boolean isSelected) {
		// Throws ClassCastException if the row object is not a ModelObject.
		ModelObject modelObject = (ModelObject) rowObject;
		txtTitle.setText(modelObject.getTitle());
	}
}
