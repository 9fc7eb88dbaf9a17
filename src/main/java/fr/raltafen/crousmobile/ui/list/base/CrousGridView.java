/*
 * Shows a flat item adapter as a grid by registering itself with the underlying ListView as both
 * list and item-type adapter. The ListView sees one entry per grid row: getCount returns the
 * adapter's row count. getView takes the row's item range and fills a Row with the adapter's item
 * views, reusing the cell already in each slot, then hides the unused cells. Clicks on a cell are
 * mapped back to the flat item index before reaching the listener.
 */
package fr.raltafen.crousmobile.ui.list.base;

import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.ui.list.adapter.IListAndTypeAdapter;

public class CrousGridView extends ListView implements ListAdapter, ItemTypeAdapter {
    private ItemTypeAdapter typeAdapter;
    private ItemClickedListener listener;
    private IListAndTypeAdapter adapter;
    private int columnNb = 1;
    private int verticalSpacing = 0, horizontalSpacing = 0;
    private boolean isItemInCenter = false;
    private int paddingItem = 0;

    public CrousGridView() {
        super();
    }




    public void setListAdapter(IListAndTypeAdapter adapter) {
        this.adapter = adapter;
        // The column count is passed on only here, so setNumColumns must be called before
        // setListAdapter to take effect.
        adapter.setNumColumns(this.columnNb);
        super.setListAdapter(this);
    }

    public void setItemTypeAdapter(ItemTypeAdapter adapter){
        this.typeAdapter = adapter;
        super.setItemTypeAdapter(this);
    }

    public void setNumColumns(int numColumns) {
        this.columnNb = numColumns;

    }

    public ItemTypeAdapter getListAdapter() {
        return this.typeAdapter;
    }

    public void setItemCenter (boolean isItemInCenter, int paddingItem) {
        this.isItemInCenter = isItemInCenter;
        this.paddingItem = paddingItem;
    }

    public int getCount() {
        return this.adapter.getRowCount();
    }

    public View getView(int position, View convertView, View parent) {
        final int[] boundIndex = this.adapter.getRowBoundIndex(position);
        Row row;
        if( convertView == null) {
            // Spacing is read only when a Row is created, so changes apply only to rows built
            // afterwards.
            row = new Row(this.horizontalSpacing, this.verticalSpacing);
            convertView = row.getUI();
            convertView.setTag(row);
        } else {
            row = (Row) convertView.getTag();
        }

        for(int index = 0; index < boundIndex[1]; index++) {
            row.updateCell(boundIndex[1], this.adapter.getView(boundIndex[0] + index, row.getCell(index), convertView), index);
        }
        row.setlistener(new  ItemClickedListener() {
            @Override
            public void onItemClicked(int index, View itemView) {
                // The cell index plus the row's start index gives the flat item index, e.g. cell 2
                // of a row starting at 8 reports item 10.
                CrousGridView.this.onItemClick(boundIndex[0] + index, itemView);
            }
        });
        // Cells left over from an earlier use of this row, beyond the current count, are hidden.
        row.setNbOfCellVisible(boundIndex[1]);
        if (isItemInCenter) ((HorizontalLayout)row.getUI()).setPaddingLeft(paddingItem);
        return convertView;
    }

    public void onItemClick(int position, View view) {
        if(this.listener != null) {
            this.listener.onItemClicked(position, view);
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setItemClickedListener(ItemClickedListener pListener) {
        this.listener = pListener;
    }

    /**
     * These calls pass on to the adapter set through setItemTypeAdapter, so it must be set before
     * the list queries them.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return this.typeAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return this.typeAdapter.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.typeAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return this.typeAdapter.getViewTypeCount();
    }
}
