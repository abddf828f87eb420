// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the back end that would run scheduled jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    boolean isAvailable();
}
