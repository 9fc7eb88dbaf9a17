package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetLokavizList;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.LokavizItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractJobavizLokavizScreen;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;

/**
 * <p> Displays list of Lokavizs
 * 
 */
public class LokavizScreen extends AbstractJobavizLokavizScreen {

    /**
     * Computed once when the class loads: two columns on tablets, one on phones.
     */
    private static final int COLUMN_NB = DeviceInfo.isTablet() ? 2 : 1;

    /**
     * Reimplementation: builds {@link LokavizItem}
     */
    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            public Item buildItem() {
                return new LokavizItem(Dim.LokavizItemWithImage.ROW_HEIGHT);
            }
        };
    }

    /**
     * Reimplementation: Returns {@link LokavizSearchScreen}.class
     */
    @Override
    protected Class getSearchScreenClass() {
        return LokavizSearchScreen.class;
    }

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    /**
     * Reimplementation: opens Lokaviz webview
     */
    @Override
    public void onItemClicked(int position, View view) {
        // position indexes into getData(). The cast requires Lokaviz elements.
        Lokaviz lokaviz = (Lokaviz)getData().elementAt(position);
        openWebview(lokaviz.getUrl());
    }

    /**
     * Reimplementation: registers GetLokavizListResponse event
     */
    @Override
    protected void doRegisterEvents() {
        // Same event name as getResponseEvent; keep the two in step.
        registerEvent("GetLokavizListResponse");
    }

    /**
     * Reimplementation: Returns "Lokaviz" string
     */
    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.LOKAVIZ);
    }

    /**
     * Reimplementation: retrieves search parameters and adapts this string to be used by the favourites view.
     */
    @Override
    protected String getFavoriteSubTitle() {
        Hashtable parameters = getParameter();

        // An empty table means no search has been made yet, so the subtitle is empty.
        if (!parameters.isEmpty()) {
            // Retrieve base strings from parameters
            String reflogsituation = (String)parameters.get("reflogsituation");
            String refloglogement = (String)parameters.get("refloglogement");
            // Hashtable.get returns null for absent keys, and such nulls are passed on unchanged.
            String reflogmeuble = (String)parameters.get("reflogmeuble");

            // Retrieve sentence conforming to the base values
            return LokavizJobavizUtils.getInfomations(reflogsituation, refloglogement, reflogmeuble);
        }
        else 
            return "";
    }

    /**
     * Reimplementation: returns GetLokavizList query
     */
    @Override
    protected AbstractQuery getDataQuery(Hashtable parameters, int page) {
        // Check if we should search with parameters or not
        return parameters.isEmpty() ? new GetLokavizList(getRegion().getId(),page) : new GetLokavizList(parameters,page);
    }

    /**
     * Reimplementation: returns "LOKAVIZ" string
     */
    @Override
    protected String getFavouriteType() {
        // Key under which Lokaviz favourites are stored.
        return "LOKAVIZ";
    }

    /**
     * Reimplementation: returns GetLokavizListResponse
     */
    @Override
    protected String getResponseEvent() {
        // Must match the event registered in doRegisterEvents.
        return "GetLokavizListResponse";
    }
}
