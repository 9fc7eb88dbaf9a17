/*
 * Static entry point for Google Sign-In. It builds clients tied to a screen's activity, reads the
 * cached signed-in account, and recognizes the request code that interactive sign-in uses when its
 * activity returns. getClient needs options produced by GoogleSignInOptionsBuilder, whose native
 * options it unwraps.
 */
package com.evradex.googlesignin;

import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Application;
import com.evradex.app.Screen;

/**
 * Access to all Google SignIn related platform methods
 *
 */
public class GoogleSignIn {

    private GoogleSignIn() {

    }

    public static GoogleSignInClient getClient(Screen screen, GoogleSignInOptions googleSignInOptions) {
        if (screen==null)
            throw new NullPointerException("Screen cannot be null when creating a GoogleSignInClient");
        // A screen whose activity has not been created yet is rejected, because the Play services
        // client is built from that activity.
        if ((screen.getActivity()==null))
            throw new NullPointerException("Screen must be created when creating a GoogleSignInClient");

        // Because of the cast, only GoogleSignInOptionsAndroid is accepted; any other
        // GoogleSignInOptions implementation fails here with a ClassCastException.
        com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient =
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(screen.getActivity(),
                        ((GoogleSignInOptionsAndroid) googleSignInOptions).getNativeGoogleSignInOptions());
        return new GoogleSignInClient(googleSignInClient, screen);
    }

    public static GoogleSignInAccount getLastSignedInAccount() {
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account =
                com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(Application.getActivityOrContext());

        if (account!=null)
            return new GoogleSignInAccount(account);
        else
            return null;
    }

    public static boolean isRequestCodeForGoogleSignIn(int requestCode) {
        return requestCode == ActivityRequestCode.GOOGLE_SIGN_IN.getRequestCode();
    }

}
