/*
 * Declares the one hook an autocomplete adapter calls to build the dropdown row view for a given
 * position.
 */
package com.evradex.ui.autocomplete.viewadapter;

import android.view.View;
import android.view.ViewGroup;

public interface AutoCompleteAndroidViewAdapter {
    View getView(int position, View convertView, ViewGroup parent);
}
