/*
 * Checks that a SlideScreen shows its left, middle and right panels, each a Pane screen titled
 * from its params, and how back and panel opening behave. Slide animations only advance when the
 * window is drawn, so frames steps the main looper and draws after each change, before anything is
 * asserted.
 */
package com.evradex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evradex.graphics.Font;
import com.evradex.ui.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlideScreenTest {

    public static class Panels extends SlideScreen {
        @Override
        protected void onCreate() {
            setTitleFont(Font.DEFAULT); // shows the title bar's own title view, which the current panel drives
            setLeftScreen(Pane.class, named("left"));
            setMiddleScreen(Pane.class, named("middle"));
            setRightScreen(Pane.class, named("right"));
        }
    }

    public static class Pane extends Screen {
        @Override
        protected void onCreate() {
            setTitle(getScreenParams().getString("name"));
            // The label shows the title, so the panel's text equals its name.
            setContent(new TextLabel(getTitle()));
        }
    }

    static ScreenParams named(String name) {
        ScreenParams params = new ScreenParams();
        params.putString("name", name);
        return params;
    }

    /** Runs the frames of the panels' slide animations (draws the window, which steps the scrollers). */
    private static void frames(ScreenActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // 60 frames of 20 ms give 1.2 s of looper time for each slide to run through.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String title(ScreenActivity activity) {
        // Reads the text of the first child of the action bar's custom view, the title view that
        // the open panel drives.
        return ((TextView) ((ViewGroup) activity.getSupportActionBar().getCustomView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void slideScreenHoldsThreePanels() {
        // The root controller only records the start intent; the test builds the activity from it.
        Application.getCurrent().getRootController().pushScreen(Panels.class);
        Intent intent = shadowOf(Application.getCurrent()).getNextStartedActivity();
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        frames(activity);

        Panels slide = (Panels) activity.screen;
        assertEquals("left", slide.getLeftScreen().getTitle());
        assertEquals("middle", slide.getMiddleScreen().getTitle());
        assertEquals("right", slide.getRightScreen().getTitle());
        android.view.View shown = slide.getMiddleScreen().getContent().getUI();
        // Walks up from the middle panel's content to the middle container's id; reaching null
        // would mean the content is not inside that container.
        while (shown != null && shown.getId() != R.id.neomad_slide_middle_screen) {
            shown = (android.view.View) shown.getParent();
        }
        assertNotNull(shown);

        // the middle panel keeps its own stack: back pops it first
        slide.getMiddleScreen().getController().pushScreen(Pane.class, named("next"));
        frames(activity);
        assertEquals("next", slide.getMiddleScreen().getTitle());
        assertTrue(slide.onBackPressed());
        frames(activity);
        assertEquals("middle", slide.getMiddleScreen().getTitle());

        // The left panel starts closed; opening it makes its title the shown one.
        assertFalse(slide.isLeftScreenOpened());
        slide.setLeftScreenOpened(true);
        frames(activity);
        assertTrue(slide.isLeftScreenOpened());
        assertEquals("left", title(activity));
        // back closes the open panel before leaving the screen
        assertTrue(slide.onBackPressed());
        frames(activity);
        assertFalse(slide.isLeftScreenOpened());
        assertEquals("middle", title(activity));

        slide.setRightScreenOpened(true);
        frames(activity);
        assertTrue(slide.isRightScreenOpened());
        assertTrue(slide.onBackPressed());
        frames(activity);
        assertFalse(slide.isRightScreenOpened());
        // With no panel open and one screen in the middle stack, back is not handled here and
        // would leave the screen.
        assertFalse(slide.onBackPressed());
    }
}
