package fr.raltafen.crousmobile.ui.screen.favorites.model;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.model.Favourite;

/**
 * Holder of the views of a favourite item.
 */
public class MenuHolder
{

    /** Local attributes **/
    private View ui;
    /**
     * Every view must be set through these setters before update or setPressed runs. Both methods
     * use the views without null checks.
     */
    private ImageUrlLabel icon;
    private TextLabel textTitle;
    private TextLabel textSubTitle;
    private HorizontalLayout deleteLayout;
    private Favourite favourite;

    /**
     * Setter of view
     * 
     * @param view
     *            The view to set.
     */
    public void setUI(View view)
    {
        ui = view;
    }

    /**
     * Setter of icon
     * 
     * @param imageUrlLabel
     *            The icon to set.
     */
    public void setIcon(ImageUrlLabel imageUrlLabel)
    {
        icon = imageUrlLabel;
    }

    /**
     * Setter of textTitle
     * 
     * @param textTitle
     *            The textTitle to set.
     */
    public void setTextTitle(TextLabel textTitle)
    {
        this.textTitle = textTitle;
    }

    /**
     * Setter of textSubTitle
     * 
     * @param textSubTitle
     *            The textSubTitle to set.
     */
    public void setTextSubTitle(TextLabel textSubTitle)
    {
        this.textSubTitle = textSubTitle;
    }

    /**
     * Getter of favourite
     * 
     * @return Returns the favourite .
     */
    public Favourite getFavourite()
    {
        return favourite;
    }

    /**
     * Setter of deleteLayout
     * 
     * @param deleteLayout
     *            The deleteLayout to set.
     */
    public void setDeleteLayout(HorizontalLayout deleteLayout)
    {
        this.deleteLayout = deleteLayout;
    }

    /**
     * Update the data source
     * 
     * @param favourite
     *            The data source
     */
    public void update(Favourite favourite)
    {
        // The favourite must not be null, because its getters are called directly.
        this.favourite = favourite;

        // A null or empty icon URL is passed on as null, so the label never receives an empty
        // string.
        if (!StringUtils.isNullOrEmpty(favourite.getIcon()))
            icon.setImageUrl(favourite.getIcon(), CrousMobile.getImageLoader());
        else
            icon.setImageUrl(null, CrousMobile.getImageLoader());
        textTitle.setText(favourite.getDisplayTitle());
        textSubTitle.setText(favourite.getDisplaySubTitle());
        // The delete area carries the favourite as its tag, and MenuItemLayout's remove handler
        // reads it back.
        deleteLayout.setTag(favourite);
    }

    /**
     * change the item background and text colors
     * 
     * @param pressed
     *            the pressed state
     */
    public void setPressed(boolean pressed)
    {
        if (pressed)
        {
            ui.setBackgroundColor(Color.DARK_GRAY);
            textTitle.setTextColor(Color.WHITE);
            textSubTitle.setTextColor(Color.WHITE);
        }
        else
        {
            // These colours must match the ones MenuItemLayout's constructor sets. Otherwise a row
            // changes look after its first touch.
            ui.setBackgroundColor(Color.WHITE);
            textTitle.setTextColor(Color.BLACK);
            textSubTitle.setTextColor(Color.GRAY);
        }
    }

}
