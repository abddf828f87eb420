package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.onesignal.OneSignal;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Logs in with a card number (or username) and password. On success it stores the token, the
 * member fields (checkAuth) and the programs and memberships, like FacebookLoginJob, then posts
 * the LoginResponse; subscribers always get one.
 */
public class LoginJob extends BaseJob {

    String card;
    String password;

    public LoginJob(int priority, String card, String password) {
        super(new Params(priority).requireNetwork().groupBy("LoginJob").singleInstanceBy("LoginJob"));
        this.card = card;
        this.password = password;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The push player id is optional.
        String playerId = "";
        try {
            playerId = OneSignal.getDeviceState().getUserId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Response<LoginResponse> response = NetworkService.getInstance().getAPI().login(
                card,
                password,
                playerId,
                AppRecord.get("language.code", "EN"),
                AppRecord.get("country.id", ""),
                AppRecord.get("devce.id", "")).execute();

        if (response.code() == 200 && response.body() != null) {
            if (response.body().getSuccess()) {
                // The login screen fills its username field from this key next time.
                AppRecord.put("last.username", card);
                AppRecord.put("token", response.body().getToken());
                if (FacebookLoginJob.storeMember())
                    FacebookLoginJob.storePrograms();
            }
            EventBus.getDefault().post(response.body());
        } else {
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
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
