/*
 * Shows a scholarship or an aid item in a detail view. The screen parameters decide which one is
 * queried, by region id and model id. The query reads from the cache only. When the response
 * arrives, the view is filled, with the stipend shown only for scholarships, and the loading
 * dialog is dismissed. Tapping a detail component opens its link in a web view.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.event.Event;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetAide;
import fr.raltafen.crousmobile.service.query.GetScholarship;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.ScolarshipDetailView;

public class ScolarshipDetailScreen extends AbstractScreen implements ItemClickedListener {

    private ScolarshipDetailView detailView;
    private ScholarshipAndHelp model;

    protected View createContent() {
        detailView = new ScolarshipDetailView(getRegion().getId(), this);

        return detailView;
    }

    protected void doRegisterEvents() {
        // Registers the response type of the same query selection that loadData posts.
        registerEvent(getDataQuery().getContentResponseType());
    }

    protected ApiQuery getDataQuery() {
        // The scholarship flag in the parameters chooses between the scholarship and aid queries;
        // both take the region id and the model id.
        if ((new AppParam(getScreenParams())).isScholarship()) {
            return new GetScholarship(getRegion().getId(), (new AppParam(getScreenParams())).getModelId());
        } else {
            return new GetAide(getRegion().getId(), (new AppParam(getScreenParams())).getModelId());
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        // Releases the detail view's event registration when the screen is destroyed.
        detailView.unregister();
    }

    protected void loadData() {
        if (model == null) {
            final ApiQuery query = getDataQuery();
            query.setCacheOnly();

            postQuery(query);
        }
    }

    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        // A new query object is built only to read its response type.
        if (event.hasType(getDataQuery().getContentResponseType())) {
            final ScholarshipAndHelp scholarship = (ScholarshipAndHelp) event.getValue();
            onScholarshipAndHelpReceived(scholarship);
        }
    }

    /**
     * A null value leaves the loading dialog up. Otherwise the stipend is shown only when the
     * parameters mark a scholarship.
     */
    private void onScholarshipAndHelpReceived(ScholarshipAndHelp scholarship) {
        model = scholarship;

        if (model != null) {
            final boolean showStipend = new AppParam(getScreenParams()).isScholarship();

            detailView.updateUI(model, showStipend);
            onDataLoaded();
        }
    }

    protected String getScreenTitle() {
        final AppParam params = new AppParam(getScreenParams());
        return params.getModelTitle();
    }

    public String getGADisplayName() {
        return getScreenTitle();
    }

    protected boolean shouldShowLoadingDialog() {
        return model == null;
    }

    /**
     * The clicked view's tag is expected to be a DetailComponent; its link is opened with its
     * title.
     */
    public void onItemClicked(int index, View view) {
        final DetailComponent component = (DetailComponent) view.getTag();
        openWebview(component.getLink(), component.getTitle());
    }

    public boolean isFavouriteButtonAvailable() {
        return false;
    }
}
