/*
 * Fetch hook that PaginatedDataHandler.loadMoreData calls to request more data.
 */
package fr.raltafen.crousmobile.ui.screen.base;

public interface PaginatedDataProvider {
	public void loadData();
}
