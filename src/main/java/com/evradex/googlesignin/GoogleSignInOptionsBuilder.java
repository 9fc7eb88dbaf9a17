/*
 * Fluent wrapper over the Play services options builder, seeded with the default sign-in
 * configuration. Each request method changes that one builder and returns this for chaining. build
 * wraps the result in GoogleSignInOptionsAndroid, the only options type GoogleSignIn.getClient
 * accepts.
 */
package com.evradex.googlesignin;

public class GoogleSignInOptionsBuilder {

    private final com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder googleSignInOptionBuilder;

    public GoogleSignInOptionsBuilder() {
        googleSignInOptionBuilder =
                new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN);

    }

    public final GoogleSignInOptionsBuilder requestEmail() {
        googleSignInOptionBuilder.requestEmail();
        return this;
    }

    /**
     * clientId is the server's OAuth client ID; without this call, GoogleSignInAccount.getIdToken
     * returns null.
     */
    public final GoogleSignInOptionsBuilder requestIdToken(String clientId) {
        googleSignInOptionBuilder.requestIdToken(clientId);
        return this;
    }

    public GoogleSignInOptionsBuilder requestServerAuthCode(String clientId) {
        googleSignInOptionBuilder.requestServerAuthCode(clientId);
        return this;
    }

    public final GoogleSignInOptions build() {
        return new GoogleSignInOptionsAndroid(googleSignInOptionBuilder.build());
    }
}
