/*
 * Resolves the ScreenContainer that owns a given view and returns that container's lifecycle, or
 * null when none is found. It first walks up the view's parents to the nearest ScreenFragment root
 * view and uses that view's fragment, which is itself a ScreenContainer. If there is no such
 * ancestor, it falls back to the view's Context, provided the Context implements ScreenContainer.
 */
package com.evradex.app;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.evradex.app.fragment.ScreenFragment;

public class ScreenContainerUtil {

    public static ScreenContainerLifecycle findCurrentScreenContainerLifecycleFromView(View view) {
        ScreenContainer currentScreenContainer = findCurrentScreenContainer(view);
        return currentScreenContainer != null ? currentScreenContainer.getScreenContainerLifecycle() : null;
    }

    private static ScreenContainer findCurrentScreenContainer(View view) {
        ScreenFragment nearestFragment = findNearestFragmentFromView(view);
        // The fragment wins over the activity, so a view nested in a fragment reports the
        // innermost container.
        return nearestFragment != null ? nearestFragment : findCurrentActivity(view);
    }

    private static ScreenFragment findNearestFragmentFromView(View view) {
        ScreenFragment.ScreenFragmentRootView lowestFragmentRootView = findLowestFragmentRootView(view);
        return lowestFragmentRootView != null ? lowestFragmentRootView.getFragment() : null;
    }

    private static ScreenFragment.ScreenFragmentRootView findLowestFragmentRootView(View view) {
        // The search starts at the parent, not the view itself, so passing a fragment root view
        // directly resolves to an outer fragment or the activity.
        ViewParent currentParent = view.getParent();
        while (currentParent != null && !isFragmentRootView(currentParent)) {
            currentParent = currentParent.getParent();
        }
        return currentParent != null ? (ScreenFragment.ScreenFragmentRootView) currentParent : null;
    }

    private static boolean isFragmentRootView(ViewParent currentParent) {
        return currentParent instanceof ScreenFragment.ScreenFragmentRootView;
    }

    private static ScreenContainer findCurrentActivity(View view) {
        Context context = view.getContext();
        // Only a Context that itself implements ScreenContainer matches; a wrapping Context is not
        // unwrapped, and in that case the result is null.
        return context instanceof ScreenContainer ? (ScreenContainer) context : null;
    }
}
