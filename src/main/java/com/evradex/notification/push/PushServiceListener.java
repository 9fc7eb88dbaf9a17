/*
 * Status codes passed to onRegisterChanged when push registration succeeds, fails, changes id or
 * is removed.
 */
package com.evradex.notification.push;

public interface PushServiceListener {

    public static final int REGISTERED = 1;
    public static final int FAILURE = 2;
    public static final int SERVICE_CHANGED_ID = 3;
    public static final int UNREGISTERED = 4;

    public void onRegisterChanged(final int status, final String pushID);
}
