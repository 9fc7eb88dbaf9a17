/*
 * Declares one callback that hands a ScreenParams object to whoever implements it.
 */
package fr.raltafen.crousmobile.ui.screen.home.listener;

import com.evradex.app.ScreenParams;

public interface NewsAndHeadlinesListener
{
	void onNewsAndHeadlinesClicked(ScreenParams params);
}
