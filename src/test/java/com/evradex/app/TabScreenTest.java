/*
 * Checks that a TabScreen with two Pane tabs shows only the selected tab's screen, switches on a
 * tab tap and restores the selected tab from saved state. Views are found by walking the window's
 * view tree, and the looper is idled first so that posted work is done.
 */
package com.evradex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

/**
 * The two shadows below take the place of Robolectric's TabHost and TabSpec shadows for this class
 * only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabScreenTest.PlatformTabHost.class, TabScreenTest.PlatformTabSpec.class})
public class TabScreenTest {

    /** Robolectric's own TabHost shadow keeps the tabs out of the TabWidget: the platform's code runs instead. */
    @Implements(TabHost.class)
    public static class PlatformTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    // No methods are shadowed, so the platform's own TabSpec code runs.
    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }

    public static class Tabs extends TabScreen {
        @Override
        protected void onCreate() {
            addTab(TabSpec.newTabSpec(SlideScreenTest.Pane.class).setText("one").setParams(SlideScreenTest.named("first")));
            addTab(TabSpec.newTabSpec(SlideScreenTest.Pane.class).setText("two").setParams(SlideScreenTest.named("second")));
        }
    }

    private static View find(View view, Class<?> type, String text) {
        // When text is given, a match must be a TextView that is shown and holds exactly that
        // text, so a hidden tab's label does not count. With text given, type must be a TextView
        // class, since the view is cast.
        if (type.isInstance(view) && (text == null || view.isShown() && ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        // Depth-first search in child order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(ActivityController<ScreenActivity> activity, Class<?> type, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.get().getWindow().getDecorView(), type, text);
    }

    @Test
    public void tabsShowTheirScreensAndTheSelectedTabComesBackWithTheSavedState() {
        Application.getCurrent().getRootController().pushScreen(Tabs.class);
        Intent intent = shadowOf(Application.getCurrent()).getNextStartedActivity();
        ActivityController<ScreenActivity> activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup();
        assertNotNull(find(activity, TextView.class, "first"));
        // Only the first tab's screen is visible at the start.
        assertNull(find(activity, TextView.class, "second"));

        // A tap on the second tab shows its screen in place of the first's.
        TabHost host = (TabHost) find(activity, TabHost.class, null);
        host.getTabWidget().getChildTabViewAt(1).performClick();
        assertNotNull(find(activity, TextView.class, "second"));
        assertNull(find(activity, TextView.class, "first"));

        Bundle state = new Bundle();
        activity.saveInstanceState(state);
        // Rebuilds the activity from the same intent and the saved bundle, as the platform does on
        // recreation.
        ActivityController<ScreenActivity> restored = Robolectric.buildActivity(ScreenActivity.class, intent).setup(state);
        // Index 1 is the second tab, the one that was clicked.
        assertEquals(1, ((Tabs) restored.get().screen).getCurrentTab());
        assertNotNull(find(restored, TextView.class, "second"));
    }
}
