/*
 * Tests the start-up, language, discount, coin and social-login jobs: each job is queued through
 * the base class's run, which returns the first event of the expected type, and the test then
 * checks what the job left in AppRecord, the Realm cache, the dictionary and the server's stored
 * members. The base class resets the server data, settings, cache and texts before each test, so
 * every test starts empty; tests that need a member sign in first to get a token.
 */
package com.galtanix.eliteclub.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.JobManager;
import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.delegates.PointsUpdatedEvent;
import com.galtanix.eliteclub.models.checkpin.add.AddResponse;
import com.galtanix.eliteclub.models.countries.Countries;
import com.galtanix.eliteclub.models.index.IndexResponse;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.languages.LanguagesResponse;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataMembership;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataPrograms;
import com.galtanix.eliteclub.models.tours.ToursResponseData;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MultipartBody;

/** The start-up, sign-in, discount and coin jobs against the back-end replacement. */
public class JobsTest extends BackEndTest {

    @Test
    public void indexJobStoresTheSettingsAndCachesTheListsForAGuest() throws Exception {
        // The later checks assume the job has written its settings and cache by the time
        // IndexResponse is posted.
        run(new IndexJob(1), IndexResponse.class);
        assertEquals("https://www.facebook.com/club.example", AppRecord.get("id.facebook_page_link", null));
        assertTrue(AppRecord.getBoolean("allow.delete.account", false));
        assertEquals("No Update", AppRecord.get("app.state", null));
        assertEquals(3, cached(ToursResponseData.class));
        assertEquals(2, cached(Countries.class));
        // A key with no cached sentence comes back as the key itself, so the capitalised value
        // shows the sentence reached the cache.
        assertEquals("Hello", LanguageDictionary.getInstance().getText("hello"));
        // The languages arrive as a separate event type, so the recorded events are searched
        // rather than the run result.
        assertTrue(events.stream().anyMatch(e -> e instanceof LanguagesResponse));
    }

    @Test
    public void indexJobWithATokenStoresTheMemberAndKeepsTheCountries() throws Exception {
        // The stored token makes IndexJob load the member; the guest case above caches two
        // countries, here none are cached.
        signIn("100001", "omar1234");
        run(new IndexJob(1), IndexResponse.class);
        assertEquals(1, AppRecord.getInt("account.id", 0));
        assertEquals("1200", AppRecord.get("account.points", null));
        assertEquals(0, cached(Countries.class));
    }

    @Test
    public void languagesJobFlagsAChangedLanguageVersion() throws Exception {
        AppRecord.put("language.code", "AR");
        // The stored version must differ from the server's (3, as asserted below) for the update
        // flag to be set.
        AppRecord.put("language.version", "2");
        run(new LanguagesJob(1), LanguagesResponse.class);
        assertEquals("1", AppRecord.get("language.update.flag", null));
        assertEquals("3", AppRecord.get("language.version", null));
        assertEquals(2, cached(Languages.class));
    }

    @Test
    public void addDiscountJobEarnsPointsOnThePaidAmount() throws Exception {
        signIn("100001", "omar1234");
        AppRecord.put("currency", "AED");
        // The form carries the outlet, the paid amount and the pin code. Starting from 1200
        // points, paying 200 earns 20 here, giving 1220.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("outlet_id", "1").addFormDataPart("paid_amount", "200").addFormDataPart("pincode", "4444");
        assertEquals(200, run(new AddDiscountJob(1, form), AddResponse.class).getCode());
        assertEquals("1220", AppRecord.get("account.points", null));
        // The server's stored member is checked as well, so an update only to the local
        // account.points would fail.
        assertEquals(1220, server.byId("members", 1).get("points").getAsInt());
    }

