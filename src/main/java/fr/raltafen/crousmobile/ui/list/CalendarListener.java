package fr.raltafen.crousmobile.ui.list;

import fr.raltafen.crousmobile.model.Menu;

/**
 * Classe listener pour la classe CalendarItem.
 */
public interface CalendarListener {
    /**
     * Interface permettant de lister les actions possibles sur MenuDetail.
     *
     * @param menu  Clic sur le menu.
     * @param index Indice du menu sur le calendrier horizontal.
     */
    void onMenuClicked(Menu menu, int index);
}
