package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Jobaviz;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetJobavizList;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.JobavizItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractJobavizLokavizScreen;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;

/**
 * <p> Displays list of Jobaviz
 * 
 */
public class JobavizScreen extends AbstractJobavizLokavizScreen {

    /**
     * Computed once when the class loads: two columns on tablets, one on phones.
     */
    private static final int COLUMN_NB = DeviceInfo.isTablet() ? 2 : 1;

    /**
     * Reimplementation: builds {@link JobavizItem}
     */
    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            public Item buildItem() {
                return new JobavizItem(Dim.JokavizItemWithText.ROW_HEIGHT);
            }
        };
    }

    /**
     * Reimplementation: Returns {@link JobavizSearchScreen}.class
     */
    @Override
    protected Class getSearchScreenClass() {
        return JobavizSearchScreen.class;
    }

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    /**
     * Reimplementation: opens Jobaviz webview
     */
    @Override
    public void onItemClicked(int position, View view) {
        // position indexes into getData(). The cast requires Jobaviz elements.
        Jobaviz jobaviz = (Jobaviz)getData().elementAt(position);
        openWebview(jobaviz.getUrl());
    }

    /**
     * Reimplementation: registers GetJobavizListResponse event
     */
    @Override
    protected void doRegisterEvents() {
        // Same event name as getResponseEvent; keep the two in step.
        registerEvent("GetJobavizListResponse");
    }

    /**
     * Reimplementation: Returns "Jobaviz" string
     */
    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.JOBAVIZ);
    }

    /**
     * Reimplementation: retrieves search parameters and adapts this string to be used by the favourites view.
     */
    @Override
    protected String getFavoriteSubTitle() {
        Hashtable parameters = getParameter();

        // An empty table means no search has been made yet. The "-" separator is added only when
        // the job part is not empty, for example "jobs-contracts" versus "contracts".
        if (!parameters.isEmpty()) {
            // Retrieve base strings from parameters
            String domaine = (String)parameters.get("domaine");
            String type = (String)parameters.get("type");
            // Hashtable.get returns null for an absent key, and such nulls are passed on
            // unchanged.
            String contrat = (String)parameters.get("contrat");

            // Retrieve sentence conforming to the base values
            String res = LokavizJobavizUtils.getJobs(domaine,type);

            String contract = LokavizJobavizUtils.getContrats(contrat);

            // Add separator if res and the contract part are not empty
            if (!res.equals("") && !contract.equals(""))
                res+="-";

            // Add sentence part for the contract type
            return res+contract;
        }
        // If search hasn't been done yet, return empty string
        else 
            return "";
    }

    /**
     * Reimplementation: returns GetJobavizList query
     */
    @Override
    protected AbstractQuery getDataQuery(Hashtable searchParams,int page) {
        // Check if we should search with parameters or not
        if (searchParams.isEmpty())
            return new GetJobavizList(getRegion().getId(),page);
        else
            return new GetJobavizList(searchParams,page);
    }

    /**
     * Reimplementation: returns "JOBAVIZ" string
     */
    @Override
    protected String getFavouriteType() {
        // Key under which Jobaviz favourites are stored.
        return "JOBAVIZ";
    }

    /**
     * Reimplementation: returns GetJobavizListResponse
     */
    @Override
    protected String getResponseEvent() {
        // Must match the event registered in doRegisterEvents.
        return "GetJobavizListResponse";
    }
}
