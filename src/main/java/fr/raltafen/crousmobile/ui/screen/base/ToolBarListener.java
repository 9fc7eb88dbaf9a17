/*
 * Contract a screen fulfils so ToolBar can ask which buttons to show and read the model,
 * parameters, region, analytics name and share content its actions need.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.base.ModelObject;

public interface ToolBarListener
{
	ModelObject getCurrentModel();
	Favourite getScreenFavourite();
	AppParam getAppParams();
	Region getRegion();
	String getGADisplayName();
	String getShareLink();
	String getShareText();
	boolean isFavouriteButtonAvailable();
	boolean isShareButtonsAvailable();
	boolean isProximityButtonAvailable();
	boolean isNavigateButtonAvailable();
	void socialFeedback(String socialName);
}
