/*
 * Reads the configuration's smallest screen width in dp through a static call.
 */
package com.evradex.ui.android;

import android.content.res.Configuration;

import com.evradex.mad.DoNotObfuscate;

public class APILevel13 implements DoNotObfuscate {
	public static int configurationGetSmallestScreenWidthDp(Configuration cfg) {
		return cfg.smallestScreenWidthDp;
	}

}
