/*
 * Checks the root controller's screen stack. Pushing a screen starts a ScreenActivity that shows
 * it, and replace and pop finish the right activities. Back closes a dialog before it pops a
 * screen. A screen whose constructor throws leaves its activity running, and a destroyed activity
 * is no longer current. Each push only records a start intent; startNext builds the activity from
 * it as the platform would.
 */
package com.evradex.app.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.evradex.app.Application;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;
import com.evradex.ui.Button;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.dialog.AlertDialog;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityControllerTest {

    public static class HelloScreen extends Screen {
        /**
         * Static, so shared by every HelloScreen; the test sets it to zero before clicking.
         */
        static int clicks;
        VerticalLayout layout;

        @Override
        protected void onCreate() {
            layout = new VerticalLayout();
            // The label reads the who param, so pushing with who set to world shows Hello world.
            TextLabel label = new TextLabel("Hello " + getScreenParams().getString("who"));
            Button button = new Button("Go");
            button.setClickListener(new ClickListener() {
                @Override
                public void onClick(View view) {
                    clicks++;
                }
            });
            layout.addView(label);
            layout.addView(button);
            setContent(layout);
        }
    }

    public static class OtherScreen extends Screen {
        @Override
        protected void onCreate() {
            setContent(new TextLabel("other"));
        }
    }

    public static class BrokenScreen extends Screen {
        public BrokenScreen() {
            // Throws while the controller builds the screen, so onCreate is never reached.
            throw new IllegalStateException("broken");
        }

        @Override
        protected void onCreate() {
        }
    }

    /**
     * Each test reads the application's root controller when its test instance is built.
     */
    private final ActivityController root = Application.getCurrent().getRootController();

    /** Starts the activity the controller asked for, as the platform would. */
    private ScreenActivity startNext() {
        Intent intent = shadowOf(Application.getCurrent()).getNextStartedActivity();
        // Fails if the controller asked for an activity other than ScreenActivity.
        assertEquals(ScreenActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    @Test
    public void pushedScreenShowsItsLayout() {
        ScreenParams params = new ScreenParams();
        params.putString("who", "world");
        root.pushScreen(HelloScreen.class, params);
        ScreenActivity activity = startNext();

        HelloScreen screen = (HelloScreen) root.getCurrent();
        assertSame(activity.screen, screen);
        // The screen's layout must be the first child of the platform content frame.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup shown = (ViewGroup) content.getChildAt(0);
        assertSame(screen.layout.getUI(), shown);
        assertEquals("Hello world", ((android.widget.TextView) shown.getChildAt(0)).getText().toString());
        HelloScreen.clicks = 0;
        // Clicking the native button must reach the ClickListener set on the Go button.
        assertTrue(shown.getChildAt(1).performClick());
        assertEquals(1, HelloScreen.clicks);
    }

    @Test
    public void pushPopReplace() {
        root.pushScreen(HelloScreen.class);
        ScreenActivity first = startNext();
        assertEquals(1, root.getScreenCount());
        assertTrue(first.screen.isScreenRoot());

        root.pushScreen(OtherScreen.class);
        ScreenActivity second = startNext();
        assertEquals(2, root.getScreenCount());
        assertTrue(root.getCurrent() instanceof OtherScreen);

        root.replaceCurrentScreen(HelloScreen.class);
        ScreenActivity third = startNext();
        // Replace swaps the top screen, so the count stays 2 and the activity of the replaced
        // screen finishes.
        assertEquals(2, root.getScreenCount());
        assertTrue(second.isFinishing());
        assertTrue(root.getCurrent() instanceof HelloScreen);

        // back closes a shown dialog before it pops the screen
        AlertDialog dialog = new AlertDialog();
        dialog.setMessage("sure?");
        root.showDialog(dialog);
        assertTrue(dialog.isShown());
        // The first pop only dismisses the dialog.
        root.popScreen();
        assertFalse(dialog.isShown());
        assertFalse(third.isFinishing());
        // The second pop removes the top screen and its activity; the root screen's activity keeps
        // running.
        root.popScreen();
        assertTrue(third.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void screenThatFailsToLoadLeavesTheActivityRunning() {
        root.pushScreen(BrokenScreen.class);
        ScreenActivity activity = startNext();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The screen was never set, yet the activity is left open.
        assertNull(activity.screen);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyedActivityIsNoLongerCurrentAndALateDialogIsNotShown() {
        root.pushScreen(OtherScreen.class);
        org.robolectric.android.controller.ActivityController<ScreenActivity> activity =
                Robolectric.buildActivity(ScreenActivity.class, shadowOf(Application.getCurrent()).getNextStartedActivity()).setup();
        activity.get().finish();
        activity.pause().stop().destroy();
        // Once destroyed, the activity is no longer current, and the controller's context falls
        // back to the Application.
        assertNull(root.getCurrentActivity());
        assertSame(Application.getCurrent(), root.getContext());
        AlertDialog dialog = new AlertDialog();
        dialog.setMessage("late");
        // Shown with no live activity, the dialog must stay hidden.
        root.showDialog(dialog);
        assertFalse(dialog.isShown());
    }
}
