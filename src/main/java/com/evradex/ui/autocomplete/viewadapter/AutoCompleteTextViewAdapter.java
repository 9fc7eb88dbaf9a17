/*
 * Renders each autocomplete row as a one-line platform dropdown TextView that shows the adapter's
 * text for that position. A recycled view is reused when the list supplies one.
 */
package com.evradex.ui.autocomplete.viewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evradex.ui.autocomplete.AutoCompleteAndroidAdapter;

public class AutoCompleteTextViewAdapter<T> implements AutoCompleteAndroidViewAdapter {
    private static final int NATIVE_LAYOUT_ID = android.R.layout.simple_dropdown_item_1line;

    private final AutoCompleteAndroidAdapter<T> mAutoCompleteAdapter;
    private LayoutInflater mInflater;

    public AutoCompleteTextViewAdapter(AutoCompleteAndroidAdapter<T> autoCompleteAdapter) {
        mAutoCompleteAdapter = autoCompleteAdapter;
        mInflater = LayoutInflater.from(mAutoCompleteAdapter.getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // Recycled views are cast straight to TextView, so convertView has to be a row this
        // adapter inflated.
        if (convertView != null) {
            view = (TextView) convertView;
        } else {
            // With attachToRoot false, layout params come from parent but the view is not added to
            // it; the list adds the row itself.
            view = (TextView) mInflater.inflate(NATIVE_LAYOUT_ID, parent, false);
        }

        view.setText(mAutoCompleteAdapter.getItemText(position));
        return view;
    }
}
