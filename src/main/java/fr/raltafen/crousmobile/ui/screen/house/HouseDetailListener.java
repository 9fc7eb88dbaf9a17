/*
 * Declares one callback that receives the HouseStyle of a clicked item; HousesDetailScreen
 * implements it.
 */
package fr.raltafen.crousmobile.ui.screen.house;

import fr.raltafen.crousmobile.model.HouseStyle;

public interface HouseDetailListener
{
	void onItemClicked(HouseStyle style);
}
