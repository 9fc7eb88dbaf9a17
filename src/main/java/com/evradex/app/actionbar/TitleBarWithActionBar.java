/*
 * Builds the title bar on the AppCompat support action bar and its toolbar. Until onCreate runs,
 * the fields hold empty implementations, so setters called earlier are ignored instead of failing.
 * onCreate wraps the action bar and toolbar in FilledActionBarSupport and an ActionBarHomeItem. It
 * then chooses the home icon from the activity's position in its stack. After that, title, color,
 * typeface, size, custom view, background and visibility calls are forwarded to the support
 * object. The drawer toggle gets the same home item, so both act on one action bar.
 */
package com.evradex.app.actionbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.R;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenSerializer;
import com.evradex.app.actionbar.homeitem.ActionBarHomeItem;
import com.evradex.app.actionbar.homeitem.EmptyHomeItem;
import com.evradex.app.actionbar.homeitem.HomeItem;
import com.evradex.app.actionbar.support.ActionBarSupport;
import com.evradex.app.actionbar.support.EmptyActionBarSupport;
import com.evradex.app.actionbar.support.FilledActionBarSupport;
import com.evradex.app.actionbar.toggle.ActionBarDrawerToggle;
import com.evradex.app.actionbar.toggle.DrawerToggle;

public class TitleBarWithActionBar implements TitleBar {
	private final ScreenActivity mActivity;
	private ActionBarSupport mActionBarSupport = new EmptyActionBarSupport();
	private HomeItem mHomeItem = new EmptyHomeItem();

	public TitleBarWithActionBar(ScreenActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the activity's content is added;
		// setActivityIndicatorVisible depends on this request.
		mActivity.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		final ActionBar impl = mActivity.getSupportActionBar();
		// R here is the AppCompat R class, imported instead of the app's, so action_bar is the id
		// of the toolbar AppCompat installs.
		final Toolbar toolbarImpl = (Toolbar) mActivity.findViewById(R.id.action_bar);
		
		mActionBarSupport = new FilledActionBarSupport(impl, toolbarImpl);
		mHomeItem = new ActionBarHomeItem(impl); 
		
		// The root activity of the stack shows the application icon in place of the up indicator
		final boolean displayHomeIconAsUpIndicator = mActivity.getIntent().getIntExtra(ScreenSerializer.NEOMAD_STACK_INDEX, 0) < 1;
		
		mHomeItem.setDisplayHomeAsUpEnabled(true);
		
		// On ActionBarHomeItem, setIcon sets the up indicator. Passing null brings back the
		// theme's default up arrow for screens that are not the root.
		if(displayHomeIconAsUpIndicator)
			mHomeItem.setIcon(mActivity.getNeomadApplication().getApplicationIcon());
		else
			mHomeItem.setIcon(null);
		
		mHomeItem.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public HomeItem getHomeItem() {
		return mHomeItem;
	}

	@Override
	public void setVisible(boolean flag) {
		mActionBarSupport.setVisible(flag);
	}

	@Override
	public void setActivityIndicatorVisible(boolean flag) {
		mActivity.setSupportProgressBarIndeterminateVisibility(flag);
	}
	
	@Override
	public void setBackgroundDrawable(Drawable d) {
		mActionBarSupport.setBackgroundDrawable(d);
	}

	@Override
	public void setTitle(CharSequence title) {
		mActionBarSupport.setTitle(title);
	}
	
	@Override
	public void setTitleView(View v) {
		mActionBarSupport.setCustomView(v);
	}
	
	@Override
	public void setTitleColor(int color) {
		mActionBarSupport.setTitleColor(color);
	}
	
	@Override
	public void setTitleTypeface(Typeface typeface) {
		mActionBarSupport.setTitleTypeface(typeface);
	}

	@Override
	public void setTitleTextSize(int sizeSp) {
		mActionBarSupport.setTitleTextSize(sizeSp);
	}
	
	@Override
	public void onTitleChanged(CharSequence value, int color) {
		setTitle(value);
		
		// A color of 0 counts as no color given and keeps the current title color, so fully
		// transparent black cannot be applied through this path.
		if(color != 0)
			setTitleColor(color);
	}

	@Override
	public DrawerToggle newDrawerToggle(DrawerLayout drawerLayout) {
		return new ActionBarDrawerToggle(mActivity, drawerLayout, mHomeItem);
	}
}
