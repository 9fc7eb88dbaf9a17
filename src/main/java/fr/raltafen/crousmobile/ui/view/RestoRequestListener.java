/*
 * Callbacks for opening a restaurant's information and for sending mail with a given title.
 */
package fr.raltafen.crousmobile.ui.view;

import fr.raltafen.crousmobile.model.Restaurant;

public interface RestoRequestListener {

	public void goToInfos(Restaurant resto);

	public void onSendMail(String title);
}
