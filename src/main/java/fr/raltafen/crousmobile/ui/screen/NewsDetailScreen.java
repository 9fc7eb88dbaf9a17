package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetNews;
import fr.raltafen.crousmobile.ui.screen.base.AbstractDetailScreen;
import fr.raltafen.crousmobile.utils.HTMLUtils;

/**
 * The {@link NewsDetailScreen} displays information about a news item.
 */
public class NewsDetailScreen extends AbstractDetailScreen 
{
	/**
	 * Query tag.
	 */
	private static final String TAG = "NewsDetailScreen";

	/**
	 * Cancels the pending queries of this screen.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Cancels pending queries carrying TAG, which getDataQuery sets on the news query.
		CrousMobile.getManager().cancelAll(TAG);
	}

	/**
	 * Gets the data of the detail screen from a {@link ModelObject ModelObject}.
	 * @param modelObject the model object displayed in the detail screen
	 * @return the detail body text wrapped into HTML (the text displayed in the Web View)
	 */
	@Override
	public String getDetailContent(final ModelObject modelObject) 
	{
		// The model must be a HeadlineAndNews; any other type makes this cast throw.
		return HTMLUtils.wrapHTMLContent(((HeadlineAndNews)modelObject).getContent());
	}

	/**
	 * Get the subtitle of the Favorite Model.
	 * @return the subtitle of the Favorite Model
	 */
	@Override
	protected String getFavoriteSubTitle() 
	{
		return ResManager.getString(R.string.NEWS);
	}

	/**
	 * Gets the query used to load the data to display on the model of the detail screen.
	 * @return the query to get the detail screen data
	 */
	@Override
	protected ApiQuery getDataQuery()  
	{
		// News is loaded for the current region and tagged so that onPause can cancel it.
		return new GetNews(getRegion().getId()).setQueryTag(TAG);
	}
	
	/**
	 * Gets the type of the fav item displayed in the detail screen.
	 * @return the favorite item type
	 */
	@Override
	protected String getFavouriteType() 
	{
		// Fixed type key stored with favourites created from this screen.
		return "DETAIL_NEWS";
	}
}
