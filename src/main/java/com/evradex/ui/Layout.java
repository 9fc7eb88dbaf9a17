package com.evradex.ui;

import android.view.ViewGroup;

import com.evradex.app.UiThreadUtils;
import com.evradex.ui.inflater.ParserContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is the abstract class that is the basis of all Layouts.
 */

public abstract class Layout extends View {
	
	@Override
	public boolean _setProperty(ParserContext parser, String name,
			String value) {
		// Parent properties are resolved first; only names it did not handle are tried below.
		boolean r=super._setProperty(parser, name, value);
		
		if(!r) {
			r=true;
			if("contentAlignment".equals(name)) {
				/**
				 * This value sets the alignment of the subviews in the layout.
				 */
				setContentAlignment(parser.parseAnchor(value));
			} else 
				r=false;
		}
		
		return r;
	}

	/**
	 * Each subclass constructor sets this to its native container; children are added to it.
	 */
	protected ViewGroup androidViewGroup=null;
	
	protected Layout() {
		super();
	}
	
	/**
	 * The subviews of this layout.
	 */
	protected ArrayList<View> children=new ArrayList<View>();

	
	protected abstract void setChildLayoutParams(View child);
	
	public final void addView(View child){
		UiThreadUtils.checkUiThread();
		
		if(child==null) throw new NullPointerException();
		// All checks run before anything changes, so a failed add leaves both the children list
		// and the native group untouched.
		if(child.androidView.getParent()!=null) throw new java.lang.IllegalStateException("The child view already has a parent.");
		if(child==this) throw new java.lang.IllegalStateException("Cannot add the layout to itself.");
		
		// The framework list and the native group are updated together so their indexes line up
		// for getViewAt.
		children.add(child);
		androidViewGroup.addView(child.androidView);
		
		
		// Params are set only after the native child is in the group.
		setChildLayoutParams(child);

	}
	
    /**
     * Inserts a view in the Subviews at the specified index. 
     */
	public void addView(View child, int childNum) {
		UiThreadUtils.checkUiThread();
		
		if(child==null) throw new NullPointerException();
        if(child.androidView.getParent()!=null) throw new java.lang.IllegalStateException("The child view already has a parent.");
		// childNum equal to the current size appends at the end.
		if(childNum<0 || childNum>children.size()) throw new IllegalArgumentException("The index parameter is out of bounds.");
		
		children.add(childNum,child);
		androidViewGroup.addView(child.androidView,childNum);
		
		setChildLayoutParams(child);
    }
    
    /**
	 *  Removes the specified child from the Subviews of the receiver. 
	 * @param child - the View to remove
	 */
	public void removeView(View child) {
		UiThreadUtils.checkUiThread();
		
		if(child==null) throw new NullPointerException();
		// The native parent is checked, so a view that is not in this layout throws.
		if(child.androidView.getParent()!=androidView) throw new java.lang.IllegalStateException("The view cannot be removed from it because he has another parent.");
		
		androidViewGroup.removeView(child.androidView);
		children.remove(child);
	}
	
	/**
	 * Removes the subview at the given index in the receiver. 
	 * @param index - 0 indexed view
	 * @throws CrossThreadException
	 */
	public void removeIndex(int index) throws CrossThreadException {
		UiThreadUtils.checkUiThread();
		// An out-of-range index throws from the list lookup before anything is removed.
		removeView(getViewAt(index));
	}
	
	/**
	 * Returns the View at the specified index in the receiver. 
	 *  @param index - the 0-indexed view number 
	 * @return
	 */
	public View getViewAt(int index) {
		return children.get(index);
	}
	
	/**
	 * Removes all subviews in the receiver. 
	 */
	public void removeAllViews() {
		UiThreadUtils.checkUiThread();
		androidViewGroup.removeAllViews();
		children.clear();
	}
	
	/**
	 * Returns the number of views in the receiver. 
	 */
	public int getViewsCount() {
		// This counts the native children, not the children list.
		return androidViewGroup.getChildCount();
	}
	
	protected int contentAlignment=-1;
	
	/**
	 * This value sets the alignment of the subviews in the layout.
	 */
	public void setContentAlignment(int contentAlignment) {
		UiThreadUtils.checkUiThread();
		
		// Only recorded here; this setter does not relayout anything.
		this.contentAlignment=contentAlignment;
	}
	
	/**
	 * Returns this view or the first child view that is identifiable by the given id
	 */
	@Override
	public View findView(int tag) {
		// This view is checked first, then each child's subtree in order, stopping at the first
		// match.
		View child=super.findView(tag);
		if(child==null) {
			Iterator<View> i=children.iterator();
			while((child==null) && i.hasNext()) {
				View v=i.next();
				child=v.findView(tag);
			}
		}
		return child;
	}
	
	
	/**
	 * Moves the given child to the top. If the view is not an existing child
	 * of this layout, nothing happens.
	 * @param child - the View to move to the top
	 */
	public void bringChildToFront(View child) {
		UiThreadUtils.checkUiThread();
		if(child!=null && children.contains(child)) {
			// The native call moves the child to the end of the draw order; invalidate and
			// requestLayout then refresh the display.
			androidViewGroup.bringChildToFront(child.androidView);
			androidView.invalidate();
			androidView.requestLayout();
			
			// The child is moved to the end of children as well, which keeps both orders aligned.
			children.remove(child);
			children.add(child);
		}
	}
	
	@Override
	public void _addChild(View subview){
		// Inflated subviews go through the checked append path.
		addView(subview);
	}
}
