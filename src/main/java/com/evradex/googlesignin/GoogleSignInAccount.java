/*
 * Read-only wrapper around a Play services sign-in account. Each getter forwards to the wrapped
 * object, so a value not requested in the sign-in options, such as the ID token or server auth
 * code, comes back null.
 */
package com.evradex.googlesignin;

/**
 * Interface to {@link com.google.android.gms.auth.api.signin.GoogleSignInAccount}
 *
 */
public class GoogleSignInAccount {

    /**
     * Never reassigned; if it is null, every getter throws a NullPointerException.
     */
    private final com.google.android.gms.auth.api.signin.GoogleSignInAccount googleAccount;

    public GoogleSignInAccount(com.google.android.gms.auth.api.signin.GoogleSignInAccount googleAccount) {
        this.googleAccount = googleAccount;
    }

    public String getDisplayName() {
        return googleAccount.getDisplayName();
    }

    public String getEmail() {
        return googleAccount.getEmail();
    }

    public String getFamilyName() {
        return googleAccount.getFamilyName();
    }

    public String getGivenName() {
        return googleAccount.getGivenName();
    }

    public String getId() {
        return googleAccount.getId();
    }

    public String getIdToken() {
        return googleAccount.getIdToken();
    }

    public String getServerAuthCode() {
        return googleAccount.getServerAuthCode();
    }
}
