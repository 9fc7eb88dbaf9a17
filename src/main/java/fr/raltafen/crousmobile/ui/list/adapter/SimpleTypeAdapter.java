/*
 * Turns a Vector of models into item views of a single view type, building each Item through an
 * ItemBuilder and reusing it through the view's tag. It also groups items into grid rows of
 * numColumns cells, optionally giving the first item a row of its own. Each row is reported as a
 * start index and an item count.
 */
package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.bidouille.NilUtils;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

import java.util.Vector;

public class SimpleTypeAdapter implements IListAndTypeAdapter {

    private ItemBuilder builder;
    private Vector models;
    private int numColumns = DEFAULT_COLUMN_NUMBER;
    private boolean isMergeFirstRow = false;
    /**
     * Index of the item drawn as selected; -1 matches no position.
     */
    private int selectedIndex = -1;
    private static final int TYPE = 0;
    private static final int TYPE_COUNT = TYPE+1;
    private static final int DEFAULT_COLUMN_NUMBER = 4;

    public SimpleTypeAdapter(ItemBuilder itemBuilder) {
        this(itemBuilder, null);
    }

    public SimpleTypeAdapter(ItemBuilder itemBuilder, Vector model) {
        builder = itemBuilder;
        models = model;
    }

    public void setSelectedIndex (int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex () {
        return selectedIndex;
    }

    public void setModels (Vector models) {
        this.models = models;
    }

    public int getCount() {
        return models == null ? 0 : models.size();
    }


    /**
     * initialize le nombre de colonnes présentes dans le layout
     */
    @Override
    public void setNumColumns(int num) {
        numColumns = num;
    }

    public void setMergeFirstRow (boolean merge) {
        isMergeFirstRow = merge;
    }
    @Override
    public int getRowCount() {

       // With the first row merged, the first item takes a row alone: 10 items in 4 columns give
       // ceil(9/4) + 1 = 4 rows instead of 3.
       if (isMergeFirstRow && getCount() > 0)
           return  ((int)Math.ceil(((double)(getCount()-1))/ ((double)numColumns))) +1;
        return ((int)Math.ceil(((double)getCount()) / ((double)numColumns)));
    }

    @Override
    public int[] getRowBoundIndex(int rowIndex) {
        int res[] = new int[] {0, 0};
        if (getCount() > 0) {
            int offset = 0;
            if (isMergeFirstRow) {
                if (rowIndex == 0) return new int[] {0, 1};
                offset = 1;
            }
            // Returns {first index, count}. Without merging, 10 items in 4 columns give row 2 as
            // start 8, count min(12, 10) - 8 = 2. With merging, row 1 starts at 0*4 + 1 = 1 with
            // count 4.
            res[0] = (rowIndex-offset) * numColumns + offset;
            res[1] = (Math.min((rowIndex-offset +1) * numColumns + offset, getCount())) - res[0] ;
        }
        return res;
    }

    public Vector getModels() {
        return models;
    }

    public View getView(int position, View convertView, View parent) {
        Item itemView;
        NilUtils nilUtils = new NilUtils();

        // A view without an Item tag cannot be reused, so a new Item is built and tagged onto its
        // UI.
        if ( convertView == null || nilUtils.isNil(convertView.getTag())) {
            itemView = builder.buildItem();
            convertView = itemView.getUI();
            convertView.setTag(itemView);
        } else {
            itemView = (Item) convertView.getTag();
        }
        Object item;
        // Positions past the end of the models leave the reused view unchanged.
        if (position < models.size()) {
            item = models.elementAt(position);
            itemView.updateUI(item, position, position == selectedIndex);
        }
        return convertView;
    }

    public boolean isMergeFirstRow () {
        return isMergeFirstRow;
    }

    @Override
    public boolean areAllItemsEnabled() {
       return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }
}
