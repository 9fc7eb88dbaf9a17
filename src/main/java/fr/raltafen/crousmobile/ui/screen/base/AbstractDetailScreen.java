/*
 * Shows a pager of HTML detail pages for a list of models, opening at the model whose id came in
 * the screen params. createContent registers the query's response type and posts the query,
 * honouring the cache-only flag that a list screen may set. onReceiveEvent stores the list, finds
 * the starting index and refreshes the pager. loadData then sets the title, moves to that page and
 * keeps the title, share button and favourite state in step with later page changes. Links tapped
 * inside a page go to a mail composer when they pass a rough address check and to the browser
 * otherwise.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.ui.PagerAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.WebView;
import com.evradex.ui.WebViewUrlDetector;
import com.evradex.ui.listeners.PageChangeListener;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.model.base.Shareable;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.ui.screen.MapScreen;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;

import java.util.Vector;

public abstract class AbstractDetailScreen extends AbstractScreen implements
	PagerAdapter {

    private static final int MINIMUM_MAIL_EXTEND_NAME_LENGTH = 2;
    private static final int MINIMUM_MAIL_TYPE_NAME_LENGTH = 4;
    /**
     * Null until the response arrives. getCount, getCurrentModel, onResume and
     * shouldShowLoadingDialog each treat null as not loaded.
     */
    private Vector modelList;
    private int initialIndex;
    private ViewPager pager;
    /**
     * One spare WebView, kept by destroyPage for reuse by the next createPage.
     */
    private WebView view;
    private NavBarMenuItem navDirectionButton;
    private NavBarMenuItem navMapButton;

    protected String getScreenTitle() {
	return null;
    }

    public void onNavMenuCreate(NavBarMenu navBar) {
	super.onNavMenuCreate(navBar);
    }

    public void onNavMenuAction(NavBarMenuItem item) {
	super.onNavMenuAction(item);
	if (getCurrentModel() != null) {
	    // The current model is cast to Localizable for both buttons, so it must implement that
	    // interface. Here it is stored through an AppParam over the screen params before MapScreen
	    // is pushed with those params.
	    if (item.equals(this.navDirectionButton)) {
		new AppParam(getScreenParams())
			.setLocalizable((Localizable) getCurrentModel());
		this.controller.getRootController().pushScreen(MapScreen.class,
			getScreenParams());
	    } else if (item.equals(this.navMapButton)) {
		Localizable localizable = (Localizable) getCurrentModel();
		// Any failure to open the directions is only logged, and the screen stays as it is.
		try {
		    MapDirectionRequest.openMapsForDirection(
			    new Location(localizable
				    .getLatitude(), localizable.getLongitude()),
			    localizable.getTitle());
		} catch (Exception e) {
		    Log.error("AbstractDetailScreen.onNavigationButtonClicked:", e);
		}
	    }
	}
    }

    protected View createContent() {
	// Registration comes before the query is posted, so the response type is already registered
	// whenever the reply is delivered.
	doRegisterEvents();
	ApiQuery query = getDataQuery();
	if (new AppParam(getScreenParams()).isCacheOnly()) {
	    query.setCacheOnly();
	}
	postQuery(query);
	showWaitDialog();
	VerticalLayout vLy = new VerticalLayout();
	vLy.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	vLy.setContentAlignment(3);
	vLy.setBackgroundColor(Color.WHITE);
	this.pager = new ViewPager();
	this.pager.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	this.pager.setPagerAdapter(this);
	vLy.addView(this.pager);
	return vLy;
    }

    protected void doRegisterEvents() {
	registerEvent(getDataQuery().getContentResponseType());
    }

    public void onReceiveEvent(Event event) {
	super.onReceiveEvent(event);
	if (event.hasType(getDataQuery().getContentResponseType())) {
	    this.modelList = (Vector) event.getValue();
	    // If no model carries the requested id, the pager starts at the first page.
	    this.initialIndex = 0;
	    int initialId = new AppParam(getScreenParams()).getModelId();
	    for (int i = 0; i < this.modelList.size(); i++) {
		if (((ModelObject) this.modelList.elementAt(i)).getId() == initialId) {
		    this.initialIndex = i;
		    break;
		}
	    }
	    this.pager.notifyDataChanged();
	    // onResume is called directly so that, with the list now set, it runs the base resume and
	    // the share-button update instead of showing the fixed title.
	    onResume();
	    onDataLoaded();
	}
    }

    protected void loadData() {
	// Relies on onReceiveEvent having filled modelList. initialIndex is either 0 or the position
	// of the matching model.
	setScreenTitle(((ModelObject) this.modelList.elementAt(this.initialIndex))
		.getTitle());
	this.pager.setCurrentPage(this.initialIndex);
	this.pager.setPageChangeListener(new PageChangeListener() {
	    public void onPageChanged(int newIndex) {
		ModelObject modelObject = (ModelObject) AbstractDetailScreen.this.modelList
			.elementAt(newIndex);
		AbstractDetailScreen.this.setScreenTitle(modelObject.getTitle());
		// The share button is shown only when sharing is allowed and the new page's model gives a
		// non-empty link.
		AbstractDetailScreen.this
			.setShareButtonAvailable(AbstractDetailScreen.this
				.isShareButtonsAvailable()
				&& !StringUtils.isNullOrEmpty(AbstractDetailScreen.this
					.getShareLink()));
		AbstractDetailScreen.this.checkFavouriteState();
	    }
	});
	checkFavouriteState();
	setShareButtonAvailable(isShareButtonsAvailable()
		&& !StringUtils.isNullOrEmpty(getShareLink()));
    }

    protected void onResume() {
	if (this.modelList == null || this.modelList.isEmpty()) {
	    // With no models there is no title to show, so a fixed one is used and the base resume is
	    // skipped.
	    setScreenTitle("Crous Resto");
	} else {
	    super.onResume();
	    setShareButtonAvailable(isShareButtonsAvailable()
		    && !StringUtils.isNullOrEmpty(getShareLink()));
	}
    }

    protected boolean shouldShowLoadingDialog() {
	// An empty list still counts as loaded; only null keeps the loading dialog.
	if (this.modelList == null) {
	    return true;
	}
	return false;
    }

    public boolean isShareButtonsAvailable() {
	return true;
    }

    public String getShareLink() {
	if (isShareButtonsAvailable()
		&& (getCurrentModel() instanceof Shareable)) {
	    return ((Shareable) getCurrentModel()).getSharingShortUrl();
	}
	return super.getShareLink();
    }

    public View createPage(int index) {
	ModelObject model = (ModelObject) this.modelList.elementAt(index);
	WebView webView;
	// Because the stored view is reused and the field is then cleared, at most one spare WebView
	// is held, and it is handed out only once.
	if (this.view != null) {
	    webView = this.view;
	    this.view = null;
	} else {
	    webView = new WebViewUrlDetector() {
		protected boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		    if (AbstractDetailScreen.this.verifyEmail(url)) {
			AbstractDetailScreen.this.showEmail(url);
		    } else {
			AbstractDetailScreen.this.showBrowser(url);
		    }
		    // Returning true keeps every tapped link out of the page itself and sends it to mail
		    // or to the browser.
		    return true;
		}
	    };
	    webView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	    webView.setBackgroundColor(Color.WHITE);
	    webView.setZoomEnabled(false);
	    webView.setVerticalScroll(true);
	    webView.setHorizontalScroll(false);
	}
	webView.loadHTML(getDetailContent(model), "text/html", null);
	return webView;
    }

    private boolean verifyEmail(String url) {
	int atPosition = url.indexOf('@');
	int lastDotPosition = url.lastIndexOf('.');
	int lastIndex = url.length() - 1;
	if (atPosition <= 0 || atPosition > lastIndex - 4
		|| lastDotPosition < atPosition || lastDotPosition > lastIndex - 2) {
	    return false;
	}
	return true;
    }

    private void showBrowser(String url) {
	Application.getCurrent().openURL(url);
    }

    private void showEmail(String url) {
	Email hEmail = new Email();
	hEmail.setTo(url);
	hEmail.setBody(" ");
	hEmail.setSubject(" ");
	hEmail.setCc(" ");
	hEmail.setBcc(" ");
	EmailManager.getDefault().send(hEmail);
    }

    public void destroyPage(int index, View view) {
	this.view = (WebView) view;
    }

    public int getCount() {
	if (this.modelList == null) {
	    return 0;
	}
	return this.modelList.size();
    }

    public String getShareText() {
	return ResManager.getString(R.string.SHARE_ACTU)
		+ ((ModelObject) this.modelList.elementAt(this.pager
			.getCurrentPage())).getTitle();
    }

    public Favourite getScreenFavourite() {
	Favourite fav = super.getScreenFavourite();
	fav.setModelId(getCurrentModel().getId());
	return fav;
    }

    protected String getFavouriteTitle() {
	return getCurrentModel().getTitle();
    }

    protected String getFavoriteIcon() {
	return getCurrentModel().getThumbnailUrl();
    }

    public ModelObject getCurrentModel() {
	if (this.modelList == null || this.modelList.isEmpty()) {
	    return null;
	}
	// The pager's current page indexes modelList directly, since createPage builds one page per
	// model in list order.
	return (ModelObject) this.modelList.elementAt(this.pager
		.getCurrentPage());
    }

    protected abstract ApiQuery getDataQuery();

    public abstract String getDetailContent(ModelObject modelObject);
}
