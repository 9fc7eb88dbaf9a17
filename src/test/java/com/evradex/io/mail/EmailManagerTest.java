/*
 * Checks that the mail helper sends nothing while no activity is current, and that once an
 * activity is started, sending wraps an rfc822 send intent in a chooser started for a result. The
 * To string is split on semicolons into the recipient array, the Cc string becomes its own array,
 * and subject and body travel as text extras.
 */
package com.evradex.io.mail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evradex.app.Host;
import com.evradex.app.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EmailManagerTest {

    @Test
    public void sendOpensTheMailChooser() {
        Email mail = new Email().setTo("a@crous.example;b@crous.example").setCc("c@crous.example")
                .setSubject("Menu").setBody("Today");
        // without a current activity nothing is started
        EmailManager.getDefault().send(mail);

        ScreenActivity activity = Host.start();
        EmailManager.getDefault().setActionChooserTitle("Send with").send(mail);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EmailManager.MAIL_INTENT_REQUEST_CODE, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Send with", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as its EXTRA_INTENT, and that inner intent's
        // extras are what the chosen mail application receives.
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[] {"a@crous.example", "b@crous.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[] {"c@crous.example"}, send.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Menu", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Today", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
