/*
 * Sends the stored token, the Facebook id and the language code to connectToFacebook from the job
 * queue. A successful answer sets facebook_connect to "1" in AppRecord, reloads the member through
 * FacebookLoginJob.storeMember, and posts MemberShipUpdate and UpdateMenuEvent before the response
 * itself, so the refresh events arrive first. Every path ends by posting a LoginResponse.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.MemberShipUpdate;
import com.galtanix.eliteclub.delegates.UpdateMenuEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Links the signed-in member to a Facebook account. On success the member is reloaded (checkAuth:
 * facebook_connect, points and coins) and the menu is told; the LoginResponse is posted either way
 * (its errors are shown), an empty one on failure.
 */
public class ConnectToFacebookJob extends BaseJob {

    String facebookId;

    public ConnectToFacebookJob(int priority, String facebookId) {
        // requireNetwork waits for a connection; groupBy runs connect requests one at a time.
        super(new Params(priority).requireNetwork().groupBy("ConnectToFacebookJob").singleInstanceBy("ConnectToFacebookJob"));
        this.facebookId = facebookId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<LoginResponse> response = NetworkService.getInstance().getAPI().connectToFacebook(
                AppRecord.get("token", ""),
                facebookId,
                AppRecord.get("language.code", "EN")).execute();

        if (response.code() == 200 && response.body() != null) {
            // Only getSuccess is checked here, not a code inside the body.
            if (response.body().getSuccess()) {
                AppRecord.put("facebook_connect", "1");
                // The boolean storeMember returns is not used; the refresh events below are posted
                // whether the reload stored a member or not.
                FacebookLoginJob.storeMember();
                EventBus.getDefault().post(new MemberShipUpdate());
                EventBus.getDefault().post(new UpdateMenuEvent());
            }
            EventBus.getDefault().post(response.body());
        } else {
            // Non-200 statuses or an empty body are parsed from the error body; a null result is
            // replaced by an empty LoginResponse.
            LoginResponse error = readErrorBody(response, LoginResponse.class);
            EventBus.getDefault().post(error != null ? error : new LoginResponse());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new LoginResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retryable throwables rerun with exponential backoff from a 1000 ms base, within the
        // limit of 2; anything else cancels, which posts an empty LoginResponse.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
