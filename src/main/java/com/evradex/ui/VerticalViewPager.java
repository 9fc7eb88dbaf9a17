/*
 * A ViewPager built with the VERTICAL orientation passed to its constructor.
 */
package com.evradex.ui;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager() {
        // vertical orientation
        super(VERTICAL);
    }
}
