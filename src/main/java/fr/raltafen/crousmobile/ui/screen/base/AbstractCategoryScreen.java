/*
 * Shows a list of models split into category tabs, each tab a grid of place items sorted by
 * distance, and opens a detail screen for the tapped model. loadData posts the subclass's query
 * once and remembers the category requested in the screen params. A matching response in
 * onContentResponse is grouped by getCategory into a table keyed by category name, plus an "All"
 * entry that holds the whole list. The ordered categories vector drives the pager's page count,
 * the tab titles and the lookup from the current page to its models, so it is rebuilt together
 * with the table. Subclasses supply the query, the response event, each model's category, the tab
 * colour and the detail screen class.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.PagerAdapter;
import com.evradex.ui.PagerSlidingTabStrip;
import com.evradex.ui.PagerTitleAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.listeners.PageChangeListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.PlaceItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractCategoryScreen extends AbstractScreen implements
	PagerAdapter, PageChangeListener, PagerTitleAdapter, ItemClickedListener {

    /**
     * The last response vector. Null or empty means nothing has loaded, which loadData, onResume
     * and shouldShowLoadingDialog all test.
     */
    private Vector data = new Vector();
    /**
     * Maps each category name to its distance-sorted model vector; the "All" key holds the whole
     * response.
     */
    private Hashtable filteredModelObjects = new Hashtable();
    private String initialCategory;
    /**
     * Tab order: "All" comes first, and the rest follow in the order the table's keys enumerate,
     * which Hashtable does not fix.
     */
    private Vector categories = new Vector();
    private Vector initialModels;
    private ViewPager listZone;

    @Override
    protected View createContent() {
	VerticalLayout vly = new VerticalLayout();
	vly.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	vly.setBackgroundColor(Color.WHITE);

	this.listZone = new ViewPager();
	this.listZone.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	this.listZone.setPagerAdapter(this);
	this.listZone.setPageChangeListener(this);

	PagerSlidingTabStrip pagerSlidingTab = new PagerSlidingTabStrip();
	pagerSlidingTab.setPagerTitleAdapter(this);
	pagerSlidingTab.setTabIndicatorColor(getCategoryColor());
	this.listZone.setPagerTitleStrip(pagerSlidingTab);
	vly.addView(this.listZone);
	return vly;
    }

    public String getPagerTitleAt(int index) {
	return (String) this.categories.elementAt(index);
    }

    public int getCount() {
	return this.categories.size();
    }

    public View createPage(int index) {
	CrousGridView gridView = new CrousGridView();
	gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	gridView.setBackgroundColor(Color.WHITE);
	gridView.setPaddingTop(8);
	gridView.setPaddingLeft(8);
	gridView.setPaddingRight(8);
	gridView.setListIndicatorVisible(false);
	gridView.setSeparatorVisible(false);
	gridView.setHorizontalSpacing(8);
	gridView.setVerticalSpacing(8);
	gridView.setNumColumns(Dim.CategoryList.COLUMN_NB);
	gridView.setItemClickedListener(this);
	// Each page gets its own adapter over the models of the category at that tab index.
	// destroyPage keeps nothing, so pages are rebuilt whenever they are created again.
	SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(),
		(Vector) this.filteredModelObjects.get(this.categories
			.elementAt(index)));
	gridView.setListAdapter(adapter);
	gridView.setItemTypeAdapter(adapter);
	return gridView;
    }

    private ItemBuilder getItemBuilder() {
	return new ItemBuilder() {
	    public Item buildItem() {
		return new PlaceItem();
	    }
	};
    }

    public void destroyPage(int index, View view) {
    }

    public void onPageChanged(int newIndex) {
	checkFavouriteState();
    }

    public final void onItemClicked(int index, View view) {
	AppParam params = new AppParam(getScreenParams());
	// The detail screen reads this flag and marks its own query cache-only, so it reuses the data
	// already fetched here.
	params.setCacheOnly(true);
	params.setModel((ModelObject) getCurrentData().elementAt(index));
	params.setCategory(getCategoryName());
	this.controller.pushScreen(getDetailScreenClass(), params
		.getScreenParams());
    }

    protected final void loadData() {
	// Only queries when nothing is loaded, so returning to the screen keeps the current data.
	if (this.data == null || this.data.isEmpty()) {
	    this.initialCategory = new AppParam(getScreenParams())
		    .getCategory();
	    ApiQuery query = getDataQuery();
	    if (new AppParam(getScreenParams()).isCacheOnly()) {
		query.setCacheOnly();
	    }
	    postQuery(query);
	    showWaitDialog();
	}
    }

    protected void onResume() {
	super.onResume();
	if (!(this.data == null || this.data.isEmpty())) {
	    checkFavouriteState();
	}
	this.listZone.notifyDataChanged();
    }

    protected boolean shouldShowLoadingDialog() {
	if (this.data == null || this.data.isEmpty()) {
	    return true;
	}
	return false;
    }

    protected void onContentResponse(ContentResponse response) {
	super.onContentResponse(response);
	if (response.hasType(getResponseEvent())
		&& (this.data == null || !this.data.equals(response.getValue()))) {
	    onDataReceived((Vector) response.getValue());
	    checkFavouriteState();
	}
    }

    private void onDataReceived(Vector response) {
	this.data = response;
	// A fresh table drops categories left over from earlier data before the models are grouped
	// again.
	this.filteredModelObjects = new Hashtable();
	updateData(response);
	onDataLoaded();
	if (this.initialCategory != null) {
	    // indexOf returns -1 for a category that is not present, and Math.max turns that into 0,
	    // the "All" tab. For example, an initial category that no model carries opens page 0.
	    this.listZone.setCurrentPage(Math.max(this.categories
		    .indexOf(this.initialCategory), 0));
	}
    }

    protected final void doRegisterEvents() {
	registerEvent(getResponseEvent());
    }

    private void updateData(Vector response) {
	this.filteredModelObjects.put(ResManager.getString(R.string.All),
		response);
	for (int i = 0; i < response.size(); i++) {
	    Object model = response.elementAt(i);
	    // The category name is used as a Hashtable key, so getCategory must not return null.
	    String cat = getCategory(model);
	    Vector modelVector;
	    if (this.filteredModelObjects.containsKey(cat)) {
		modelVector = (Vector) this.filteredModelObjects.get(cat);
	    } else {
		modelVector = new Vector();
		this.filteredModelObjects.put(cat, modelVector);
	    }
	    modelVector.addElement(model);
	}
	populateAndSortCategories(this.filteredModelObjects);
    }

    private void populateAndSortCategories(Hashtable modelsByCategory) {
	this.categories.removeAllElements();
	Enumeration categoriesEn = modelsByCategory.keys();
	while (categoriesEn.hasMoreElements()) {
	    String cat = (String) categoriesEn.nextElement();
	    if (cat.equals(ResManager.getString(R.string.All))) {
		// Inserting at index 0 keeps "All" as the first tab wherever it falls in the enumeration.
		this.categories.insertElementAt(cat, 0);
	    } else {
		this.categories.addElement(cat);
	    }
	    // Each group in the table is swapped for its distance-sorted version under the same key.
	    modelsByCategory.put(cat, sortModelVector((Vector) modelsByCategory
		    .get(cat)));
	}
	this.listZone.notifyDataChanged();
    }

    private Vector sortModelVector(Vector models) {
	return DistanceUtils.sortByDistance(models);
    }

    private Vector getCurrentData() {
	return (Vector) this.filteredModelObjects.get(this.categories
		.elementAt(this.listZone.getCurrentPage()));
    }

    protected Vector getData() {
	return this.data;
    }

    private String getCategoryName() {
	// Before any data arrives, categories is empty, and this check returns null instead of
	// indexing past its end.
	if (this.listZone.getCurrentPage() < this.categories.size()) {
	    return (String) this.categories
		    .elementAt(this.listZone.getCurrentPage());
	}
	return null;
    }

    public final Favourite getScreenFavourite() {
	Favourite fav = super.getScreenFavourite();
	// The favourite records the current tab name as its filter, or null when no tab exists.
	fav.setFilter(getCategoryName());
	return fav;
    }

    protected abstract ApiQuery getDataQuery();

    protected abstract String getCategory(Object obj);

    protected abstract String getResponseEvent();

    protected abstract Color getCategoryColor();

    protected abstract Class getDetailScreenClass();
}
