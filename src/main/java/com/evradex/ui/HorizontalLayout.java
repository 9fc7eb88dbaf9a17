package com.evradex.ui;

/**
 * A layout that places all elements horizontally and never wraps.
 * 
 * <HorizontalLayout contentAlignment="middleCenter"></HorizontalLayout>
 * 
 */

public class HorizontalLayout extends LinearLayout {
    /**
     * Creates a view which will contain elements from left to right.
     */
	
	public HorizontalLayout() {
        super();
        // Native horizontal orientation, so children go left to right.
        androidLinearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        setContentAlignment(6);
        setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_PARENT);
    }
    
}
