/*
 * Builds and fills one tile for a news headline or a cultural event, with a thumbnail, a title and
 * a date stacked vertically. The tile bound at position 0 is shown as a featured item: wider,
 * taller, light grey, with the date visible. Other positions use the width and height given to the
 * constructor and hide the date. updateUI records the position so that onViewPressed can restore
 * the matching background on release. getUI must run before updateUI and onViewPressed, because
 * they use the views it creates.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.CulturalEvent;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class NewsItem extends Item implements StretchMode, ViewPressedListener {

    private static final int TITLE_MAX_LINES = 2;

    /**
     * Evaluated once, when the class is initialized, as the display width in dp minus 16; later
     * changes to the display do not update it.
     */
    private static final int FIRST_NEWS_ITEM_WIDTH = Display.getWidthDP() - 16;

    /**
     * Size used for every tile except the one at position 0.
     */
    private int width, height;

    private VerticalLayout container;
    private ImageUrlLabel thumb;
    private TextLabel txtTitle, txtDate;

    /**
     * Position of the most recently bound object; 0 marks the featured tile.
     */
    private int index;

    public NewsItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public View getUI() {

        container = new VerticalLayout();
        container.setBackgroundColor(Color.WHITE);
        container.setPadding(8);

        ViewPressedUtils.attachToViewClickListener(container, this);

        thumb = new ImageUrlLabel();
        thumb.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        thumb.setImageScaleType(3);
        thumb.setStretchHorizontalMode(4);
        thumb.setBackgroundColor(Colors.DARK_GREY);
        thumb.setBorderColor(Color.WHITE);
        thumb.setBorderWidth(1);
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        container.addView(thumb);

        txtTitle = new TextLabel();
        txtTitle.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM);
        txtTitle.setLines(TITLE_MAX_LINES);
        container.addView(txtTitle);

        txtDate = new TextLabel();
        txtDate.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        txtDate.setContentAlignment(1);
        txtDate.setTextColor(Color.BLACK);
        txtDate.setFont(Fonts.FONT_SIZE_SMALL);
        container.addView(txtDate);

        return container;
    }

    /**
     * One and a half times the normal height plus 8, in integer arithmetic. A height of 100 gives
     * 158, and 101 gives 159 because 303 / 2 is 151.
     */
    private int calculateFirstNewsItemHeight() {
        return ((height * 3 / 2) + 8);
    }

    @Override
    public void updateUI(Object object, int position, boolean isSelected) {

        // The cast requires a ModelObject. getTitle must not return null, because concat is called
        // on its result.
        ModelObject model = (ModelObject) object;

        this.index = position;

        // Both branches set the size, background, title alignment, font, line settings and date
        // visibility, so an item rebound from position 0 to another position, or back, keeps none
        // of its old layout.
        if (position == 0) {
            container.setSize(FIRST_NEWS_ITEM_WIDTH, calculateFirstNewsItemHeight());
            container.setBackgroundColor(Colors.LIGHT_GREY);
            txtTitle.setContentAlignment(1);
            txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM);
            txtTitle.setLines(-1);
            txtTitle.setMaxLines(TITLE_MAX_LINES);
            txtDate.setVisible(true);
        } else {
            container.setSize(width, height);
            container.setBackgroundColor(Color.WHITE);
            txtTitle.setContentAlignment(4);
            txtTitle.setFont(Fonts.FONT_SIZE_SMALL);
            txtTitle.setLines(TITLE_MAX_LINES);
            txtDate.setVisible(false);
        }

        // Clears the previous URL and restores the placeholders first, so that a model with a null
        // or empty thumbnail does not keep the image from an earlier call.
        thumb.setImageUrl(null, CrousMobile.getImageLoader());
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);

        if (!StringUtils.isNullOrEmpty(model.getThumbnailUrl())) {
            thumb.setImageUrl(model.getThumbnailUrl(), CrousMobile.getImageLoader());
        }

        // Titles at positions other than 0 get a trailing newline; the featured title is used as
        // is.
        txtTitle.setText(model.getTitle().concat(position == 0 ? "" : "\n"));

        // Classes are compared exactly. A subclass of HeadlineAndNews or CulturalEvent, or any
        // other model, leaves txtDate with whatever text it already held.
        if (object.getClass() == HeadlineAndNews.class) {
            txtDate.setText(((HeadlineAndNews) object).getDate());
        } else if (object.getClass() == CulturalEvent.class) {
            txtDate.setText(((CulturalEvent) object).getDate());
        }
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean enabledClick) {
        if (pressed) {
            view.setBackgroundColor(Colors.DARK_GREY);
            txtTitle.setTextColor(Color.WHITE);
            txtDate.setTextColor(Color.WHITE);
        } else {
            // Restores light grey for the featured tile and white for the others, matching what
            // updateUI set for the stored index.
            view.setBackgroundColor(index == 0 ? Colors.LIGHT_GREY : Color.WHITE);
            txtTitle.setTextColor(Color.BLACK);
            txtDate.setTextColor(Color.BLACK);

            if (enabledClick) {
                onClickListenerLoaded(view);
            }
        }
    }
}
