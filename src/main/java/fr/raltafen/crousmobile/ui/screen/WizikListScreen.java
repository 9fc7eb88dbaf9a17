/*
 * Lists wiziks for the current region in a grid and opens each one's external URL when it is
 * tapped. loadData posts a GetWiziks query for the region id. The "GetWiziksResponse" event,
 * registered in createContent, arrives in onContentResponse, which sorts the result by distance
 * and hands it to the shared adapter; the adapter's cells come from buildItem. An empty result or
 * a content error replaces the grid with a message view, and both paths set dataLoaded so later
 * wait dialogs are suppressed.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Wizik;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.query.GetWiziks;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.WizikItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

import java.util.Vector;

public class WizikListScreen extends AbstractScreen implements ItemBuilder,
		ItemClickedListener {

	private static final String TAG = "WizikListScreen";
	private CrousGridView gridView;
	/**
	 * Holds the same distance-sorted vector that is given to the adapter, so a grid position maps
	 * directly to an element here in onItemClicked.
	 */
	private Vector<Wizik> wizikList = new Vector<Wizik>();
	protected boolean shouldShowLocationDialog = true;
	private boolean dataLoaded = false;
	/**
	 * Built with this screen as its ItemBuilder, so each cell the adapter needs is a fresh
	 * WizikItem from buildItem.
	 */
	private SimpleTypeAdapter adapter = new SimpleTypeAdapter(this);

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(R.string.WIZIK);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passes the screen's TAG to the manager's cancelAll each time the screen is paused.
		CrousMobile.getManager().cancelAll(TAG);
	}

	@Override
	protected View createContent() {
		// The response event is registered here, so doRegisterEvents is left empty.
		registerEvent("GetWiziksResponse");
		gridView = new CrousGridView();
		gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setSeparatorVisible(false);
		gridView.setListIndicatorVisible(false);
		gridView.setHorizontalSpacing(8);
		gridView.setVerticalSpacing(8);
		gridView.setNumColumns(Dim.WizikList.COLUMN_NB);
		gridView.setItemClickedListener(this);
		gridView.setListAdapter(adapter);
		return gridView;
	}

	@Override
	protected void onContentResponse(ContentResponse response) {
		super.onContentResponse(response);
		if (response.hasType("GetWiziksResponse")) {
			this.wizikList = (Vector<Wizik>) response.getValue();
			// The sorted result replaces the raw response, which keeps the adapter order and the
			// click lookup in step.
			this.wizikList = DistanceUtils.sortByDistance(this.wizikList);
			this.adapter.setModels(this.wizikList);
			// With no wiziks, the grid is swapped for the message view instead of being refreshed.
			if (this.wizikList.isEmpty()) {
				displayNoWizikView();
			} else {
				this.gridView.notifyDataChanged();
			}
			onDataLoaded();
		}
	}

	@Override
	protected void onContentError(ContentError error) {
		// An error still counts as loaded, so showWaitDialog stops showing the dialog while the
		// no-wizik message is displayed.
		onDataLoaded();
		displayNoWizikView();
	}

	@Override
	protected void onDataLoaded() {
		this.dataLoaded = true;
		super.onDataLoaded();
	}

	@Override
	protected void showWaitDialog() {
		// Once a response or an error has arrived, the wait dialog is never shown again for this
		// screen.
		if (!this.dataLoaded) {
			super.showWaitDialog();
		}
	}

	private void displayNoWizikView() {
		VerticalLayout vly = new VerticalLayout();
		vly.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		vly.setContentAlignment(3);
		TextLabel txtNoWizik = new TextLabel();
		txtNoWizik.setText(R.string.NO_WIZIK_MSG);
		txtNoWizik.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		txtNoWizik.setContentAlignment(3);
		vly.addView(txtNoWizik);
		setContent(vly);
	}

	protected void doRegisterEvents() {
	}

	protected void loadData() {
		postQuery(new GetWiziks(getRegion().getId()));
	}

	public Item buildItem() {
		return new WizikItem();
	}

	public void onItemClicked(int position, View sender) {
		// position is the grid index, looked up in wizikList in the order set by
		// onContentResponse.
		CrousMobile.getInstance().openURL(
				this.wizikList.get(position).getExternal_url());
	}

	public boolean isFavouriteButtonAvailable() {
		return false;
	}
}
