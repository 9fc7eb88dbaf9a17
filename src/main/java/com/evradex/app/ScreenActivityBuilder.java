/*
 * Chooses the activity class that hosts screens. The application meta-data key
 * neomad_screen_activity may name a class, and ScreenActivity is used otherwise.
 */
package com.evradex.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

class ScreenActivityBuilder {

    private static final String NEOMAD_SCREEN_ACTIVITY = "neomad_screen_activity";
    private static final String TAG = "NeoMAD";

    /**
     * Falls back to ScreenActivity when the key or bundle is absent, the package lookup fails or
     * the class cannot be loaded. Failures are logged, not thrown.
     */
    Class<?> loadScreenActivity(Context context) {
        Class<?> classTarget = ScreenActivity.class;
        try {
            String classNameScreenActivity = readScreenActivityClassName(context);
            if (classNameScreenActivity != null) {
                classTarget = Class.forName(classNameScreenActivity);
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Cannot find ScreenActivity subclass given by AndroidManifest meta-data : " + NEOMAD_SCREEN_ACTIVITY, e);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot find AndroidManifest meta-data : " + NEOMAD_SCREEN_ACTIVITY, e);
        }

        return classTarget;
    }
    
    private String readScreenActivityClassName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager ps = context.getPackageManager();
        ApplicationInfo metaData = ps.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Null when the manifest declares no application meta-data at all.
        if (metaData.metaData == null) {
            return null;
        }
        return metaData.metaData.getString(NEOMAD_SCREEN_ACTIVITY);
    }
}
