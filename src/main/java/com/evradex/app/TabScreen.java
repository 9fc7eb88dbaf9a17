/*
 * Builds a tabbed screen on an inflated TabHost layout. A TabBar holds the tabs and forwards tab
 * changes to a DelegatedTabContent, which shows either fragment-based content or view-pager
 * content. doCreate creates every collaborator, so all other methods depend on it running first.
 * setPagerEnabled and setCustomTabBar must be called before any addTab, or they throw
 * IllegalStateException. A new position is applied to both the bar and the content, and doDestroy
 * releases both content implementations.
 */
package com.evradex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;

import com.evradex.app.tabscreen.DelegatedTabContent;
import com.evradex.app.tabscreen.TabBar;
import com.evradex.app.tabscreen.TabBarPosition;
import com.evradex.app.tabscreen.TabContentFragments;
import com.evradex.app.tabscreen.TabContentViewPager;

public abstract class TabScreen extends Screen {

  private static final int R_layout_neomad_layout_tab_screen = R.layout.neomad_layout_tab_screen;

  /**
   * Single target for the tab bar; its content is switched between mContentFragments and
   * mContentViewPager without rewiring the bar.
   */
  private DelegatedTabContent mTabContent;

  private TabBar mTabBar;

  private TabContentFragments mContentFragments;

  private TabContentViewPager mContentViewPager;

  public TabScreen() {
  }

  @Override
  public void doCreate(Bundle bundle) {
    // Inflated with no parent; the next line installs it as the screen container's content.
    TabHost tabScreenRootView = (TabHost) View.inflate(getActivity(), R_layout_neomad_layout_tab_screen, null);

    mScreenContainer.setContentView(tabScreenRootView);

    mTabBar = new TabBar(tabScreenRootView, getController());
    // Saved tab state is restored here, before the content is wired, and again in
    // onRestoreInstanceState.
    mTabBar.onRestoreInstanceState(bundle);

    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

    // Both content implementations are built up front on the same fragment manager and root view,
    // so setPagerEnabled can switch between them without rebuilding.
    mContentViewPager = new TabContentViewPager(fragmentManager, tabScreenRootView);

    mContentFragments = new TabContentFragments(fragmentManager, tabScreenRootView);

    mTabContent = new DelegatedTabContent();
    // Fragment content is the default until setPagerEnabled(true) is called.
    mTabContent.setContent(mContentFragments);

    mTabBar.setTabBarDelegate(mTabContent);

    // The base creation runs only once the tab bar and its content are wired.
    super.doCreate(bundle);

    // When the index is still 0, as on a first creation, tab 0 is selected explicitly rather than
    // left implicit.
    if (mTabBar.getCurrentTabIndex() == 0) {
      mTabBar.setCurrentTabIndex(0);
    }
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Tab state goes into the same bundle after the base state; onRestoreInstanceState reads it
    // back in the same order.
    mTabBar.onSaveInstanceState(outState);
  }

  @Override
  public void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    mTabBar.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public boolean onBackPressed() {
    // Back handling is left entirely to the tab bar, and its result is returned unchanged.
    return mTabBar.onBackPressed();
  }

  /**
   * Modifier la position de la tab bar.
   *
   * @param alignement  ancrage de la tab bar
   * @throws IllegalArgumentException if alignement is not a valid value
   */
  protected void setTabBarPosition(int alignement) throws IllegalArgumentException {
    // fromAnchor rejects unknown anchors with IllegalArgumentException; the same position then
    // goes to both bar and content so they stay aligned.
    TabBarPosition position = TabBarPosition.fromAnchor(alignement);
    mTabBar.setPosition(position);
    mTabContent.setPosition(position);
  }

  @Override
  public void doDestroy() {
    // Both contents are destroyed whichever one is active, before the base destruction.
    mContentFragments.destroy();
    mContentViewPager.destroy();
    super.doDestroy();
  }

  /**
   * Autoriser l'utilisateur à changer de tab en swipant latéralement ou non.
   */
  protected void setPagerEnabled(boolean pagerEnabled) {
    checksIfTabScreenHasAlreadyTabs("setPagerEnabled");
    if (pagerEnabled) {
      // Pager mode hides the fragment content and gives the pager the tab bar as its tab provider.
      mContentFragments.setVisible(false);
      mContentViewPager.setTabProvider(mTabBar);
      mTabContent.setContent(mContentViewPager);
    } else {
      // Back to fragment mode: the fragment content is shown again and becomes the delegate's
      // target.
      mContentFragments.setVisible(true);
      mTabContent.setContent(mContentFragments);
    }
  }

  protected void addTab(int pTextResId, int pImageResId, Class pScreenClass) {
    addTab(TabSpec.newTabSpec(pScreenClass).setText(pTextResId).setImage(pImageResId));
  }

  protected void addTab(int pTextResId, int pImageResId, Class pScreenClass, ScreenParams params) {
    addTab(TabSpec.newTabSpec(pScreenClass).setText(pTextResId).setImage(pImageResId).setParams(params));
  }

  protected void addTab(TabSpec pTabSpec) {
    mTabBar.addTab(pTabSpec);
  }

  protected int getCurrentTab() {
    return mTabBar.getCurrentTabIndex();
  }

  protected void setCurrentTab(int pIndex) {
    mTabBar.setCurrentTabIndex(pIndex);
  }

  /**
   * Has no effect; the argument is ignored.
   */
  protected void setInsideActionBar(boolean pTabsInsideActionBar) {
    // nop
  }

  protected void setTabTextKeepNativeCase(boolean pCaseAsNative) {
    // nop
  }

  protected void setCustomTabBar(CustomTabBar pView) {
    checksIfTabScreenHasAlreadyTabs("setCustomTabBar");
    mTabBar.setCustomTabBar(pView);
  }

  /**
   * Throws once the bar holds at least one tab; for example, with one tab, setPagerEnabled fails
   * with "setPagerEnabled method must be called before addTab methods."
   */
  private void checksIfTabScreenHasAlreadyTabs(String pMethodName) {
    if (mTabBar.getCount() > 0) {
      throw new IllegalStateException(pMethodName + " method must be called before addTab methods.");
    }
  }
}
