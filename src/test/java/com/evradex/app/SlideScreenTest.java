package com.evradex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evradex.ui.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void slideScreenHoldsThreePanels() {
        Application.getCurrent().getRootController().pushScreen(Panels.class);
        Intent intent = shadowOf(Application.getCurrent()).getNextStartedActivity();
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Panels slide = (Panels) activity.screen;
        assertTrue(slide.getLeftScreen() instanceof Left);
        assertTrue(slide.getMiddleScreen() instanceof Middle);
        assertTrue(slide.getRightScreen() instanceof Right);
        assertNotNull(activity.findViewById(R.id.neomad_slide_left_screen));

        assertFalse(slide.isLeftScreenOpened());
        slide.setLeftScreenOpened(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slide.isLeftScreenOpened());
        // back closes the open panel before leaving the screen
        assertTrue(slide.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slide.isLeftScreenOpened());

        slide.setRightScreenOpened(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slide.isRightScreenOpened());
        assertTrue(slide.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slide.isRightScreenOpened());
        assertFalse(slide.onBackPressed());
    }
}
