package com.evradex.ui.menu.homeup;

/**
 * Whatever shows the "home as up" arrow.
 */
public interface HomeAsUpSetter {

    void setDisplayHomeAsUpEnabled(boolean enabled);
}
