/*
 * Sends the stored token and language.code to the profile endpoint. When the answer holds a
 * member, its fields are copied into AppRecord before the response is posted. A non-200 answer,
 * missing data or member, or a cancel after the retries posts nothing, and the stored values stay
 * as they were.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Fetches the member's profile, stores the name, email and photo that the menu and home screen
 * show, and posts the ProfileResponse. Its subscribers read getData().getMember() at once, so
 * nothing is posted when there is no profile to give them.
 */
public class ProfileJob extends BaseJob {

    public ProfileJob(int priority) {
        // The shared group runs these jobs one at a time, and the single-instance id keeps at most
        // one waiting in the queue.
        super(new Params(priority).requireNetwork().groupBy("ProfileJob").singleInstanceBy("ProfileJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<ProfileResponse> response = NetworkService.getInstance().getAPI()
                .profile(AppRecord.get("token", ""), AppRecord.get("language.code", "EN")).execute();

        if (response.code() == 200 && response.body() != null && response.body().getData() != null
                && response.body().getData().getMember() != null) {
            // Each field is written only when present, so a member without, for example, a photo
            // keeps the photo stored earlier instead of erasing it.
            if (response.body().getData().getMember().getFirst_name() != null) {
                AppRecord.put("first.name", response.body().getData().getMember().getFirst_name());
            }
            if (response.body().getData().getMember().getLast_name() != null) {
                AppRecord.put("last.name", response.body().getData().getMember().getLast_name());
            }
            if (response.body().getData().getMember().getEmail() != null) {
                AppRecord.put("account.email", response.body().getData().getMember().getEmail());
            }
            if (response.body().getData().getMember().getPhoto() != null) {
                AppRecord.put("account.photo", response.body().getData().getMember().getPhoto());
            }
            EventBus.getDefault().post(response.body());
        }
    }

    /**
     * Nothing is posted when the job gives up, which matches the failure path of onRun.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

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
