/*
 * Drives the launcher, login, phone verification and sign-up activities under Robolectric and
 * checks the screens, the stored AppRecord values and the server's member records. Tests build an
 * activity, act on its views, and block in waitFor() or idle(). These helpers sleep in real time
 * and then advance the main looper by the same span, so background threads can answer. Navigation
 * is checked through next(), which reads the intents an activity has started. Results between
 * activities are passed back by hand with receiveResult, since Robolectric only records started
 * activities.
 */
package com.galtanix.eliteclub.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.jobs.IndexJob;
import com.galtanix.eliteclub.models.index.IndexResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.signup.PersonalInfoFragment;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivity;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivityPhone;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.ui.onBoarding.SignUpActivity;
import com.galtanix.eliteclub.ui.onBoarding.VerifyPhoneActivity;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainLoginFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainSelectFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.SelectCountryFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.SelectLanguageFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.ToursFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** The launcher's routing, the language, country and tour screens, login, social login with phone verification, sign-up. */
public class OnBoardingTest extends BackEndTest {

    @Test
    public void withoutATokenTheLauncherOffersTheLanguageAndCountryChoice() throws Exception {
        OnBoardingActivity a = choice();
        assertEquals("Select your language", text(a, R.id.selectLanguageBtn));
        assertEquals("English", text(a, R.id.languageNameTextView));
        // With no country stored, Next stays GONE; the country test sees it turn VISIBLE.
        assertEquals(View.GONE, a.findViewById(R.id.nextBtn).getVisibility());
    }

