/*
 * Unlike the login jobs, this one does not read an error body. A non-200 answer or a missing body
 * posts a plain empty HelpResponse. A thrown error is retried once, and onCancel then posts one.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.help.HelpResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Fetches the help entries and posts the HelpResponse; an empty one on failure, so the help
 * screen always hides its loader.
 */
public class HelpJob extends BaseJob {

    public HelpJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("HelpJob").singleInstanceBy("HelpJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<HelpResponse> response = NetworkService.getInstance().getAPI()
                .help(AppRecord.get("token", ""), AppRecord.get("language.code", "EN")).execute();

        // Only a thrown exception leads to another run. An HTTP error code returns normally and is
        // answered at once.
        if (response.code() == 200 && response.body() != null) {
            EventBus.getDefault().post(response.body());
        } else {
            EventBus.getDefault().post(new HelpResponse());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new HelpResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
