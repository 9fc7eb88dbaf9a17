package com.evradex.ui;

import android.view.ViewGroup;

import com.evradex.ui.android.NativeHorizontalListView;
import com.evradex.ui.inflater.ParserContext;

import org.lucasr.twowayview.TwoWayView;

/**
 * A list view that scrolls its cells horizontally.
 */
public class HorizontalListView extends ListView {

	@Override
	public boolean _setProperty(ParserContext parser, String name, String value) {
		boolean r=super._setProperty(parser, name, value);
		
		if(!r) {
			r=true;
			if("pagerEnabled".equals(name)) {
				/**
				 * Enables the pager mode of the horizontal list view
				 */
				setPagerEnabled(parser.parseBool(value));
			} else 
			if("columnWidth".equals(name)) {
				setColumnWidth(parser.parseInteger(value));
			} else
				r=false;
		}
		
		return r;
	}

	private static NativeHorizontalListView buildNativeHorizontalListView() {
		NativeHorizontalListView r=new NativeHorizontalListView(currentContext());
		
		r.setOrientation(TwoWayView.Orientation.HORIZONTAL);
		// Children never get focus; the list keeps it.
		r.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		return r;
	}
	
	public HorizontalListView(int columnWidth) {
		this();
	}
	
	public HorizontalListView() {
		// The native list is built and configured before the parent constructor receives it.
		super(buildNativeHorizontalListView());
	}
	
	@Override
	protected void updateLayoutParamsChild(View child) {
		ViewGroup.LayoutParams lp=LayoutParamUtils.toHorizontalListParams(child);
    	if(lp!=null) child.androidView.setLayoutParams(lp);
    }

	@Override
	public void setClickable(boolean clickable) {
		// Clickable is set on the native list itself.
		androidAbsListView.setClickable(clickable);
	}
	
	/**
	 * Has no effect.
	 */
	public void setColumnWidth(int columnWidth) {
	}
    
    /**
     * The cast holds because the only public constructor path creates a NativeHorizontalListView.
     */
    public void setPagerEnabled(boolean pagerEnabled) {
    	((NativeHorizontalListView)androidAbsListView).setPagerEnabled(pagerEnabled);
    }

    /**
     * Selects the first item of the list.
     */
    public void scrollToLeft() {
    	((NativeHorizontalListView)androidAbsListView).setSelection(0);
    }
    
    /**
     * Scroll the list by the offset amount (positive or negative)
     * @param offsetRows
     */
    public void scrollByOffset(int offsetRows) {
    	// The offset is relative to the first visible item. A negative result is clamped to 0 by
    	// scrollToPosition.
    	scrollToPosition(((NativeHorizontalListView)androidAbsListView).getFirstVisiblePosition()+offsetRows);
    }
    

    /**
     * Scroll view so that the desired position is to the left.
     */
    @Override
    public void scrollToPosition(final int position_) {
    	
    	int position=position_;
    	// A negative position is clamped to the first item.
    	if(position<0) position=0;
    	
    	((NativeHorizontalListView)androidAbsListView).smoothScrollToPosition(position);

    	// once the smooth scroll had time to run, stop it and jump to the exact position
    	final int index=position;
    	((NativeHorizontalListView)androidAbsListView).postDelayed(new Runnable(){
			// androidAbsListView is read when this runs, 600 ms later, not when it is posted.
			@Override
			public void run() {
				((NativeHorizontalListView)androidAbsListView).smoothScrollBy(0, 0); // a zero scroll stops the running one
		    	((NativeHorizontalListView)androidAbsListView).setSelection(index);	
			}
    	}, 600);
    }
    
}
