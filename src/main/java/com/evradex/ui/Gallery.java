package com.evradex.ui;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evradex.ui.inflater.ParserContext;

import us.feras.ecogallery.EcoGallery;

/**
 * A scrollable gallery of pages where the current page is centered and the
 * previous and next pages can be seen on its left and right sides.
 * 
 *      <Gallery currentPage="0" minimumPageAlpha="1" minimumPageAlphaOnScrollEnabled="true" pageAnimationDuration="300" pageSpacing=20 pageStretchHeight="0" pageStretchWidth="0" stretchHeight="0" stretchWidth="0">
 *          <subviews>
 *              <View ...>
 *              <Button ...>
 *              <Canvas ...>
 *              ...
 *          </subviews>
 *      </Gallery>
 * 
 * The pageAnimationDuration can be used to set the number of milliseconds for the
 * pages to animate into place when the user lets go.
 *
 */
public class Gallery extends View {

	@Override
	public boolean _setProperty(ParserContext parser, String name, String value) {
		// Parent properties take precedence; only names the parent did not handle fall through to
		// the gallery-specific ones below.
		boolean r=super._setProperty(parser, name, value);
		
		if(!r) {
			// Assume the name is handled; the final else resets this to false so the caller learns
			// the name is unknown.
			r=true;
			if("currentPage".equals(name)) {
				/**
				 * The "currentPage" attribute sets the page to scroll to.  The page argument is a zero-based index (i.e. the first page is 0).
				 */
				setCurrentPage(parser.parseInteger(value));
			} else
				
			if("minimumPageAlpha".equals(name)) {
				/**
				 * Sets the transparency to apply to pages other than the current page (i.e. the center page shown). 
				 */
				setMinimumPageAlpha(parser.parseFloat(value));
			} else 
				
			if("minimumPageAlphaOnScrollEnabled".equals(name)) {
				/**
				 * When set to false, the minimumPageAlpha is not applied while scrolling.  
				 */
				setMinimumPageAlphaOnScrollEnabled(parser.parseBool(value));	
			} else 
				
			if("pageAnimationDuration".equals(name)) {
				/**
				 * The duration of animations occurring on the current page.  
				 */
				setPageAnimationDuration(parser.parseInteger(value));	
			} else
			
			if("pageHeight".equals(name)) {
				/**
				 * If not -1, the pageHeight supersedes the height property of the subviews. 
				 */
				setPageHeight(parser.parseInteger(value));	
			} else
			
			if("pageSpacing".equals(name)) {
				/**
				 * The amount of spacing between each page. 
				 */
				setPageSpacing(parser.parseInteger(value));	
			} else
			
			if("pageWidth".equals(name)) {
				/**
				 * If not -1, the pageWidth supersedes the width property of the subviews. 
				 */
				setPageWidth(parser.parseInteger(value));	
			} else		
				r=false;
		}
		
		return r;
	}

	protected EcoGallery androidGallery=null;
	protected ListAdapter listAdapter=null;
	/**
	 * -1 means the page keeps its own size; any other value is applied to every page each time
	 * getView binds it.
	 */
	protected int pageWidth=-1;
	protected int pageHeight=-1;

	
	public Gallery() {
		// The same native gallery is kept both as the generic view and as the typed field that the
		// setters use.
		androidView=androidGallery=new EcoGallery(currentContext());
		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
	} 

	/**
	 * Scrolls the current page to the specified page without animation.
	 * @param currentPage - zero-based index of the page (e.g. the first page is indexed 0)
	 * @throws CrossThreadException
	 */
	public void setCurrentPage(int currentPage)  throws CrossThreadException {
		androidGallery.setSelection(currentPage, false);
	}
	
	/**
	 * Always returns 0.
	 * @return
	 */
	public int getCurrentPage() {
		return 0;
	}
	
    /**
     * Bridges the framework ListAdapter to the native gallery. It reads the enclosing gallery's
     * listAdapter on every call, so a later setAdapter is seen here.
     */
    protected class GalleryAdapter extends BaseAdapter {
    	
    	Gallery neoGallery=null;
    	
    	public GalleryAdapter(Gallery g) {
    		neoGallery=g;
    	}
    	
        @Override
        public int getCount() {
        	// With no adapter the gallery shows no pages.
        	if(listAdapter!=null)
        		return listAdapter.getCount();
        	return 0;
        }

        @Override
        public Object getItem(int position) {
        	return null;
        }

        @Override
        public long getItemId(int position) {
        	return 0;
        }

        @Override
        public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
            android.view.View r=null;
            
            // the recycled page is stored as the tag of its native view
            View sub=null;
            if (convertView != null) {
            	sub=(View)convertView.getTag();
            }
            if(listAdapter!=null) {
	            // The recycled framework view, or null, is handed back to the list adapter so it
	            // can reuse it.
	            View page=listAdapter.getView(position, sub, neoGallery);
	            
	            // The overrides are applied on every bind, so they also reach recycled pages.
	            if(pageWidth!=-1) page.setWidth(pageWidth);
	            if(pageHeight!=-1) page.setHeight(pageHeight);
	            
	            // A reused page already got its tag and gallery layout params when it was first
	            // created.
	            if(page==sub) {
	            	r=page.getUI();
	            } else {
	            	r=page.getUI();
	            	// The tag lets a later getView recover the framework view from the recycled
	            	// native view.
	            	r.setTag(page);
	            	// The native gallery needs its own LayoutParams type, so the existing params
	            	// are wrapped.
	            	r.setLayoutParams(new EcoGallery.LayoutParams(r.getLayoutParams()));
	            } 
	        }
            // Stays null only when no adapter is set, in which case getCount is 0.
            return r;
        }

    }
	
    public void setAdapter(ListAdapter listadapter) {
    	listAdapter=listadapter;
    	notifyDataChanged();
    }
    
    public void notifyDataChanged(){
		 // A new wrapper is installed every time, which makes the native gallery rebuild its
		 // pages.
		 this.androidGallery.setAdapter(new GalleryAdapter(this));
	}
    

    public void setMinimumPageAlpha(float alpha) {
    	androidGallery.setUnselectedAlpha(alpha);
    }
    
    public void setMinimumPageAlphaOnScrollEnabled(boolean enabled) {
    	// Passing true does nothing, so this setter cannot turn the behaviour back on once it is
    	// disabled.
    	if(!enabled) 
    		androidGallery.disableUnselectedAlphaWhenScrolling();
    }
    
    public void setPageAnimationDuration(int pageanimationduration) {
    	androidGallery.setAnimationDuration(pageanimationduration);
    }
    
    public void setPageHeight(int pageheight) {
    	// Only stored here; it takes effect the next time getView binds a page.
    	pageHeight=pageheight;
    }
    
    public void setPageWidth(int pagewidth) {
    	pageWidth=pagewidth;
    }
    
    public void setPageSpacing(int pagespacing) {
    	androidGallery.setSpacing(pagespacing);
    }
    
}
