/*
 * A ViewPager that can be disabled and can page vertically. When the orientation equals the
 * vertical constant, touch coordinates are swapped so the inherited horizontal paging logic
 * follows vertical drags. When disabled, both touch methods return false, so the pager handles no
 * events.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NativeViewPager extends ViewPager {

    /**
     * 0 until setOrientation is called; only the vertical constant changes touch handling.
     */
    private int orientation = 0;
    /**
     * Mirrors the value passed to setEnabled and is checked by both touch methods.
     */
    private boolean enabled = true;

    public NativeViewPager(final Context context) {
        super(context);
    }

    /**
     * Also turns off overscroll effects, whatever orientation is given.
     */
    public void setOrientation(int orientation) {
        super.setOverScrollMode(OVER_SCROLL_NEVER);
        this.orientation = orientation;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (enabled) {
            // Vertical orientation: swap the axes
            if (orientation == com.evradex.ui.ViewPager.VERTICAL) {
                // Swapping x and y lets the horizontal paging logic follow vertical drags.
                // Interception swaps too, then swaps back for the children.
                ev.setLocation(ev.getY(), ev.getX());
            }
            return super.onTouchEvent(ev);
        } else {
            // Returning false leaves the touch unhandled by the pager.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        if (orientation == com.evradex.ui.ViewPager.VERTICAL) {
            ev.setLocation(ev.getY(), ev.getX());
        }
        final boolean intercepted = super.onInterceptTouchEvent(ev);
        if (orientation == com.evradex.ui.ViewPager.VERTICAL) {
            ev.setLocation(ev.getY(), ev.getX());
        }
        return intercepted;

    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }
}
