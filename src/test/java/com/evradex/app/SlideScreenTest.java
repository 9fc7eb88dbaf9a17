package com.evradex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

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
            setLeftScreen(Left.class);
            setMiddleScreen(Middle.class);
            setRightScreen(Right.class);
        }
    }

    public static class Left extends Screen {
        @Override
        protected void onCreate() {
            setContent(new TextLabel("left"));
        }
    }

    public static class Middle extends Screen {
        @Override
        protected void onCreate() {
            setContent(new TextLabel("middle"));
        }
    }

    public static class Right extends Screen {
        @Override
        protected void onCreate() {
            setContent(new TextLabel("right"));
        }
    }

    /** Runs the frames of the panels' slide animations (draws the window, which steps the scrollers). */
    private static void frames(ScreenActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void slideScreenHoldsThreePanels() {
        Application.getCurrent().getRootController().pushScreen(Panels.class);
        Intent intent = shadowOf(Application.getCurrent()).getNextStartedActivity();
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        frames(activity);

        Panels slide = (Panels) activity.screen;
        assertTrue(slide.getLeftScreen() instanceof Left);
        assertTrue(slide.getMiddleScreen() instanceof Middle);
        assertTrue(slide.getRightScreen() instanceof Right);
        android.view.View shown = slide.getMiddleScreen().getContent().getUI();
        while (shown != null && shown.getId() != R.id.neomad_slide_middle_screen) {
            shown = (android.view.View) shown.getParent();
        }
        assertNotNull(shown);

        // the middle panel keeps its own stack: back pops it first
        slide.getMiddleScreen().getController().pushScreen(Right.class);
        frames(activity);
        assertTrue(slide.getMiddleScreen() instanceof Right);
        assertTrue(slide.onBackPressed());
        frames(activity);
        assertTrue(slide.getMiddleScreen() instanceof Middle);

        assertFalse(slide.isLeftScreenOpened());
        slide.setLeftScreenOpened(true);
        frames(activity);
        assertTrue(slide.isLeftScreenOpened());
        // back closes the open panel before leaving the screen
        assertTrue(slide.onBackPressed());
        frames(activity);
        assertFalse(slide.isLeftScreenOpened());

        slide.setRightScreenOpened(true);
        frames(activity);
        assertTrue(slide.isRightScreenOpened());
        assertTrue(slide.onBackPressed());
        frames(activity);
        assertFalse(slide.isRightScreenOpened());
        assertFalse(slide.onBackPressed());
    }
}
