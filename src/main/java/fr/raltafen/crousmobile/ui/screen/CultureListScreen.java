/*
 * Lists the region's cultural events in a grid of image items, with a detail screen opened for a
 * chosen event. It registers for the response event name that getResponseEvent also returns, tags
 * its query, and cancels tagged queries on pause.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetCulturalEvents;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListWithImage;

public class CultureListScreen extends AbstractSimpleListWithImage {

    private static final String TAG = "CultureListScreen";

    /**
     * Fixed once when the class loads: 2 columns on a tablet, 1 otherwise.
     */
    private static final int COLUMN_NB = DeviceInfo.isTablet() ? 2 : 1;

    @Override
    protected void onPause() {
        super.onPause();

        (CrousMobile.getManager()).cancelAll(TAG);
    }

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    @Override
    protected void doRegisterEvents() {
        // Must stay equal to the string returned by getResponseEvent, or the response of the data
        // query is not heard.
        registerEvent("GetCulturalEventsResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.CULTURE);
    }

    @Override
    protected Class getDetailScreenClass() {
        return CultureDetailScreen.class;
    }

    @Override
    protected ApiQuery getDataQuery() {
        // The tag lets onPause cancel this request if the screen goes away before the reply.
        return new GetCulturalEvents(getRegion().getId()).setQueryTag(TAG);
    }

    /**
     * method to return the title of the screen
     *
     * @return
     */
    protected String getFavouriteTitle() {
        return ResManager.getString(R.string.CULTURE);
    }

    /**
     * method to return the code for fav screen type
     *
     * @return
     */
    protected String getFavouriteType() {
        return "LIST_CULTURAL_EVENTS";
    }

    /**
     * method to return the associated response Event of the list screen
     *
     * @return
     */
    protected String getResponseEvent() {
        return "GetCulturalEventsResponse";
    }
}
