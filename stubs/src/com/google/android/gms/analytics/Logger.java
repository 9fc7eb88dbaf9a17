// Stand-in for com.google.android.gms.analytics.Logger: the log level of the analytics stand-in.
package com.google.android.gms.analytics;

public interface Logger {

    void setLogLevel(int level);
}
