/*
 * Shows one guide as a row with a URL-loaded thumbnail and a title. getUI inflates the row and
 * stores its views in fields, and updateUI then writes to them, so getUI must run first. A press
 * inverts the row's colours, and a click is handed to onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Guide;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/**
 * Item de la liste des guides.
 */
public class GuideItem extends Item implements StretchMode, ViewPressedListener {

    /**
     * Imageview où l'image est chargée .
     */
    private ImageUrlLabel genericImage;

    /**
     * La textview du titre.
     */
    private TextLabel txtTitle;

    private int index;

    /**
     * Constructeur.
     */
    public GuideItem() {

    }

    @Override
    public View getUI() {
        // Each call inflates a new layout and overwrites genericImage and txtTitle. Because of
        // that, updateUI only reaches the views from the latest call.
        HorizontalLayout ui = (HorizontalLayout) ResManager
                .getLayout(Res.layout.guide_item);
        ui.setPadding(8);
        ViewPressedUtils.attachToViewClickListener(ui, this);

        genericImage = (ImageUrlLabel) ui.findView(Res.id.GENERIC_IMAGE);
        genericImage.setSize(Dim.Guide.GUIDE_THUMBNAIL_SIZE,
                Dim.Guide.GUIDE_THUMBNAIL_SIZE);
        genericImage.setMarginRight(8);

        txtTitle = (TextLabel) ui.findView(Res.id.FILE_NAME);
        txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);

        return ui;
    }

    @Override
    public void updateUI(Object data, int index, boolean isSelected) {
        // data must be a Guide, or the cast throws.
        Guide guide = (Guide)data;
        this.index = index;

        txtTitle.setText(guide.getTitle());

        String url = guide.getThumbnailUrl();
        // The thumbnail is fetched by URL through the loader returned by
        // CrousMobile.getImageLoader.
        genericImage.setImageUrl(url,CrousMobile.getImageLoader());
    }

    @Override
    public void onViewPressed(View view, boolean isPressed, boolean isClicked) {
        // A press shows a dark grey background with white text. Any release restores white and
        // black before forwarding a click, so the row never stays highlighted.
        if (isPressed) {
            view.setBackgroundColor(Colors.DARK_GREY);
            txtTitle.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.WHITE);
            txtTitle.setTextColor(Color.BLACK);
            if (isClicked) {
               onClickListenerLoaded(view);
            }
        }
    }
}
