// Stand-in for org.brickred.socialauth.log.Log: debug lines go to the platform log.
package org.brickred.socialauth.log;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
