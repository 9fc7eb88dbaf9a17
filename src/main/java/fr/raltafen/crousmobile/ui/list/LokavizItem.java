/*
 * Builds and fills one list row for a Lokaviz housing offer. getUI creates a fixed-height
 * horizontal container with a square thumbnail on the left and a column of title, cost,
 * availability and publication labels, and keeps these views in fields. The thumbnail size and the
 * text column's top padding are both derived from the row height. updateUI loads one Lokaviz into
 * the views, and onViewPressed recolors them while pressed and forwards the click on release.
 * getUI must run first, because the other methods use the views it creates.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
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
import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class LokavizItem extends Item implements StretchMode, ViewPressedListener {
    /**
     * Width of the white border drawn around the thumbnail.
     */
    private static final int THUMB_BORDER_WIDTH = 1;

    private ImageUrlLabel thumb;
    private TextLabel txtTitle, txtCost, txtAvailability, txtPublication;
    /**
     * Row height chosen by the caller; the thumbnail size and the text padding below are computed
     * from it.
     */
    private int height;

    public LokavizItem(int height) {
        this.height = height;
    }

    /**
     * Integer third of the row height, used for both sides of the square thumbnail; a height of
     * 100 gives 33.
     */
    private int getThumbnailSize() {
        return height / 3;
    }

    /**
     * Integer tenth of the row height, used as the text column's top padding; a height of 100
     * gives 10, and any height below 10 gives 0.
     */
    private int getThumbnailPadding() {
        return height / 10;
    }

    @Override
    public View getUI() {
        HorizontalLayout container = new HorizontalLayout();
        container.setStretchHorizontalMode(4);
        container.setHeight(height);
        container.setBackgroundColor(Colors.LIGHT_GREY);
        container.setPadding(15, 5, 15, 5);

        // Links presses on the container to onViewPressed, which handles both the pressed colors
        // and the click.
        ViewPressedUtils.attachToViewClickListener(container, this);

        // thumbnail
        // ==============================================================================
        VerticalLayout layoutThumb = new VerticalLayout();
        layoutThumb.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_PARENT);
        layoutThumb.setContentAlignment(2);
        container.addView(layoutThumb);

        // image
        thumb = new ImageUrlLabel();
        // With a row height of 120, the thumbnail is 40 by 40.
        thumb.setSize(getThumbnailSize(), getThumbnailSize());
        thumb.setImageScaleType(3);
        thumb.setBackgroundColor(Colors.DARK_GREY);
        thumb.setBorderColor(Color.WHITE);
        thumb.setBorderWidth(THUMB_BORDER_WIDTH);
        // The same placeholder is shown before an image loads and when loading fails.
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        layoutThumb.addView(thumb);

        // information
        // ==============================================================================
        VerticalLayout layoutInfo = new VerticalLayout();
        layoutInfo.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layoutInfo.setPaddingTop(getThumbnailPadding());
        layoutInfo.setPaddingLeft(15);
        container.addView(layoutInfo);

        // title
        txtTitle = new TextLabel();
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
        layoutInfo.addView(txtTitle);

        // cost
        VerticalLayout layoutCost = new VerticalLayout();
        // Cost, availability and publication each get their own layout that stretches in both
        // directions, so each label can carry a separate content alignment value.
        layoutCost.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layoutCost.setContentAlignment(32);
        layoutInfo.addView(layoutCost);
        txtCost = new TextLabel();
        txtCost.setTextColor(Color.BLACK);
        txtCost.setFont(Fonts.FONT_SIZE_MEDIUM);
        layoutCost.addView(txtCost);

        // availability
        VerticalLayout layoutAvailability = new VerticalLayout();
        layoutAvailability.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layoutAvailability.setContentAlignment(2);
        layoutInfo.addView(layoutAvailability);
        txtAvailability = new TextLabel();
        txtAvailability.setTextColor(Color.BLACK);
        txtAvailability.setFont(Fonts.FONT_SIZE_MEDIUM);
        layoutAvailability.addView(txtAvailability);

        // publication
        VerticalLayout layoutPublication = new VerticalLayout();
        layoutPublication.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layoutPublication.setContentAlignment(16);
        layoutInfo.addView(layoutPublication);
        txtPublication = new TextLabel();
        txtPublication.setTextColor(Color.BLACK);
        txtPublication.setFont(Fonts.FONT_SIZE_MEDIUM);
        layoutPublication.addView(txtPublication);

        return container;
    }

    /**
     * Texts are joined with fixed separators. Type "T1", size "20m2" and contract "Bail" give
     * "T1-20m2-Bail". Rent "450" and costs "30" give the RENT_CONTENT string, then " : 450 (",
     * then the COST_CONTENT string, then " : 30)".
     */
    @Override
    public void updateUI(Object object, int position, boolean isSelected) {
        // The cast assumes every bound object is a Lokaviz; any other type throws
        // ClassCastException.
        Lokaviz lokaviz = (Lokaviz) object;

        // Clears the previous URL and restores the placeholders first, so that if the new Lokaviz
        // has a null or empty thumbnail, the image from an earlier call does not remain.
        thumb.setImageUrl(null, CrousMobile.getImageLoader());
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);

        if (!StringUtils.isNullOrEmpty(lokaviz.getThumbnail())) {
            thumb.setImageUrl(lokaviz.getThumbnail(), CrousMobile.getImageLoader());
        }

        // title
        txtTitle.setText(lokaviz.getType() + "-" + lokaviz.getSize() + "-" + lokaviz.getContract());

        // cost
        txtCost.setText(ResManager.getString(R.string.RENT_CONTENT) + " : " + lokaviz.getRent() + " (" + ResManager.getString(R.string.COST_CONTENT) + " : "
                + lokaviz.getCosts() + ")");

        // availability
        txtAvailability.setText(ResManager.getString(R.string.AVAILABILITY_CONTENT) + " : " + lokaviz.getAvailability());

        // publication
        txtPublication.setText(ResManager.getString(R.string.PUBLICATION_CONTENT) + " : " + lokaviz.getPublication());
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean enabledClick) {
        // While pressed, the background turns dark grey, the title turns white and the detail
        // lines turn light grey. On release, everything returns to light grey and black.
        if (pressed) {
            view.setBackgroundColor(Colors.DARK_GREY);
            txtTitle.setTextColor(Color.WHITE);
            txtCost.setTextColor(Color.LIGHT_GRAY);
            txtAvailability.setTextColor(Color.LIGHT_GRAY);
            txtPublication.setTextColor(Color.LIGHT_GRAY);
        } else {
            view.setBackgroundColor(Colors.LIGHT_GREY);
            txtTitle.setTextColor(Color.BLACK);
            txtCost.setTextColor(Color.BLACK);
            txtAvailability.setTextColor(Color.BLACK);
            txtPublication.setTextColor(Color.BLACK);

            // The click is forwarded only on release and only when enabledClick is set.
            if (enabledClick) {
                onClickListenerLoaded(view);
            }
        }
    }
}
