package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.UpdateLanguageEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.jobs.base.NetworkException;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.models.sentences.Sentence;
import com.galtanix.eliteclub.models.sentences.SentencesResponse;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Second half of a language change on the settings screen (which has already stored the new
 * language.code). A signed-in member's language, and the currency picked on the same screen, are
 * saved on the server first; then the sentences of the new language replace the cached ones and
 * the SentencesResponse is posted (an empty one, with no status, on failure).
 */
public class SentencesJob extends BaseJob {

    String currency;

    public SentencesJob(int priority, String currency) {
        super(new Params(priority).requireNetwork().groupBy("SentencesJob").singleInstanceBy("SentencesJob"));
        this.currency = currency;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String token = AppRecord.get("token", "");
        String lang = AppRecord.get("language.code", "EN");

        if (!token.equals("")) {
            // Without a pick the stored currency is sent again.
            String newCurrency = currency != null ? currency : AppRecord.get("currency", "");
            Response<UpdateResponse> settingsResponse = NetworkService.getInstance().getAPI()
                    .updateSettings(token, lang, newCurrency).execute();
            if (settingsResponse.code() == 200 && settingsResponse.body() != null && settingsResponse.body().getSuccess()
                    && !newCurrency.equals("")) {
                AppRecord.put("currency", newCurrency);
            }
        }

        Response<SentencesResponse> response = NetworkService.getInstance().getAPI().sentences(token, lang).execute();

        if (response.code() != 200 || response.body() == null) {
            EventBus.getDefault().post(new SentencesResponse());
            return;
        }

        Realm realm = null;
        try {
            // Same tables as IndexJob: every cached sentence is replaced by the new language's.
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.delete(Sentence.class);
            realm.delete(SentencesResponse.class);
            if (response.body().getData() != null) {
                realm.copyToRealmOrUpdate(response.body().getData());
            }
            realm.commitTransaction();
        } catch (Exception e) {
            throw new NetworkException(response.code());
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        LanguageDictionary.getInstance().reset();
        EventBus.getDefault().post(response.body());
        EventBus.getDefault().post(new UpdateLanguageEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new SentencesResponse());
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
