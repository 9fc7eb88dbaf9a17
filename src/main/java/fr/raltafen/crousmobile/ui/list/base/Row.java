/*
 * Holds one grid row as a horizontal layout of cell views, keeping a cells Vector whose slots
 * match the layout's child indexes. updateCell puts a view into a slot, either replacing a
 * different view or showing the same one again. setNbOfCellVisible hides slots past the current
 * count, so cells stay in the layout for reuse.
 */
package fr.raltafen.crousmobile.ui.list.base;

import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;

import java.util.Vector;

public class Row {
    private int horizontalSpacing;
    private HorizontalLayout ui;
    private Vector cells = new Vector();
    private  ItemClickedListener listener;

    public Row(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.ui = new HorizontalLayout();
        this.ui.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        this.ui.setContentAlignment(6);
        this.ui.setTag(this);
        // Vertical spacing between rows is applied as this row's bottom padding.
        this.ui.setPaddingBottom(verticalSpacing);
    }

    public View getUI() {
        return this.ui;
    }

    private void addCell(View cell, final int index) {
        insertView(index, cell);
        Item cellItem = (Item) cell.getTag();
        ClickListener clickListener;
        // The listener field is read at click time, so the one most recently set through
        // setlistener receives the cell's index.
        clickListener = new ClickListener() {
            public void onClick(View v) {
                listener.onItemClicked(index, v);
            }
        };
        if (cellItem != null) {
            cellItem.setClickListener(clickListener);
        } else {
            cell.setClickListener(clickListener);
        }
        if (index < cells.size()) {
            this.cells.setElementAt(cell, index);
        }  else {
            this.cells.addElement(cell);
        }
    }

    private void insertView (int index, View view) {
        // The id equals the slot index, which updateCell and setNbOfCellVisible later pass to
        // findView.
        view.setId(index);
        if (index < this.ui.getViewsCount()) {
            this.ui.addView(view, index);
        } else {
            this.ui.addView(view);
        }
    }

    public void setlistener (ItemClickedListener listener) {
        this.listener = listener;
    }

    public View getCell(int index) {
        if(index >= 0 && index < this.cells.size()) {
            return (View) this.cells.elementAt(index);
        } else {
            return null;
        }
    }

    public void updateCell(int maxSize, View cell, int index) {
        // Growing the row pads the Vector with null slots and gives the former last cell the
        // spacing it lacked while it was last.
        if(maxSize > this.cells.size()) {
            View lastCell = this.getCell(this.cells.size() - 1);
            if(lastCell != null){
                lastCell.setMarginRight(this.horizontalSpacing);
            }
            this.cells.setSize(maxSize);
        }

        if(!this.cells.contains(cell)) {
            this.removeCell(index);
            // Only the last slot gets no right margin: with maxSize 3 and spacing 8, cells 0 and 1
            // get 8 and cell 2 gets 0.
            int offset = (index == (maxSize - 1)) ? 0: this.horizontalSpacing;
            cell.setMarginRight(offset);
            this.addCell(cell, index);
        } else {
            this.ui.findView(index).setVisible(true);
        }
    }

    public void removeCell(int index) {
        if(index < this.cells.size() && this.cells.elementAt(index) != null) {
            this.ui.removeIndex(index);
            // The slot is set to null rather than removed so that later slots keep their indexes.
            this.cells.setElementAt(null, index);
        }

    }

    public void setNbOfCellVisible(int nb) {
        for(int index = nb; index < this.ui.getViewsCount(); ++index) {
            this.ui.findView(index).setVisible(false);
        }
    }
}
