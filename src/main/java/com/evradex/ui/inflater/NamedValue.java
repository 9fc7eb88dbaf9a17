/*
 * Contract for values that expose a name string through getName.
 */
package com.evradex.ui.inflater;

public interface NamedValue {
    String getName();
}
