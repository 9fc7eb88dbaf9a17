/*
 * Shows a list of DetailComponent cards, each with a thumbnail loaded from a URL, a title, a
 * content text and an Info button. updateUI clears the layout and rebuilds every card, so each
 * call replaces the previous list. The Info button is enabled only when the component has a link.
 * Its click hands the component to the ItemClickedListener through the clicked view's tag.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;

import java.util.Vector;

public class DetailComponentView extends VerticalLayout implements StretchMode {

    private ItemClickedListener listener;

    public DetailComponentView(ItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * components is a raw Vector whose elements must all be DetailComponent, or the cast throws
     * ClassCastException. An empty Vector leaves the list empty.
     */
    public void updateUI(Vector components) {
        removeAllViews();
        for (int i = 0; i < components.size(); i++) {
            addView(componentView((DetailComponent) components.elementAt(i)));
        }
    }

    private View componentView(final DetailComponent component) {
        // The thumbnail is a square 16 smaller than the row height, matching its 8 top and 8
        // bottom margins. With a row height of 80 it would be 64, filling the row exactly.
        int normalHeight = Dim.ItemWithImage.ROW_HEIGHT;
        HorizontalLayout ui = new HorizontalLayout();
        ui.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        ui.setContentAlignment(2);
        ui.setBackgroundColor(Colors.LIGHT_GREY);
        ui.setMarginLeft(8);
        ui.setMarginRight(8);
        ui.setMarginBottom(8);

        // Image
        ImageUrlLabel img = new ImageUrlLabel();
        img.setSize(normalHeight - 16, normalHeight - 16);
        img.setMarginLeft(8);
        img.setMarginTop(8);
        img.setMarginBottom(8);
        img.setImageScaleType(3);
        img.setBackgroundColor(Colors.DARK_GREY);
        img.setBorderColor(Color.WHITE);
        img.setBorderWidth(1);
        img.setDefaultImage(R.drawable.ico_empty);
        img.setErrorImage(R.drawable.ico_empty);
        // Null and empty URLs are both passed on as null, so the loader never receives an empty
        // string.
        if (!StringUtils.isNullOrEmpty(component.getThumbnailUrl())) {
            img.setImageUrl(component.getThumbnailUrl(), CrousMobile.getImageLoader());
        } else {
            img.setImageUrl(null, CrousMobile.getImageLoader());
        }
        ui.addView(img);
        // Vertical layout containing the two labels
        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        verticalLayout.setContentAlignment(20);
        verticalLayout.setPadding(8);
        // Title
        TextLabel title = new TextLabel();
        title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        title.setTextColor(Color.BLACK);
        title.setFont(Fonts.FONT_SIZE_MEDIUM);
        title.setText(component.getTitle());
        verticalLayout.addView(title);
        // Content
        TextLabel content = new TextLabel();
        content.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        content.setFont(Fonts.FONT_SIZE_SMALL);
        content.setTextColor(Color.BLACK);
        content.setText(component.getContent());
        verticalLayout.addView(content);

        ImageTextButton btn = new ImageTextButton(R.string.INFO, R.drawable.bloc_info_inactif, R.drawable.bloc_info_actif);
        btn.setTextColor(Color.WHITE);
        // Through ImageTextButton.setEnabled, a missing link makes the button's image unclickable
        // and shows its grey overlay.
        btn.setEnabled(!StringUtils.isNullOrEmpty(component.getLink()));
        btn.setClickListener(new ClickListener() {

            @Override
            public void onClick(View view) {
                // The position argument is always 0, so the listener must read the component from
                // the view tag rather than from the index.
                view.setTag(component);
                listener.onItemClicked(0, view);
            }
        });

        // getUI returns the button's FrameLayout wrapper, which is the view placed in the card.
        verticalLayout.addView(btn.getUI());
        ui.addView(verticalLayout);
        return ui;
    }
}
