/*
 * Builds the tab strip on an Android TabHost and keeps, per tab, a Tab holding its customization
 * and a ScreenPlaceholder whose controller starts with the tab's screen. TabHost selection changes
 * arrive in onTabChanged, which passes the selected Tab and index to the TabBarDelegate, then
 * restyles every tab view. Styling is layered: each view is reset to the look recorded when added,
 * then the bar-wide item customization, then the tab's own. setTabBarDelegate must be called
 * before addTab or any tab change, because both call the delegate directly.
 */
package com.evradex.app.tabscreen;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evradex.app.Controller;
import com.evradex.app.CustomTabBar;
import com.evradex.app.TabSpec;
import com.evradex.app.fragment.ScreenPlaceholder;
import com.evradex.app.tabscreen.tab.Tab;
import com.evradex.app.tabscreen.tab.TabProvider;
import com.evradex.app.tabscreen.tab.custom.CustomizedTab;
import com.evradex.app.tabscreen.tab.custom.TabCustomization;
import com.evradex.app.tabscreen.tab.custom.UncustomizedTab;
import com.evradex.app.tabscreen.tab.look.OriginalTabLook;
import com.evradex.app.tabscreen.tab.look.OriginalTabLookReader;
import com.evradex.app.tabscreen.tabwidget.TabWidgetBackground;
import com.evradex.app.tabscreen.tabwidget.TabWidgetDefaultBackground;

import java.util.ArrayList;
import java.util.List;

public class TabBar implements TabHost.OnTabChangeListener, TabProvider {
    private final List<Tab> mTabs = new ArrayList<>();
    private final TabHost mTabHost;
    private final Controller mParentController;
    /**
     * Key for the current tab's tag, which is its index as a string.
     */
    private static final String BUNDLE_ID_CURRENT_TAB = "neomad_current_tab";
    private AndroidTabSpecFactory mAndroidTabSpecFactory = new AndroidTabSpecFactory();
    private TabBarDelegate mTabBarDelegate;
    private TabCustomization mCustomTabBarItemCustomization = new UncustomizedTab();
    /**
     * Parallel to mTabs and the widget's children: entry i is tab view i's look right after
     * creation, used to undo earlier styling.
     */
    private List<OriginalTabLook> mOriginalTabLooks = new ArrayList<>();
    private TabWidgetBackground mCustomTabBarTabWidgetBackground = new TabWidgetDefaultBackground();

    public TabBar(TabHost tabHost, Controller parentController) {
        mTabHost = tabHost;
        // setup() must run before tabs are added to the TabHost.
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(this);
        mParentController = parentController;
    }

    public void setTabBarDelegate(TabBarDelegate tabBarDelegate) {
        mTabBarDelegate = tabBarDelegate;
    }

    public Tab addTab(TabSpec tabSpec) {
        // Read before adding, so 0 marks the first tab; only that tab is handed to the delegate
        // here, with index 0.
        int tabsSize = getCount();
        tabSpec.getTabCustomization().getBackground().hidesStripIfNecessary(mTabHost.getTabWidget());
        TabHost.TabSpec tab = mAndroidTabSpecFactory.createTabSpec(tabSpec, mTabHost);
        mTabHost.addTab(tab);
        ScreenPlaceholder placeholder = new ScreenPlaceholder();
        placeholder.configurePlaceHolder(mParentController);
        placeholder.getController().pushScreen(tabSpec.getScreen(), tabSpec.getParams());
        Tab result = new Tab(tabSpec.getTabCustomization(), placeholder);
        mTabs.add(result);
        if (tabsSize == 0) {
            mTabBarDelegate.setCurrentTab(result, tabsSize);
        }
        TabWidget tabWidget = mTabHost.getTabWidget();
        // The new tab's view is the widget's last child; its look is recorded before performUpdate
        // restyles it.
        ViewGroup tabView = (ViewGroup) tabWidget.getChildTabViewAt(tabWidget.getTabCount() - 1);
        TextView textView = findTabTextView(tabView);
        mOriginalTabLooks.add(new OriginalTabLookReader().readTabLook(tabView, textView));
        performUpdate();
        mTabBarDelegate.notifyTabsChanged();
        return result;
    }

