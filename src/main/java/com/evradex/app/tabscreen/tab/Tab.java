/*
 * Pairs a tab's customization with the screen placeholder it shows; both are set once in the
 * constructor and are only read back afterwards.
 */
package com.evradex.app.tabscreen.tab;

import com.evradex.app.fragment.ScreenPlaceholder;
import com.evradex.app.tabscreen.tab.custom.CustomizedTab;

public class Tab {
    private final ScreenPlaceholder mScreenPlaceholder;
    private final CustomizedTab mCustomizedTab;

    public Tab(CustomizedTab customizedTab, ScreenPlaceholder screenPlaceholder) {
        mScreenPlaceholder = screenPlaceholder;
        mCustomizedTab = customizedTab;
    }

    public CustomizedTab getCustomizedTab() {
        return mCustomizedTab;
    }

    public ScreenPlaceholder getPlaceholder() {return mScreenPlaceholder;}

}
