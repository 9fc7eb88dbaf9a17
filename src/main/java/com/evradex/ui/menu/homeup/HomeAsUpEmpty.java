package com.evradex.ui.menu.homeup;

/**
 * Stands in until a real setter exists: it records the last value so it can be replayed.
 */
public class HomeAsUpEmpty implements HomeAsUpSetter {

    private boolean mSet = false;
    private boolean mValue;

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        mValue = enabled;
        mSet = true;
    }

    /**
     * True once a value was recorded.
     */
    public boolean isSet() {
        return mSet;
    }

    public boolean getValue() {
        return mValue;
    }
}
