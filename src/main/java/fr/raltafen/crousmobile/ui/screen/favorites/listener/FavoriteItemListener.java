package fr.raltafen.crousmobile.ui.screen.favorites.listener;

import fr.raltafen.crousmobile.model.Favourite;

/**
 * Listener of the actions on a favourite item.
 */
public interface FavoriteItemListener
{
    /**
     * Both callbacks receive the favourite currently bound to the touched row.
     */
    public void onFavoriteItemClicked(Favourite fav);
    public void onRemoveFavoriteItem(Favourite fav);
}
