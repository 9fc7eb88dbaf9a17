package fr.raltafen.crousmobile.ui.screen.favorites.layout;

import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.screen.favorites.listener.FavoriteItemListener;
import fr.raltafen.crousmobile.ui.screen.favorites.model.MenuHolder;

import java.util.Vector;

/**
 * List adapter for the favourites.
 */
public class FavoriteAdapter implements ListAdapter
{
    /** Local attributes **/
    private Vector<Favourite> favoriteList = new Vector<Favourite>();
    private FavoriteItemListener listener;

    /**
     * Constructor for FavoriteAdapter.
     * 
     * @param listener
     */
    public FavoriteAdapter(FavoriteItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        // The count follows the vector last passed to setFavoriteList. It starts empty, so no rows
        // show until a list is set.
        return favoriteList.size();
    }

    /**
     * Every call builds a new row and ignores the recycled view argument, so each row gets its own
     * holder bound to its own favourite.
     */
    @Override
    public View getView(int index, View view, View root)
    {
        // the final view
        VerticalLayout menuItem = new VerticalLayout();
        menuItem.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

        // add the top horizontal line
        menuItem.addView(createHorSepLine(3));

        // add the item content
        MenuHolder holder = new MenuHolder();
        // The holder must exist before MenuItemLayout is built, because the constructor registers
        // its views into it. The holder's update() is only valid after that.
        View itemContent = new MenuItemLayout(holder,listener);
        menuItem.addView(itemContent);

        // update holder data
        holder.update(favoriteList.elementAt(index));

        // attach the holder to the view
        menuItem.setTag(holder);

        // attach the holder to the item content for pressed action
        itemContent.setTag(holder);

        return menuItem;
    }

    /**
     * Setter of favoriteList
     * 
     * @param favoriteList
     *            The favoriteList to set.
     */
    public void setFavoriteList(Vector<Favourite> favoriteList)
    {
        // The reference is stored as given. Later changes to that vector appear on the next
        // getCount or getView.
        this.favoriteList = favoriteList;
    }

    /**
     * Utility method, create a horizontal separation line view
     * 
     * @param height
     *            The height of the line view
     * 
     * @return View
     */
    private View createHorSepLine(int height)
    {
        HorizontalLayout sep = new HorizontalLayout();   
        sep.setBackgroundColor(Colors.LIGHT_GREY);
        sep.setHeight(height);
        sep.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        return sep;
    }

}
