/*
 * Receives tab selection and tab-list changes from TabBar.
 */
package com.evradex.app.tabscreen;

import com.evradex.app.tabscreen.tab.Tab;

public interface TabBarDelegate {
    void setCurrentTab(Tab tab, int tabIndex);
    void notifyTabsChanged();
}
