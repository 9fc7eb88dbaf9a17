/*
 * Builds one row of the favourites list and wires its touch handling. The constructor creates an
 * icon, a column with a title and a subtitle, and a delete area, and registers each with the
 * supplied MenuHolder so that MenuHolder.update can fill them from a Favourite and setPressed can
 * recolour them. Row touches read the MenuHolder stored as the row's tag, which
 * FavoriteAdapter.getView sets. Delete touches read the Favourite stored as the delete area's tag,
 * which MenuHolder.update sets. Both handlers report to the listener given to the constructor.
 */
package fr.raltafen.crousmobile.ui.screen.favorites.layout;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.favorites.listener.FavoriteItemListener;
import fr.raltafen.crousmobile.ui.screen.favorites.model.MenuHolder;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/**
 * Layout of a favourite item.
 */
public class MenuItemLayout extends HorizontalLayout
{  
    
    /** Font of the favourite title, smaller on tablets **/
    private static final Font FAVOURITE_TITLE_FONT = DeviceInfo.isTablet() ? Fonts.FONT_SIZE_SMALL : Fonts.FONT_SIZE_MEDIUM;

    /** Local attributes **/
    private FavoriteItemListener listener;

    /**   Reference to onMenuItemTouch  **/
    private ViewPressedListener onMenuItemTouch = new ViewPressedListener()
    {
        // A press-down highlights the row. Any other event restores the normal colours, and the
        // favourite is reported as clicked only when touchToUp is also true, so an event with both
        // flags false only clears the highlight.
        @Override
        public void onViewPressed(View view, boolean touchToDown, boolean touchToUp)
        {
            // Needs the MenuHolder tag set by FavoriteAdapter.getView; without it holder is null
            // and the calls below throw.
            MenuHolder holder = (MenuHolder) view.getTag();
            if (touchToDown)
                holder.setPressed(true);
            else
            {
                holder.setPressed(false);
                if (touchToUp)
                    listener.onFavoriteItemClicked(holder.getFavourite());
            }
        }
    };
    
    /**   Reference to onRemoveTouch  **/
    private ViewPressedListener onRemoveTouch = new ViewPressedListener()
    {
        @Override
        public void onViewPressed(View view, boolean touchToDown, boolean touchToUp)
        {
            // Only a touch-up acts here, and the delete area gives no pressed feedback.
            if (touchToUp)
            {
                // The tag is the favourite most recently passed to MenuHolder.update, so the
                // delete area removes whatever the row currently shows.
                Favourite favourite = (Favourite) view.getTag();
                listener.onRemoveFavoriteItem(favourite);
            }
        }
    };

    /**
     * Constructor for MenuItemLayout.
     * 
     * @param menuHolder
     * @param listener
     */
    public MenuItemLayout(MenuHolder menuHolder, FavoriteItemListener listener)
    {
        // Both handler fields are created before this body runs, but they read listener only when
        // an event fires, so this assignment is what they use.
        this.listener = listener;
        setStretchHorizontalMode(4);
        setHeight(Dim.IOS_MIN_ITEM_HEIGHT);
        setPadding(3, 0, 3, 0);
        setBackgroundColor(Color.WHITE);
        ViewPressedUtils.attachToViewClickListener(this, onMenuItemTouch);
        // The holder keeps the row so that setPressed can change its background colour.
        menuHolder.setUI(this);

        ImageUrlLabel icon = new ImageUrlLabel();
        icon.setSize(Dim.IMAGE_MIN_ITEM_HEIGHT, Dim.IMAGE_MIN_ITEM_HEIGHT);
        icon.setImageScaleType(3);
        icon.setStretchHorizontalMode(4);
        icon.setBackgroundColor(Colors.DARK_GREY);
        icon.setDefaultImage(R.drawable.ico_empty);
        // The same placeholder is shown before loading and on error; MenuHolder.update passes a
        // null URL when the favourite has no icon.
        icon.setErrorImage(R.drawable.ico_empty);
        addView(icon);
        menuHolder.setIcon(icon);

        VerticalLayout textLayout = new VerticalLayout();
        textLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        textLayout.setLayoutAlignment(2);
        textLayout.setPaddingLeft(8);
        addView(textLayout);

        TextLabel title = new TextLabel();
        title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        title.setFont(FAVOURITE_TITLE_FONT);
        title.setTextColor(Color.BLACK);
        // Title and subtitle are each limited to one line, which keeps them within the row's fixed
        // height.
        title.setLines(1);
        textLayout.addView(title);
        menuHolder.setTextTitle(title);

        TextLabel subtitle = new TextLabel();
        subtitle.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        subtitle.setFont(Fonts.FONT_SIZE_SMALL);
        subtitle.setTextColor(Color.GRAY);
        subtitle.setLines(1);
        textLayout.addView(subtitle);
        menuHolder.setTextSubTitle(subtitle);
        
        HorizontalLayout deleteLayout = new HorizontalLayout();
        deleteLayout.setStretchVerticalMode(4);
        deleteLayout.setWidth(30);
        deleteLayout.setContentAlignment(10);
        // The delete area gets its own handler, which removes the favourite rather than opening
        // it.
        ViewPressedUtils.attachToViewClickListener(deleteLayout, onRemoveTouch);
        addView(deleteLayout);
        // Stored so that MenuHolder.update can tag this area with the current favourite.
        menuHolder.setDeleteLayout(deleteLayout);
        
        ImageLabel deleteIcon = new ImageLabel(R.drawable.icon_corbeille_active);
        deleteIcon.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        deleteLayout.addView(deleteIcon);
    }
}
