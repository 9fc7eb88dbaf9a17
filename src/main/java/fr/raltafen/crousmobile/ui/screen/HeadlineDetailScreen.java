/*
 * Shows one headline or news item as wrapped HTML, with the favourite subtitle and type for news
 * details. Its data query loads the headlines of the current region.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetHeadlines;
import fr.raltafen.crousmobile.ui.screen.base.AbstractDetailScreen;
import fr.raltafen.crousmobile.utils.HTMLUtils;

public class HeadlineDetailScreen extends AbstractDetailScreen {

	@Override
	public String getDetailContent(ModelObject item) {
		// The item must be a HeadlineAndNews; another model type throws ClassCastException.
		HeadlineAndNews news = (HeadlineAndNews) item;
		return HTMLUtils.wrapHTMLContent(news.getContent());
	}

	@Override
	protected String getFavoriteSubTitle() {
		return ResManager.getString(R.string.NEWS);
	}

	@Override
	protected ApiQuery getDataQuery() {
		return new GetHeadlines(getRegion().getId());
	}

	/**
	 * method to return the code for fav screen type
	 * 
	 * @return
	 */
	protected String getFavouriteType() {
		return "DETAIL_HEADLINES";
	}
}
