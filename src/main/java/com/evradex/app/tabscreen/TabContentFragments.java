/*
 * Shows each tab's ScreenPlaceholder as a fragment in the TabHost's content view, one visible at a
 * time. setCurrentTab hides and pauses the previous placeholder, then adds the new one on first
 * selection or shows and resumes it later, in one transaction. Added placeholders are remembered
 * so destroy can remove them.
 */
package com.evradex.app.tabscreen;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evradex.app.Screen;
import com.evradex.app.fragment.NeomadFragment;
import com.evradex.app.fragment.ScreenPlaceholder;
import com.evradex.app.tabscreen.tab.Tab;

import java.util.ArrayList;
import java.util.List;

public class TabContentFragments implements TabContent {
    private final FragmentManager mFragmentManager;
    private final View mTabContentView;
    private final List<ScreenPlaceholder> mPlaceholders = new ArrayList<>();
    private ScreenPlaceholder mCurrentPlaceholder;

    public TabContentFragments(FragmentManager fragmentManager, View rootView) {
        mFragmentManager = fragmentManager;
        mTabContentView = rootView.findViewById(android.R.id.tabcontent);
        // Fragments are added to this generated id rather than android.R.id.tabcontent.
        mTabContentView.setId(NeomadFragment.generateId());
    }

    public void setVisible(boolean visible) {
        mTabContentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPosition(TabBarPosition position) {
        position.applyToTabContent(mTabContentView);
    }

    @Override
    public void setCurrentTab(Tab tab, int tabIndex) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mCurrentPlaceholder != null) {
            ft.hide(mCurrentPlaceholder);
            Screen screen = mCurrentPlaceholder.getController().getCurrent();
            if (screen != null) {
                screen.doPause();
            }
        }
        ScreenPlaceholder newTab = tab.getPlaceholder();
        // A placeholder added now gets no doResume here; only a re-shown one does.
        if (!newTab.isAdded()) {
            ft.add(mTabContentView.getId(), newTab);
            mPlaceholders.add(newTab);
        } else {
            ft.show(newTab);
            Screen screen = newTab.getController().getCurrent();
            if (screen != null) {
                screen.doResume();
            }
        }
        ft.commit();
        mCurrentPlaceholder = tab.getPlaceholder();
    }

    public void destroy() {
        for (ScreenPlaceholder placeholder : mPlaceholders) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(placeholder);
            // Each removal is committed at once and allows state loss, so it also runs after state
            // has been saved.
            ft.commitNowAllowingStateLoss();
        }
        mPlaceholders.clear();
        mCurrentPlaceholder = null;
    }

    @Override
    public void notifyTabsChanged() {

    }

}
