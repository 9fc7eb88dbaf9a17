package com.evradex.ui;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Density;
import com.evradex.ui.android.NativeScrollView;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ScrollListener;

/**
 * A scrolling view is a view which scrolls automatically when drag gestures are detected over it.
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:ScrollView&gt;
 * &nbsp;&lt;pb:VerticalLayout&gt;
 * &nbsp;&nbsp;&lt;pb:Button text="Click me !"/&gt;
 * &nbsp;&nbsp;&lt;pb:RadioGroup orientation="horizontal"&gt;
 * &nbsp;&nbsp;&nbsp;&lt;pb:RadioButton text="A" checked="true"/&gt;
 * &nbsp;&nbsp;&nbsp;&lt;pb:RadioButton text="B"/&gt;
 * &nbsp;&nbsp;&nbsp;&lt;pb:RadioButton text="C"/&gt;
 * &nbsp;&nbsp;&lt;/pb:RadioGroup&gt;
 * &nbsp;&nbsp;&lt;pb:Button/&gt;
 * &nbsp;&lt;/pb:VerticalLayout&gt;
 * &lt;/pb:ScrollView&gt;
 * </pre>
 */
//<pre class="focus docs-snippet">
public class ScrollView extends View {
	//</pre>
	//<pre class="focus docs-snippet">
	NativeScrollView androidNativeScroll;
	Layout container;
	
	public ScrollView() {
		super();
		androidView = androidNativeScroll = new NativeScrollView(currentContext());
		androidNativeScroll.setFocusable(true);
		androidNativeScroll.setSmoothScrollingEnabled(true);
		androidNativeScroll.setVerticalFadingEdgeEnabled(true);
		androidNativeScroll.setHorizontalFadingEdgeEnabled(true);
		// 10 dp of fading edge, converted to pixels for this device.
		androidNativeScroll.setFadingEdgeLength(Density.toPixels(10));
		androidNativeScroll.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		
		// A fixed inner container is the scroll view's only direct child, as an Android ScrollView
		// allows just one. Content is swapped inside it.
		container = new VerticalLayout();

		// Ensures the container really is the only child.
		androidNativeScroll.removeAllViews();
		androidNativeScroll.addView(container.androidView);
		// Starts with an empty vertical layout so the container is never empty.
		setContent(new VerticalLayout());
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	/**
	 * Set whether the horizontal scrollbar should be drawn or not.
	 * 
	 * @param value true if the horizontal scrollbar should be drawn, if false.
	 */
	public void setHorizontalScroll(boolean value){
		UiThreadUtils.checkUiThread();
		androidNativeScroll.setHorizontalScrollBarEnabled(value);
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	/**
	 * Set whether the vertical scrollbar should be drawn or not.
	 * 
	 * @param value true if the vertical scrollbar should be drawn, if false.
	 */
	public void setVerticalScroll(boolean value){
		UiThreadUtils.checkUiThread();
		androidNativeScroll.setVerticalScrollBarEnabled(value);
	}
	//</pre>
	
	/**
	 * Set whether the scrollbar should be always visible or not.
	 * 
	 * @param value true if the scrollbar should be always visible, if false.
	 */
	public void setScrollbarAlwaysVisible(boolean value){
		// Inverted on purpose: "always visible" means scrollbar fading is turned off.
		androidNativeScroll.setScrollbarFadingEnabled(!value);
	}

	//<pre class="focus docs-snippet">
	/**
	 * Defines the layout used as content.
	 * 
	 * @param layout any ui implementation of layout
	 */
	public void setContent(Layout layout) {
		UiThreadUtils.checkUiThread();

		// The previous content is removed first, so only one layout is held at a time.
		container.removeAllViews();

		// Android refuses to add a view that still has a parent, so it is detached from its old
		// one first.
		final ViewParent parent = layout.androidView.getParent();
		if (parent != null) {
			ViewGroup v = (ViewGroup) parent;
			v.removeView(layout.androidView);
		}

		container.addView(layout);
		// This is an exact class match, so a subclass of HorizontalLayout gets vertical
		// scrollbars.
		if (layout.getClass() == HorizontalLayout.class) {
			androidNativeScroll.setVerticalScrollBarEnabled(false);
			androidNativeScroll.setHorizontalScrollBarEnabled(true);
		} else {
			androidNativeScroll.setVerticalScrollBarEnabled(true);
			androidNativeScroll.setHorizontalScrollBarEnabled(false);
		}
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	@Override
	public View findView(int id) {
		View result = super.findView(id);
		
		// The content is searched only when this view's own tree has no match.
		if(result == null && container != null){
			result = container.findView(id);
		}
		
		return result;
	}
	//</pre>

	@Override
	public boolean _setProperty(ParserContext context, String prop, String value) {
		boolean done = super._setProperty(context, prop, value);
		if (done == false) {
			done = true;
			if ("horizontalScroll".equals(prop)) {
                setHorizontalScroll(context.parseBool(value));
			} else if ("scrollbarAlwaysVisible".equals(prop)) {
                this.setScrollbarAlwaysVisible(context.parseBool(value));
			} else if ("verticalScroll".equals(prop)) {
                this.setVerticalScroll(context.parseBool(value));
			} else {
				done = false;
			}
		}
		return done;
	}

    @Override
    public void _addChild(View child) {
        // Any child that is not a Layout throws ClassCastException. Each child replaces the
        // previous content, so the last one wins.
        this.setContent((Layout)child);
    }

	/**
	 * Used to specify your callback method.
	 */
	public void setScrollListener(ScrollListener listener){
		androidNativeScroll.setScrollListener(this, listener);
	}

	/**
	 * Scroll the view to x and y, given in DP.
	 */
	public void scrollTo(int x, int y) {
		// Arguments are in dp and converted to pixels before scrolling.
		androidNativeScroll.scrollTo(Density.toPixels(x), Density.toPixels(y));
	}

	/**
	 * Scroll the view by x and y, given in DP.
	 */
	public void scrollBy(int x, int y) {
		androidNativeScroll.scrollBy(Density.toPixels(x), Density.toPixels(y));
	}
}
