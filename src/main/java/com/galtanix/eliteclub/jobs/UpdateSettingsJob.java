package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Saves the member's currency (with the stored language) on the server. When it is accepted the
 * currency is stored and the programs are reloaded in it; the settings screen waits for the
 * ProgramsResponse this posts (code 200 restarts the app's start-up; an empty one on failure only
 * closes its progress dialog).
 */
public class UpdateSettingsJob extends BaseJob {

    String currency;

    public UpdateSettingsJob(int priority, String currency) {
        super(new Params(priority).requireNetwork().groupBy("UpdateSettingsJob").singleInstanceBy("UpdateSettingsJob"));
        this.currency = currency;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Without a pick on the settings screen the stored currency is sent again.
        String newCurrency = currency != null ? currency : AppRecord.get("currency", "");

        Response<UpdateResponse> response = NetworkService.getInstance().getAPI().updateSettings(
                AppRecord.get("token", ""),
                AppRecord.get("language.code", "EN"),
                newCurrency).execute();

        if (response.code() == 200 && response.body() != null && response.body().getSuccess()) {
            AppRecord.put("currency", newCurrency);
            Response<ProgramsResponse> programsResponse = FacebookLoginJob.storePrograms();
            if (programsResponse.code() == 200 && programsResponse.body() != null) {
                EventBus.getDefault().post(programsResponse.body());
                return;
            }
        }
        EventBus.getDefault().post(new ProgramsResponse());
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
