/*
 * Links Android's Filter to a replaceable AutoCompleteFilter. performFiltering asks the current
 * AutoCompleteFilter for matches. publishResults then replaces the adapter's shown items and
 * notifies it. When no filter is set, the default prefix and word filter over the adapter's full
 * data is used.
 */
package com.evradex.ui.autocomplete.filter;

import android.widget.Filter;
import android.widget.Filterable;

import com.evradex.ui.AutoCompleteFilter;
import com.evradex.ui.autocomplete.AutoCompleteAndroidAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterCustomFilter<T> implements Filterable {
    private final AutoCompleteAndroidAdapter<T> mAutoCompleteAdapter;
    private AutoCompleteFilter<T> mAutoCompleteFilter;

    public AdapterCustomFilter(AutoCompleteAndroidAdapter<T> autoCompleteAdapter) {
        mAutoCompleteAdapter = autoCompleteAdapter;
        mAutoCompleteFilter = new AutoCompleteDefaultFilter<T>(autoCompleteAdapter);
    }

    @Override
    public Filter getFilter() {
        // A new Filter object is built on each call, and every one reads whichever
        // AutoCompleteFilter is current when it runs.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<T> result = null;

                if (constraint != null && mAutoCompleteFilter != null)
                    result = mAutoCompleteFilter.find((String) constraint);

                // A null constraint or a null result becomes an empty list, so publishResults
                // always gets a list and a count of 0.
                if (result == null)
                    result = new ArrayList<T>();

                filterResults.values = result;
                filterResults.count = result.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mAutoCompleteAdapter.clear();
                mAutoCompleteAdapter.addAll((List<T>) results.values);
                // As in setData, no matches invalidates the data and any matches report a change.
                if (results.count > 0) {
                    mAutoCompleteAdapter.notifyDataSetChanged();
                } else {
                    mAutoCompleteAdapter.notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The adapter's text converter gives the text of a selected item.
                return resultValue == null ? "" : mAutoCompleteAdapter.getItemText((T) resultValue);
            }
        };
    }

    public void setFilter(AutoCompleteFilter<T> autoCompleteFilter) {
        // Null puts the default filter back instead of leaving no filter.
        if (autoCompleteFilter == null)
            mAutoCompleteFilter = new AutoCompleteDefaultFilter<T>(mAutoCompleteAdapter);
        else
            mAutoCompleteFilter = autoCompleteFilter;
    }
}
