/*
 * Hosts one Screen inside a ScreenPlaceholder's child stack. It builds the Screen from its
 * serialized arguments and passes lifecycle, menu, configuration and save-state callbacks first to
 * the Screen and then to a ScreenContainerLifecycle. Appearance setters go to a
 * ComponentProperties object, while title updates go to the parent placeholder. On destroy, any
 * result left on the screen is handed to the serializer together with the argument bundle that
 * push built, which also holds the result listener.
 */
package com.evradex.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evradex.app.AppCompProperties;
import com.evradex.app.AppComponent;
import com.evradex.app.ComponentProperties;
import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenContainer;
import com.evradex.app.ScreenContainerLifecycle;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenSerializer;
import com.evradex.app.Transition;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;

@SuppressWarnings("all")
public class ScreenFragment extends NeomadFragment implements ScreenContainer {
	
	/**
	 * Created in onCreate; the appearance setters below depend on it existing.
	 */
	private AppCompProperties mProperties;
	
	/**
	 * Notified after the screen in each callback, and handed out through
	 * getScreenContainerLifecycle.
	 */
	private ScreenContainerLifecycle mLifecycle = new ScreenContainerLifecycle();
	
	/**
	 * Null until the first view creation, and replaced each time the view is recreated.
	 */
	private Screen mScreen;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mProperties = new ComponentProperties(this, this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected FrameLayout newRootLayout() {
		// The root records this fragment, so code holding only the view can reach it through
		// getFragment.
		return new ScreenFragmentRootView(this);
	}

	@Override
	public Controller getController() {
		// getParentFragment is cast, so this fragment must be a child of a ScreenPlaceholder.
		return getPlaceholder().getController();
	}
	
	public ScreenPlaceholder getPlaceholder() {
		return (ScreenPlaceholder) getParentFragment();
	}
	
	@Override
	protected void onCreateFragment(Bundle savedInstanceState) {
		ScreenSerializer serializer = getNeomadApplication().getScreenSerializer();
		// Uses the placeholder's screen controller if one was set, and its buffered controller
		// otherwise.
		Controller controller = getPlaceholder().getScreenController();
		if (mScreen != null) {
			// The view was recreated: keep the previous screen's state and release it.
			if (savedInstanceState == null) {
				// State passed in by the framework takes precedence; the old screen's state is
				// used only when there is none.
				savedInstanceState = new Bundle();
				mScreen.saveInstanceState(savedInstanceState);
			}
			// The old screen is destroyed before its replacement is created, so at most one screen
			// per fragment is alive.
			mScreen.doDestroy();
		}
		// A new Screen is instantiated every time the view is created, always from the same
		// arguments and with the previous screen's state when there was one.
		mScreen = serializer.instantiateScreen(getArguments(), controller, this);
		mScreen.doCreate(savedInstanceState);
		
		// Lifecycle listeners receive the same bundle the new screen was created with.
		mLifecycle.onScreenContainerOnCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The screen is not null-checked, so this relies on the view having been created before
		// menus are built.
		mScreen.doMenuCreate(menu, getScreenActivity().getAndroidGroupHelper());
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The placeholder's flag lets one switch turn menus off for every screen in its stack.
		mScreen.prepareMenu(getPlaceholder().isMenuEnabled());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mScreen != null) {
			// Menu visibility follows resume and pause, so a paused screen's items are hidden.
			mScreen.setMenuVisible(true);
			mScreen.doResume();
		}
		mLifecycle.onScreenContainerOnResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mScreen != null) {
			mScreen.setMenuVisible(false);
			mScreen.doPause();
		}
		mLifecycle.onScreenContainerOnPause();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mScreen != null) {
			// This bundle comes back as savedInstanceState in onCreateFragment when the fragment
			// is restored.
			mScreen.saveInstanceState(outState);
		}
		mLifecycle.onScreenContainerOnSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mScreen != null) {
			mScreen.doDestroy();
			
			// The result is read after doDestroy, so a result the screen sets while being
			// destroyed is still delivered.
			final ScreenParams result = mScreen.getResult();
			final ScreenSerializer serializer = getNeomadApplication().getScreenSerializer();
			
			if (result != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// getArguments is the bundle serialized at push, which carried the
						// screen's result listener.
						serializer.performActivityResult(result, getArguments());
					}
				});
			}
		}
		mLifecycle.onScreenContainerOnDestroy();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mLifecycle.onScreenContainerOnLowMemory();
	}
	
	public boolean isVisibleOnScreen() {
		// isShown is true only while the root and all its ancestors are visible and attached.
		return getRootLayout().isShown();
	}
	
	@Override
	public void setTitle(String title) {
		mProperties.setTitle(title);
	}
	
	@Override
	public void setBackgroundImage(Image image) {
		mProperties.setBackgroundImage(image);
	}
	
	@Override
	public View findViewById(int id) {
		FrameLayout rootLayout = getRootLayout();
		// Returns null before the view exists, rather than failing.
		return rootLayout != null ? rootLayout.findViewById(id) : null;
	}
	
	@Override
	public void setTitleBarVisible(boolean visible) {
		mProperties.setTitleBarVisible(visible);
	}
	
	@Override
	public void setTitleBarVisibleAnimated(boolean visible) {
		mProperties.setTitleBarVisibleAnimated(visible);
	}
	
	@Override
	public void setTitleFont(Font font) {
		mProperties.setTitleFont(font);
	}
	
	@Override
	public AppComponent getParentComponent() {
		return getScreenActivity();
	}
	
	@Override
	public AppComponent getRootComponent() {
		return getNeomadApplication();
	}
	
	@Override
	public AppComponent getParentOrRootComponent() {
		return getScreenActivity();
	}
	
	@Override
	public AppCompProperties getProperties() {
		return mProperties;
	}
	
	@Override
	public void setBackButtonText(String text) {
		mProperties.setBackButtonText(text);
	}
	
	@Override
	public void setBackButtonTextColor(Color color) {
		mProperties.setBackButtonTextColor(color);
	}
	
	@Override
	public void setTitleBackground(Background background) {
		mProperties.setTitleBackground(background);
	}
	
	@Override
	public void setTitleBackgroundColor(Color color) {
		mProperties.setTitleBackgroundColor(color);
	}
	
	@Override
	public void setTitleBackgroundImage(Image image) {
		mProperties.setTitleBackgroundImage(image);
	}
	
	@Override
	public void setTitleBackgroundImage(int drawableResId) {
		mProperties.setTitleBackgroundImage(drawableResId);
	}
	
	@Override
	public void setTitleColor(Color color) {
		mProperties.setTitleColor(color);
	}
	
	@Override
	public void setTitleBarStyle(int style) {
		mProperties.setTitleBarStyle(style);
	}
	
	@Override
	public void setTitleBarTranslucent(boolean translucent) {
		mProperties.setTitleBarTranslucent(translucent);
	}
	
	@Override
	public void setBackgroundColor(Color color) {
		mProperties.setBackgroundColor(color);
	}
	
	@Override
	public void setBackgroundImage(int drawableResId) {
		mProperties.setBackgroundImage(drawableResId);
	}
	
	@Override
	public void setBackground(Background background) {
		mProperties.setBackground(background);
	}
	
	@Override
	public void setSupportedOrientation(int orientation) {
		mProperties.setSupportedOrientation(orientation);
	}

	@Override
	public void setTitleView(com.evradex.ui.View view) {
		mProperties.setTitleView(view);
	}
	
	@Override
	public void setFullscreenMode(boolean enable) {
		/* Nothing to do here */
	}
	
	@Override
	public void setActivityIndicatorVisible(boolean visible) {
		getScreenActivity().setActivityIndicatorVisible(visible);
	}
	
	@Override
	public void overrideTransition(Transition in, Transition out) {
		/* Nothing to do here */
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mScreen != null) {
			mScreen.doOrientationChanged(newConfig.orientation);
		}
	}
	
	@Override
	public int getContentHeight() {
		// Pixel size converted to density-independent units. Before layout the height is 0.
		return Density.toDP(getRootLayout().getHeight());
	}
	
	@Override
	public int getContentWidth() {
		return Density.toDP(getRootLayout().getWidth());
	}
	
	@Override
	public ScreenContainerLifecycle getScreenContainerLifecycle() {
		return mLifecycle;
	}
	
	@Override
	public int getStackIndex() {
		// The index that FragmentController.push wrote from the back-stack depth, or -1 when it is
		// missing.
		return getArguments().getInt(ScreenSerializer.NEOMAD_STACK_INDEX, -1);
	}
	
	@Override
	public void setMenuEnabled(boolean enabled) {
		// Uses the Fragment menu-visibility flag, which is separate from the placeholder flag read
		// in onPrepareOptionsMenu.
		setMenuVisibility(enabled);
	}
	
	public Screen getScreen() {
		return mScreen;
	}
	
	public class ScreenFragmentRootView extends FrameLayout {
		private final ScreenFragment mFragment;
		
		public ScreenFragmentRootView(ScreenFragment fragment) {
			super(fragment.getActivity());
			mFragment = fragment;
		}
		
		public ScreenFragment getFragment() {
			return mFragment;
		}
	}
	
	@Override
	public void updateTitle(String title) {
		// Title changes go to the placeholder, which passes them to whatever title updater it
		// holds.
		getPlaceholder().updateTitle(title);
	}
	
	@Override
	public void updateTitleBackground(Background background) {
		getPlaceholder().updateTitleBackground(background);
	}
	
	@Override
	public void updateTitleBarVisible(Boolean visible) {
		getPlaceholder().updateTitleBarVisible(visible);
	}
	
	@Override
	public void updateTitleColor(Color color) {
		getPlaceholder().updateTitleColor(color);
	}
	
	@Override
	public void updateTitleFont(Font font) {
		getPlaceholder().updateTitleFont(font);
	}
	
	@Override
	public void updateTitleProperties() {
		getPlaceholder().updateTitleProperties();
	}
}
