/*
 * Status codes delivered to onSignTaskError. GoogleSignInClient raises SIGN_IN_INVALID_SCREEN
 * itself when it has no activity, and passes other codes through from ApiException.
 */
package com.evradex.googlesignin;

public interface GoogleSignInStatusCodes {

    static final public int SIGN_IN_FAILED = 12500;
    static final public int SIGN_IN_CANCELLED = 12501;
    static final public int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;
    static final public int SIGN_IN_INVALID_SCREEN = 12510;

    static final public int SIGN_IN_REQUIRED = 4;
    static final public int INVALID_ACCOUNT = 5;
    static final public int NETWORK_ERROR = 7;
    static final public int INTERNAL_ERROR = 8;
    static final public int DEVELOPER_ERROR = 10;

}
