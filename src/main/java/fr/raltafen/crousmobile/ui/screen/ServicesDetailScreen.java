/*
 * Supplies the service-specific parts of a detail screen: the HTML body for a Service, the
 * GetServices query for the current region, the favourite type and subtitle, and which buttons
 * appear.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Service;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetServices;
import fr.raltafen.crousmobile.ui.screen.base.AbstractDetailScreen;
import fr.raltafen.crousmobile.utils.HTMLUtils;

import java.util.Vector;

public class ServicesDetailScreen extends AbstractDetailScreen {

    @Override
    public String getDetailContent(ModelObject model) {
        Service service = (Service) model;

        Vector items = new Vector();
        // The page body holds only the service content.
        items.addElement(service.getContent());

        return HTMLUtils.wrapHTMLContent(items, null);
    }

    @Override
    protected String getFavoriteSubTitle() {
        return ResManager.getString(R.string.SERVICES);
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetServices(getRegion().getId());
    }

    @Override
    protected String getFavouriteType() {
        return "DETAIL_SERVICES";
    }

    @Override
    public boolean isNavigateButtonAvailable() {
        // The navigate button is shown while share buttons stay hidden.
        return true;
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

}
