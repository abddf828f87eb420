/*
 * Fetches the app's index payload from the API and spreads it across local storage. Scalar
 * settings such as social links, launch images, points and update state go into AppRecord.
 * Currencies, tours, launch images, languages, sentences and, when authorized is "false",
 * countries replace their Realm tables. After a successful sync, onRun posts the response body and
 * an UpdateLanguageEvent on the EventBus. Any exception while processing becomes a
 * NetworkException carrying the HTTP code, and shouldReRunOnThrowable uses it to decide whether to
 * back off and retry.
 */
package com.galtanix.eliteclub.jobs;

import android.content.pm.PackageManager;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.UpdateLanguageEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.jobs.base.NetworkException;
import com.galtanix.eliteclub.models.AppUpdateEvent;
import com.galtanix.eliteclub.models.Root;
import com.galtanix.eliteclub.models.countries.Countries;
import com.galtanix.eliteclub.models.countries.CountriesResponse;
import com.galtanix.eliteclub.models.currency.CurrencyResponseData;
import com.galtanix.eliteclub.models.index.IndexResponse;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.languages.LanguagesResponse;
import com.galtanix.eliteclub.models.sentences.Sentence;
import com.galtanix.eliteclub.models.sentences.SentencesResponse;
import com.galtanix.eliteclub.models.tours.ToursResponseData;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class IndexJob extends BaseJob {

    /**
     * App versionName sent with the index call; it stays empty if the package lookup fails, and
     * the call is still made.
     */
    String version = "";

    public IndexJob(int priority) {
        // Needs network; the group and the single-instance key are both the class name, so index
        // jobs run one at a time and a repeated enqueue does not add another waiting copy.
        super(new Params(priority).requireNetwork().groupBy("IndexJob").singleInstanceBy("IndexJob"));

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        try {
            version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Response<IndexResponse> response;

        // An empty stored token selects the two-argument overload; otherwise the stored token is
        // passed as well. Exceptions from execute happen before the try below, so they reach the
        // retry logic unwrapped.
        if (AppRecord.get("token", "").equalsIgnoreCase(""))
            response = NetworkService.getInstance().getAPI().callIndex("android", version).execute();
        else
            response = NetworkService.getInstance().getAPI().callIndex("android", version, AppRecord.get("token", "")).execute();

        Realm realm = null;
        try {
            // Only a 200 is processed; any other status returns without storing anything, posting
            // events or throwing, so no retry follows.
            if (response.code() == 200) {


                // Each optional value sits in its own try, so a missing nested object such as
                // absent launch images stores null for that key alone instead of aborting the rest
                // of the sync.
                try {
                    AppRecord.put("id.facebook_page_link", response.body().getData().getFacebook_page_link());
                } catch (Exception e) {
                    AppRecord.put("id.facebook_page_link", null);
                }

                try {
                    AppRecord.put("id.instagram_account", response.body().getData().getInstagram_account());
                } catch (Exception e) {
                    AppRecord.put("id.instagram_account", null);
                }
                try {
                    AppRecord.put("country.bg.image", response.body().getData().getAppLaunchImages().getChooseCountry().getPhoto());
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    AppRecord.put("country.bg.image", null);
                }

                try {
                    AppRecord.put("login.bg.image", response.body().getData().getAppLaunchImages().getLoginImage().getPhoto());
                } catch (Exception e) {
                    AppRecord.put("login.bg.image", null);
                }

                try {
                    AppRecord.put("social.bg.image", response.body().getData().getAppLaunchImages().getSocialImage().getPhoto());
                } catch (Exception e) {
                    AppRecord.put("social.bg.image", null);
                }

                try {
                    AppRecord.put("id.linkedin_account", response.body().getData().getLinkedin_account());
                } catch (Exception e) {
                    AppRecord.put("id.linkedin_account", null);
                }

                try {
                    AppRecord.put("id.twitter_account", response.body().getData().getTwitter_account());
                } catch (Exception e) {
                    AppRecord.put("id.twitter_account", null);
                }

                try {
                    AppRecord.put("id.youtube_account", response.body().getData().getYoutube_account());
                } catch (Exception e) {
                    AppRecord.put("id.youtube_account", null);
                }

                try {
                    AppRecord.put("account.points", response.body().getData().getProfile().getMember().getPoints());
                } catch (Exception e) {
                    AppRecord.put("account.points", null);
                }
                try {
                    // The flag arrives as a string and only exactly "1" allows deletion; on
                    // failure the previously stored value is kept, unlike the keys above.
                    AppRecord.putBoolean("allow.delete.account", response.body().getData().isEnable_delete_profile().equals("1"));
                } catch (Exception e) {

                }
                try {
                    // Falls back to false when the value cannot be read.
                    AppRecord.putBoolean("allow.share.contacts", response.body().getData().isAllow_share_contacts());
                } catch (Exception e) {
                    AppRecord.putBoolean("allow.share.contacts", false);
                }

                try {
                    AppRecord.put("store.url", response.body().getData().getStore_url());
                } catch (Exception e) {

                }

                try {
                    // The raw update type is stored first; only "Force Update" or "Recommend
                    // Update" also posts an AppUpdateEvent, so any other value, including null,
                    // just updates app.state.
                    AppRecord.put("app.state", response.body().getData().getUpdate_type());
                    if (response.body().getData().getUpdate_type() != null && (response.body().getData().getUpdate_type().equals("Force Update") || response.body().getData().getUpdate_type().equals("Recommend Update"))) {
                        EventBus.getDefault().post(new AppUpdateEvent(response.body().getData().getUpdate_type()));
                    }

                } catch (Exception e) {

                }

                // Each table is cleared before copying so rows the server no longer sends
                // disappear, and each table gets its own transaction.
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.delete(CurrencyResponseData.class);
                realm.copyToRealmOrUpdate(response.body().getData().getCurrencies());
                realm.commitTransaction();

                realm.beginTransaction();
                realm.delete(ToursResponseData.class);
                realm.copyToRealmOrUpdate(response.body().getData().getTours());
                realm.commitTransaction();

                try {
                    // Forcing primary key "1" keeps a single Root row that copyToRealmOrUpdate
                    // overwrites; the catch cancels any transaction left open by a failed delete
                    // or copy so the later beginTransaction calls can start.
                    response.body().getData().getAppLaunchImages().setId("1");
                    realm.beginTransaction();
                    realm.delete(Root.class);
                    realm.copyToRealmOrUpdate(response.body().getData().getAppLaunchImages());
                    realm.commitTransaction();
                } catch (Exception e) {
                    if (realm.isInTransaction())
                        realm.cancelTransaction();
                }
                if (response.body().getData().getProfile() != null) {
                    // A member id of 0 is treated as absent, leaving any earlier account.id in
                    // place.
                    if (response.body().getData().getProfile().getMember().getId() != 0) {
                        AppRecord.putInt("account.id", response.body().getData().getProfile().getMember().getId());

                    }
                }

                // Marks translations for reload when the server's version for the stored language
                // code differs from the stored version. Example: EN is stored at version 3 and the
                // server lists EN at 4, so the version becomes 4 and the flag becomes "1". An
                // empty stored code always sets the flag, and this method never clears it.
                if(!AppRecord.get("language.code","EN").equals("")){
                    for(int i=0; i< response.body().getData().getLanguages().size(); i++){
                        if(response.body().getData().getLanguages().get(i).getCode().equals(AppRecord.get("language.code","EN"))){
                            if(!response.body().getData().getLanguages().get(i).getVersion().equals(AppRecord.get("language.version",""))){
                                AppRecord.put("language.version",response.body().getData().getLanguages().get(i).getVersion());
                                AppRecord.put("language.update.flag", "1");
                                break;
                            }

                        }
                    }
                }else{
                    AppRecord.put("language.update.flag", "1");
                }

                realm.beginTransaction();
                realm.delete(Languages.class);
                realm.delete(LanguagesResponse.class);
                // Old language rows are dropped before copying; the empty LanguagesResponse posted
                // next carries no data of its own.
                realm.copyToRealmOrUpdate(response.body().getData().getLanguages());
                realm.commitTransaction();

                EventBus.getDefault().post(new LanguagesResponse());

                // Countries are replaced only when authorized equals "false", ignoring case;
                // otherwise the stored countries stay as they are.
                if (response.body().getData().getAuthorized().equalsIgnoreCase("false")) {
                    realm.beginTransaction();
                    realm.delete(Countries.class);
                    realm.delete(CountriesResponse.class);
                    realm.copyToRealmOrUpdate(response.body().getData().getCountries());
                    realm.commitTransaction();
                }


                realm.beginTransaction();
                realm.delete(Sentence.class);
                realm.delete(SentencesResponse.class);
                realm.copyToRealmOrUpdate(response.body().getData().getSentences());
                realm.commitTransaction();

                // The dictionary is reset only after the new sentences are committed, and then the
                // full body and UpdateLanguageEvent are posted.
                LanguageDictionary.getInstance().reset();

                EventBus.getDefault().post(response.body());
                EventBus.getDefault().post(new UpdateLanguageEvent());
            }
        } catch (final Exception e) {
            // Any failure inside the try, such as a null body or a missing list, is rethrown as a
            // NetworkException with the HTTP status so the retry decision can use it.
            System.out.println(e.getMessage());
            throw new NetworkException(response.code());
        } finally {
            // Realm is opened only on the 200 path, so it may still be null here.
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
        // A retryable failure waits with exponential backoff whose delay doubles per run from a
        // 1000 ms base; any other failure cancels the job.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Caps the job at two runs, so at most one backed-off retry follows a failure.
        return 2;
    }
}
