/*
 * Opaque options handle; GoogleSignIn.getClient accepts only GoogleSignInOptionsAndroid.
 */
package com.evradex.googlesignin;

public interface GoogleSignInOptions {
}
