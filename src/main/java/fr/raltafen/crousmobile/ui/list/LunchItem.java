/*
 * Builds and fills one list row for a LunchMenu. getUI creates a horizontal container holding a
 * square restaurant image and a column of meal, restaurant and distance labels, sizing the row
 * differently on tablets and phones. updateUI copies one menu's fields into those views, and
 * onViewPressed recolors them while pressed and forwards the click on release. getUI must be
 * called before the others, because they use the fields it sets.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.model.LunchMenu;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class LunchItem extends Item implements StretchMode, ViewPressedListener {
    private ImageUrlLabel restoImage;
    private TextLabel foodLabel, restoLabel, distanceLabel;

    @Override
    public View getUI() {
        HorizontalLayout container = new HorizontalLayout();
        // On tablets the row gets an explicit width: the longer screen side in dp, divided by
        // Dim.MenuLunchItem.NUMBER_COLUMN, minus 8. If NUMBER_COLUMN were 2 and the longer side
        // 1280, the width would be 640 - 8 = 632. Taking the maximum of both sides gives the same
        // width in either orientation.
        if (DeviceInfo.isTablet()) {
            container.setWidth(Math.max(Display.getHeightDP(), Display.getWidthDP()) / Dim.MenuLunchItem.NUMBER_COLUMN - 8);
        } else
            container.setStretchHorizontalMode(4);
        // The else has no braces, so only the stretch mode is phone-specific; the height,
        // background and padding below apply on every device.
        container.setHeight(Dim.MenuLunchItem.ROW_HEIGHT);
        container.setBackgroundColor(Colors.LIGHT_GREY);
        container.setPadding(8);

        ViewPressedUtils.attachToViewClickListener(container, this);

        // icone
        // ==============================================================================
        restoImage = new ImageUrlLabel();
        // The image is a square whose side equals the row height.
        restoImage.setSize(Dim.MenuLunchItem.ROW_HEIGHT, Dim.MenuLunchItem.ROW_HEIGHT);
        restoImage.setImageScaleType(3);
        restoImage.setBackgroundColor(Colors.DARK_GREY);
        container.addView(restoImage);

        // information
        // ==============================================================================
        // text - container
        VerticalLayout textContainer = new VerticalLayout();
        textContainer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        textContainer.setPaddingLeft(8);
        textContainer.setContentAlignment(4);
        container.addView(textContainer);

        // food
        foodLabel = new TextLabel();
        foodLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        foodLabel.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
        foodLabel.setTextColor(Color.BLACK);
        // The meal name may wrap but is capped at two lines.
        foodLabel.setMaxLines(2);
        textContainer.addView(foodLabel);

        // restaurant
        restoLabel = new TextLabel();
        restoLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        restoLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
        restoLabel.setTextColor(Color.BLACK);
        textContainer.addView(restoLabel);

        // distance
        distanceLabel = new TextLabel();
        distanceLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        distanceLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
        distanceLabel.setTextColor(Color.BLACK);
        textContainer.addView(distanceLabel);

        return container;
    }

    /**
     * The restaurant image URL is handed to setImageUrl exactly as the menu returns it.
     */
    @Override
    public void updateUI(Object object, int position, boolean isSelected) {
        // The cast assumes every bound object is a LunchMenu; any other type throws
        // ClassCastException.
        LunchMenu menu = (LunchMenu) object;

        // icon
        restoImage.setImageUrl(menu.getRestoImageUrl(), CrousMobile.getImageLoader());

        // food
        foodLabel.setText(menu.getMealName());

        // restaurant
        restoLabel.setText(menu.getRestoName());

        // distance
        distanceLabel.setText(menu.getDistance());
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean enabledClick) {
        // While pressed, the background turns dark grey, the meal name turns white and the other
        // labels turn light grey. On release, they return to light grey and black.
        if (pressed) {
            view.setBackgroundColor(Colors.DARK_GREY);
            foodLabel.setTextColor(Color.WHITE);
            restoLabel.setTextColor(Color.LIGHT_GRAY);
            distanceLabel.setTextColor(Color.LIGHT_GRAY);
        } else {
            view.setBackgroundColor(Colors.LIGHT_GREY);
            foodLabel.setTextColor(Color.BLACK);
            restoLabel.setTextColor(Color.BLACK);
            distanceLabel.setTextColor(Color.BLACK);

            // The click is forwarded only on release and only when enabledClick is set.
            if (enabledClick) {
                onClickListenerLoaded(view);
            }
        }
    }
}