    /**
     * Example: with three tabs and tab 1 current, views 0 and 2 are styled inactive and view 1
     * active; widget tabs with no entry in mTabs are skipped.
     */
    private void performUpdate() {
        TabWidget tabWidget = mTabHost.getTabWidget();
        int currentTabIndex = getCurrentTabIndex();
        mCustomTabBarTabWidgetBackground.apply(tabWidget);
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            if (i < mTabs.size()) {
                Tab tabItem = mTabs.get(i);
                ViewGroup tabView = (ViewGroup) tabWidget.getChildTabViewAt(i);
                TextView textView = findTabTextView(tabView);
                boolean isActive = i == currentTabIndex;
                // Resetting first keeps styling from an earlier pass, such as active colors, from
                // leaking; the tab's own customization runs last and overrides the bar-wide one.
                mOriginalTabLooks.get(i).resetTabItem(tabView, textView);
                mCustomTabBarItemCustomization.updateTabItem(tabView, textView, isActive);
                CustomizedTab customizedTab = tabItem.getCustomizedTab();
                customizedTab.getBackground().hidesStripIfNecessary(tabWidget);
                customizedTab.updateTabItem(tabView, textView, isActive);

            }
        }
    }

    private Tab getCurrentTab() {
        return getTab(getCurrentTabIndex());
    }

    @Override
    public Tab getTab(int position) {
        // Out-of-range positions, including negative ones, yield null rather than throwing.
        if (position >= 0 && position < mTabs.size()) {
            return mTabs.get(position);
        } else {
            return null;
        }
    }

    public int getCurrentTabIndex() {
        return mTabHost.getCurrentTab();
    }

    public void setCurrentTabIndex(int index) {
        mTabHost.setCurrentTab(index);
    }

    public void setCustomTabBar(CustomTabBar tabBar) {
        TabWidgetBackground background;
        TabCustomization itemCustomization;
        // A null bar restores the default background and uncustomized items, then restyles every
        // tab.
        if (tabBar != null) {
            background = tabBar.getTabWidgetBackground();
            itemCustomization = tabBar.getItemCustomization();
        } else {
            background = new TabWidgetDefaultBackground();
            itemCustomization = new UncustomizedTab();
        }
        setTabCustomization(itemCustomization);
        setTabWidgetBackground(background);
        performUpdate();
    }

    private void setTabCustomization(TabCustomization customTabBarItemCustomization) {
        mCustomTabBarItemCustomization = customTabBarItemCustomization;
    }

    private void setTabWidgetBackground(TabWidgetBackground customTabBarTabWidgetBackground) {
        mCustomTabBarTabWidgetBackground = customTabBarTabWidgetBackground;
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString(BUNDLE_ID_CURRENT_TAB, mTabHost.getCurrentTabTag());
    }

    public void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Tabs must already exist with the same tags, since the saved tag is matched against
            // tabs present now.
            mTabHost.setCurrentTabByTag(bundle.getString(BUNDLE_ID_CURRENT_TAB));
        }
    }

    public void setPosition(TabBarPosition position) {
        position.applyToTabWidget(mTabHost.getTabWidget());
    }

    public boolean onBackPressed() {
        boolean result = false;
        // Returns true whenever a tab is selected, regardless of what popScreen does; false only
        // when no tab is selected.
        Tab selected = getCurrentTab();
        if (selected != null) {
            selected.getPlaceholder().getController().popScreen();
            result = true;
        }
        return result;
    }

    @Override
    public int getCount() {
        return mTabHost.getTabWidget().getTabCount();
    }

    @Override
    public void onTabChanged(String tabId) {
        // The delegate is told only when the index maps to a Tab, but the restyle runs every time.
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            mTabBarDelegate.setCurrentTab(currentTab, getCurrentTabIndex());
        }
        performUpdate();
    }

    /**
     * Only direct children are searched; with no TextView child, null is passed on to the look
     * reader and customizations.
     */
    private TextView findTabTextView(ViewGroup tabView) {
        for (int i = 0; i < tabView.getChildCount(); i++) {
            if (TextView.class.isInstance(tabView.getChildAt(i))) {
                return (TextView) tabView.getChildAt(i);
            }
        }
        return null;
    }
}
