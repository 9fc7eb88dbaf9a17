/*
 * Covers the GoogleSignIn entry points without a real account. A null screen is rejected, no
 * account is remembered, and a sign-in started from the current screen must reach the completion
 * listener with a status code when the sign-in activity answers. The listener appends codes or
 * accounts to got, so the order of answers can be checked.
 */
package com.evradex.googlesignin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Host;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Test
    public void failedSignInReachesTheListener() {
        GoogleSignInOptions options = new GoogleSignInOptionsBuilder().requestEmail().build();
        try {
            // A null screen is refused with a NullPointerException.
            GoogleSignIn.getClient(null, options);
            fail();
        } catch (NullPointerException expected) {
        }
        // No account has signed in during the test, so none is returned.
        assertNull(GoogleSignIn.getLastSignedInAccount());

        ScreenActivity activity = Host.start();
        List<Object> got = new ArrayList<>();
        GoogleSignInCompletionListener listener = new GoogleSignInCompletionListener() {
            public void onSignTaskError(int statusCode) {
                got.add(statusCode);
            }

            public void onSignTaskCompleted(GoogleSignInAccount account) {
                got.add(account);
            }
        };
        // Screen.getCurrent() is the activity Host.start() created, and the sign-in activity is
        // started from it for a result.
        GoogleSignIn.getClient(Screen.getCurrent(), options).signIn(listener);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityRequestCode.GOOGLE_SIGN_IN.getRequestCode(), signIn.requestCode);
        // The request code is the one ActivityRequestCode reserves for sign-in, and GoogleSignIn
        // recognises it as its own.
        assertTrue(GoogleSignIn.isRequestCodeForGoogleSignIn(signIn.requestCode));

        // the sign-in screen answers as when the user backs out of it
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        // A second answer, this time with no data at all, is also passed to the listener.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, got.get(0));
        // With a status extra, the listener gets the carried code; without one, it gets
        // INTERNAL_ERROR.
        assertEquals(GoogleSignInStatusCodes.INTERNAL_ERROR, got.get(1));
    }
}
