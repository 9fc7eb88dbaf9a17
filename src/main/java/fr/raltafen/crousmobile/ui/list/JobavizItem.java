/*
 * Builds and fills one list row for a Jobaviz job offer. getUI creates a fixed-height vertical
 * container holding a title, a publication date and a nested block with the contract details and
 * location, and keeps the labels in fields. updateUI writes one Jobaviz into those labels.
 * onViewPressed swaps colors while the row is pressed and forwards the click on release. getUI
 * must run before the other two methods, because they use the labels it creates.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Jobaviz;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class JobavizItem extends Item implements StretchMode, ViewPressedListener {

    private TextLabel txtTitle, txtPublication, txtContent, txtLocation;
    /**
     * Row height chosen by the caller; getUI applies it to the container, so every row built by
     * this item has the same height.
     */
    private int height;

    public JobavizItem(int height) {
        this.height = height;
    }

    @Override
    public View getUI() {

        VerticalLayout container = new VerticalLayout();
        container.setStretchHorizontalMode(4);
        container.setHeight(height);
        container.setBackgroundColor(Colors.LIGHT_GREY);

        // Links presses on the container to onViewPressed below, which drives both the pressed
        // colors and the click.
        ViewPressedUtils.attachToViewClickListener(container, this);

        // large padding
        container.setPadding(8);

        // TOP
        // ==============================================================================
        // title
        txtTitle = new TextLabel();
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
        container.addView(txtTitle);

        // publication date
        txtPublication = new TextLabel();
        txtPublication.setPaddingTop(2);
        txtPublication.setTextColor(Color.LIGHT_GRAY);
        txtPublication.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
        container.addView(txtPublication);

        // MID
        // ==============================================================================
        // MID - container
        VerticalLayout midContainer = new VerticalLayout();
        // The nested block stretches in both directions inside the container and holds the content
        // and location labels.
        midContainer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        midContainer.setContentAlignment(2);
        container.addView(midContainer);

        // content
        txtContent = new TextLabel();
        txtContent.setTextColor(Color.BLACK);
        txtContent.setFont(Fonts.FONT_SIZE_MEDIUM);
        midContainer.addView(txtContent);

        // location
        txtLocation = new TextLabel();
        txtLocation.setPaddingTop(2);
        txtLocation.setTextColor(Color.BLACK);
        txtLocation.setFont(Fonts.FONT_SIZE_MEDIUM);
        midContainer.addView(txtLocation);

        return container;
    }

    /**
     * Builds each text by plain concatenation. Area "Paris" and type "Vente" give the title "Paris
     * - Vente", and town "Lyon" with cp "69007" gives "Lyon(69007)" with no space. A null field
     * shows as the text "null".
     */
    @Override
    public void updateUI(Object object, int position, boolean isSelected) {
        // The cast assumes every bound object is a Jobaviz; any other type throws
        // ClassCastException here.
        Jobaviz jobaviz = (Jobaviz) object;

        // title
        txtTitle.setText(jobaviz.getArea() + " - " + jobaviz.getType());

        // publication date
        txtPublication.setText(ResManager.getString(R.string.PUBLICATION_CONTENT) + " " + jobaviz.getPublication());

        // job content
        txtContent.setText(jobaviz.getContract() + "-" + jobaviz.getDuration() + "-" + jobaviz.getVolume() + "-" + jobaviz.getSalary());

        // job location
        txtLocation.setText(jobaviz.getTown() + "(" + jobaviz.getCp() + ")");
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean enabledClick) {
        // While pressed, the background turns dark grey and the title, content and location turn
        // white. On release these go back to light grey and black.
        if (pressed) {
            view.setBackgroundColor(Color.DARK_GRAY);
            txtTitle.setTextColor(Color.WHITE);
            txtContent.setTextColor(Color.WHITE);
            txtLocation.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Colors.LIGHT_GREY);
            txtTitle.setTextColor(Color.BLACK);
            txtContent.setTextColor(Color.BLACK);
            txtLocation.setTextColor(Color.BLACK);

            // The view reaches onClickListenerLoaded only on release and only when enabledClick is
            // set, so a press that does not end in a click just restores the colors.
            if (enabledClick) {
                onClickListenerLoaded(view);
            }
        }
    }
}
