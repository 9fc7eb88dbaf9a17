/*
 * Forwards every TabContent call to the object given to setContent, so the real content can be
 * picked or swapped later; setContent must come first, since mContent starts unset.
 */
package com.evradex.app.tabscreen;

import com.evradex.app.tabscreen.tab.Tab;

public class DelegatedTabContent implements TabContent {
    private TabContent mContent;

    @Override
    public void setPosition(TabBarPosition position) {
        mContent.setPosition(position);
    }

    public void setContent(TabContent content) {
        mContent = content;
    }

    @Override
    public void setCurrentTab(Tab tab, int tabIndex) {
        mContent.setCurrentTab(tab, tabIndex);
    }

    @Override
    public void notifyTabsChanged() {
        mContent.notifyTabsChanged();
    }
}
