/*
 * Shows a paginated data handler's items and asks it for more once the list draws an item near the
 * end.
 */
package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.PaginatedDataHandler;

public class PaginatedAdapter extends SimpleTypeAdapter {

    private PaginatedDataHandler dataHandler;
    private static final int NUMBER_OF_VIEWS_PER_PAGE = 5;

    public PaginatedAdapter(ItemBuilder itemBuilder, PaginatedDataHandler data) {
        super(itemBuilder, data.getData());
        dataHandler = data;
    }

    @Override
    public final View getView(int index, View convertView, View parent) {
        View returnedView = super.getView(index, convertView, parent);
        // Fires only on the exact index five before the current end, e.g. index 15 of 20 items, so
        // loading starts before the last item is reached; other indexes do not trigger it.
        if (index == dataHandler.getData().size() - NUMBER_OF_VIEWS_PER_PAGE && dataHandler.hasMoreData()) {
            dataHandler.loadMoreData();
        }
        return returnedView;
    }


}
