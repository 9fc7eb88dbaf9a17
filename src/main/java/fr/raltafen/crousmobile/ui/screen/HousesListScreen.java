package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetHouses;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.screen.base.AbstractCategoryScreen;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;

/**
 * <p> Displays list of Houses, grouped by their zone
 * 
 */
public class HousesListScreen extends AbstractCategoryScreen {

    /**
     * Reimplementation: This screen uses the HOUSES color
     */
    @Override
    protected Color getCategoryColor() {
        return Colors.HOUSES;
    }

    /**
     * Reimplementation: returns the zone of the house as its category
     */
    @Override
    protected String getCategory(Object item) {
        // Items are grouped by the zone string. The cast requires every item to be a House.
        return ((House)item).getZone();
    }

    /**
     * Reimplementation: returns "Houses" string
     */
    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.HOUSES);
    }

    /**
     * Reimplementation: returns GetHouses query
     */
    @Override
    protected ApiQuery getDataQuery() {
        // Houses are queried only for the current region's id.
        return new GetHouses(getRegion().getId());
    }

    /**
     * Reimplementation: returns "Houses" string
     */
    @Override
    protected String getFavouriteTitle() {
        // The favourite title uses the same string as the screen title.
        return ResManager.getString(R.string.HOUSES);
    }

    /**
    * Reimplementation: returns {@link HousesDetailScreen}.class
     */
    @Override
    protected Class getDetailScreenClass() {
        return HousesDetailScreen.class;
    }

    /**
     * Reimplementation: returns "LIST_HOUSES" string
     */
    @Override
    protected String getFavouriteType() {
        // Key under which favourites of this list are stored.
        return "LIST_HOUSES";
    }

    /**
     * Reimplementation: returns GetHousesResponse
     */
    @Override
    protected String getResponseEvent() {
        // Must stay the same name as the event the data query answers with.
        return "GetHousesResponse";
    }
}
