/*
 * Combines an ArrayAdapter with a separate full data list so auto-complete can filter. setData
 * stores the full list and shows all of it. The filter from getFilter reads that list and replaces
 * the shown items with the matches. Views come from a replaceable view adapter, and one text
 * converter gives the text used both for matching and for a chosen item.
 */
package com.evradex.ui.autocomplete;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.evradex.ui.AutoCompleteFilter;
import com.evradex.ui.AutoCompleteTextConverter;
import com.evradex.ui.AutoCompleteViewAdapter;
import com.evradex.ui.autocomplete.filter.AdapterCustomFilter;
import com.evradex.ui.autocomplete.viewadapter.AutoCompleteAndroidViewAdapter;
import com.evradex.ui.autocomplete.viewadapter.AutoCompleteNeomadViewAdapter;
import com.evradex.ui.autocomplete.viewadapter.AutoCompleteTextViewAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Android implementation using ArrayAdapter
 */
public class AutoCompleteAndroidAdapter<T> extends ArrayAdapter<T> implements Filterable {

    private AutoCompleteAndroidViewAdapter mAutoCompleteViewAdapter;
    private final AdapterCustomFilter<T> mCustomFilter;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list affect what the
     * filter finds.
     */
    private List<T> mOriginalData = Collections.emptyList();

    private AutoCompleteTextConverter<T> dataTextConverter = new AutoCompleteDefaultTextConverter<T>();

    /**
     * Starts with plain text views, the default filter and the toString converter until
     * setAdapter, setFilter or setDataTextConverter replace them.
     */
    public AutoCompleteAndroidAdapter(Context context) {
        super(context, -1);
        mAutoCompleteViewAdapter = new AutoCompleteTextViewAdapter<T>(this);
        mCustomFilter = new AdapterCustomFilter<T>(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mAutoCompleteViewAdapter.getView(position, convertView, parent);
    }

    @Override
    public Filter getFilter() {
        return mCustomFilter.getFilter();
    }

    public void setFilter(AutoCompleteFilter<T> autoCompleteFilter) {
        mCustomFilter.setFilter(autoCompleteFilter);
    }

    public List<T> getOriginalData() {
        return mOriginalData;
    }

    public void setData(List<T> data) {
        if (data == null)
            mOriginalData = Collections.emptyList();
        else
            mOriginalData = data;
        clear();
        if (data != null) {
            addAll(data);
        }
        // An empty result invalidates the data instead of reporting a change.
        if (getCount() > 0) {
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
    }

    public void setAdapter(AutoCompleteViewAdapter<T> autoCompleteViewAdapter) {
        // Null goes back to the plain text view adapter; any other adapter is wrapped so that it
        // can serve Android views.
        if (autoCompleteViewAdapter == null)
            mAutoCompleteViewAdapter = new AutoCompleteTextViewAdapter<T>(this);
        else
            mAutoCompleteViewAdapter = new AutoCompleteNeomadViewAdapter<T>(this, autoCompleteViewAdapter);
    }

    public String getItemText(T item) {
        return dataTextConverter.convertToText(item);
    }

    public String getItemText(int position) {
        return getItemText(getItem(position));
    }

	public void setDataTextConverter(AutoCompleteTextConverter<T> dataTextConverter) {
		// Null restores the toString converter, so getItemText always has a converter to use.
		if (dataTextConverter == null)
			this.dataTextConverter = new AutoCompleteDefaultTextConverter<T>();
		else
			this.dataTextConverter = dataTextConverter;
	}
}
