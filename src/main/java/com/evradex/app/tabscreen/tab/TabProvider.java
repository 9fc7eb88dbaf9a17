/*
 * Gives a tab count and the tab at each position.
 */
package com.evradex.app.tabscreen.tab;

public interface TabProvider {

    int getCount();

    Tab getTab(int position);
}
