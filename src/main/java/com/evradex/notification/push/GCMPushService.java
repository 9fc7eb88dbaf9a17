package com.evradex.notification.push;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.evradex.app.Application;
import com.evradex.mad.DoNotObfuscate;

public class GCMPushService extends GcmListenerService implements DoNotObfuscate {

	private static final String TAG = "GCMPushService";

	/**
	 * Handles reception of a push message.
	 */
	private void doHandlePushMessage(Bundle data) {
		PushMessage message = new PushMessage(data);
		PushServiceManager pushService = PushServiceManager.getDefault();
		// The message is left to the application when no manager exists or when
		// callbackHandleMessage returns false.
		boolean forwardToApplication = pushService != null ? !pushService.callbackHandleMessage(message.getPayload()) : true;
		if (!forwardToApplication) {
			// Message is not intended for main application
		} else if (Application.getCurrent().isForeground()) {
			if (pushService != null)
				pushService.callbackPushMessage(message);
		} else {
			// Message begins the application
		}
	}

	@Override
	public void onDeletedMessages() {
		Log.i(TAG, "Received deleted messages notification");
	}

	@Override
	public void onMessageReceived(String from, Bundle data) {
		Log.i(TAG, "Received message: " + data.toString());
		doHandlePushMessage(data);
	}

	@Override
	public void onSendError(String messageId, String error) {
		Log.i(TAG, "Received error: " + messageId);
		// Send errors are reported as FAILURE with the message id when a manager exists.
		PushServiceManager pushService = PushServiceManager.getDefault();
		if (pushService != null)
			pushService.callbackFailure(messageId);
	}

}
