/*
 * Base fragment that builds a full-size FrameLayout root for subclass content and applies
 * background, fullscreen, orientation and title-view requests to that root or to the hosting
 * activity. onCreateView creates the root, gives it this fragment's view id and a copy of the
 * window background, calls the subclass's onCreateFragment, and makes the root consume touches.
 * Content goes in through setContentView. setVisible and setContentView do nothing while no root
 * exists, but updateBackground uses the root without checking.
 */
package com.evradex.app.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evradex.app.AppTitleUpdater;
import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.Orientation;
import com.evradex.app.ScreenActivity;
import com.evradex.graphics.Background;

public abstract class NeomadFragment extends Fragment implements AppTitleUpdater {

	/**
	 * A static counter shared by every instance. It starts at 1 << 21 (2097152) and advances once
	 * for each default-constructed fragment.
	 */
	private static int genId = 1 << 21;
	
	protected final int mViewId;
	
	private FrameLayout mRootLayout;
	
	/**
	 * Each default-constructed fragment takes the next counter value as its root view id;
	 * subclasses can pass their own id instead.
	 */
	public NeomadFragment() {
		this(generateId());
	}
	
	protected NeomadFragment(int viewId) {
		mViewId = viewId;
	}
	
	public static int generateId() {
		// Post-increment returns the current value and then advances it: the first call yields
		// 2097152, the next 2097153.
		return genId++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opts into the options menu so the menu callbacks reach subclasses such as
		// ScreenFragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The method is final, so subclasses customise the root only through newRootLayout and
		// onCreateFragment. A new root is built each time the view is created.
		mRootLayout = newRootLayout();
		mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FragmentController uses this id as the container for child fragments, so the root must
		// carry it.
		mRootLayout.setId(getViewId());
		
		/*  Use the window background  */
		Drawable backgroundDrawable = getActivity().getWindow().getDecorView().getBackground();
		// If the decor has no background, or it has no constant state, the root is left without
		// one.
		Drawable.ConstantState backgroundState = backgroundDrawable != null ? backgroundDrawable.getConstantState() : null;
		
		if (backgroundState != null) {
			// newDrawable gives a separate instance, and mutate keeps changes to it from reaching
			// the window's drawable.
			ViewCompat.setBackground(mRootLayout, backgroundState.newDrawable().mutate());
		}
		
		// This runs after the root exists, so a subclass can call setContentView from here.
		onCreateFragment(savedInstanceState);
		
		mRootLayout.setOnTouchListener(new View.OnTouchListener() {            
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch on the root stops touches from reaching views laid out
				// beneath this fragment.
				return true; //Consume touch event
			}
		});
		return mRootLayout;
	}
	
	protected abstract void onCreateFragment(Bundle savedInstanceState);
	
	public abstract Controller getController();
	
	public void setVisible(boolean visible) {
		if (mRootLayout != null) {
			// GONE also removes the root from layout, not only from drawing.
			mRootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	protected FrameLayout newRootLayout() {
		FragmentActivity activity = getActivity();
		return new FrameLayout(activity);
	}
	
	/**
	 * Set the fragment content to an explicit view, replacing any
	 * previous content of the root layout.
	 *
	 * @param view The desired content to display.
	 *
	 */
	public void setContentView(View view) {
		if (mRootLayout != null) {
			// Any existing children are removed first, so passing null just clears the content.
			mRootLayout.removeAllViews();
	        if (view != null) {
	        	mRootLayout.addView(view);
	        }
		}
    }
	
	public Application getNeomadApplication() {
		return (Application) getActivity().getApplication();
	}
	
	public ScreenActivity getScreenActivity() {
		return (ScreenActivity) getActivity();
	}
	

	@Override
	public void updateBackground(Background background) {
		if (background == null) {
			// A null background is replaced by the default. The root is not null-checked, so this
			// needs the view to have been created.
			background = Background.getDefault();
		}
		
		ViewCompat.setBackground(getRootLayout(), background.androidBackground);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void updateFullscreenMode(Boolean enabled) {
		// A null value leaves the window unchanged. true hides the title and sets fullscreen;
		// false asks for a custom title and forces non-fullscreen.
		if (enabled != null) {
			Window window = getActivity().getWindow();
			
			if (enabled) {
				requestFeatureIfAllowed(window, Window.FEATURE_NO_TITLE);
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			else {
				requestFeatureIfAllowed(window, Window.FEATURE_CUSTOM_TITLE);
				window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,  
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			}
		}
	}

	private static void requestFeatureIfAllowed(Window window, int featureId) {
		// The exception is swallowed so that the flag change which follows still applies after
		// content has been set.
		try {
			window.requestFeature(featureId);
		} catch (AndroidRuntimeException e) {
			// Features can only be requested before the window content is added.
		}
	}

	@Override
	public void updateOrientation(Integer orientation) {
		if (orientation != null) {
			// Null, or any value other than the four Orientation constants, leaves the requested
			// orientation unchanged.
			switch (orientation.intValue()) {
			case Orientation.AUTO:
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				break;
			case Orientation.PORTRAIT:
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				break;
			case Orientation.LANDSCAPE:
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				break;
			case Orientation.PORTRAIT_OR_LANDSCAPE:
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
				break;
			}
		}
	}
	
	@Override
	public void updateTitleView(com.evradex.ui.View view) {
		// Title views skip the placeholder and go straight to the activity.
		getScreenActivity().updateTitleView(view);
	}

	protected FrameLayout getRootLayout() {
		return mRootLayout;
	}
	
	public int getViewId() {
		return mViewId;
	}
}
