/*
 * Text list of the region's online services, grouped by each item's zone. A tap opens the item's
 * link in a web view instead of a detail screen, which is why getDetailScreenClass returns null.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Online;
import fr.raltafen.crousmobile.model.Service;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetOnlineServices;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListWithText;

public class OnlineServicesListScreen extends AbstractSimpleListWithText {

    protected String getCategory(Object o) {
        // Every loaded item must be a Service, or this cast throws.
        return ((Service) o).getZone();
    }

    @Override
    protected void doRegisterEvents() {
        registerEvent("GetOnlineServicesResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.MON_CROUS);
    }

    @Override
    public void onItemClicked(int index, View view) {
        // Reads the tapped entry from the loaded data by its list index and opens its link in the
        // in-app web view.
        String url = ((Online) getData().elementAt(index)).getLink();
        openWebview(url);
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetOnlineServices(getRegion().getId());
    }

    @Override
    protected Class getDetailScreenClass() {
        return null;
    }

    @Override
    protected String getFavouriteType() {
        return "LIST_SERVICES";
    }

    @Override
    protected String getResponseEvent() {
        return "GetOnlineServicesResponse";
    }
}
