// Stand-in for com.firebase.jobdispatcher.Lifetime: FOREVER keeps the job across reboots.
package com.firebase.jobdispatcher;

public final class Lifetime {

    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
