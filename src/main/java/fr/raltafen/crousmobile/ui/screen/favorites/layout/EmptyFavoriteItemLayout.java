/*
 * Builds the placeholder that fills the favourites area when there are none: a light grey vertical
 * layout sized to its parent, holding a padded message label stacked above the active favourite
 * icon.
 */
package fr.raltafen.crousmobile.ui.screen.favorites.layout;

import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

/**
 * Layout displayed when there is no favourite.
 */
public class EmptyFavoriteItemLayout extends VerticalLayout
{

    /**
     * Padding passed to setPadding on the message label.
     */
    private final static int NO_FAVOURIVE_PADDING = 20;

    /**
     * Constructor for EmptyFavoriteItemLayout.
     */
    public EmptyFavoriteItemLayout()
    {
        setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        setBackgroundColor(Colors.LIGHT_GREY);
        setContentAlignment(3);

        TextLabel label = new TextLabel(R.string.NO_FAVOURITE);
        label.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        label.setPadding(NO_FAVOURIVE_PADDING);
        label.setContentAlignment(1);
        label.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        // The label is added before the image, so the message sits above the icon in this vertical
        // layout.
        addView(label);
        
        ImageLabel img = new ImageLabel();
        img.setImage(R.drawable.icon_favourite_active_winphone);
        img.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        addView(img);
    }

}
