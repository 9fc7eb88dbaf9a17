/*
 * Six authorization states, each a single shared instance. The private constructor prevents any
 * other instances, so callers compare these values with ==.
 */
package com.evradex.location;

public final class AuthorizationStatus {
    public static final AuthorizationStatus Authorized = new AuthorizationStatus();
    public static final AuthorizationStatus AuthorizedAlways = new AuthorizationStatus();
    public static final AuthorizationStatus AuthorizedWhenInUse = new AuthorizationStatus();
    public static final AuthorizationStatus NotDetermined = new AuthorizationStatus();
    public static final AuthorizationStatus Restricted = new AuthorizationStatus();
    public static final AuthorizationStatus Denied = new AuthorizationStatus();

    private AuthorizationStatus()
    {
    }
}
