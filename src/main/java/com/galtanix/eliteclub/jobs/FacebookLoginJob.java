/*
 * Signs the user in with a social account from a background job, then, when the server accepts,
 * refreshes the stored member profile and the cached programs and memberships. onRun builds the
 * socialLogin call from values kept in AppRecord and stores the returned token. storeMember reads
 * that token back for checkAuth, and storePrograms sends it again, so the order token, then
 * member, then programs matters. AppRecord is the shared state: each step reads keys that earlier
 * steps wrote. Results reach subscribers as a LoginResponse on the default EventBus, a bare one
 * when the HTTP answer is not 200 or the job is cancelled.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.jobs.base.NetworkException;
import com.galtanix.eliteclub.models.Auth.AuthResponse;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataMembership;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataPrograms;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataProgramsCountries;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.onesignal.OneSignal;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * A queued job whose run does the login and whose retry hooks decide what happens when a step
 * throws; its two static helpers are public so code outside this class can run the same follow-up.
 */
public class FacebookLoginJob extends BaseJob {

    public FacebookLoginJob(int priority)
    {
        // requireNetwork keeps the job waiting until the queue sees a connection; the group id
        // makes jobs sharing it run one after another, and the single-instance id limits how many
        // copies with that id the queue keeps waiting.
        super(new Params(priority).requireNetwork()
                .groupBy("FacebookLoginJob")
                .singleInstanceBy("FacebookLoginJob"));
    }

    /**
     * Nothing is prepared when the job is queued; all work happens in onRun.
     */
    @Override
    public void onAdded()
    {

    }