    @Test
    public void aStoredTokenOpensTheHomeScreen() throws Exception {
        signIn("100001", "omar1234");
        OnBoardingActivity a = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // With a stored token the launcher starts BaseActivity and finishes itself.
        next(a, BaseActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTokenTheServerRefusesIsDroppedAndTheLoginScreenShown() throws Exception {
        // The server refuses this token. The launcher then clears it to the empty string and shows
        // the login fragment in its own placeholder.
        AppRecord.put("token", "expired");
        OnBoardingActivity a = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        waitFor(() -> shown(a) instanceof MainLoginFragment);
        assertEquals("", AppRecord.get("token", ""));
        assertEquals("Sign in", text(a, R.id.loginBtn));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aChosenLanguageIsStoredAndTheTextsReloadInIt() throws Exception {
        OnBoardingActivity a = choice();
        a.findViewById(R.id.selectLanguageBtn).performClick();
        waitFor(() -> shown(a) instanceof SelectLanguageFragment);
        // Row 1 of the language list is picked; the stored code and the reloaded texts are then
        // read from the select screen.
        pick(a, 1, "العربية");
        waitFor(() -> shown(a) instanceof MainSelectFragment);
        assertEquals("AR", AppRecord.get("language.code", ""));
        assertEquals("اختر لغتك", text(a, R.id.selectLanguageBtn));
        assertEquals("العربية", text(a, R.id.languageNameTextView));
    }

    @Test
    public void aCountryFoundByNameIsStoredAndShown() throws Exception {
        OnBoardingActivity a = choice();
        a.findViewById(R.id.selectCountryBtn).performClick();
        waitFor(() -> shown(a) instanceof SelectCountryFragment);
        // Typing "leb" filters the country list, so Lebanon becomes row 0.
        type(a, R.id.editText, "leb");
        pick(a, 0, "Lebanon");
        waitFor(() -> shown(a) instanceof MainSelectFragment);
        // The country id is stored as a string.
        assertEquals("2", AppRecord.get("country.id", ""));
        assertEquals("Lebanon", text(a, R.id.countryTextView));
        assertEquals(View.VISIBLE, a.findViewById(R.id.nextBtn).getVisibility());
    }

    @Test
    public void theToursPageThroughTheServersToursToTheLoginScreen() throws Exception {
        OnBoardingActivity a = tours();
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Your card, everywhere", text(a, R.id.titleTextView));
        assertEquals("Skip", text(a, R.id.skipBtn));
        // Page 2 is the last of three, and there the skip button's text reads Next.
        pager.setCurrentItem(2);
        assertEquals("Next", text(a, R.id.skipBtn));
        a.findViewById(R.id.skipBtn).performClick();
        waitFor(() -> shown(a) instanceof MainLoginFragment);
    }

    @Test
    public void aToursScreenLeftForTheLoginScreenNoLongerFollowsTheStoredTours() throws Exception {
        OnBoardingActivity a = tours();
        ViewPager pager = a.findViewById(R.id.viewpager);
        PagerAdapter pages = pager.getAdapter();
        a.findViewById(R.id.skipBtn).performClick();
        waitFor(() -> shown(a) instanceof MainLoginFragment);
        // The events list inherited from BackEndTest is cleared before the job runs again.
        events.clear();
        run(new IndexJob(1), IndexResponse.class); // stores the tours again
        idle(200);
        // The pager keeps the very same adapter object, so the tours screen that was left did not
        // rebuild its pages from the newly stored tours.
        assertSame(pages, pager.getAdapter());
    }

    @Test
    public void theRightPasswordOpensTheHomeScreen() throws Exception {
        LoginActivity a = loginScreen();
        assertEquals("Username", ((TextView) a.findViewById(R.id.card_number)).getHint().toString());
        type(a, R.id.card_number, "100001");
        type(a, R.id.password, "omar1234");
        a.findViewById(R.id.btn_sign_in).performClick();
        // next() waits for the intent to BaseActivity; by then the login activity is finishing and
        // a token is stored.
        next(a, BaseActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(AppRecord.get("token", "").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheScreenStays() throws Exception {
        LoginActivity a = loginScreen();
        type(a, R.id.card_number, "100001");
        type(a, R.id.password, "omar9999");
        a.findViewById(R.id.btn_sign_in).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Wrong card number or password", toast());
        // After a refusal the password field is emptied and no token is stored.
        assertEquals("", text(a, R.id.password));
        assertEquals("", AppRecord.get("token", ""));
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgotPasswordSendsInstructionsForAKnownCardOnly() throws Exception {
        LoginActivity a = loginScreen();
        a.findViewById(R.id.forgetPassword).performClick();
        // Forgot password reveals a panel on the same screen rather than opening a new one.
        assertEquals(View.VISIBLE, a.findViewById(R.id.forgetPanel).getVisibility());
        type(a, R.id.usernameForForget, "999999");
        a.findViewById(R.id.btn_forget).performClick();
        waitFor(() -> toast() != null);
        assertEquals("No member has this card number or email", toast());
        // Without the reset, toast() would still return the first message and the next wait would
        // pass at once.
        ShadowToast.reset();
        type(a, R.id.usernameForForget, "100002");
        a.findViewById(R.id.btn_forget).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Reset instructions were sent to l****@example.com", toast());
        // A known card sets update_password to 1 in member 2's record.
        assertEquals("1", server.byId("members", 2).get("update_password").getAsString());
    }

    @Test
    public void facebookButtonSignsInAStoredAccountAndCancelKeepsTheScreen() throws Exception {
        LoginActivity a = loginScreen();
        // No account values means Cancel is pressed: no activity may start, and no dialog may be
        // left showing.
        facebookAnswers(a);
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // With account values OK is pressed, the stored member is signed in, and login_type is
        // facebook.
        facebookAnswers(a, "fb-1002", "Layla", "Haddad", "layla@example.com");
        assertEquals("facebook", next(a, BaseActivity.class).getStringExtra("login_type"));
        assertEquals("Layla", AppRecord.get("first.name", ""));
    }

    @Test
    public void aSocialAccountWithoutAPhoneSignsInOnceItsNumberIsVerified() throws Exception {
        LoginActivity a = loginScreen();
        facebookAnswers(a, "google-1003", "Karim", "Nasser", "karim@example.com");
        // A social account without a phone goes to LoginActivityPhone first, and that intent is
        // used to build the phone screen.
        Intent askPhone = next(a, LoginActivityPhone.class);
        LoginActivityPhone phone = Robolectric.buildActivity(LoginActivityPhone.class, askPhone).setup().get();
        ((CountryCodePicker) phone.findViewById(R.id.ccp)).setCountryForPhoneCode(971);
        type(phone, R.id.msisdn, "501112233");
        phone.onClickSms(null);
        Intent askCode = next(phone, VerifyPhoneActivity.class);
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, askCode).setup().get();
        // The code is read from the last message logged under the PhoneAuthProvider tag; the
        // greedy pattern drops everything up to the last colon and space.
        waitFor(() -> !ShadowLog.getLogsForTag("PhoneAuthProvider").isEmpty());
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String code = log.get(log.size() - 1).msg.replaceAll(".*: ", "");

        // The wrong code is any code but the real one: 654321 when the real one is 123456,
        // otherwise 123456.
        type(verify, R.id.editTextCode, code.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.buttonSignIn).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Invalid code entered...", toast());
        assertFalse(verify.isFinishing());
        type(verify, R.id.editTextCode, code);
        verify.findViewById(R.id.buttonSignIn).performClick();
        waitFor(verify::isFinishing);

        // Results are handed back in reverse order, first the verify screen's to the phone screen,
        // then the phone screen's to login, each with the intent that started it.
        shadowOf(phone).receiveResult(askCode, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // The result joins the country code 971 and the typed number.
        assertEquals("+971501112233", shadowOf(phone).getResultIntent().getStringExtra("result"));
        shadowOf(a).receiveResult(askPhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        next(a, BaseActivity.class);
        JsonObject karim = server.byId("members", 3).getAsJsonObject("profile");
        // The member record keeps only the national part of the number, without 971.
        assertEquals("501112233", karim.get("mobile_number").getAsString());
    }

    @Test
    public void waitingOutTheCodeAfterAResendReturnsNoVerifiedNumber() throws Exception {
        Intent askCode = new Intent().putExtra("mobile", "+971501112233");
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, askCode).setup().get();
        // The looper clock is moved 61 s, resend is tapped, then the clock is moved 41 s more. By
        // then the screen has finished with RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        verify.findViewById(R.id.resend_code_textView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify).getResultCode());
    }

    @Test
    public void signUpChecksThePasswordsAndCreatesTheMemberWithTheVerifiedPhone() throws Exception {
        // The index job runs before the sign-up activity is built.
        run(new IndexJob(1), IndexResponse.class);
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The personal-info form is found among all of the activity's fragments, not through the
        // placeholder.
        View form = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalInfoFragment).findFirst().get().getView();
        type(form, R.id.firstNameEditText, "Nadia");
        type(form, R.id.lastNameEditText, "Saleh");
        type(form, R.id.emailEditText, "nadia@example.com");
        type(form, R.id.passwordEditText, "nadia1234");
        type(form, R.id.confirmPasswordEditText, "nadia4321");
        form.findViewById(R.id.submitBtn).performClick();
        // The mismatch toast is read at once with no waiting, and no activity has been started.
        assertEquals("The passwords do not match", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(form, R.id.confirmPasswordEditText, "nadia1234");
        idle(100);
        form.findViewById(R.id.submitBtn).performClick();
        Intent askPhone = next(a, LoginActivityPhone.class);
        // The phone step is skipped by supplying its result directly. The member is created as id
        // 4, with the number stored without its country code.
        shadowOf(a).receiveResult(askPhone, Activity.RESULT_OK, new Intent().putExtra("result", "+971501112233"));
        assertEquals("new_sign_up", next(a, BaseActivity.class).getStringExtra("login_type"));
        JsonObject nadia = server.byId("members", 4);
        assertEquals("nadia1234", nadia.get("password").getAsString());
        assertEquals("nadia@example.com", nadia.getAsJsonObject("profile").get("email").getAsString());
        assertEquals("501112233", nadia.getAsJsonObject("profile").get("mobile_number").getAsString());
    }

    @Test
    public void signUpFormsFacebookButtonCreatesTheNewAccountWithTheVerifiedPhone() throws Exception {
        run(new IndexJob(1), IndexResponse.class);
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        facebookAnswers(a, "fb-6604", "Nadia", "Farah", "nadia.farah@example.com");
        Intent askPhone = next(a, LoginActivityPhone.class);
        shadowOf(a).receiveResult(askPhone, Activity.RESULT_OK, new Intent().putExtra("result", "+96171123456"));
        assertEquals("new_sign_up", next(a, BaseActivity.class).getStringExtra("login_type"));
        JsonObject nadia = server.byId("members", 4);
        JsonObject profile = nadia.getAsJsonObject("profile");
        // One joined string covers the social id, the names, the e-mail, and +96171123456 split
        // into code 961 and national 71123456.
        assertEquals("fb-6604 Nadia Farah nadia.farah@example.com 961 71123456", nadia.get("social_id").getAsString() + " "
                + profile.get("first_name").getAsString() + " " + profile.get("last_name").getAsString() + " " + profile.get("email").getAsString()
                + " " + profile.get("mobile_country_code").getAsString() + " " + profile.get("mobile_number").getAsString());
        assertEquals(4, AppRecord.getInt("account.id", 0));

        AppRecord.clear(); // signed out: the login screen's Facebook button finds the same member
        LoginActivity login = loginScreen();
        facebookAnswers(login, "fb-6604", "Nadia", "Farah", "nadia.farah@example.com");
        next(login, BaseActivity.class);
        assertEquals(4, AppRecord.getInt("account.id", 0));
        // No member 5 exists, so the second login matched member 4 instead of creating another
        // member.
        assertNull(server.byId("members", 5));
    }

    /** The launcher without a token, on the language/country choice. */
    private OnBoardingActivity choice() throws Exception {
        OnBoardingActivity a = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // The select fragment is added after setup() returns, so the test waits for it.
        waitFor(() -> shown(a) instanceof MainSelectFragment);
        return a;
    }

    /** The tours, as Next opens them once a country is chosen. */
    private OnBoardingActivity tours() throws Exception {
        // A stored country makes Next visible on the choice screen, so it can be pressed here.
        AppRecord.put("country.id", "1");
        AppRecord.put("country.name", "United Arab Emirates");
        OnBoardingActivity a = choice();
        a.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> shown(a) instanceof ToursFragment);
        return a;
    }

    /** The login screen as the way-in screen opens it, with the texts the launcher loads. */
    private LoginActivity loginScreen() throws Exception {
        // The index job runs before the activity is built.
        run(new IndexJob(1), IndexResponse.class);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000); // the screen takes no click in its first second
        return a;
    }

    /** Presses the screen's Facebook button and types the account (id, first and last name, e-mail) into the stand-in's dialog: OK, or Cancel with none. */
    private static void facebookAnswers(Activity a, String... account) throws Exception {
        a.findViewById(R.id.facebookBtn).performClick();
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds one form whose children, in order, are the account
        // fields. Values fill the first account.length of them.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < account.length; i++) ((TextView) form.getChildAt(i)).setText(account[i]);
        // Any values mean OK; none means Cancel.
        dialog.getButton(account.length > 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** Checks the list's row (once it shows the title) and submits. */
    private static void pick(FragmentActivity a, int row, String title) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycleView);
        // Waits until the row is laid out and shows the expected title, so a list that is still
        // loading is not clicked at the wrong row.
        waitFor(() -> list.getChildCount() > row && title.equals(((TextView) list.getChildAt(row)).getText().toString()));
        list.getChildAt(row).performClick();
        idle(100);
        a.findViewById(R.id.submitBtn).performClick();
    }

    private static Fragment shown(FragmentActivity activity) {
        // The fragment in the content placeholder, or null before one is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The text of the latest (MD)Toast, or null. */
    private static String toast() {
        // The text is read from the toast's view, which must be a TextView, rather than from the
        // toast's plain text.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The intent the activity started for the screen (20 s at most). */
    private static Intent next(Activity a, Class<?> screen) throws Exception {
        // A one-element array carries the match out of the lambda.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll removes the next started intent from the queue, so intents for other
            // screens are consumed and skipped until one for the wanted class turns up.
            Intent intent = shadowOf(a).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(screen.getName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper while the job and HTTP threads work, until the condition holds (20 s at most). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked first. Between checks idle(20) runs, and the assertion fails
        // once 20 s of real time have passed.
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); idle(20))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    private static void idle(long millis) throws InterruptedException {
        // The real sleep gives background threads time to work; idleFor then runs the main-looper
        // tasks due within the same span of looper time.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
