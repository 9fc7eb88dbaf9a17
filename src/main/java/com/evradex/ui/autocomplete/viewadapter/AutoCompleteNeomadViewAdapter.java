/*
 * Bridges autocomplete rows to views built by a framework-level AutoCompleteViewAdapter. The item
 * at a position is passed along with any recycled framework view. The returned view's Android
 * widget is tagged with that framework view, so a later recycle can hand it back.
 */
package com.evradex.ui.autocomplete.viewadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evradex.ui.AutoCompleteViewAdapter;
import com.evradex.ui.LayoutParamUtils;
import com.evradex.ui.autocomplete.AutoCompleteAndroidAdapter;

public class AutoCompleteNeomadViewAdapter<T> implements AutoCompleteAndroidViewAdapter {

    private final AutoCompleteViewAdapter<T> mNeomadAdapter;
    private AutoCompleteAndroidAdapter<T> mAutoCompleteAdapter;

    public AutoCompleteNeomadViewAdapter(AutoCompleteAndroidAdapter<T> autoCompleteAdapter, AutoCompleteViewAdapter<T> neomadAdapter) {
        mNeomadAdapter = neomadAdapter;
        mAutoCompleteAdapter = autoCompleteAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        com.evradex.ui.View convertedView = null;
        if(convertView != null) {
            // A recycled row's tag is the framework view stored below when the row was built, so
            // the cast expects every convertView to come from this method.
            convertedView = (com.evradex.ui.View) convertView.getTag();
        }

        com.evradex.ui.View neomadView = mNeomadAdapter.getView(mAutoCompleteAdapter.getItem(position), convertedView);
        if(neomadView != null) {
            view = neomadView.getUI();
            // Storing the framework view as the tag is what lets a later call recover it from
            // convertView.
            view.setTag(neomadView);

            AbsListView.LayoutParams params = LayoutParamUtils.toListParams(neomadView);
            // Layout params are set only when the framework view converts to list params;
            // otherwise the widget keeps the params it already has.
            if(params != null) {
                view.setLayoutParams(params);
            }
        }
        // Stays null when the framework adapter returns no view.
        return view;
    }
}
