/*
 * Shows a grid of model objects fetched by a subclass-supplied query. It opens the subclass's
 * detail screen when an item is tapped. loadData posts the query only while no models are held and
 * otherwise reports the data as loaded at once. Responses whose type matches getResponseEvent are
 * copied into the models Vector that backs the grid's adapter. Tapping an item passes that model
 * to the detail screen with cache-only loading turned on.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

import java.util.Vector;

public abstract class AbstractSimpleListScreen extends AbstractScreen implements
		ItemClickedListener {

	/**
	 * Created once in the constructor and filled in place after that, never replaced.
	 */
	private Vector models;
	private CrousGridView gridView;

	public AbstractSimpleListScreen() {
		models = new Vector();
	}

	protected abstract String getResponseEvent();

	@Override
	protected View createContent() {
		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		vLayout.setBackgroundColor(Color.WHITE);
		vLayout.setPaddingTop(8);
		vLayout.setPaddingLeft(8);
		vLayout.setPaddingRight(8);

		// getHeader is called twice, so a subclass should return the same view each time.
		if (getHeader() != null) {
			vLayout.addView(getHeader());
		}

		gridView = new CrousGridView();
		gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setSeparatorVisible(false);
		gridView.setListIndicatorVisible(false);
		gridView.setHorizontalSpacing(8);
		gridView.setVerticalSpacing(8);
		gridView.setNumColumns(getNumColumns());
		gridView.setItemClickedListener(this);

		vLayout.addView(gridView);

		// Data given to the adapter is read from models, so grid positions match indices in
		// models.
		SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(), models);
		adapter.setMergeFirstRow(isMergeFirstRow());
		gridView.setListAdapter(adapter);
		gridView.setItemTypeAdapter(adapter);

		return vLayout;
	}

	@Override
	protected void doRegisterEvents() {
		// Only responses of this type are handled in onContentResponse.
		registerEvent(getResponseEvent());
	}

	@Override
	public void onItemClicked(int position, View view) {
		AppParam params = new AppParam(getScreenParams());
		// The detail screen gets a copy of this screen's params with cache-only set, so it is
		// meant to use cached data.
		params.setCacheOnly(true);

		params.setModel((ModelObject) models.elementAt(position));
		pushNextScreen(getDetailScreenClass(), params);
	}

	protected abstract ApiQuery getDataQuery();

	protected abstract ItemBuilder getItemBuilder();
	
	protected abstract View getHeader();
	
	protected abstract int getNumColumns();

	protected abstract boolean isMergeFirstRow();

	protected abstract Class getDetailScreenClass();

	@Override
	protected final void loadData() {
		if (models == null || models.isEmpty()) {
			ApiQuery query = getDataQuery();
			// The query is restricted to the cache only when this screen's own params ask for it.
			if (new AppParam(getScreenParams()).isCacheOnly()) {
				query.setCacheOnly();
			}
						
			postQuery(query);			
			showWaitDialog();			
		} else {
			onDataLoaded();
		}
		
		// Runs whether or not a query was posted.
		checkFavouriteState();
	}

	@Override
	protected void onContentResponse(ContentResponse response) {
		super.onContentResponse(response);
		if (response.hasType(getResponseEvent())) {
			
			onDataReceived((Vector) response.getValue());
		}
	}

	protected void onDataReceived(Vector data) {
		// When the new data equals the current models, the grid is not refreshed, but onDataLoaded
		// still runs. Otherwise models is cleared and refilled element by element, so an empty
		// response empties the grid.
		if (!data.equals(models)) {
			models.removeAllElements();
			for (int i = 0; i < data.size(); i++) {
				models.addElement(data.elementAt(i));
			}
			gridView.notifyDataChanged();
		}
		onDataLoaded();
	}

	/**
	 * Returns the live Vector, not a copy.
	 */
	protected Vector getData() {
		return models;
	}

}
