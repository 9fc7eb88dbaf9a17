package com.evradex.platform;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Application;

/**
 * Utility class dealing with Google Play Services.
 */
public class GooglePlayServicesUtils {

	/**
	 * @return true if Google Play Services APK is available and up-to-date on
	 *         this device; false otherwise.
	 */
	public static boolean isAvailable() {
		// Only ConnectionResult.SUCCESS counts as available; any other status, such as a missing
		// or outdated APK, gives false.
		return isGoogleApiAvailabilityCheckSuccess(GoogleApiAvailability
				.getInstance().isGooglePlayServicesAvailable(
						Application.getCurrent()));
	}

	/**
	 * <p>
	 * Checks if the Google Play services APK is available and up to date on
	 * this device.
	 * </p>
	 *
	 * <p>
	 * If the APK is not available or not up to date and the error can be
	 * resolved by the user, a dialog will be displayed to suggest
	 * installing/updating it from the app store, and the method will return
	 * false.
	 * </p>
	 *
	 * <p>
	 * If the APK is available and up to date, then the method returns true.
	 * </p>
	 * 
	 * @return true if Google Play Services APK is available and up-to-date on
	 *         this device; false otherwise.
	 */
	public static boolean showErrorDialogIfUnavailable() {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability
				.getInstance();
		int intCode = googleApiAvailability
				.isGooglePlayServicesAvailable(Application.getCurrent());
		// Errors the user cannot resolve show no dialog, and the method still returns false for
		// them.
		if (googleApiAvailability.isUserResolvableError(intCode)) {
			// The dialog is attached to the root controller's current activity, and the request
			// code tags the result that comes back from the Play Store.
			Dialog dialog = googleApiAvailability.getErrorDialog(Application
					.getCurrent().getRootController().getCurrentActivity(),
					intCode, ActivityRequestCode.GOOGLE_PLAY_SERVICES_UTILS_PLAY_STORE.getRequestCode());
			// getErrorDialog can return null, in which case nothing is shown.
			if (dialog != null) {
				dialog.show();
			}
		}
		// The same status code decides the result, so showing a dialog never makes this return
		// true.
		return isGoogleApiAvailabilityCheckSuccess(intCode);
	}

	private static boolean isGoogleApiAvailabilityCheckSuccess(int intCode) {
		return intCode == ConnectionResult.SUCCESS;
	}

}
