/*
 * Shows tab contents as pages of a ViewPager placed below the tab widget, each page being a tab's
 * ScreenPlaceholder taken from the TabProvider. Selection syncs both ways: a swipe calls
 * onPageSelected, which sets the TabHost's current tab, and TabBar then calls setCurrentTab, which
 * moves the pager to that index. Until setTabProvider is called the provider is a
 * TabProviderEmpty, and notifyTabsChanged makes the pager reread the count after tabs are added.
 */
package com.evradex.app.tabscreen;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evradex.app.fragment.NeomadFragment;
import com.evradex.app.tabscreen.tab.Tab;
import com.evradex.app.tabscreen.tab.TabProvider;
import com.evradex.app.tabscreen.tab.TabProviderEmpty;

public class TabContentViewPager extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabContent {
    private final FragmentManager mFragmentManager;
    private final ViewPager mViewPager;
    private final TabHost mTabHost;
    private TabProvider mTabProvider = new TabProviderEmpty();

    public TabContentViewPager(FragmentManager fragmentManager, ViewGroup rootView) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        mTabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        mViewPager = new ViewPager(rootView.getContext());
        mViewPager.setId(NeomadFragment.generateId());
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, android.R.id.tabs);
        mViewPager.setLayoutParams(lp);
        // The pager is appended to the root's first child, cast to RelativeLayout, so that child
        // must be one.
        RelativeLayout view = (RelativeLayout) rootView.getChildAt(0);
        view.addView(mViewPager);

        mViewPager.setAdapter(this);
        mViewPager.addOnPageChangeListener(this);
    }

    public void setTabProvider(TabProvider tabProvider) {
        mTabProvider = tabProvider;
        notifyDataSetChanged();
    }

    @Override
    public void setPosition(TabBarPosition position) {
        position.applyToTabContent(mViewPager);
    }

    @Override
    public Fragment getItem(int position) {
        // The placeholder itself is the page, so the pager reuses the same fragment instance; with
        // TabBar as provider, an out-of-range position yields null from getTab.
        return mTabProvider.getTab(position).getPlaceholder();
    }

    @Override
    public int getCount() {
        return mTabProvider.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Block focus of the tab widget children while switching the tab, then restore it.
        TabWidget tabWidget = mTabHost.getTabWidget();
        int oldFocusability = tabWidget.getDescendantFocusability();
        tabWidget.setDescendantFocusability(TabWidget.FOCUS_BLOCK_DESCENDANTS);
        // With TabBar as the TabHost listener, this triggers onTabChanged, which calls
        // setCurrentTab back here with the same index.
        mTabHost.setCurrentTab(position);
        tabWidget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setCurrentTab(Tab tab, int tabIndex) {
        mViewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void notifyTabsChanged() {
        notifyDataSetChanged();
    }

    public void destroy() {
        // One transaction removes every provided placeholder that is attached; pages never added
        // are skipped.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            if (fragment.isAdded()) {
                ft.remove(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }
}
