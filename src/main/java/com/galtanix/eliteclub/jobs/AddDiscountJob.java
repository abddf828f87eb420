/*
 * Sends a pin check as a queued job that needs the network, and reports the outcome over EventBus.
 * The constructor appends language, program, country and currency parts to the caller's multipart
 * builder. onRun builds the body and posts it with the stored token. On HTTP 200 it saves the
 * points balance and posts refresh events plus the response itself. Any other status, and a
 * cancel, post an empty AddResponse instead, so subscribers also hear about failures.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.MemberShipUpdate;
import com.galtanix.eliteclub.delegates.UpdateMenuEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.checkpin.add.AddResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AddDiscountJob extends BaseJob {


    /**
     * Kept unbuilt until onRun; the constructor appends its own parts to this same object.
     */
    MultipartBody.Builder builder;

    public AddDiscountJob(int priority,MultipartBody.Builder builder) {
        // The single-instance id is fixed, so a waiting discount job is not queued twice, whatever
        // its form contents.
        super(new Params(priority).requireNetwork().groupBy("AddDiscountJob").singleInstanceBy("AddDiscountJob"));
        this.builder = builder;
        // These values are read when the job is created, unlike the token, which is read in onRun.
        builder.addFormDataPart("lang",AppRecord.get("language.code", "EN"));
        builder.addFormDataPart("program",AppRecord.get("program.id", ""));
        builder.addFormDataPart("country",AppRecord.get("country.id",""));
        builder.addFormDataPart("currency",AppRecord.get("currency",""));

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        MultipartBody requestBody = builder.build();
        Response<AddResponse> response = NetworkService.getInstance()
                .getAPI()
                .checkpinAdd(AppRecord.get("token", ""),requestBody).execute();

        if (response.code() == 200 ){
            // Stores the returned points as a string, replacing the earlier balance.
            AppRecord.put("account.points",""+response.body().getData().getPoints());
            EventBus.getDefault().post(new MemberShipUpdate() );
            EventBus.getDefault().post(new UpdateMenuEvent() );
            EventBus.getDefault().post(response.body() );

        } else {
            // An empty response signals failure to subscribers
            EventBus.getDefault().post(new AddResponse() );
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // A cancel, from a non-retryable error or from running out of retries, reaches subscribers
        // as the same empty AddResponse as a non-200 reply.
        EventBus.getDefault().post(new AddResponse() );
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    protected int getRetryLimit() {
        // Lower than the coins job's limit of 5, so a failed discount is reported after fewer
        // attempts.
        return 2;
    }

}
