/*
 * Shows one cultural event as HTML, reusing the detail screen base for layout and favourites. The
 * data query carries this screen's tag, and onPause cancels every query with that tag so no
 * response arrives after the screen is paused.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.CulturalEvent;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetCulturalEvents;
import fr.raltafen.crousmobile.ui.screen.base.AbstractDetailScreen;
import fr.raltafen.crousmobile.utils.HTMLUtils;

public class CultureDetailScreen extends AbstractDetailScreen {

	/**
	 * Tag shared by the data query and the cancel call in onPause; it differs from the list
	 * screen's tag, so pausing one screen does not cancel the other's queries.
	 */
	private static final String TAG = "CultureDetailScreen";

	@Override
	protected void onPause() {
		super.onPause();

		(CrousMobile.getManager()).cancelAll(TAG);
	}

	@Override
	public String getDetailContent(ModelObject item) {
		// The item must be a CulturalEvent; any other model type throws ClassCastException here.
		CulturalEvent culture = (CulturalEvent) item;
		return HTMLUtils.wrapHTMLContent(culture.getText());
	}

	@Override
	protected String getFavoriteSubTitle() {
		return ResManager.getString(R.string.CULTURE);
	}

	@Override
	protected ApiQuery getDataQuery() {
		return new GetCulturalEvents(getRegion().getId()).setQueryTag(TAG);
	}

	/**
	 * method to return the code for fav screen type
	 * 
	 * @return
	 */
	protected String getFavouriteType() {
		return "DETAIL_CULTURAL_EVENTS";
	}
}
