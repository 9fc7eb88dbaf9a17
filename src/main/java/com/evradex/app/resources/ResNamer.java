/*
 * Chooses how a values-list element yields the name that ResGroupValues matches against: its
 * toString, or NamedValue.getName.
 */
package com.evradex.app.resources;

import com.evradex.ui.inflater.NamedValue;

public enum ResNamer {
    String {
        @Override
        <T> String nameOf(T elem) {
            return elem.toString();
        }
    },
    NamedValue {
        @Override
        <T> String nameOf(T elem) {
            // Throws ClassCastException for elements that are not NamedValue.
            return ((NamedValue) elem).getName();
        }
    };

    abstract <T> String nameOf(T elem);
}
