/*
 * Builds a static help page inside a scroll view, one row per entry of a table pairing an icon
 * with a text resource. loadData runs synchronously: it builds every row, sets them as the scroll
 * content and then calls onDataLoaded at once, since nothing is fetched.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

public class HelpScreen extends AbstractScreen {

	/**
	 * Loaded once at class load; only its width is used, as a common icon column width for every
	 * row.
	 */
	private static final Image MAP_IMAGE = ResManager.getImage(R.drawable.icon_carte_inactive);

	// data
	private int[][] data = { { R.drawable.icon_localisation_active, R.string.HELP_LOCALISATION_CONTENT },
			{ R.drawable.icon_favourite_active_winphone, R.string.HELP_PUNAISE_CONTENT },
			{ R.drawable.icon_user_active, R.string.HELP_USER_CONTENT },
			{ R.drawable.icon_partage_active, R.string.HELP_PARTAGE_CONTENT },
			{ R.drawable.icon_carte_inactive, R.string.HELP_LOCATE_CONTENT },
			{ R.drawable.icon_direction_inactive, R.string.HELP_DIRECTION_CONTENT },
			{ R.drawable.icon_student_tutorial, R.string.HELP_GUIDE_CONTENT } };

	private ScrollView scrollView;

	@Override
	protected View createContent() {
		scrollView = new ScrollView();
		scrollView.setPaddingTop(8);
		scrollView.setPaddingLeft(8);
		scrollView.setPaddingRight(8);
		scrollView.setBackgroundColor(Color.WHITE);
		scrollView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

		return scrollView;
	}

	/**
	 * Loads the data
	 */
	protected void loadData() {
		// add data
		VerticalLayout vl = new VerticalLayout();

		for (int i = 0; i < data.length; i++) {
			// Only the last row hides its separator: with 7 entries, rows 0 to 5 show one and row
			// 6 does not.
			vl.addView(getView(i, i < data.length - 1));
		}

		scrollView.setContent(vl);

		onDataLoaded();
	}

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(R.string.HELP);
	}

	/**
	 * Get view
	 * 
	 * @param index
	 * @param showSeparator
	 * @return
	 */
	private View getView(int index, boolean showSeparator) {
		// get data
		int[] d = data[index];

		// show data
		VerticalLayout vl = new VerticalLayout();
		vl.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		vl.setContentAlignment(1);

		HorizontalLayout hl = new HorizontalLayout();
		hl.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		hl.setContentAlignment(2);
		hl.setPaddingBottom(16);
		hl.setPaddingTop(8);

		ImageLabel imgLabel = new ImageLabel();
		imgLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		imgLabel.setImage(d[0]);
		// Every icon gets the same width whatever its own size, so the text labels start at the
		// same offset in each row.
		imgLabel.setWidth(MAP_IMAGE.getWidthDP());
		imgLabel.setImageScaleType(2);
		hl.addView(imgLabel);

		TextLabel label = new TextLabel();
		label.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		label.setPaddingLeft(8);
		label.setFont(Fonts.FONT_SIZE_MEDIUM);
		label.setTextColor(Color.BLACK);
		label.setText(d[1]);
		hl.addView(label);

		vl.addView(hl);

		TextLabel separator = new TextLabel();
		// The separator is a one-pixel-high label half the screen wide, coloured black; it keeps
		// its space when hidden only if the layout treats invisible views that way.
		separator.setSize(Dim.SCREEN_WIDTH / 2, 1);
		separator.setBackgroundColor(Color.BLACK);
		separator.setVisible(showSeparator);
		vl.addView(separator);

		return vl;
	}

	@Override
	protected void doRegisterEvents() {
	}

	/* DISABLED FEATURES */
	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}

	@Override
	public String getGADisplayName() {
		return getScreenTitle();
	}
}