    @Override
    public void onRun() throws Throwable
    {
        // A password typed on the sign-up form before is not this account's: SignUpJob reads its
        // absence as the Facebook sign-up.
        AppRecord.put("account.password", null);

        // Stays empty when the push-service lookup below throws, so the login request is still
        // sent, just without a push id.
        String playerId = "";

        try {
            // Any exception here, including one from a missing device state, is caught and printed
            // rather than failing the job.
            playerId = OneSignal.getDeviceState().getUserId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Declared without a value because exactly one of the two branches below assigns it.
        Response<LoginResponse> loginResponse;


        // With no stored phone the shorter socialLogin overload is used; with a phone, the country
        // dialing code and the number are sent as two extra arguments placed before the push id.
        // Exceptions from execute() are not caught here and go to shouldReRunOnThrowable.
        if (AppRecord.get("account.phone", "").equals(""))
            loginResponse = NetworkService.getInstance().getAPI().socialLogin
                    (AppRecord.get("account.social.id", ""),
                            AppRecord.get("account.name", ""),
                            AppRecord.get("account.email", ""),
                            playerId,
                            AppRecord.get("language.code", "EN"),
                            AppRecord.get("country.id", ""),
                            AppRecord.get("devce.id", "")
                    ).execute();
        else
            loginResponse = NetworkService.getInstance().getAPI().socialLogin
                    (AppRecord.get("account.social.id", ""),
                            AppRecord.get("account.name", ""),
                            AppRecord.get("account.email", ""),
                            AppRecord.get("country.number.code", ""),
                            AppRecord.get("account.phone",""),
                            playerId,
                            AppRecord.get("language.code", "EN"),
                            AppRecord.get("country.id", ""),
                            AppRecord.get("devce.id", "")
                    ).execute();

        // Only an HTTP 200 carries a body this code reads; any other status ends with a bare
        // LoginResponse, so subscribers have to tell that case from a real answer.
        if (loginResponse.code() == 200)
        {
            // getSuccess is the server's own verdict inside a 200 answer; both outcomes post the
            // same body, and only the success path touches stored state.
            if (loginResponse.body().getSuccess())
            {
                // Must be written before storeMember, which reads the token from AppRecord rather
                // than taking it as an argument.
                AppRecord.put("token", loginResponse.body().getToken());

                // Reached whether or not checkAuth succeeded, so the event alone does not prove
                // the token was kept.
                if (storeMember())
                    storePrograms();
                // If storeMember or storePrograms throws, this post is skipped and the throwable
                // goes to the retry logic instead.
                EventBus.getDefault().post(loginResponse.body());
            }
            else
                EventBus.getDefault().post(loginResponse.body());
        }
        else
            EventBus.getDefault().post(new LoginResponse());
    }

    /**
     * Reads the signed-in member through checkAuth and stores its fields; true when the stored
     * token is accepted. Also the follow-up of the other sign-in jobs (LoginJob, SignUpJob...).
     */
    public static boolean storeMember() throws Throwable
    {
                // Sends the token just stored; an empty string is sent when no token exists.
                Response<AuthResponse> authResponse = NetworkService.getInstance().getAPI().checkAuth(AppRecord.get("token", "")).execute();

                // Both the HTTP status and the body's own code must be 200, and success must be
                // true, before any member field is written.
                if (authResponse.code() == 200) {
                    if (authResponse.body().getCode() == 200 && authResponse.body().getSuccess())
                    {
                        // Each field gets its own try so a missing data or member object, or one
                        // failing getter, stores a default for that key and the rest are still
                        // written; most keys fall back to null.
                        try{
                            AppRecord.put("expire.card", authResponse.body().getData().getMember().getExpiry_date());
                        } catch ( Exception ex) {
                            AppRecord.put("expire.card", null);
                        }
                        try{
                            AppRecord.put("currency", authResponse.body().getData().getMember().getCurrency());
                        } catch ( Exception ex) {
                            AppRecord.put("currency", null);
                        }
                        try{
                            AppRecord.put("facebook_connect", authResponse.body().getData().getMember().getFacebook_connect());
                        } catch ( Exception ex) {
                            AppRecord.put("facebook_connect", null);
                        }
                        try{
                            AppRecord.put("facebook_invite", authResponse.body().getData().getMember().getFacebook_invite());
                        } catch ( Exception ex) {
                            AppRecord.put("facebook_invite", null);
                        }
                        try{
                            AppRecord.put("refer_friend", authResponse.body().getData().getMember().getRefer_friend());
                        } catch ( Exception ex) {
                            AppRecord.put("refer_friend", null);
                        }
                        try{
                            AppRecord.put("rate_points", authResponse.body().getData().getMember().getRate_points());
                        } catch ( Exception ex) {
                            AppRecord.put("rate_points", null);
                        }
                        try{
                            AppRecord.put("invite_points", authResponse.body().getData().getMember().getInvite_points());
                        } catch ( Exception ex) {
                            AppRecord.put("invite_points", null);
                        }
                        try{
                            AppRecord.put("facebook_points", authResponse.body().getData().getMember().getFeacbook_points());
                        } catch ( Exception ex) {
                            AppRecord.put("facebook_points", null);
                        }
                        try{
                            AppRecord.put("share_points", authResponse.body().getData().getMember().getShare_points());
                        } catch ( Exception ex) {
                            AppRecord.put("share_points", null);
                        }
                        // Stored with putInt and a default of 0, so screens reading the count get
                        // a number even when the field is missing.
                        try{
                            AppRecord.putInt("notification.count", authResponse.body().getData().getMember().getUnread_notifications_count());
                        } catch ( Exception ex) {
                            AppRecord.putInt("notification.count", 0);
                        }
                        try{
                            AppRecord.put("refer_points", authResponse.body().getData().getMember().getRefer_points());
                        } catch ( Exception ex) {
                            AppRecord.put("refer_points", null);
                        }
                        try{
                            AppRecord.put("membership.type", authResponse.body().getData().getMember().getMembership_type());
                        } catch ( Exception ex) {
                            AppRecord.put("membership.type", null);
                        }
                        try{
                            AppRecord.put("num.card", authResponse.body().getData().getMember().getCard());
                        } catch ( Exception ex) {
                            AppRecord.put("num.card", null);
                        }
                        try{
                            AppRecord.put("share.contact", authResponse.body().getData().getMember().getShare_contacts());
                        } catch ( Exception ex) {
                            AppRecord.put("share.contact", null);
                        }
                        try{
                            AppRecord.put("qr.code.card", authResponse.body().getData().getMember().getQrcode());
                        } catch ( Exception ex) {
                            AppRecord.put("qr.code.card", null);
                        }
                        try{
                            AppRecord.put("first.name", authResponse.body().getData().getMember().getFirst_name());
                        } catch ( Exception ex) {
                            AppRecord.put("first.name", null);
                        }
                        try{
                            AppRecord.put("last.name", authResponse.body().getData().getMember().getLast_name());
                        } catch ( Exception ex) {
                            AppRecord.put("last.name", null);
                        }
                        // The email and the phone below overwrite the values onRun sent, so the
                        // next login takes its branch from the phone the server returned.
                        try{
                            AppRecord.put("account.email", authResponse.body().getData().getMember().getEmail());
                        } catch ( Exception ex) {
                            AppRecord.put("account.email", null);
                        }
                        try{
                            AppRecord.put("account.phone", authResponse.body().getData().getMember().getMobile());
                        } catch ( Exception ex) {
                            AppRecord.put("account.phone", null);
                        }
                        try{
                            AppRecord.put("account.points", authResponse.body().getData().getMember().getPoints());
                        } catch ( Exception ex) {
                            AppRecord.put("account.points", null);
                        }
                        try{
                            AppRecord.put("account.cons", authResponse.body().getData().getMember().getCoins());
                        } catch ( Exception ex) {
                            AppRecord.put("account.cons", null);
                        }
                        try{
                            AppRecord.put("account.discount", authResponse.body().getData().getMember().getDiscount());
                        } catch ( Exception ex) {
                            AppRecord.put("account.discount", null);
                        }
                        try{
                            AppRecord.put("account.vouchers", authResponse.body().getData().getMember().getVouchers());
                        } catch ( Exception ex) {
                            AppRecord.put("account.vouchers", null);
                        }
                        // Falls back to an empty string rather than null, unlike the other text
                        // keys.
                        try{
                            AppRecord.put("account.photo", authResponse.body().getData().getMember().getPhoto());
                        } catch ( Exception ex) {
                            AppRecord.put("account.photo", "");
                        }
                        // Only the first entry of the membership array is kept; an empty or
                        // missing array lands in the catch and stores null.
                        try{
                            AppRecord.put("account.member", authResponse.body().getData().getMember().getMembership()[0]);
                        } catch ( Exception ex) {
                            AppRecord.put("account.member", null);
                        }
                        // The member's id, which IndexJob stores only when it runs with a token.
                        AppRecord.putInt("account.id", authResponse.body().getData().getMember().getId());
                        // true tells onRun to go on and load programs with the accepted token.
                        return true;
                    }
                    else
                        AppRecord.put("token", null);
                }
                // Reached for any non-200 HTTP answer and for a rejected token.
                return false;
    }

    /**
     * Loads the programs and memberships, stores the selected ones and replaces their Realm cache.
     */
    public static Response<ProgramsResponse> storePrograms() throws Throwable
    {
                        // The stored program, country and membership ids are sent along and are
                        // also what the loops below compare against to mark selections.
                        Response<ProgramsResponse> programsResponse = NetworkService.getInstance().getAPI().programs(AppRecord.get("token", ""), AppRecord.get("language.code", "EN"), AppRecord.get("program.id", ""), AppRecord.get("country.id", ""), AppRecord.get("member.ship.id", "")).execute();
                        // A non-200 answer has no body: it is returned as it is, and nothing is stored.
                        if (programsResponse.code() != 200)
                            return programsResponse;

                        // Records whether the stored membership id matched any entry, which
                        // decides whether the first membership is chosen as a fallback.
                        boolean memberSelected = false;

                        // Ids are compared as text: a stored "7" matches a membership whose id is
                        // 7 through the "" + id concatenation, so a stored value with spaces or
                        // leading zeros never matches.
                        for (int mem = 0; mem < programsResponse.body().getData().getMembership().size() ; mem++)
                            if (AppRecord.get("member.ship.id","").equals("" + programsResponse.body().getData().getMembership().get(mem).getId()))
                            {
                                memberSelected = true;
                                AppRecord.put("member.ship.name", programsResponse.body().getData().getMembership().get(mem).getName());
                                programsResponse.body().getData().getMembership().get(mem).setSelected(true);
                                // Each card icon and the expiry date are written only when present
                                // and non-empty, so a blank one leaves the value already stored
                                // under that key.
                                if (programsResponse.body().getData().getMembership().get(mem).getCard_1() != null && !programsResponse.body().getData().getMembership().get(mem).getCard_1().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.1", "" + programsResponse.body().getData().getMembership().get(mem).getCard_1());
                                }
                                if (programsResponse.body().getData().getMembership().get(mem).getCard_2() != null && !programsResponse.body().getData().getMembership().get(mem).getCard_2().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.2", "" + programsResponse.body().getData().getMembership().get(mem).getCard_2());
                                }
                                if (programsResponse.body().getData().getMembership().get(mem).getCard_3() != null && !programsResponse.body().getData().getMembership().get(mem).getCard_3().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.3", "" + programsResponse.body().getData().getMembership().get(mem).getCard_3());
                                }
                                if (programsResponse.body().getData().getMembership().get(mem).getCard_4() != null && !programsResponse.body().getData().getMembership().get(mem).getCard_4().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.4", "" + programsResponse.body().getData().getMembership().get(mem).getCard_4());
                                }
                                if (programsResponse.body().getData().getMembership().get(mem).getExpiry_date() != null && !programsResponse.body().getData().getMembership().get(mem).getExpiry_date().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("membership.expiry.date", "" + programsResponse.body().getData().getMembership().get(mem).getExpiry_date());
                                }
                                // The first match wins; later entries with the same id are neither
                                // marked nor stored.
                                break;
                            }

                        // With no match, the first membership becomes the selection; with an empty
                        // list nothing is chosen and the stored membership keys stay as they were.
                        if (!memberSelected && programsResponse.body().getData().getMembership().size() > 0)
                        {
                            AppRecord.put("member.ship.name", programsResponse.body().getData().getMembership().get(0).getName());
                            AppRecord.put("member.ship.id", "" + programsResponse.body().getData().getMembership().get(0).getId());
                            // The membership name is also written to account.member, the key
                            // storeMember fills from checkAuth, so the later call's value is the
                            // one that remains.
                            AppRecord.put("account.member", programsResponse.body().getData().getMembership().get(0).getName());

                            if (programsResponse.body().getData().getMembership().get(0).getCard_1() != null && !programsResponse.body().getData().getMembership().get(0).getCard_1().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.1", "" + programsResponse.body().getData().getMembership().get(0).getCard_1());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getCard_2() != null && !programsResponse.body().getData().getMembership().get(0).getCard_2().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.2", "" + programsResponse.body().getData().getMembership().get(0).getCard_2());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getCard_3() != null && !programsResponse.body().getData().getMembership().get(0).getCard_3().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.3", "" + programsResponse.body().getData().getMembership().get(0).getCard_3());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getCard_4() != null && !programsResponse.body().getData().getMembership().get(0).getCard_4().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.4", "" + programsResponse.body().getData().getMembership().get(0).getCard_4());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getExpiry_date() != null && !programsResponse.body().getData().getMembership().get(0).getExpiry_date().equalsIgnoreCase(""))
                            {
                                AppRecord.put("membership.expiry.date", "" + programsResponse.body().getData().getMembership().get(0).getExpiry_date());
                            }
                            // The selected flag is set on the response object itself, so it goes
                            // into the Realm cache written below.
                            programsResponse.body().getData().getMembership().get(0).setSelected(true);
                        }

