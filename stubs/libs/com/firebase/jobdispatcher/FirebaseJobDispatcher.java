// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): no driver is available, so scheduling runs nothing.
package com.firebase.jobdispatcher;

import android.util.Log;

public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** The Play services driver is not available in this build: the job is not run. */
    public void schedule(Job job) {
        Log.w("FirebaseJobDispatcher", "No job driver available; job " + job.getTag() + " not scheduled");
    }
}
