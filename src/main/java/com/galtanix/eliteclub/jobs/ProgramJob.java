package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Reloads the programs and memberships (in the stored language), stores the selected ones and the
 * Realm cache as the login does, and posts the ProgramsResponse; an empty one on failure.
 */
public class ProgramJob extends BaseJob {

    public ProgramJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("ProgramJob").singleInstanceBy("ProgramJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<ProgramsResponse> response = FacebookLoginJob.storePrograms();

        if (response.code() == 200 && response.body() != null) {
            EventBus.getDefault().post(response.body());
        } else {
            EventBus.getDefault().post(new ProgramsResponse());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ProgramsResponse());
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
