/*
 * Checks that the app's manifest requests the permissions used for contacts, and throws a
 * SecurityException when any is missing. The public entry point first reads the requested
 * permissions for the current Application context from the package manager. It then passes them,
 * together with the fixed list of three contact permissions, to a set-difference check. That check
 * reports every missing permission in one message.
 */
package com.evradex.contact;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evradex.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AndroidManifestReader for required permissions.
 * Useful to detect changes in the manifest. 
 * 
 */
public class AndroidManifestReader {

	public static void checksRequiredContactPermissions() {
		final List<String> readManifestPermission = readAndroidManifestPermissions();
		final List<String> contactPermission = Arrays.asList(new String[] { "android.permission.GET_ACCOUNTS",
				"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS" });

		checksRequiredManifestPermissions(readManifestPermission, contactPermission);
	}

	private static List<String> readAndroidManifestPermissions() {
		final Context context = Application.getCurrent();
		final PackageManager manager = context.getPackageManager();
		String[] requestedPermissions = null;
		try {
			final PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (packageInfo != null) {
				requestedPermissions = packageInfo.requestedPermissions;
			}
		} catch (final PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		// A failed lookup, or a package that requests no permissions, yields an empty list, so
		// every required permission then counts as missing.
		return Arrays.asList(requestedPermissions == null ? new String[0] : requestedPermissions);
	}

	static void checksRequiredManifestPermissions(List<String> readManifestPermission, List<String> requiredManifestPermission) {
		// The copy is needed because Arrays.asList returns a fixed-size list, and removeAll on it
		// would throw. For example, required {A, B, C} minus read {A, C} leaves [B] for the
		// exception message.
		final List<String> missingPermissions = new ArrayList<String>(requiredManifestPermission);
		missingPermissions.removeAll(readManifestPermission);

		if (!missingPermissions.isEmpty()) {
			throw new SecurityException("Missing permission in AndroidManifest : " + missingPermissions);
		}
	}
}
