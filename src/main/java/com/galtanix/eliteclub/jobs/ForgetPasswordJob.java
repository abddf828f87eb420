/*
 * Sends one forgot-password request for the given username in the stored language, with no token.
 * A run either ends by posting a ForgetResponse or throws. The posted response is the 200 body,
 * the parsed error body, or an empty one. A cancel also posts an empty response, so the screen is
 * not left waiting after the retries end.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.forgetPassword.ForgetResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Asks the server to send a new password for a username (card number). Posts the ForgetResponse
 * (code 200 and a message, or errors); an empty one on failure.
 */
public class ForgetPasswordJob extends BaseJob {

    String username;

    public ForgetPasswordJob(int priority, String username) {
        super(new Params(priority).requireNetwork().groupBy("ForgetPasswordJob").singleInstanceBy("ForgetPasswordJob"));
        this.username = username;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<ForgetResponse> response = NetworkService.getInstance().getAPI()
                .forgetPassword(username, AppRecord.get("language.code", "EN")).execute();

        if (response.code() == 200 && response.body() != null) {
            EventBus.getDefault().post(response.body());
        } else {
            // A 200 answer with no body also lands here. Its error body is null, so the empty
            // response is posted.
            ForgetResponse error = readErrorBody(response, ForgetResponse.class);
            EventBus.getDefault().post(error != null ? error : new ForgetResponse());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new ForgetResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // With getRetryLimit at 2, a thrown error gets one more run after
        // createExponentialBackoff(1, 1000), a one-second wait. A failure on that run cancels the
        // job, and onCancel posts.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
