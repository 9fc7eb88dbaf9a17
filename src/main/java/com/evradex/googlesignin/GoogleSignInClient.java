/*
 * Runs interactive sign-in, silent sign-in, sign-out and access revocation against a Play services
 * client, and reports outcomes through a GoogleSignInCompletionListener. The activity is captured
 * from the screen once, at construction. Every operation checks it first: if it is absent, a
 * non-null listener gets SIGN_IN_INVALID_SCREEN, and otherwise nothing happens. Interactive
 * sign-in stores the listener on the ScreenActivity, so its result comes back through that
 * activity rather than through a task callback.
 */
package com.evradex.googlesignin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;

/**
 * Google SignIn Client to perform signIn and deal with results
 *
 */
public class GoogleSignInClient {

    private final com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
    /**
     * Taken from the screen once; if the screen later gets a different activity, this client keeps
     * the old one.
     */
    private final Activity currentActivity;

    GoogleSignInClient(com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient, Screen screen) {

        this.googleSignInClient = googleSignInClient;
        this.currentActivity = screen.getActivity();
    }

    public void signIn(final GoogleSignInCompletionListener listener) {
        if ((currentActivity==null) && (listener!=null)) {
            listener.onSignTaskError(GoogleSignInStatusCodes.SIGN_IN_INVALID_SCREEN);
        } else if (currentActivity!=null){
            // The activity must be a ScreenActivity. The listener is stored there because
            // startActivityForResult delivers the outcome to that activity's onActivityResult,
            // tagged with the GOOGLE_SIGN_IN request code.
            Intent signInIntent = googleSignInClient.getSignInIntent();
            ((ScreenActivity)currentActivity).setGoogleSignInCompletionListener(listener);
            currentActivity.startActivityForResult(signInIntent, ActivityRequestCode.GOOGLE_SIGN_IN.getRequestCode());
        }
    }

    public void silentSignIn(final GoogleSignInCompletionListener listener) {
        if ((currentActivity==null) && (listener!=null)) {
            listener.onSignTaskError(GoogleSignInStatusCodes.SIGN_IN_INVALID_SCREEN);
        } else if (currentActivity!=null){
            // Passing the activity ties the callback to its lifecycle, so the Tasks API removes
            // the callback when the activity stops.
            googleSignInClient.silentSignIn().addOnCompleteListener(currentActivity,
                    new OnCompleteListener<com.google.android.gms.auth.api.signin.GoogleSignInAccount>() {
                        @Override
                        public void onComplete(Task<com.google.android.gms.auth.api.signin.GoogleSignInAccount> task) {
                            try {
                                // getResult rethrows the ApiException of a failed task, and that
                                // exception's status code is what onSignTaskError receives.
                                com.google.android.gms.auth.api.signin.GoogleSignInAccount account = task.getResult(ApiException.class);
                                listener.onSignTaskCompleted(new GoogleSignInAccount(account));
                            } catch (ApiException e) {
                                listener.onSignTaskError(e.getStatusCode());
                            }
                        }
                    });
        }
    }

    public void signOut(final GoogleSignInCompletionListener listener) {
        if ((currentActivity==null) && (listener!=null)) {
            listener.onSignTaskError(GoogleSignInStatusCodes.SIGN_IN_INVALID_SCREEN);
        } else if (currentActivity!=null) {
            // Only success is observed: success reports a null account, and a failed sign-out
            // produces no callback.
            googleSignInClient.signOut().addOnSuccessListener(new OnSuccessListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (listener!=null)
                        listener.onSignTaskCompleted(null);
                }
            });
        }
    }

    public void revokeAccess(final GoogleSignInCompletionListener listener) {
        if ((currentActivity==null) && (listener!=null)) {
            listener.onSignTaskError(GoogleSignInStatusCodes.SIGN_IN_INVALID_SCREEN);
        } else if (currentActivity!=null) {
            // As with signOut, success completes with a null account, and failure triggers no
            // callback.
            googleSignInClient.revokeAccess().addOnSuccessListener(new OnSuccessListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (listener!=null)
                        listener.onSignTaskCompleted(null);
                }
            });
        }
    }
}
