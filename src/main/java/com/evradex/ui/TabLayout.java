package com.evradex.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;

import java.util.ArrayList;

/**
 * <p><b><u>TabLayout</u></b></p>
 * <h3>Description:</h3>
 * <p>
 * This layout add a tabbed view under a container to switch between several views. Use the
 * {@link #addTab(String, Image, View)} method to add a new tab.<br>
 * The tabs are shown at the top of the view.
 * </p>
 * <h3>Default alignment:</h3>
 * <p>
 * Horizontal: {@link StretchMode#MATCH_PARENT}, Vertical: {@link StretchMode#MATCH_CONTENT}
 * </p>
 * <h3>XML Usage:</h3>
 * <pre>
 * &lt;TabLayout [parameters] /&gt;
 * </pre>
 * <h3>Supported XML children:</h3>
 * <pre>
 * &lt;TabLayout style="STYLE_BAR" [parameters]&gt;
 * 		&lt;Tab image=""&gt;content&lt;/Tab&gt;
 * 		&lt;Tab image=""&gt;content&lt;/Tab&gt;
 * 		&lt;Tab image=""&gt;content&lt;/Tab&gt;
 * 		&lt;Tab image=""&gt;content&lt;/Tab&gt;
 * 		&lt;Tab image=""&gt;content&lt;/Tab&gt;
 * &lt;/TabLayout&gt;
 * </pre>
 * 
 * <h3>XML parameters:</h3>
 * <p>
 * <b><i>Specific</i></b> to the {@link TabLayout} container
 * </p>
 * <ul>
 * <li><b>tabTextKeepNativeCase</b>: Whether the titles of tabs keep their native case.</li>
 * <li><b>currentTab</b>: Define the tab to select</li>
 * <li><b>style</b>: Set the style of the tabs</li>
 * </ul>
 * <p>
 * And still <i>more</i> parameters from {@link Layout} or {@link View}
 * </p>
 */
public class TabLayout extends Layout implements TabHost.TabContentFactory {

	public static final int STYLE_PLAIN = -1;
	public static final int STYLE_BORDERED = -2;
	public static final int STYLE_BAR = -3;
	public static final int STYLE_BEZELED = -4;

	/**
	 * Both fields are package-visible.
	 */
	TabHost androidTabHost;
	TabWidget androidTabWidget;

	private ArrayList<View> subViews;

