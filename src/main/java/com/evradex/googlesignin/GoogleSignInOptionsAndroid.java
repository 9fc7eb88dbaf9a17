/*
 * Package-private holder for the Play services options that GoogleSignInOptionsBuilder builds and
 * GoogleSignIn.getClient unwraps; code outside the package sees only the interface.
 */
package com.evradex.googlesignin;

public class GoogleSignInOptionsAndroid implements GoogleSignInOptions {

    private final com.google.android.gms.auth.api.signin.GoogleSignInOptions googleSignInOptions;

    GoogleSignInOptionsAndroid(com.google.android.gms.auth.api.signin.GoogleSignInOptions googleSignInOptions) {
        this.googleSignInOptions = googleSignInOptions;
    }

    com.google.android.gms.auth.api.signin.GoogleSignInOptions getNativeGoogleSignInOptions() {
        return googleSignInOptions;
    }
}
