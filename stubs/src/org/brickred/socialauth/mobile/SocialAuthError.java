// Stand-in for org.brickred.socialauth.mobile.SocialAuthError: why a sign-in or a post failed.
package org.brickred.socialauth.mobile;

public class SocialAuthError extends Exception {

    public SocialAuthError(String message, Exception cause) {
        super(message, cause);
    }
}