    @Test
    public void addCoinsJobAwardsAnInviteOnce() throws Exception {
        signIn("100001", "omar1234");
        run(new AddCoinsJob(1, "facebook-invite"), PointsUpdatedEvent.class);
        // The key is read as the job writes it; the invite flag of "1" records that the award was
        // given.
        assertEquals("50", AppRecord.get("account.cons", null));
        assertEquals("1", AppRecord.get("facebook_invite", null));
        assertEquals(50, server.byId("members", 1).get("coins").getAsInt());
    }

    @Test
    public void addCoinsJobsOfTwoTypesQueuedTogetherAreBothAwarded() throws Exception {
        signIn("100001", "omar1234");
        JobManager jobs = ((EliteClubApp) RuntimeEnvironment.getApplication()).jobManager();
        jobs.stop(); // both wait in the queue, as while offline
        jobs.addJobInBackground(new AddCoinsJob(1, "facebook-invite"));
        jobs.addJobInBackground(new AddCoinsJob(1, "share_contacts"));
        // addJobInBackground is asynchronous, so the pause lets both jobs reach the stopped queue
        // before it restarts.
        Thread.sleep(200);
        jobs.start();
        // Polls up to 10 s with an empty body and stops once two PointsUpdatedEvents are seen; if
        // they never come, the assertions below fail instead.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && events.stream().filter(e -> e instanceof PointsUpdatedEvent).count() < 2; Thread.sleep(50)) ;
        // 60 is 50 for the invite plus 10 for the contact share, from a member with no coins, so
        // both jobs must have reached the server.
        assertEquals(60, server.byId("members", 1).get("coins").getAsInt());
        assertEquals("1", AppRecord.get("facebook_invite", null));
        assertEquals("1", AppRecord.get("share.contact", null));
    }

    @Test
    public void facebookLoginJobSignsInAStoredSocialAccount() throws Exception {
        // The job takes the social id, phone and dialling code from AppRecord rather than as
        // arguments, so they are stored first.
        AppRecord.put("account.social.id", "fb-1002");
        AppRecord.put("account.phone", "509876543");
        AppRecord.put("country.number.code", "+971");
        assertTrue(run(new FacebookLoginJob(1), LoginResponse.class).getSuccess());
        assertFalse(AppRecord.get("token", "").isEmpty());
        assertEquals("Layla", AppRecord.get("first.name", null));
        // Membership type, id and program id are stored from the member's membership on the
        // server, with one program and one membership cached.
        assertEquals("paid", AppRecord.get("membership.type", null));
        assertEquals("21", AppRecord.get("member.ship.id", null));
        assertEquals("1", AppRecord.get("program.id", null));
        assertEquals(1, cached(ProgramsResponseDataPrograms.class));
        assertEquals(1, cached(ProgramsResponseDataMembership.class));
    }

    @Test
    public void facebookLoginJobSignsInWhenTheProgramsCallFailsAndKeepsNoPrograms() throws Exception {
        server.byId("memberships", 2).remove("program_id"); // Layla's Platinum: the programs call answers 500
        AppRecord.put("account.social.id", "fb-1002");
        AppRecord.put("account.phone", "509876543");
        AppRecord.put("country.number.code", "+971");
        assertTrue(run(new FacebookLoginJob(1), LoginResponse.class).getSuccess());
        assertFalse(AppRecord.get("token", "").isEmpty());
        assertEquals("Layla", AppRecord.get("first.name", null));
        // A failed programs call leaves the programs cache empty instead of failing the sign-in.
        assertEquals(0, cached(ProgramsResponseDataPrograms.class));
    }

    @Test
    public void facebookLoginJobWithoutAPhoneNumberIsAskedForOne() throws Exception {
        // Only the social id is stored, with no phone or dialling code; the job still posts a
        // LoginResponse, so run returns it for inspection.
        AppRecord.put("account.social.id", "google-1003");
        LoginResponse answer = run(new FacebookLoginJob(1), LoginResponse.class);
        assertFalse(answer.getSuccess());
        assertEquals(202, answer.getCode());
        assertEquals("", AppRecord.get("token", ""));
    }
}
