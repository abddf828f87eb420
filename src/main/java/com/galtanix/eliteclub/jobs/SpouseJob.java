/*
 * Sends the stored token and language.code and posts the inner SpouseResponseData, not the
 * SpouseResponse wrapper, so subscribers listen for the data type. A fresh empty
 * SpouseResponseData is posted instead when a 200 answer has no data, for any other code, and on a
 * cancel.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.spouse.SpouseResponse;
import com.galtanix.eliteclub.models.spouse.data.SpouseResponseData;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Fetches the member's spouse card holder and posts its SpouseResponseData; an empty one when
 * there is none or the call fails, so the profile screen still shows its pages.
 */
public class SpouseJob extends BaseJob {

    public SpouseJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("SpouseJob").singleInstanceBy("SpouseJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<SpouseResponse> response = NetworkService.getInstance().getAPI()
                .spouse(AppRecord.get("token", ""), AppRecord.get("language.code", "EN")).execute();

        // Missing data is handled like a failed call, so the subscriber cannot tell the two cases
        // apart.
        if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
            EventBus.getDefault().post(response.body().getData());
        } else {
            EventBus.getDefault().post(new SpouseResponseData());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new SpouseResponseData());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A thrown error is retried once after one second (createExponentialBackoff with run count
        // 1 and 1000 ms). The next failure cancels the job, and onCancel posts the empty data.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
