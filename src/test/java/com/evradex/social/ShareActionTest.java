/*
 * Checks that ShareAction starts a chooser wrapping an ACTION_SEND intent. The intent's type and
 * text extras follow from which setters were called.
 */
package com.evradex.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {

    @Test
    public void shareOpensTheChooser() {
        ShareAction.newShareAction().setTitle("Share menu").setSubject("Today").setText("Pasta").share();
        // Robolectric records activities started from the application instead of launching them,
        // so the chooser intent can be read back.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share menu", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Pasta", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Today", send.getStringExtra(Intent.EXTRA_SUBJECT));

        ShareAction.newShareAction().setSubject("Only a subject").share();
        send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Without setText, the send intent gets no MIME type and no text extra.
        assertNull(send.getType());
        assertFalse(send.hasExtra(Intent.EXTRA_TEXT));
    }
}
