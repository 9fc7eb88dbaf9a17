/*
 * Adds to list and view-type adapters the column count and the row-to-item-range mapping that a
 * grid needs.
 */
package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;

public interface IListAndTypeAdapter extends ListAdapter, ItemTypeAdapter {

    void setNumColumns(int columnNumbers);

    int getRowCount();

    int[] getRowBoundIndex(int j);

}
