/*
 * Declares one callback that receives the Class of a clicked feature.
 */
package fr.raltafen.crousmobile.ui.screen.home.listener;

public interface HomeFeatureListener
{
	void onFeatureClicked(Class featureClass);
}
