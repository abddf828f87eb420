/*
 * Runs on the job queue: sends the pin with the stored token, language, program and country ids to
 * the checkpin endpoint, saves the matched place id in AppRecord, and posts a CheckpinResponse on
 * the EventBus on every path: body, error body, empty fallback or cancel. Screens wait for that
 * post, not for a return value.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Checks a 4-digit venue pin. On code 200 the hotel or outlet it names is stored (hotel.dis.id or
 * outlet.dis.id), which the discount form then sends with its claim. Posts the CheckpinResponse;
 * an empty one on failure.
 */
public class CheckpinJob extends BaseJob {

    String pin;

    public CheckpinJob(int priority, String pin) {
        // requireNetwork holds the job until a connection exists; groupBy on the same key makes
        // pin checks run one after another rather than in parallel.
        super(new Params(priority).requireNetwork().groupBy("CheckpinJob").singleInstanceBy("CheckpinJob"));
        this.pin = pin;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // execute blocks on the job's thread; a thrown IOException leaves onRun and goes to
        // shouldReRunOnThrowable.
        Response<CheckpinResponse> response = NetworkService.getInstance().getAPI().checkpin(
                AppRecord.get("token", ""),
                AppRecord.get("language.code", "EN"),
                AppRecord.get("program.id", ""),
                AppRecord.get("country.id", ""),
                pin).execute();

        // An HTTP 200 with a body is posted even when the body's own code is not 200, so
        // subscribers must check getCode themselves.
        if (response.code() == 200 && response.body() != null) {
            CheckpinResponse body = response.body();
            if (body.getCode() == 200 && body.getData() != null) {
                // Only one place is kept: the hotel when there is one, else the outlet.
                if (body.getData().getHotel() != null) {
                    // Concatenating with "" turns the numeric id into text, for example hotel id
                    // 17 is stored as "17".
                    AppRecord.put("hotel.dis.id", "" + body.getData().getHotel().getId());
                    AppRecord.put("outlet.dis.id", null);
                } else if (body.getData().getOutlet() != null) {
                    AppRecord.put("outlet.dis.id", "" + body.getData().getOutlet().getId());
                    AppRecord.put("hotel.dis.id", null);
                }
            }
            EventBus.getDefault().post(body);
        } else {
            // Any other status is parsed from the error body; if that gives null, an empty
            // response is posted so subscribers still get an answer.
            CheckpinResponse error = readErrorBody(response, CheckpinResponse.class);
            EventBus.getDefault().post(error != null ? error : new CheckpinResponse());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation, including when retries run out, also posts an empty response.
        EventBus.getDefault().post(new CheckpinResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Throwables that shouldRetry accepts are rerun with exponential backoff from a 1000 ms
        // base, growing with runCount, within the limit of 2 from getRetryLimit; others cancel at
        // once.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
