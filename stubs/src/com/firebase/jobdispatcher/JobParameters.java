// Stand-in for com.firebase.jobdispatcher.JobParameters: what a running job knows of itself.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    Bundle getExtras();

    boolean isRecurring();
}
