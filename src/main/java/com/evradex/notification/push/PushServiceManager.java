package com.evradex.notification.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evradex.app.Application;
import com.evradex.util.StringUtils;

import java.io.IOException;

/**
 * Lazily created singleton that manages the GCM registration id. The id is cached in shared
 * preferences together with the app version it was stored under.
 */
public class PushServiceManager {

	private static final String TAG = "PushServiceManager";
	private static PushServiceManager currentService;
	private static final String GOOGLE_API_KEY = ".GOOGLE_API_KEY";
	private static final String PROPERTY_REG_ID = "android_push_registration_id";
	private static final String PROPERTY_APPVERSION = "app_version";
	private GoogleCloudMessaging gcm;

	private PushServiceManager() {
	}

	public static PushServiceManager getDefault() {
		if (currentService == null) {
			currentService = new PushServiceManager();
		}
		return currentService;
	}

	public static String readGoogleAPIKey() {
		final ComponentName c = new ComponentName(Application.getCurrent(), GCMPushService.class);
		try {
			final ServiceInfo ai;
			ai = Application.getCurrent().getPackageManager().getServiceInfo(c, PackageManager.GET_META_DATA);

			// The meta-data key is the package name plus GOOGLE_API_KEY, and its first four
			// characters are cut before use. Any failure, including missing meta-data, becomes a
			// RuntimeException.
			return ai.metaData.get(Application.getCurrent().getPackageName() + GOOGLE_API_KEY).toString().substring(4);
		} catch (Exception e) {
			throw new RuntimeException(
					"Unable to retrieve Google API Key from Manifest file. Please verify your Manifest.");
		}

	}

	/**
	 * When already registered, the cached id is reported at once without contacting the server.
	 */
	public void register() {
		gcm = GoogleCloudMessaging.getInstance(Application.getCurrent());
		if (!isRegistered())
			new AsyncRegister().execute();
		else
			callBackRegistered(getCurrentID());
	}

	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		// An empty id means not registered.
		if (registrationId.isEmpty())
			return "";
		// Check if app was updated; if so, clear the registration id
		String registeredVersion = prefs.getString(PROPERTY_APPVERSION, "");
		String currentVersion = getVersion();
		// An id stored under another version name clears this preferences file, so the next
		// register call requests a new id.
		if (!registeredVersion.equals(currentVersion)) {
			clearRegistrationId(context);
			return "";
		}
		return registrationId;
	}

	private void storeRegistrationId(final Context context, final String registrationId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		final String appVersion = getVersion();
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, registrationId);
		editor.putString(PROPERTY_APPVERSION, appVersion);
		editor.commit();
	}

	private void clearRegistrationId(Context context) {
		SharedPreferences prefs = getGCMPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		// clear removes every key in this preferences file, not only the two GCM keys.
		editor.clear();
		editor.commit();
	}

	public String getVersion() {
		try {
			return Application.getCurrent().getPackageManager()
					.getPackageInfo(Application.getCurrent().getPackageName(), 0).versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			// The version is empty if the package lookup fails; it then matches only ids stored
			// with an empty version.
			return "";
		}
	}

	private SharedPreferences getGCMPreferences(Context context) {
		// The preferences file is named after the application start activity name.
		return context.getSharedPreferences(Application.getCurrent().getApplicationStartActivityName(),
				Context.MODE_PRIVATE);
	}

	private class AsyncRegister extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(Application.getCurrent());
				}

				String registration_id = gcm.register(readGoogleAPIKey());
				// Runs on the AsyncTask worker thread. The listener is notified before the id is
				// stored, so isRegistered can still return false inside the callback.
				callBackRegistered(registration_id);
				storeRegistrationId(Application.getCurrent(), registration_id);
			} catch (IOException e) {
				Log.w(TAG, "Cannot register: unable to connect to server.");
				callbackFailure(e.getMessage());
			}
			return null;
		}

	}

	public void unregister() {
		if (isRegistered())
			new AsyncUnregister().execute();
		else
			callBackUnregistered();
	}

	private class AsyncUnregister extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(Application.getCurrent());
				}
				gcm.unregister();
				callBackUnregistered();
				// As in registration, the listener is notified before preferences are cleared, and
				// nothing happens on IOException.
				clearRegistrationId(Application.getCurrent());

			} catch (IOException e) {
				Log.w(TAG, "Cannot unregister: unable to connect to server.");
			}
			return null;
		}

	}

	public String getCurrentID() {
		return StringUtils.neverEmpty(getRegistrationId(Application.getCurrent()));
	}

	public boolean isRegistered() {
		return !StringUtils.isNullOrEmpty(getCurrentID());
	}

	/**
	 * This callback is called when a failure occured with the push service.
	 */
	void callbackFailure(String messageId) {
		Application.getCurrent().doPushRegistrationChanged(PushServiceListener.FAILURE, messageId);
	}

	/**
	 * This callback is called when the service successfully unregistered.
	 */
    void callBackUnregistered() {
        Application.getCurrent().doPushRegistrationChanged(PushServiceListener.UNREGISTERED, "UNREGISTERED");
    }

	/**
	 * This callback is called when the service successfully registered. The pushID is given to allow you to manage it
	 * as you want.
	 *
	 * @param pushID the push id returned from the server
	 */
	void callBackRegistered(final String pushID) {
        Application.getCurrent().doPushRegistrationChanged(PushServiceListener.REGISTERED, pushID);
	}

	/**
	 * This callback is called when a new message is received and has been handled: the point is to notify the current
	 * activity that a message has been received, to update according informations.
	 *
	 * @param message the message received
	 */
	public void callbackPushMessage(final PushMessage message) {
		Application.getCurrent().doPushMessageReceived(message);
	}

	/**
	 * Lets the notification payload be handled in a custom way.
	 * 
	 * @param payload the payload which was received
	 * @return true if the message has been handled and must not be forwarded to the application
	 */
	boolean callbackHandleMessage(String payload) {
		// Always false here, so every message is passed on to the application.
		return false;
	}
}
