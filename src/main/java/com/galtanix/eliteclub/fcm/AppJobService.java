package com.galtanix.eliteclub.fcm;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The service AppFirebaseMessagingService.scheduleJob names for long-running push work. Push
 * messages are all handled at once (handleNow), so a dispatched job has nothing left to do.
 */
public class AppJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
