package com.evradex.app;

import androidx.multidex.MultiDex;

/**
 * MultiDex management
 */
public class NeomadMultiDex {
	/**
	 * Installs MultiDex support for the application.
	 *
	 * @param app Android-specific application
	 */
	public static void installMultidex(android.app.Application app) {
		// Must run before classes from secondary dex files are loaded.
		MultiDex.install(app);
	}
}
