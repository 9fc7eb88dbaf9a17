package com.evradex.ui;

import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Density;
import com.evradex.ui.android.NativeGridView;
import com.evradex.ui.inflater.ParserContext;

/**
 * A grid view arranges items in scrolling rows of cells.
 * 
 * @see AbsListView
 *
 * @widget native android.widget.GridView
 *
 */

public class GridView extends AbsListView {

	public static final int STYLE_PLAIN = 0;
	
	public static final int STYLE_GROUPED = 1;


	@Override
	public boolean _setProperty(ParserContext parser, String name, String value) {
		// Parent properties are resolved first; only names it did not handle are tried below.
		boolean r=super._setProperty(parser, name, value);
		
		if(!r) {
			r=true;
			if("listIndicatorVisible".equals(name)) {
				setListIndicatorVisible(parser.parseBool(value));
			} else 
				
			if("columnWidth".equals(name)) {
				/**
				 * The width of each column in the grid layout.
				 */
				setColumnWidth(parser.parseInteger(value));
			} else
				
			if("headerSearchBar".equals(name)) {
				setHeaderSearchBar(parser.parseBool(value));
			} else
				
			if("horizontalSpacing".equals(name)) {
				/**
				* The horizontal spacing between columns.
				*/
				setHorizontalSpacing(parser.parseInteger(value));
			} else
			
			if("listIndicatorVisible".equals(name)) {
				setListIndicatorVisible(parser.parseBool(value));
			} else
				
			if("numberColumns".equals(name)) {
				/**
				 *The number of columns of this grid view.
				 */
		    	setNumColumns(parser.parseInteger(value));
			} else
			
			if("verticalSpacing".equals(name)) {
				/**
				 * The vertical spacing between rows.
				 */
				setVerticalSpacing(parser.parseInteger(value));
			} else
				
			r=false;
		}	
		
		return r;
	}

    
    private NativeGridView androidGridView=null;
    
    public GridView(int numCol) {
    	this();
    	setNumColumns(numCol);
    }
    
    public GridView() {
        this(new NativeGridView(currentContext()));
    }
    
    private GridView(NativeGridView grid) {
        super(grid);
        this.androidGridView = grid;
        // Columns are widened to share out the remaining horizontal space.
        androidGridView.setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
    }
    
    @Override
    protected void updateLayoutParamsChild(View child) {
    	// The converter may return null, in which case the child keeps its current params.
    	android.widget.AbsListView.LayoutParams lp=LayoutParamUtils.toGridViewParams(child);
    	if(lp!=null) child.androidView.setLayoutParams(lp);
    }
    
    /**
     * Specifies the number of desired columns in a grid.
     */
    public void setNumColumns(int numColumns) {
    	UiThreadUtils.checkUiThread();
    	
    	androidGridView.setNumColumns(numColumns);
    	
    	// The adapter also gets the column count, which keeps it in step with the native grid.
    	absListAdapter.setNbCols(numColumns);
	}
    
    /**
     * Called when the logical data of this list has changed. Also scrolls
     * back to the first item.
     */
	@Override
    public void notifyDataChanged() {
	   	super.notifyDataChanged();
	   	// After every data change the grid jumps back to the first item.
	   	androidGridView.setSelection(0);
    }
    
	@Override
	public void setListIndexer(ListIndexer indexer){
    	
		super.setListIndexer(indexer);
		// Native fast scroll is always turned off here. The indexer is enabled only if the adapter
		// ended up with a non-null one.
		androidGridView.setFastScrollEnabled(false);
		setIndexerEnabled(absListAdapter.listIndexer != null); 
    }
    
	@Override
    public void setFastScrollEnabled(boolean r) {
		androidGridView.setFastScrollEnabled(r);
	}
    
	@Override
    public void setIndexerEnabled(boolean r) {
		androidGridView.setIndexerEnabled(r);
	}
    
    /**
     * Sets the width of each column, in density independent pixels.
     */
    public void setColumnWidth(int l) {
    	// Converted from density-independent units to pixels, as in the two spacing setters below.
    	androidGridView.setColumnWidth(Density.toPixels(l));
    }
    
    /**
     * Defines the horizontal spacing between columns, in density independent pixels.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
    	androidGridView.setHorizontalSpacing(Density.toPixels(horizontalSpacing));
    }

    /**
     * Defines the vertical spacing between rows, in density independent pixels.
     */
    public void setVerticalSpacing(int verticalSpacing) {
    	androidGridView.setVerticalSpacing(Density.toPixels(verticalSpacing));
    }
    
    public void setListIndicatorVisible(boolean visible) {
    	
    }
    
    public void setHeaderView(View view){
    	
    }

    public void setHeaderSearchBar(boolean value){

    	
    }

    /**
     * Sets the alignment of cells in a column.
     * @param column - 0 based index of the column
     * @param alignment - the alignment for the cell.
     */
    public void setColumnAlignment(int column, int alignment){
		absListAdapter.setColumnAlignment(column, alignment);
    }
    
    public void scrollToTop(){
    	androidGridView.setSelection(0);
    	// setSelection jumps to item 0. The maximal upward smooth scroll over 1 ms then settles
    	// any leftover offset at the top edge.
    	androidGridView.smoothScrollBy(-Integer.MAX_VALUE,1);
    }

}
