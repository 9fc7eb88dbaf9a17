package com.evradex.app.tabscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TabHost;

import com.evradex.app.TabSpec;

/**
 * A factory for AndroidTabSpec components.
 */
public class AndroidTabSpecFactory {

    /**
     * Creates instance of AndroidTabSpec, decorated by parameters from passed customization.
     *
     * @param tabSpec Tab spec
     * @param host    Host
     *
     * @return A tab spec instance.
     */
    public TabHost.TabSpec createTabSpec(TabSpec tabSpec, TabHost host) {
        // The tag is the tab's index as a string (the count of tabs already added), e.g. "1".
        // TabBar saves and restores the selected tab by this tag.
        int tabId = host.getTabWidget().getTabCount();
        Drawable tabIcon = tabSpec.getTabCustomization().getIcon().getDrawable();
        String tabText = tabSpec.getText();
        // Each tab gets empty content; the visible content is managed by a TabContent instead.
        TabHost.TabSpec spec = host.newTabSpec("" + tabId).setContent(new EmptyTabFactory(host.getContext()));
        if (tabIcon == null) {
            spec = spec.setIndicator(tabText);
        } else {
            spec = spec.setIndicator(tabText, tabIcon);
        }
        return spec;
    }

    /**
     * Builds a zero-size view, so TabHost has content for each tab without taking any space.
     */
    static class EmptyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public EmptyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
