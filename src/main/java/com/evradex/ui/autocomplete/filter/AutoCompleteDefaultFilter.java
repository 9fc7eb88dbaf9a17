/*
 * Finds the items whose text, in lower case, starts with the pattern or has a space-separated word
 * that starts with it. An empty or null pattern returns every item. The text of each item comes
 * from the adapter's text converter.
 */
package com.evradex.ui.autocomplete.filter;

import com.evradex.ui.AutoCompleteFilter;
import com.evradex.ui.autocomplete.AutoCompleteAndroidAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteDefaultFilter<T> implements AutoCompleteFilter<T> {
    AutoCompleteAndroidAdapter<T> mAutoCompleteAndroidAdapter;

    public AutoCompleteDefaultFilter(AutoCompleteAndroidAdapter<T> autoCompleteAndroidAdapter) {
        mAutoCompleteAndroidAdapter = autoCompleteAndroidAdapter;
    }

    @Override
    public List<T> find(String pattern) {
        List<T> itemArray = mAutoCompleteAndroidAdapter.getOriginalData();

        List<T> result;
        if (pattern == null || pattern.length() == 0) {
            // Returns a new list, so the caller can change the result without touching the
            // adapter's full data.
            result = new ArrayList<T>(itemArray);
        } else {
            String searchStrLowerCase = pattern.toString().toLowerCase();
            // Works over a snapshot of the full data, so the loop sees a fixed size even if the
            // list changes.
            ArrayList<T> items = new ArrayList<T>(itemArray);
            int count = items.size();

            ArrayList<T> filterItems = new ArrayList<T>();
            for (int i = 0; i < count; i++) {
                T item = items.get(i);
                String checkItem = mAutoCompleteAndroidAdapter.getItemText(item).toLowerCase();
                if (checkItem.startsWith(searchStrLowerCase)) {
                    filterItems.add(item);
                } else {
                    // Also match when any word of the item text starts with the pattern
                    final String[] words = checkItem.split(" ");
                    for (String word : words) {
                        if (word.startsWith(searchStrLowerCase)) {
                            filterItems.add(item);
                            break;
                        }
                    }
                }
            }

            result = filterItems;
        }

        return result;
    }
}
