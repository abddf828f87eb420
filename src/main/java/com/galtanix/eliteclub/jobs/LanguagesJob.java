/*
 * Downloads the language list and flags a translation reload when the selected language's version
 * has changed. It then replaces the stored Languages data in Realm with the whole response.
 * Success posts the response body on the EventBus, while a non-200 status posts an empty
 * LanguagesResponse so subscribers are still notified. Processing failures are rethrown as
 * NetworkException with the HTTP code, and the retry rules match the index job.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.jobs.base.NetworkException;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.languages.LanguagesResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LanguagesJob extends BaseJob {

    public LanguagesJob(int priority) {
        // Same grouping and single-instance rule as the index job, keyed by this class name.
        super(new Params(priority).requireNetwork().groupBy("LanguagesJob").singleInstanceBy("LanguagesJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<LanguagesResponse> response = NetworkService.getInstance().getAPI().languages().execute();





        Realm realm = null;
        try {
            if (response.code() == 200) {

                // Same version check as the index job, applied to the list held directly in the
                // body; the loop stops at the first matching entry whose version differs.
                if(!AppRecord.get("language.code","EN").equals("")){
                    for(int i=0; i< response.body().getData().size(); i++){
                        if(response.body().getData().get(i).getCode().equals(AppRecord.get("language.code","EN"))){
                            if(!response.body().getData().get(i).getVersion().equals(AppRecord.get("language.version",""))){
                                AppRecord.put("language.version",response.body().getData().get(i).getVersion());
                                AppRecord.put("language.update.flag", "1");
                                break;
                            }

                        }
                    }
                }else{
                    AppRecord.put("language.update.flag", "1");
                }

                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.delete(Languages.class);
                realm.delete(LanguagesResponse.class);
                // The whole response object is copied, not just its list, after both tables are
                // cleared.
                realm.copyToRealmOrUpdate(response.body());
                realm.commitTransaction();
                EventBus.getDefault().post(response.body());
            } else {
                // Posting an empty response instead of throwing means a non-200 status is never
                // retried.
                EventBus.getDefault().post(new LanguagesResponse());
            }
        } catch (final Exception e) {
            // Errors from execute happen before this try and are not wrapped.
            throw new NetworkException(response.code());
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backs off from a 1000 ms base when shouldRetry accepts the failure; otherwise the job is
        // cancelled.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
