// Stand-in for com.firebase.jobdispatcher.Driver: the scheduler behind a FirebaseJobDispatcher.
package com.firebase.jobdispatcher;

public interface Driver {

    int schedule(Job job);

    int cancel(String tag);
}
