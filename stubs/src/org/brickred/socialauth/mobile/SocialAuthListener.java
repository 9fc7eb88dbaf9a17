// Stand-in for org.brickred.socialauth.mobile.SocialAuthListener: the result of a request to a provider.
package org.brickred.socialauth.mobile;

public interface SocialAuthListener<T> {

    void onExecute(String provider, T result);

    void onError(SocialAuthError error);
}
