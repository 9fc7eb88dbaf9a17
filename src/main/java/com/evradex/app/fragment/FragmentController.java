/*
 * Runs screen navigation inside a ScreenPlaceholder, keeping each screen as a ScreenFragment on
 * the placeholder's child fragment manager with one back-stack entry per pushed screen. push
 * serializes the screen class, parameters and listener into the fragment's arguments, using the
 * current back-stack depth as its index. replace and reset first unwind entries synchronously and
 * then push. pop and getCurrent fall back to the parent controller, which is taken from the
 * placeholder's controller when this object is built.
 */
package com.evradex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.app.ScreenSerializer;
import com.evradex.app.controller.ScreenBaseController;

import java.util.List;

public class FragmentController extends ScreenBaseController {
	
	private final FragmentManager mFragmentManager;
	
	private final ScreenSerializer mScreenSerializer;
	
	private final ScreenPlaceholder mScreenPlaceholder;
	
	FragmentController(ScreenPlaceholder placeholder) {
		super(placeholder.getController().getParentController());
		
		mScreenPlaceholder = placeholder;
		mFragmentManager = placeholder.getChildFragmentManager();
		mScreenSerializer = getApplication().getScreenSerializer();
	}

	@Override
	public Screen getCurrent() {
		// The last fragment in the manager's list is taken as the top screen. The cast assumes
		// every child fragment is a ScreenFragment.
		List<Fragment> fragmentList = mFragmentManager.getFragments();
		if (!fragmentList.isEmpty()) {
			return ((ScreenFragment) fragmentList.get(fragmentList.size() - 1)).getScreen();
		}
		return getParentController().getCurrent();
	}
	
	/**
	 * Same lookup as getCurrent, but it returns the fragment itself, or null when the manager
	 * holds none.
	 */
	private ScreenFragment getCurrentFragment() {
		List<Fragment> fragmentList = mFragmentManager.getFragments();
		if (!fragmentList.isEmpty()) {
			return (ScreenFragment) fragmentList.get(fragmentList.size() - 1);
		}
		return null;
	}
	
	@Override
	public void push(Class<?> screenClass, ScreenParams screenParams, ScreenResultListener screenResultListener) {
		ScreenFragment fragment = new ScreenFragment();
		
		// The depth before this push becomes the stack index, so the first screen gets 0 and the
		// second gets 1.
		Bundle screenBundle = mScreenSerializer.serialize(getScreenCount(), screenClass, screenParams, screenResultListener);
		fragment.setArguments(screenBundle);
		
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		
		// The first screen is added to the placeholder's container; later ones replace the visible
		// fragment, which the back stack can restore.
		if (mFragmentManager.getBackStackEntryCount() == 0) {
			transaction.add(mScreenPlaceholder.getViewId(), fragment);
		}
		else {
			transaction.replace(mScreenPlaceholder.getViewId(), fragment);
		}
		
		transaction.addToBackStack(null);
		
		// commit only schedules the transaction, so the entry count rises once it has run.
		transaction.commit();
	}
	
	@Override
	public void replace(Class<?> screenClass, ScreenParams params) {
		// The synchronous pop lowers the count before push reads it. With 3 entries, the new
		// screen takes index 2, the place of the old top.
		if (mFragmentManager.getBackStackEntryCount() > 0) {
			mFragmentManager.popBackStackImmediate();
		}
		push(screenClass, params, null);
	}
	
	@Override
	public void reset(Class<?> screenClass, ScreenParams params) {
		// Every entry is popped, so the new screen gets index 0 and is added rather than replaced.
		while (mFragmentManager.getBackStackEntryCount() > 0) {
			mFragmentManager.popBackStackImmediate();
		}
		push(screenClass, params, null);
	}
	
	@Override
	public void pop() {
		// A last remaining entry is never popped here; the request goes to the parent's popScreen
		// instead.
		if (mFragmentManager.getBackStackEntryCount() > 1) {
			mFragmentManager.popBackStackImmediate();
		}
		else {
			getParentController().popScreen();
		}
	}
	
	@Override
	public int getScreenCount() {
		return mFragmentManager.getBackStackEntryCount();
	}
}
