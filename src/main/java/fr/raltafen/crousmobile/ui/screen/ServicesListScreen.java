/*
 * Lists the region's services through the base simple-list screen, grouping them by each Service's
 * zone and opening ServicesDetailScreen for a chosen entry.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Service;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetServices;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListWithText;

public class ServicesListScreen extends AbstractSimpleListWithText {

    @Override
    protected void doRegisterEvents() {
        // Must match the name returned by getResponseEvent.
        registerEvent("GetServicesResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.MON_CROUS);
    }

    @Override
    protected Class getDetailScreenClass() {
        return ServicesDetailScreen.class;
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetServices(getRegion().getId());
    }

    @Override
    protected String getFavouriteType() {
        return "LIST_SERVICES";
    }

    protected String getCategory(Object object) {
        // The zone string serves as the category; any object that is not a Service fails the cast.
        return ((Service) object).getZone();
    }

    @Override
    protected String getResponseEvent() {
        return "GetServicesResponse";
    }

}
