/*
 * Runs on the job queue with a network required, and sends the stored token and language.code
 * (defaulting to "" and "EN"). The entries of a 200 answer are written into AppRecord before the
 * response is posted, so a subscriber that reads the keys on that event sees the new values. Only
 * a thrown error, such as an IOException, goes through shouldRetry. A non-200 answer returns
 * normally, so it is never retried.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.documents.Document;
import com.galtanix.eliteclub.models.documents.DocumentsResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Fetches the legal documents and stores each one's PDF URL and title under
 * "document.<key>" and "document.<key>.title" (for example document.terms, document.privacy),
 * where the legals screen finds them; then posts the DocumentsResponse. Nothing changes on
 * failure.
 */
public class DocumentsJob extends BaseJob {

    public DocumentsJob(int priority) {
        // Jobs in the "DocumentsJob" group run one at a time, and the single-instance id keeps at
        // most one of them waiting in the queue.
        super(new Params(priority).requireNetwork().groupBy("DocumentsJob").singleInstanceBy("DocumentsJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<DocumentsResponse> response = NetworkService.getInstance().getAPI()
                .documents(AppRecord.get("token", ""), AppRecord.get("language.code", "EN")).execute();

        if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
            for (Document document : response.body().getData()) {
                // Entries with no usable key are skipped. When two entries share a key, the later
                // one's URL and title are the ones left stored.
                if (document != null && document.getKey() != null && !document.getKey().equals("")) {
                    AppRecord.put("document." + document.getKey(), document.getUrl());
                    AppRecord.put("document." + document.getKey() + ".title", document.getTitle());
                }
            }
            EventBus.getDefault().post(response.body());
        }
    }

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
