/*
 * Callback for client operations: either an error status code or completion with an account.
 */
package com.evradex.googlesignin;

public interface GoogleSignInCompletionListener {

    public void onSignTaskError(int statusCode);

    public void onSignTaskCompleted(GoogleSignInAccount googleSignInAccount);
}
