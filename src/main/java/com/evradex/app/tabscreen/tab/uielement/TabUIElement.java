/*
 * The base for one tab attribute with separate selected and normal values, both null until set.
 * Subclasses override whichever performUpdateTab matches the view they style, and the other
 * overload stays a no-op.
 */
package com.evradex.app.tabscreen.tab.uielement;

import android.view.ViewGroup;
import android.widget.TextView;

public abstract class TabUIElement<T> {
    private T mSelected = null, mNormal = null;

    public T getSelected() {
        return mSelected;
    }

    public void setSelected(T selected) {
        mSelected = selected;
    }

    public T getNormal() {
        return mNormal;
    }

    public void setNormal(T normal) {
        mNormal = normal;
    }

    public void performUpdateTab(ViewGroup tabView, T value) {

    }

    public void performUpdateTab(TextView textView, T value) {

    }
}