                        boolean programSelected = false;

                        // Same text-id matching as for memberships, against the stored program id.
                        for (int pro = 0; pro < programsResponse.body().getData().getPrograms().size() ; pro++)
                            if (AppRecord.get("program.id","").equals("" + programsResponse.body().getData().getPrograms().get(pro).getId()))
                            {
                                programSelected = true;
                                AppRecord.put("program.name", programsResponse.body().getData().getPrograms().get(pro).getName());
                                // The icon is taken from the first membership's card_1 whether it
                                // is set or not; string concatenation turns a null card_1 into the
                                // text "null".
                                AppRecord.put("card.icon", "" + programsResponse.body().getData().getMembership().get(0).getCard_1());
                                if (programsResponse.body().getData().getMembership().get(0).getCard_1() != null && !programsResponse.body().getData().getMembership().get(0).getCard_1().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.1", "" + programsResponse.body().getData().getMembership().get(0).getCard_1());
                                }
                                if (programsResponse.body().getData().getMembership().get(0).getCard_2() != null && !programsResponse.body().getData().getMembership().get(0).getCard_2().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.2", "" + programsResponse.body().getData().getMembership().get(0).getCard_2());
                                }
                                if (programsResponse.body().getData().getMembership().get(0).getCard_3() != null && !programsResponse.body().getData().getMembership().get(0).getCard_3().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.3", "" + programsResponse.body().getData().getMembership().get(0).getCard_3());
                                }
                                if (programsResponse.body().getData().getMembership().get(0).getCard_4() != null && !programsResponse.body().getData().getMembership().get(0).getCard_4().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("card.icon.4", "" + programsResponse.body().getData().getMembership().get(0).getCard_4());
                                }
                                if (programsResponse.body().getData().getMembership().get(0).getExpiry_date() != null && !programsResponse.body().getData().getMembership().get(0).getExpiry_date().equalsIgnoreCase(""))
                                {
                                    AppRecord.put("membership.expiry.date", "" + programsResponse.body().getData().getMembership().get(0).getExpiry_date());
                                }
                                programsResponse.body().getData().getPrograms().get(pro).setSelected(true);
                                // The loop does not break, so every country of the matched program
                                // whose id equals the stored country id is marked selected.
                                for (int cont = 0; cont < programsResponse.body().getData().getPrograms().get(pro).getCountries().size(); cont++)
                                {
                                    if (AppRecord.get("country.id", "").equals("" + programsResponse.body().getData().getPrograms().get(pro).getCountries().get(cont).getId()))
                                    {
                                        programsResponse.body().getData().getPrograms().get(pro).getCountries().get(cont).setSelected(true);
                                    }
                                }
                                break;
                            }

