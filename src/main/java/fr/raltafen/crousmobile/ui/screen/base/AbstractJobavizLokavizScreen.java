/*
 * Base screen for paginated search results shown in a grid, with a header holding a search button
 * and a result count. Search parameters come from a serialized favourite in the screen params or
 * from the search screen's result, and loadData posts the query for page 1. Later pages are
 * requested by the data handler's provider with the next page number. Responses carrying the
 * subclass's event get their page number restored, are optionally filtered by an id list, and are
 * handed to the handler and counted in the header. Subclasses supply the query, item builder,
 * column count, event name and search screen class.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ResManager;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.content.ContentResponse;
import com.evradex.content.cache.NoCache;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.PaginatedList;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.DialogButton;
import fr.raltafen.crousmobile.ui.list.adapter.PaginatedAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.utils.HashTableUtils;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractJobavizLokavizScreen extends AbstractScreen implements ItemClickedListener {

	/**
	 * Key for the page number in a query's URL parameters: onContentResponse reads it back and
	 * getParameter strips it.
	 */
	private static final String PARAM_PAGE = "page";

	/**
	 * Stays null until the first loadData, which makes that setup run once and drives
	 * shouldShowLoadingDialog.
	 */
	private Hashtable parameter;
	private PaginatedDataHandler dataHandler;
	private TextLabel resultSearchText;
	private CrousGridView gridView;

	// -------------------------------------------- //

	private Vector filter;

	// -------------------------------------------- //

	@Override
	protected View createContent() {
		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

		// [begin] Header

		VerticalLayout search = new VerticalLayout();
		search.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		search.setPadding(8);
		search.setMargin(8);
		search.setBackgroundColor(Colors.LIGHT_GREY);
		mainLayout.addView(search);

		DialogButton btnSearch = new DialogButton(Dim.SCREEN_WIDTH / 2);
		btnSearch.setTextColor(Color.WHITE);
		btnSearch.setFont(Fonts.FONT_SIZE_MEDIUM);
		btnSearch.setText(ResManager.getString(R.string.SEARCH));
		btnSearch.setClickListener(new ClickListener() {

			@Override
			public void onClick(View v) {
				onSearchClicked();
			}
		});
		search.addView(btnSearch);

		resultSearchText = new TextLabel();
		resultSearchText.setFont(Fonts.FONT_SIZE_SMALL);
		resultSearchText.setContentAlignment(1);
		resultSearchText.setMarginTop(8);
		resultSearchText.setTextColor(Color.BLACK);
		search.addView(resultSearchText);

		// [end] Header

		// [begin] Content

		gridView = new CrousGridView();
		gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		gridView.setPaddingLeft(8);
		gridView.setPaddingRight(8);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setSeparatorVisible(false);
		gridView.setListIndicatorVisible(false);
		gridView.setHorizontalSpacing(8);
		gridView.setVerticalSpacing(8);
		gridView.setNumColumns(getNumColumns());
		gridView.setItemClickedListener(this);
		mainLayout.addView(gridView);

		dataHandler = new PaginatedDataHandler();
		// The handler serves as the adapter's data source, so the grid shows whatever pages the
		// handler has accumulated.
		PaginatedAdapter adapter = new PaginatedAdapter(getItemBuilder(), dataHandler);
		gridView.setListAdapter(adapter);
		gridView.setItemTypeAdapter(adapter);
		// Each further page asks for the handler's current page plus one, built from the parameter
		// table without any stale page key.
		dataHandler.setProvider(new PaginatedDataProvider() {

			@Override
			public void loadData() {
				AbstractQuery query = AbstractJobavizLokavizScreen.this.getDataQuery(
						AbstractJobavizLokavizScreen.this.getParameter(), dataHandler.getPage() + 1);
				AbstractJobavizLokavizScreen.this.postQuery(query);
			}
		});

		// [end] Content

		return mainLayout;
	}

	@Override
	protected void doRegisterEvents() {
		// Registering the subclass's event is what lets onContentResponse receive its query
		// results.
		registerEvent(getResponseEvent());
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		// The loading dialog is shown only before the first loadData has built the parameters.
		return parameter == null;
	}

	private void onSearchClicked() {
		// The search screen gets this screen's params. When it returns URL parameters, they are
		// stored as the favourite URL so a rebuilt screen replays the new search. The handler,
		// parameters and filter are cleared, and page 1 is posted.
		controller.pushScreen(getSearchScreenClass(), getScreenParams(), new ScreenResultListener() {

			@Override
			public void onScreenResult(ScreenParams resultScreenParams) {
				if (resultScreenParams != null) {
					if (new AppParam(resultScreenParams).getUrlParameters() != null) {
						// Coming back rebuilds this screen from its params: the new one starts from this search.
						new AppParam(getScreenParams()).setUrlFavorites(new AppParam(resultScreenParams).getUrlParameters());
						// Resetting first keeps the new page 1 from being appended to the previous
						// search's rows.
						dataHandler.reset();
						parameter.clear();
						filter.removeAllElements();
						showWaitDialog();
						parameter = HashTableUtils.deserialize(new AppParam(resultScreenParams).getUrlParameters());
						AbstractQuery query = getDataQuery(getParameter(), 1);
						postQuery(query);
					}
				}
			}
		});
	}

	@Override
	protected final void loadData() {
		if (parameter == null) {
			parameter = new Hashtable();
			if (new AppParam(getScreenParams()).getUrlFavorites() != null) {
				// on lit dans le favourite et non dans la recherche
				parameter = HashTableUtils.deserialize(new AppParam(getScreenParams()).getUrlFavorites());
				// Clearing the favourite URL after reading it means it is consumed only once.
				new AppParam(getScreenParams()).setUrlFavorites(null);
			}

			filter = new Vector();
			if (new AppParam(getScreenParams()).getFilter() != null) {
				// on lit recherche pour mettre filtre par région
				String[] filterConvert = StringUtils.split(new AppParam(getScreenParams()).getFilter(), ";");
				for (int i = 0; i < filterConvert.length; i++) {
					filter.addElement(filterConvert[i]);
				}
				new AppParam(getScreenParams()).setFilter(null);
			}

			AbstractQuery query = getDataQuery(getParameter(), 1);

			if (!filter.isEmpty()) {
				// avec un filtre, on ne reprend pas les resultats en cache
				query.setCache(new NoCache());
			}

			postQuery(query);
		}

		// This runs on every loadData, including later calls that skip the one-time query setup.
		checkFavouriteState();
	}

	@Override
	protected void onContentResponse(ContentResponse response) {
		super.onContentResponse(response);

		if (response.hasType(getResponseEvent())) {
			AbstractQuery query = (AbstractQuery) response.getSource();

			PaginatedList paginatedList = (PaginatedList) response.getValue();
			// The page number comes back as a string from the query's own URL parameters, so every
			// data query must carry the "page" key.
			paginatedList.setPage(Integer.parseInt((String) query.getUrlParameters().get(PARAM_PAGE)));

			onDataReceived(paginatedList);
		}
	}

	protected void onDataReceived(PaginatedList paginatedList) {
		PaginatedList filterdList = paginatedList;

		// With a filter, only items whose id is listed are kept, and the count becomes the match
		// count: a page of 10 with 2 listed ids shows 2 results.
		if (!filter.isEmpty()) {
			filterdList = new PaginatedList();

			for (int i = 0; i < paginatedList.size(); i++) {
				if (filter.contains(Integer.toString(((ModelObject) paginatedList.elementAt(i)).getId()))) {
					filterdList.addElement(paginatedList.elementAt(i));
				}
			}

			filterdList.setNbResults(filterdList.size());

			// If nothing matches, the whole page is kept and the count is capped at 20, so 135
			// results display as 20.
			if (filterdList.isEmpty()) {
				// aucun element ne passe le filtre : on garde la liste complete
				// en limitant le nombre de resultats
				filterdList = paginatedList;
				paginatedList.setNbResults(Math.min(paginatedList.getNbResults(), 20));
			}
		}

		// The grid is notified after the handler has taken the list, so the adapter sees the new
		// rows.
		dataHandler.onPaginatedListReceived(filterdList);
		gridView.notifyDataChanged();

		resultSearchText.setText(Integer.toString(filterdList.getNbResults()) + ResManager.getString(R.string.MESSANGE_RESULT));

		onDataLoaded();
	}

	protected Vector getData() {
		return dataHandler.getData();
	}

	/**
	 * Removes the page key on each call and returns the screen's own table, so changes made by
	 * callers reach the screen's state.
	 */
	protected Hashtable getParameter() {
		parameter.remove(PARAM_PAGE);
		return parameter;
	}

	/**
	 * Receives the parameters without a page key, plus a page number starting at 1.
	 */
	protected abstract AbstractQuery getDataQuery(Hashtable parameter, int page);

	protected abstract ItemBuilder getItemBuilder();

	protected abstract int getNumColumns();

	protected abstract String getResponseEvent();

	protected abstract Class getSearchScreenClass();

	@Override
	public Favourite getScreenFavourite() {
		Favourite fav = super.getScreenFavourite();

		// Depends on loadData having built the parameters, since the field starts null.
		Hashtable params = getParameter();

		if (!params.isEmpty()) {
		    // Regions derived from "type_lieu" and "code_lieu" become the favourite's filter. The
		    // serialized parameters let loadData rebuild this search from the favourite.
		    fav.setFilter(LokavizJobavizUtils.getRegions((String) params.get("type_lieu"), (String) params.get("code_lieu")));
		    fav.setRegion(null);
		    fav.setUrlParameter(HashTableUtils.serialize(params));
		}

		return fav;
	}
}
