package com.galtanix.eliteclub.jobs.base;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Base of the app's background jobs. Subclasses pass the throwable that ended a run to
 * shouldRetry from shouldReRunOnThrowable, and back off or cancel on its answer.
 */
public abstract class BaseJob extends Job {

    protected BaseJob(Params params) {
        super(params);
    }

    /**
     * A NetworkException is retried unless its HTTP code is 4xx. Anything else (an IOException
     * from a failed connection or timeout, or an error while reading an incomplete answer) is
     * retried, within the job's retry limit.
     */
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable).shouldRetry();
        }
        return true;
    }

    /**
     * The error body of a non-2xx answer read as the call's own model, so that its messages can
     * still be shown; null when there is none or it is not such JSON.
     */
    protected static <T> T readErrorBody(Response<T> response, Class<T> type) {
        try {
            if (response.errorBody() != null) {
                return new Gson().fromJson(response.errorBody().charStream(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
