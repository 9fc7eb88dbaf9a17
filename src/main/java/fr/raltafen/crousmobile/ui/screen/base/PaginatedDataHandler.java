/*
 * Accumulates pages from a PaginatedDataProvider into one Vector: loadMoreData asks the provider,
 * which must be set first, and each received PaginatedList goes to onPaginatedListReceived.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.model.PaginatedList;

import java.util.Vector;

/**
 * Class which handles paginated data from a provider.
 *
 */
@SuppressWarnings("rawtypes")
public final class PaginatedDataHandler {
	private boolean hasMoreData = true;
	private Vector datas = new Vector();
	private int page = 0;
	private PaginatedDataProvider provider;

	public void reset() {
		page = 0;
		datas.removeAllElements();
		hasMoreData = true;
	}
	
	public boolean hasMoreData() {
		return hasMoreData;
	}

	public int getPage() {
		return page;
	}
	
	public void onPaginatedListReceived(PaginatedList paginatedList) {
		// Page 1 always restarts the list; other pages count only above the last one, so repeats
		// are dropped. With 45 results, pages 1 and 2 leave hasMoreData true and page 3 sets it
		// false.
		if (paginatedList.getPage() == 1 || paginatedList.getPage() > page) {
			if (paginatedList.getPage() == 1) {
				datas.removeAllElements();
			}
			page = paginatedList.getPage();

			for (int i = 0; i < paginatedList.size(); i++) {
				datas.addElement(paginatedList.elementAt(i));
			}

			// pages hold 20 results each
			hasMoreData = page < (int) Math.ceil((double) paginatedList.getNbResults() / 20.0);
		}
	}
	public Vector getData() {
		return datas;
	}
	public void setProvider(PaginatedDataProvider provider) {
		this.provider = provider;
	}	
	public void loadMoreData() {
		provider.loadData();
	}
}
