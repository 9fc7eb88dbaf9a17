/*
 * Builds one 60-high list row that shows a zone's name with a grey arrow and a one-pixel separator
 * beneath, and reports taps by row index. getUI creates the views and keeps the container and
 * title in fields. updateUI needs those fields: it sets the name and attaches a press listener to
 * the container for that index. While pressed the row turns very light grey, on release it turns
 * transparent, and only a confirmed release calls ZoneItemListener.onItemClicked.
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
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class ZoneItem extends Item implements StretchMode,ViewPressedListener {

	private VerticalLayout container;
	private TextLabel title;
	/**
	 * Receives the tapped row index; it is fixed at construction.
	 */
	private final ZoneItemListener listener;


	public ZoneItem(ZoneItemListener listener) {
		this.listener = listener;
	}

	/**
	 * One-pixel line in the list separator color, placed under the content.
	 */
	private View getSeparator(){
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
		// The height of 60 covers both the content and the separator line below it.
		container.setHeight(60);

		HorizontalLayout content = new HorizontalLayout();
		content.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		content.setPaddingRight(20);
		content.setPaddingLeft(20);

		title = new TextLabel();
		title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		title.setTextColor(Colors.DARK_GREY);
		title.setFont(Fonts.FONT_SIZE_MEDIUM);
		title.setTextSize(15);
		content.addView(title);

		ImageLabel arrow = new ImageLabel(R.drawable.fleche_grise);
		arrow.setSize(25,25);
		arrow.setImageScaleType(2);

		content.addView(arrow);

		container.addView(content);

		container.addView(getSeparator());

		return container;
	}

	@Override
	public void updateUI(Object obj, final int index, boolean isSelected) {
		// Exact class match; any other object leaves the row unchanged.
		if (obj.getClass().equals(Zone.class)){
			Zone zone = (Zone) obj;
			title.setText(zone.getName());

			// The index parameter is final so the anonymous listener can capture the row position
			// it was bound for.
			getViewListener(container, new ClickListener() {

				@Override
				public void onClick(View view) {
					listener.onItemClicked(index);
				}
			});
		}
	}

	/**
	 * Turns a ClickListener into press feedback plus a click: very light grey while pressed,
	 * transparent on release, and the click only when the release is confirmed.
	 */
	private void getViewListener(View view, final ClickListener listener){
		ViewPressedListener pressListener = new ViewPressedListener() {
			@Override
			public void onViewPressed(View view, boolean pressed, boolean confirmed) {
				if(pressed){
					view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
				}else{
					view.setBackgroundColor(Color.TRANSPARENT);
					if(confirmed){
						listener.onClick(view);
					}
				}
			}
		};
		ViewPressedUtils.attachToViewClickListener(view, pressListener);
	}

	/**
	 * Gives the same feedback, but a confirmed release goes to the base Item's
	 * onClickListenerLoaded instead of the zone listener.
	 */
	@Override
	public void onViewPressed(View view, boolean pressed, boolean confirmed) {
		if(pressed){
			view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
		}else{
			view.setBackgroundColor(Color.TRANSPARENT);
			if(confirmed){
				onClickListenerLoaded(view);
			}
		}
	}

	public interface ZoneItemListener{
		void onItemClicked(int position);
	}
}
