/*
 * Concrete delegate that inherits its parent's empty lifecycle hooks unchanged.
 */
package com.evradex.onesignal;

public class OneSignalAppDelegate extends AbstractGeneratedOneSignalAppDelegate {

}
