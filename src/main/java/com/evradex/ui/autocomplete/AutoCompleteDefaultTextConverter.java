/*
 * Turns an item into text with toString, giving an empty string for null.
 */
package com.evradex.ui.autocomplete;

import com.evradex.ui.AutoCompleteTextConverter;

public class AutoCompleteDefaultTextConverter<T> implements AutoCompleteTextConverter<T> {
    @Override
    public String convertToText(T data) {
        return data != null ? data.toString() : "";
    }
}