                        // A fallback applies only when nothing matched and there is exactly one
                        // program with exactly one country; for example, two programs, or one
                        // program with three countries, leave nothing selected and the stored
                        // program id unchanged.
                        if (!programSelected && programsResponse.body().getData().getPrograms().size() == 1 && programsResponse.body().getData().getPrograms().get(0).getCountries().size() == 1)
                        {
                            AppRecord.put("program.name", programsResponse.body().getData().getPrograms().get(0).getName());
                            AppRecord.put("program.id", "" + programsResponse.body().getData().getPrograms().get(0).getId());
                            // Overwrites the stored country id as well, so the next programs
                            // request sends the country picked here.
                            AppRecord.put("country.id", "" + programsResponse.body().getData().getPrograms().get(0).getCountries().get(0).getId());
                            AppRecord.put("card.icon", "" + programsResponse.body().getData().getMembership().get(0).getCard_1());
                            if (programsResponse.body().getData().getMembership().get(0).getCard_1() != null && !programsResponse.body().getData().getMembership().get(0).getCard_1().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.1", "" + programsResponse.body().getData().getMembership().get(0).getCard_1());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getCard_2() != null && !programsResponse.body().getData().getMembership().get(0).getCard_2().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.2", "" + programsResponse.body().getData().getMembership().get(0).getCard_2());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getCard_3() != null && !programsResponse.body().getData().getMembership().get(0).getCard_3().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.3", "" + programsResponse.body().getData().getMembership().get(0).getCard_3());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getCard_4() != null && !programsResponse.body().getData().getMembership().get(0).getCard_4().equalsIgnoreCase(""))
                            {
                                AppRecord.put("card.icon.4", "" + programsResponse.body().getData().getMembership().get(0).getCard_4());
                            }
                            if (programsResponse.body().getData().getMembership().get(0).getExpiry_date() != null && !programsResponse.body().getData().getMembership().get(0).getExpiry_date().equalsIgnoreCase(""))
                            {
                                AppRecord.put("membership.expiry.date", "" + programsResponse.body().getData().getMembership().get(0).getExpiry_date());
                            }
                            // Both the program and its only country are flagged so the cache shows
                            // them as chosen.
                            programsResponse.body().getData().getPrograms().get(0).setSelected(true);
                            programsResponse.body().getData().getPrograms().get(0).getCountries().get(0).setSelected(true);
                        }

