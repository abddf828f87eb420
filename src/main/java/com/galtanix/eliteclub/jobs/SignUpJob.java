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
 * Creates an account from what the sign-up pages stored (first.name, last.name, account.email,
 * account.password, country.number.code, account.phone). The answer is a LoginResponse: code 200
 * signs the new member in (token, checkAuth, programs, as LoginJob), code 202 asks for a phone
 * number. Subscribers always get one LoginResponse. The form's Facebook button stores a Facebook
 * account and no password: that account signs up through FacebookLoginJob's social login instead.
 */
public class SignUpJob extends BaseJob {

    public SignUpJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("SignUpJob").singleInstanceBy("SignUpJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (AppRecord.get("account.password", "").equals("") && !AppRecord.get("account.social.id", "").equals("")) {
            new FacebookLoginJob(getPriority()).onRun();
            return;
        }
        String playerId = "";
        try {
            playerId = OneSignal.getDeviceState().getUserId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Response<LoginResponse> response = NetworkService.getInstance().getAPI().signUp(
                AppRecord.get("first.name", ""),
                AppRecord.get("last.name", ""),
                AppRecord.get("account.email", ""),
                AppRecord.get("account.password", ""),
                AppRecord.get("country.number.code", ""),
                AppRecord.get("account.phone", ""),
                playerId,
                AppRecord.get("language.code", "EN"),
                AppRecord.get("country.id", ""),
                AppRecord.get("devce.id", "")).execute();

        if (response.code() == 200 && response.body() != null) {
            if (response.body().getSuccess()) {
                // The password was kept only for this request.
                AppRecord.put("account.password", null);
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
