/*
 * Builds and fills one fixed-size card for a Restaurant or a House. getUI inflates the placeitem
 * layout, looks up its views by id, adds a thumbnail, styles the labels and keeps the references
 * in fields. updateUI fills these views from one model: restaurants get their open status and a
 * status bar colored by it, and houses get their zone. onViewPressed shows a selection overlay
 * while pressed and forwards the click on release. getWidth and getHeight report the same
 * Dim.CategoryList constants that getUI applies to the container.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class PlaceItem extends Item implements StretchMode, ViewPressedListener {

    private ImageUrlLabel thumb;
    private TextLabel txtTitle, txtSubTitle, txtOptional, txtDistance;
    private HorizontalLayout layoutStatus;
    private VerticalLayout selection;

    @Override
    public View getUI() {
        // The inflated layout must contain a view for each id looked up below, of the type it is
        // cast to, or the cast or the following calls fail.
        FrameLayout container = (FrameLayout) ResManager.getLayout(Res.layout.placeitem);

        ViewPressedUtils.attachToViewClickListener(container, this);

        // These are the same constants that getWidth and getHeight return, so the size the list
        // uses for the item matches the container.
        container.setWidth(Dim.CategoryList.ITEM_WIDTH);
        container.setHeight(Dim.CategoryList.ITEM_HEIGHT);

        // thumb - icon
        // ==============================================================================
        VerticalLayout layoutIcon = (VerticalLayout) container.findView(Res.id.IMAGE_CONTAINER);
        // The thumbnail is created here rather than taken from the layout, and it fills the
        // IMAGE_CONTAINER view.
        thumb = new ImageUrlLabel();
        thumb.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        thumb.setImageScaleType(3);
        thumb.setBackgroundColor(Colors.DARK_GREY);
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        layoutIcon.addView(thumb);

        // information
        // ==============================================================================
        VerticalLayout layoutInfo = (VerticalLayout) container.findView(Res.id.ID_DESCRIPTION);
        layoutInfo.setBackgroundColor(Color.GRAY);
        layoutInfo.setPadding(3);

        // status & type
        layoutStatus = (HorizontalLayout) container.findView(Res.id.ID_LOCATION);
        layoutStatus.setPadding(3);

        // type
        txtTitle = (TextLabel) container.findView(Res.id.ID_TITLE);
        txtTitle.setFont(Fonts.FONT_SIZE_SMALL);
        txtTitle.setTextColor(Color.WHITE);

        // subtitle
        txtSubTitle = (TextLabel) container.findView(Res.id.ID_SUB_TITLE);
        txtSubTitle.setFont(Fonts.FONT_SIZE_MEDIUM);
        txtSubTitle.setTextColor(Color.WHITE);
        txtSubTitle.setLines(1);

        // status - optional
        txtOptional = (TextLabel) container.findView(Res.id.ID_OPTIONAL);
        txtOptional.setFont(Fonts.FONT_SIZE_SMALL);
        txtOptional.setTextColor(Color.WHITE);
        txtOptional.setLines(1);

        // distance
        txtDistance = (TextLabel) container.findView(Res.id.ID_DISTANCE);
        txtDistance.setFont(Fonts.FONT_SIZE_SMALL);
        txtDistance.setTextColor(Color.WHITE);
        txtDistance.setLines(1);

        // selection
        selection = (VerticalLayout) container.findView(Res.id.SELECTION_CONTAINER);

        return container;
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean enabledClick) {
        // While pressed, the selection overlay gets a border of width 2 and a
        // TRANSPARENT_DARK_GREY fill. On release, the border drops to 0 and the fill becomes fully
        // transparent.
        if (pressed) {
            selection.setBorderWidth(2);
            selection.setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
        } else {
            selection.setBorderWidth(0);
            selection.setBackgroundColor(Color.TRANSPARENT);

            // The click is forwarded only on release and only when enabledClick is set.
            if (enabledClick) {
                onClickListenerLoaded(view);
            }
        }
    }

    @Override
    public void updateUI(Object object, int position, boolean isSelected) {
        // The cast requires a ModelObject; the subtitle always shows its title, whatever the
        // concrete class.
        ModelObject model = (ModelObject) object;

        // Clears the previous URL and restores the placeholders first, so that a model with a null
        // or empty thumbnail does not keep the image from an earlier call.
        thumb.setImageUrl(null, CrousMobile.getImageLoader());
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);

        if (!StringUtils.isNullOrEmpty(model.getThumbnailUrl())) {
            thumb.setImageUrl(model.getThumbnailUrl(), CrousMobile.getImageLoader());
        }

        txtSubTitle.setText(model.getTitle());

        // Classes are compared exactly. For a model that is neither a Restaurant nor a House, only
        // the thumbnail and subtitle change, and the title, optional text, distance and status
        // color keep their earlier values.
        if (object.getClass().equals(Restaurant.class)) {
            Restaurant restaurant = (Restaurant) object;
            txtTitle.setText(restaurant.getType());
            txtOptional.setText(restaurant.getOpenStatus());
            txtOptional.setVisible(true);
            // The status bar uses OPEN when isOpen is true and CLOSE otherwise. The distance is
            // the value followed by " km", so 1.2 shows as "1.2 km".
            layoutStatus.setBackgroundColor(restaurant.isOpen() ? Colors.OPEN : Colors.CLOSE);
            txtDistance.setText(restaurant.getDistanceTo() + " km");

        } else if (object.getClass().equals(House.class)) {
            House house = (House) object;
            txtTitle.setText(house.getZone());
            // The House branch hides the optional label. The Restaurant branch sets its text and
            // shows it again.
            txtOptional.setVisible(false);
            txtDistance.setText(house.getDistanceTo() + " km");

            // Houses always get the OPEN color on the status bar.
            layoutStatus.setBackgroundColor(Colors.OPEN);
        }
    }

    /**
     * Returns the same height that getUI sets on the container.
     */
    @Override
    public int getHeight() {
        return Dim.CategoryList.ITEM_HEIGHT;
    }

    /**
     * Returns the same width that getUI sets on the container.
     */
    @Override
    public int getWidth() {
        return Dim.CategoryList.ITEM_WIDTH;
    }

}
