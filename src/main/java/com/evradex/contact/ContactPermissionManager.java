/*
 * Asks at run time, on the current screen, for the read contacts, write contacts and get accounts
 * permissions and routes the answer. When all are granted it calls the given callback with the
 * request code and listener. Otherwise it sends a refusal ContactResult to the listener, if one
 * was given.
 */
package com.evradex.contact;

import com.evradex.app.Screen;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;

class ContactPermissionManager {

	/**
	 * Called only when every requested permission is granted, so implementations can start contact
	 * activities directly.
	 */
	interface ContactPermissionCallback {
		public void onPermissionGranted(int requestCode, ContactResultListener contactResultListener);
	}
	
	void requestPermission(final int requestCode, final ContactResultListener contactResultListener,
			final ContactPermissionCallback contactPermissionCallback) {
		RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
			@Override
			public void onRequestPermissionResult(RuntimePermissionResult runtimePermissionResult) {
				if (runtimePermissionResult.isAllGranted()) {
					contactPermissionCallback.onPermissionGranted(requestCode, contactResultListener);
				}
				else if (contactResultListener != null) {
					// The refusal is neither success nor cancel and carries no data; its type
					// field holds the request code passed in.
					contactResultListener.onContactResult(new ContactResult(requestCode, null,
							"The user has refused to give access to contacts.", false, false));
				}
			}
		}, Permission.READ_CONTACTS, Permission.WRITE_CONTACTS, Permission.GET_ACCOUNTS).execute(Screen.getCurrent());
	}
}