	public TabLayout() {
		this.subViews = new ArrayList<>();

		// Instantiate the TabHost
		androidTabHost = new TabHost(currentContext(), null);
		// The TabHost is both the child container and the root Android view of this layout.
		androidViewGroup = androidTabHost;
		androidView = androidTabHost;

		contentStretchWidth = StretchMode.MATCH_PARENT;
		contentStretchHeight = StretchMode.MATCH_CONTENT;

		// Setup the tab host.
		androidTabHost = (TabHost) androidView;
		androidTabHost.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Instantiate a TabWidget programatically
		TabWidget tabWidget = new TabWidget(androidTabHost.getContext());
		// TabHost.setup() looks up its children by these fixed framework IDs. The tab strip must
		// use android.R.id.tabs.
		tabWidget.setId(android.R.id.tabs);

		androidTabHost.addView(tabWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Instantiate a FrameLayout programatically
		FrameLayout frameLayout = new FrameLayout(androidTabHost.getContext());
		// Tab contents are placed in the child with android.R.id.tabcontent.
		frameLayout.setId(android.R.id.tabcontent);
		// Leave room for the tab buttons above the content
		frameLayout.setPadding(0, 70, 0, 0);
		// The order matters: the tab strip is added before the content frame, and both must exist
		// before setup().
		androidTabHost.addView(frameLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Complete the setup of the TabHost
		androidTabHost.setup();
		androidTabHost.setCurrentTab(0);
	}

	/**
	 * Add a tab with given params, into the {@link TabLayout}
	 * 
	 * @param title
	 * @param icon
	 * @param view
	 */
	public void addTab(String title, Image icon, View view) {
		UiThreadUtils.checkUiThread();

		// Every tab needs a content view, so a missing one becomes an empty label.
		if (view == null) {
			view = new TextLabel("");
		}
		// Fill the collection of subviews
		subViews.add(view);
		// Programmatically set content.
		int contentId = subViews.indexOf(view);

		// Both branches build the same spec and differ only in whether an icon is shown.
		if (icon != null) {

			TabHost.TabSpec tabSpec = androidTabHost.newTabSpec(contentId + "") // tab id
					.setContent(this) //Defining the tab Content
					.setIndicator(title, icon.mAndroidDrawable); // Tab name to be shown and image
			androidTabHost.addTab(tabSpec);
		} else {

			TabHost.TabSpec tabSpec = androidTabHost.newTabSpec(contentId + "") // tab id
					.setContent(this) // Defining the Tab Content
					.setIndicator(title); // Tab name to be shown.
			androidTabHost.addTab(tabSpec);
		}
	}

	/**
	 * Add a tab to the tabLayout, with title and icon specified by Resource IDs, and the
	 * content view.
	 * 
	 * @param titleResID
	 * @param iconResID
	 * @param view
	 */
	public void addTab(int titleResID, int iconResID, View view) {
		// The title and icon IDs are both resolved through ResManager before delegating.
		addTab(ResManager.getString(titleResID), ResManager.getImage(iconResID), view);
	}

	/**
	 * Add a tab without any Image to the tabLayout, with the text to display and the
	 * content view.
	 * 
	 * @param title
	 * @param view
	 */
	public void addTab(String title, View view) {
		addTab(title, null, view);
	}

	/**
	 * Add a tab without any title to the tabLayout, with the Image to display and the
	 * content view.
	 * 
	 * @param icon
	 * @param view
	 */
	public void addTab(Image icon, View view) {
		// An image-only tab still gets an empty title.
		addTab("", icon, view);
	}

	/**
	 * Return the content view of the tab whose tag is its index.
	 *
	 * @param tabName
	 * @return the Android view of the tab content
	 */
	@Override
	public android.view.View createTabContent(String tabName) {
		// The tag must be a decimal index into subViews, as produced by addTab. Any other tag
		// throws NumberFormatException.
		return subViews.get(Integer.parseInt(tabName)).androidView;
	}

	/**
	 * Get the index of the current tab.
	 * 
	 * @return int
	 */
	public int getCurrentTab() {
		return androidTabHost.getCurrentTab();
	}

	/**
	 * Set the focus to the current tab, specified by the index in 1st parameter.
	 * 
	 * @param index
	 */
	public void setCurrentTab(int index) {
		UiThreadUtils.checkUiThread();

		androidTabHost.setCurrentTab(index);
	}

	@Override
	protected void setChildLayoutParams(View child) {
		// Children get layout params for a tab container rather than for this layout's own rules.
		child.androidView.setLayoutParams(LayoutParamUtils.toTabParams(child));
	}

	public void setTabTextKeepNativeCase(boolean textUppercase) {
	}

	@Override
	public void setStyle(int style) {
	}

	@Override
	public boolean _setProperty(ParserContext parserContext, String name, String value) {
		// Properties of Layout and View are tried first. Unknown names return false.
		boolean processed = super._setProperty(parserContext, name, value);
		if (!processed) {
			processed = true;
			if ("currentTab".equals(name)) {
				// Set the selected tab
				setCurrentTab(parserContext.parseInteger(value));
			} else if ("tabTextKeepNativeCase".equals(name)) {
				// Keep the native case of tab labels
				setTabTextKeepNativeCase(parserContext.parseBool(value));
			} else if ("style".equals(name)) {
				// Set the style of the tabs
				setStyle(parserContext.parseTabLayoutStyle(value));
			} else
				processed = false;
		}

		return processed;
	}
}
