/*
 * Lists the region's restaurants grouped by zone in the restaurant category colour, sorted by
 * distance. Selecting one opens RestoDetailScreen. The base category screen drives loading,
 * grouping and navigation through these overrides.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.screen.base.AbstractCategoryScreen;

import java.util.Vector;

public class RestoListScreen extends AbstractCategoryScreen {

    protected Color getCategoryColor() {
        return Colors.RESTAURANTS;
    }

    protected String getCategory(Object objectInCategory) {
        // Each restaurant's zone string is the grouping key, so restaurants with equal zones share
        // a category.
        return ((Restaurant) objectInCategory).getZone();
    }

    protected String getScreenTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    protected Vector sortModelVector(Vector models) {
        return DistanceUtils.sortByDistance(models);
    }

    protected ApiQuery getDataQuery() {
        // Queries by region id only, unlike the detail screen, which queries by zone and also
        // loads food trucks.
        return new GetRestaurants(getRegion().getId());
    }

    protected String getFavouriteTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    protected Class getDetailScreenClass() {
        return RestoDetailScreen.class;
    }

    protected String getFavouriteType() {
        return "LIST_RESTAURANTS";
    }

    protected String getResponseEvent() {
        // Must equal the response type of the GetRestaurants query above, or the loaded data is
        // never received.
        return "GetRestaurantsResponse";
    }

    public boolean isShareButtonsAvailable() {
        return false;
    }
}