                        // Replace the cached programs and memberships; any failure is reported as a network error
                        Realm realm = null;
                        try {
                            if (programsResponse.code() == 200) {
                                // The default Realm instance is opened here and must be closed on
                                // this thread, which the finally block does.
                                realm = Realm.getDefaultInstance();

                                // All three types are cleared and refilled in one transaction, so
                                // the cache is replaced as a whole by the copies below, which
                                // carry the selected flags set above.
                                realm.beginTransaction();
                                realm.delete(ProgramsResponseDataProgramsCountries.class);
                                realm.delete(ProgramsResponseDataPrograms.class);
                                realm.delete(ProgramsResponseDataMembership.class);
                                realm.copyToRealmOrUpdate(programsResponse.body().getData().getMembership());
                                realm.copyToRealmOrUpdate(programsResponse.body().getData().getPrograms());
                                realm.commitTransaction();
                            }
                        } catch (Exception ex) {
                            // Any failure while writing the cache, including one from opening
                            // Realm, is rethrown as a NetworkException holding the HTTP code,
                            // which at this point is 200.
                            throw new NetworkException(programsResponse.code());
                        } finally {
                            // Runs on both success and failure, and only for an instance that was
                            // opened and is still open.
                            if (realm != null && !realm.isClosed()) {
                                realm.close();
                            }
                        }
                        // The response is returned for callers that want its data; onRun ignores
                        // it.
                        return programsResponse;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable)
    {
        // Posts an empty LoginResponse so subscribers waiting for a login result still get one
        // when the queue gives up on the job.
        EventBus.getDefault().post(new LoginResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount)
    {
        // BaseJob's shouldRetry decides whether the throwable is worth another run; if so, the
        // delay starts at 1000 ms and doubles with each run, 1000 ms after the first and 2000 ms
        // after the second, and otherwise the job is cancelled and onCancel runs.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit()
    {
        // The queue allows at most two runs, so a failing first run can be retried once before the
        // job is cancelled.
        return 2;
    }
}
