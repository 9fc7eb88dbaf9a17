/*
 * Event with no data or source, typed OpenURLType, that also holds one store address per platform.
 * getStoreUrl returns the Android address as its own literal, equal to TNS_ANDROID_URL, rather
 * than reading the constant.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class OpenURLEvent extends Event{
    public final static String TYPE = "OpenURLType";
    private static final String TNS_ANDROID_URL = "https://play.google.com/store/apps/details?id=com.example.mobileapp.android";
    private static final String TNS_IOS_URL = "https://apps.apple.com/fr/app/example-mobile-app/id0000000000?mt=8";
    private static final String TNS_WINDOWS_URL = "https://www.microsoft.com/fr-fr/store/apps/example-mobile-app/0000000000";
    private static final String TNS_WINDOWS_PHONE_URL = "https://www.microsoft.com/en-us/store/apps/example-mobile-app/0000000000";
    public OpenURLEvent() {
        super(null, null, TYPE);
    }

    public static String getStoreUrl() {
        return "https://play.google.com/store/apps/details?id=com.example.mobileapp.android";
    }

}
