/*
 * Drives the member-facing shell end to end under Robolectric. Each test signs in through the same
 * jobs the login screen runs, launches BaseActivity, taps views, drawer entries and dialogs, then
 * checks both the screen and the member record on the inherited back-end server. start must run
 * first in every test, since it sets screen and app, which every other helper reads. Helpers that
 * tap or answer idle the main looper afterwards. waitFor, await and eventually poll for up to
 * twenty seconds while idling it, because jobs and HTTP calls finish on other threads and post
 * their results back to the main thread.
 */
package com.galtanix.eliteclub.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.jobs.IndexJob;
import com.galtanix.eliteclub.jobs.LoginJob;
import com.galtanix.eliteclub.models.index.IndexResponse;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.*;
import com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform.ECPlatformDiscountFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform.ECPlatformFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.membershipUsage.MembershipUsageFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.StoreListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.WishListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.VouchersListFragment;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

/** The in-app shell (issue 6): home, menu, profile and settings, used as the member does, against the back end. */
public class ShellTest extends BackEndTest {

    /**
     * Controller of the activity built by start; tests use it to pause and resume the activity and
     * so re-run its resume logic.
     */
    private ActivityController<BaseActivity> screen;
    /**
     * The activity held by screen; null until start runs, so no helper may be called before it.
     */
    private BaseActivity app;

    //---Home-------------------------------------------------------------------------------------------

    @Test
    public void homeShowsTheMembersNamePointsAndCoins() throws Exception {
        // The name is already on screen once start returns and is asserted directly, while points
        // and coins arrive later and are polled with eventually.
        start("100001", "omar1234");
        assertEquals("Omar Haddad", text(root(), R.id.userName));
        eventually("1,200", () -> text(root(), R.id.points_text_view));
        eventually("40", () -> text(root(), R.id.coins_text_view));
    }

    @Test
    public void pinOpensItsVenueWithTheBenefitsAndAWrongPinIsRefused() throws Exception {
        start("100001", "omar1234");
        // A wrong pin keeps HomeFragment shown, so pin returns it once the refusal toast appears,
        // and the emptied fourth box can then be checked on the same screen.
        pin("9999", HomeFragment.class);
        eventually("This code does not belong to any venue", this::toast);
        assertEquals("", text(root(), R.id.code4EditText));
        // Pin 1111 leads to a venue screen; its discount screen's benefits button opens
        // BenefitsDialogFragment, which dialog() finds in either fragment manager.
        View venue = pin("1111", ECPlatformFragment.class).getView();
        assertEquals("Marina Grand Hotel", text(venue, R.id.screenTitleTextView));
        click(venue, R.id.discountBtn);
        click(await(ECPlatformDiscountFragment.class).getView(), R.id.showBenefitsBtn);
        waitFor(() -> dialog(BenefitsDialogFragment.class) != null);
        RecyclerView rows = dialog(BenefitsDialogFragment.class).getView().findViewById(R.id.outlet_benefits_recycler_view);
        // The venue is expected to have two benefit rows, counted through the recycler view's
        // adapter rather than its laid-out children.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void discountWithAnInvoicePhotoIsRecordedAndSharingItEarnsCoins() throws Exception {
        start("100001", "omar1234");
        click(pin("4444", ECPlatformFragment.class).getView(), R.id.discountBtn);
        View form = await(ECPlatformDiscountFragment.class).getView();
        // Tapping the main discount container opens the photo popup menu that pickPhoto then
        // answers.
        click(form, R.id.mainDiscountContainer);
        pickPhoto();
        set(form, R.id.numberOfGuestEditText, "2");
        set(form, R.id.checkNumberEditText, "77");
        set(form, R.id.paidAmount, "200");
        click(form, R.id.submitDiscountBtn);
        // Discount id 1 appearing on the server marks the submit as done; only then are the
        // invoice flag and points (1,200 plus 20 = 1,220) checked.
        waitFor(() -> server.byId("discounts", 1) != null);
        assertTrue(server.byId("discounts", 1).get("invoice").getAsBoolean());
        assertEquals(1220, member().get("points").getAsInt());
        // The MaterialDialog shown after the discount is the sharing prompt; confirming it must
        // raise coins from 40 to 45, first on the server and then on home.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        answer(DialogAction.POSITIVE);
        waitFor(() -> member().get("coins").getAsInt() == 45);
        eventually("45", () -> text(root(), R.id.coins_text_view));
    }

    @Test
    public void locationServiceNeedsTheLocationOnAndSendsHeartbeatsOnlyWhileOn() throws Exception {
        start("100001", "omar1234");
        // Permission is granted and both providers are turned off, so the first tap takes the
        // location-off branch: a toast, the flag stored as false, and no alarms.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(root(), R.id.activate_geo_location_service_button);
        assertEquals(app.getString(R.string.location_turned_off), toast());
        // The default of true means this passes only if false was actually stored.
        assertFalse(AppRecord.getBoolean("did_start_geo_location_service", true));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // With GPS enabled and a simulated fix at latitude 25.08, the second tap turns the service
        // on.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.08);
        shadowOf(locations).simulateLocation(here);
        click(root(), R.id.activate_geo_location_service_button);
        assertTrue(AppRecord.getBoolean("did_start_geo_location_service", false));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        // Two alarms are expected; the one repeating every 600000 ms is the heartbeat, and beat
        // holds whichever index it has.
        assertEquals(2, set.size());
        int beat = set.get(0).getIntervalMs() == 600000 ? 0 : 1;
        // Firing the heartbeat's PendingIntent by hand makes the app send the simulated location,
        // so the server ends up with latitude 25.08.
        set.get(beat).operation.send();
        waitFor(() -> member().has("location"));
        assertEquals(25.08, member().getAsJsonObject("location").get("latitude").getAsDouble(), 0.001);
        // A third tap turns the service off; a heartbeat fired afterwards with latitude 24.46 must
        // not reach the server, so the test sleeps, idles and still expects 25.08.
        click(root(), R.id.activate_geo_location_service_button);
        assertFalse(AppRecord.getBoolean("did_start_geo_location_service", true));
        here.setLatitude(24.46);
        shadowOf(locations).simulateLocation(here);
        set.get(beat).operation.send();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25.08, member().getAsJsonObject("location").get("latitude").getAsDouble(), 0.001);
        // Firing the other alarm must leave no repeating alarm, meaning none with an interval
        // above zero, scheduled.
        set.get(1 - beat).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().stream().noneMatch(a -> a.getIntervalMs() > 0));
    }

    @Test
    public void declinedUpdatePromptClosesTheAppOnlyWhenTheUpdateIsForced() throws Exception {
        start("100001", "omar1234");
        AppRecord.put("app.state", "Recommend Update");
        // app.state is read on resume, so pause followed by resume shows the update prompt for the
        // stored state.
        screen.pause().resume();
        // Declining a recommended update clears app.state and keeps the activity; the same answer
        // to a forced update finishes it.
        answer(DialogAction.NEGATIVE);
        assertEquals("", AppRecord.get("app.state", ""));
        assertFalse(app.isFinishing());
        AppRecord.put("app.state", "Force Update");
        screen.pause().resume();
        answer(DialogAction.NEGATIVE);
        assertTrue(app.isFinishing());
    }

    //---Menu-------------------------------------------------------------------------------------------

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        start("100001", "omar1234");
        // The array index is the drawer position. Index 13 is null because that entry opens a
        // dialog, not a fragment. Index 19 maps to entry 0 through i % 19, so the last step checks
        // that home can be reopened after settings.
        Class<?>[] screens = {HomeFragment.class, ProfileFragment.class, VouchersListFragment.class, StoreFragment.class,
                StoreListFragment.class, PointsStoreFragment.class, BuyCoinsFragment.class, WishListFragment.class,
                NotificationsFragment.class, MembershipUsageFragment.class, UpgradeFragment.class, ReferFriendsFragment.class,
                ShareContactsFragment.class, null, SocialMediaFragment.class, RateFragment.class, HelpFragment.class,
                LegalsFragment.class, SettingsFragment.class, HomeFragment.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue; // the Facebook invite dialog (inviteFriendsAwardsItsCoinsOnceWhenSent)
            menu(i % 19);
            await(screens[i].asSubclass(Fragment.class));
        }
    }

    @Test
    public void inviteFriendsAwardsItsCoinsOnceWhenSent() throws Exception {
        start("100001", "omar1234");
        // Entry 13 opens the invite dialog. Cancelling must leave coins at 40; there is no state
        // change to wait for, so a fixed half-second sleep is used.
        menu(13);
        invite(DialogInterface.BUTTON_NEGATIVE);
        Thread.sleep(500);
        assertEquals(40, member().get("coins").getAsInt());
        menu(13);
        // Sending adds 10 coins (40 to 50) and hides entry 13, so the award cannot be earned twice
        // from the drawer.
        invite(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> member().get("coins").getAsInt() == 50 && menuEntry(13).getVisibility() == View.GONE);
        eventually("50", () -> text(root(), R.id.coins_text_view));
    }

    @Test
    public void ratingOpensTheStoreAndDropsTheMenuEntry() throws Exception {
        start("100001", "omar1234");
        menu(15);
        // Rating starts an activity whose data uses the market scheme and hides entry 15.
        click(await(RateFragment.class).getView(), R.id.rate_button);
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
        assertEquals(View.GONE, menuEntry(15).getVisibility());
    }

    //---Profile----------------------------------------------------------------------------------------

    @Test
    public void profileUpdateSendsThePersonalData() throws Exception {
        start("100001", "omar1234");
        // Page 1 of the profile pager holds the personal rows; going by what the test writes and
        // reads back, row 0 is the first name and row 2 the email.
        View page = page(openProfile(), 1);
        set(row(page, 2), R.id.editText, "omar.example.com");
        click(page, R.id.submitBtn);
        // An address without an at sign is refused with a toast, and the server keeps its first
        // name.
        eventually("The email address is not valid", this::toast);
        set(row(page, 0), R.id.editText, "Omer");
        set(row(page, 2), R.id.editText, "omer@example.com");
        click(page, R.id.submitBtn);
        waitFor(() -> "Omer".equals(profile("first_name")));
        assertEquals("omer@example.com", profile("email"));
        // The local first.name record follows the server response, so it is polled rather than
        // asserted right away.
        eventually("Omer", () -> AppRecord.get("first.name", ""));
    }

    @Test
    public void profileShowsItsPagesAgainWhenComingBackToIt() throws Exception {
        start("100001", "omar1234");
        page(openProfile(), 1);
        // Leaving for a web view and coming back must rebuild the profile: the loading view gone,
        // the data panel visible, and six pager pages for a regular account.
        app.openWebViewFragment("https://club.example/benefits", "Benefits");
        await(WebViewFragment.class);
        app.onBackPressed();
        ProfileFragment profile = await(ProfileFragment.class);
        waitFor(() -> profile.getView().findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, profile.getView().findViewById(R.id.dataPanel).getVisibility());
        assertEquals(6, ((ViewPager) profile.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aSpouseAccountKeepsItsFivePagesAfterAPause() throws Exception {
        start("100001", "omar1234");
        // The spouse flag is set after sign-in so that the profile reads it when it opens; such an
        // account has five pages, and the count must survive a pause and resume.
        AppRecord.putBoolean("account.spouse", true);
        ProfileFragment profile = openProfile();
        page(profile, 0);
        screen.pause().resume();
        assertEquals(5, ((ViewPager) profile.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void preferencesAreChosenAndSent() throws Exception {
        start("100001", "omar1234");
        View page = page(openProfile(), 4);
        // Page 4 holds the preferences; row 1 shows Beach, and choosing City sends the value 5
        // under key 2.
        assertEquals("Beach", text(row(page, 1), R.id.valueTextView));
        row(page, 1).performClick();
        choose("City");
        assertEquals("City", text(row(page, 1), R.id.valueTextView));
        click(page, R.id.submitBtn);
        waitFor(() -> "5".equals(member().getAsJsonObject("preferences").get("2").getAsString()));
    }

    @Test
    public void preferencesSavedTwiceSendEachChoiceOnce() throws Exception {
        start("100001", "omar1234");
        ProfileFragment profile = openProfile();
        View page = page(profile, 4);
        row(page, 1).performClick();
        choose("City");
        click(page, R.id.submitBtn);
        waitFor(() -> "5".equals(member().getAsJsonObject("preferences").get("2").getAsString()));
        row(page, 1).performClick();
        choose("Desert");
        click(page, R.id.submitBtn);
        waitFor(() -> "6".equals(member().getAsJsonObject("preferences").get("2").getAsString()));
        // After two saves of the same row, the fragment's jsonRequest must hold one preference, so
        // a second save replaces the earlier choice for that key rather than adding another.
        assertEquals(1, profile.jsonRequest.getPreferences().size());
    }

    @Test
    public void profilePhotoIsUploadedAndRemovedOnce() throws Exception {
        start("100001", "omar1234");
        ProfileFragment profile = openProfile();
        page(profile, 1);
        click(profile.getView(), R.id.profile_image);
        pickPhoto();
        answer(DialogAction.POSITIVE);
        // Confirming after the pick uploads the file, which the server stores under a name
        // starting with files/photo-1-.
        waitFor(() -> member().get("photo").getAsString().startsWith("files/photo-1-"));
        click(profile.getView(), R.id.profile_image);
        popup(R.id.remove);
        answer(DialogAction.POSITIVE);
        waitFor(() -> member().get("photo").getAsString().isEmpty());
        // Removal clears both the server value and the local account.photo; the default x makes
        // sure the empty string was really stored.
        eventually("", () -> AppRecord.get("account.photo", "x"));
        // A second remove with no photo set only shows the no-photo toast.
        click(profile.getView(), R.id.profile_image);
        popup(R.id.remove);
        assertEquals(LanguageDictionary.getInstance().getText("remove_photo_no_photo_set_toast_text"), toast());
    }

    @Test
    public void billingPageAndCheckoutInfoScreenSendTheBillingAddress() throws Exception {
        start("100001", "omar1234");
        // Page 3 is billing, prefilled from the server's street.
        View page = page(openProfile(), 3);
        assertEquals("Al Sufouh Road", text(page, R.id.streetEditText));
        set(page, R.id.streetEditText, "Marina Walk");
        click(page, R.id.submitBtn);
        waitFor(() -> "Marina Walk".equals(profile("billing_street")));
        menu(0);
        await(HomeFragment.class);
        // openProfileFragment(3) opens the profile in the form the store checkout uses. Its page
        // at position 0 has the landmark field, saved as billing_company_name, and the app returns
        // to home after the submit.
        app.openProfileFragment(3); // as the store checkout asks for the billing address
        View checkout = page(await(ProfileFragment.class), 0);
        set(checkout, R.id.landMarkEditText, "Haddad Trading");
        click(checkout, R.id.submitBtn);
        waitFor(() -> "Haddad Trading".equals(profile("billing_company_name")));
        await(HomeFragment.class);
    }

    @Test
    public void anotherBillingCountryDropsTheCityOfTheFormerOne() throws Exception {
        start("100001", "omar1234");
        View page = page(openProfile(), 3);
        // Choosing another country clears the shown city, and the submit sends an empty city and
        // city id.
        click(page, R.id.countryBtn);
        choose("Lebanon");
        assertEquals("", text(page, R.id.cityTextView));
        click(page, R.id.submitBtn);
        waitFor(() -> "Lebanon".equals(profile("billing_country")));
        assertEquals("", profile("billing_city"));
        assertEquals("", profile("billing_city_id"));
    }

    @Test
    public void storeBillingDialogNeedsEveryFieldThenSavesThem() throws Exception {
        start("100001", "omar1234");
        // Entry 3 is the store; the recycler view is measured and laid out by hand so that a view
        // holder exists for position 0.
        menu(3);
        RecyclerView list = await(StoreFragment.class).getView().findViewById(R.id.data_recycler_view);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView, R.id.selectBtn);
        waitFor(() -> dialog(BillingInfoDialogFragment.class) != null);
        View form = dialog(BillingInfoDialogFragment.class).getView();
        click(form, R.id.submitBtn);
        // An empty submit is refused with the fill-all toast; after the company name is filled in,
        // the dialog saves it and is removed.
        assertEquals(LanguageDictionary.getInstance().getText("please_fill_all_data"), toast());
        set(form, R.id.companyName, "Haddad Trading");
        click(form, R.id.submitBtn);
        waitFor(() -> "Haddad Trading".equals(profile("billing_company_name")));
        waitFor(() -> dialog(BillingInfoDialogFragment.class) == null);
    }

    @Test
    public void updatesAskedAtLoginSaveTheNameThenANewPasswordWithoutTheOldOne() throws Exception {
        // The flag is set on the server before sign-in. start passes both update extras, so the
        // profile update comes first and the password update next.
        member().addProperty("update_password", "1"); // as forgot-password leaves it
        start("100001", "omar1234", "update_profile", "update_password");
        View form = await(UpdateProfileFragment.class).getView();
        set(form, R.id.last_name_edit_text, "Haddad-Saleh");
        click(form, R.id.update_button);
        waitFor(() -> "Haddad-Saleh".equals(profile("last_name")));
        form = await(UpdatePasswordFragment.class).getView();
        set(form, R.id.new_password_edit_text, "fresh5678");
        set(form, R.id.confirm_new_password_edit_text, "fresh5678");
        click(form, R.id.update_button);
        await(HomeFragment.class);
        assertEquals("fresh5678", member().get("password").getAsString());
    }

    @Test
    public void backOnTheUpdatesAskedAtLoginSkipsThem() throws Exception {
        start("100003", "karim1234", "update_profile", "update_password");
        await(UpdateProfileFragment.class);
        // Back on each screen asked for at login moves on without saving, ending at home.
        app.onBackPressed();
        await(UpdatePasswordFragment.class);
        app.onBackPressed();
        await(HomeFragment.class);
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndThenSignsIn() throws Exception {
        start("100001", "omar1234");
        click(openSettings(), R.id.changePasswordBtn);
        View form = await(ChangePasswordFragment.class).getView();
        set(form, R.id.old_password_edit_text, "guess1234");
        set(form, R.id.new_password_edit_text, "fresh5678");
        set(form, R.id.confirm_password_edit_text, "fresh5678");
        click(form, R.id.update_button);
        // A wrong current password is refused with a toast; the right one saves and returns to
        // settings.
        eventually("The current password is wrong", this::toast);
        set(form, R.id.old_password_edit_text, "omar1234");
        click(form, R.id.update_button);
        await(SettingsFragment.class);
        events.clear();
        // Signing in again must fail with the old password and succeed with the new one; events is
        // emptied before each attempt.
        assertFalse(run(new LoginJob(1, "100001", "omar1234"), LoginResponse.class).getSuccess());
        events.clear();
        assertTrue(run(new LoginJob(1, "100001", "fresh5678"), LoginResponse.class).getSuccess());
    }

    //---Settings---------------------------------------------------------------------------------------

    @Test
    public void languageChangeIsSavedAndRestartsTheApp() throws Exception {
        start("100001", "omar1234");
        View settings = openSettings();
        click(settings, R.id.languageBtn);
        // Arabic is chosen by its shown label; the update saves AR on the server and locally and
        // restarts through OnBoardingActivity.
        choose("العربية");
        click(settings, R.id.updateBtn);
        assertRestartedWith(OnBoardingActivity.class);
        assertEquals("AR", member().get("lang").getAsString());
        assertEquals("AR", AppRecord.get("language.code", ""));
    }

    @Test
    public void currencyChangeIsSavedAndRestartsTheApp() throws Exception {
        start("100001", "omar1234");
        View settings = openSettings();
        click(settings, R.id.currencyBtn);
        // Same flow for currency: USD is saved on both sides, followed by a restart.
        choose("USD");
        click(settings, R.id.updateBtn);
        assertRestartedWith(OnBoardingActivity.class);
        assertEquals("USD", member().get("currency").getAsString());
        assertEquals("USD", AppRecord.get("currency", ""));
    }

    @Test
    public void updateWithNothingChangedKeepsTheApp() throws Exception {
        start("100001", "omar1234");
        click(openSettings(), R.id.updateBtn);
        // The expected outcome is that nothing happens, so the test idles for a fixed two seconds
        // instead of waiting for a condition, then checks that the activity stays and the currency
        // is still AED.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isFinishing());
        assertEquals("AED", member().get("currency").getAsString());
    }

    @Test
    public void notificationFlagsAreStoredAsShown() throws Exception {
        start("100001", "omar1234");
        click(openSettings(), R.id.notificationSettingsBtn);
        View flags = await(NotificationsSettingsFragment.class).getView();
        // Turning off receive also unticks vibrate, as the assertion shows. Ticking sound
        // afterwards stores it as 1 while receive, alert and vibrate are stored as 0.
        click(flags, R.id.receive_notifications_checkbox);
        assertFalse(((CompoundButton) flags.findViewById(R.id.notifications_vibrate_checkbox)).isChecked());
        click(flags, R.id.notifications_sound_checkbox);
        click(flags, R.id.updateBtn);
        assertEquals("0", AppRecord.get("receive_notifications.id", ""));
        assertEquals("0", AppRecord.get("notifications_alert.id", ""));
        assertEquals("0", AppRecord.get("notifications_vibrate.id", ""));
        assertEquals("1", AppRecord.get("notifications_sound.id", ""));
        await(SettingsFragment.class);
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        start("100001", "omar1234");
        // The token is read before logout so that the API can be called with it afterwards; a 401
        // shows that the server ended the session.
        String token = AppRecord.get("token", "");
        click(openSettings(), R.id.logoutBtn);
        answer(DialogAction.POSITIVE);
        assertRestartedWith(LoginActivity.class);
        assertEquals("", AppRecord.get("token", ""));
        assertEquals("100001", AppRecord.get("last.username", ""));
        assertEquals(401, NetworkService.getInstance().getAPI().profile(token, "EN").execute().code());
    }

    @Test
    public void deletedAccountIsGoneFromTheServer() throws Exception {
        start("100001", "omar1234");
        click(openSettings(), R.id.deleteAccountBtn);
        answer(DialogAction.POSITIVE);
        assertRestartedWith(LoginActivity.class);
        // member() returns null once the server has dropped the record.
        assertNull(member());
    }

    //---helpers---------------------------------------------------------------------------------------

    /** Signs in as the login screen does (IndexJob at start, then LoginJob), then opens the main screen with the extras set to "1". */
    private void start(String card, String password, String... extras) throws Exception {
        // IndexJob runs before LoginJob, as in the login flow; the sign-in leaves the token in
        // AppRecord, where the logout test reads it.
        run(new IndexJob(1), IndexResponse.class);
        run(new LoginJob(1, card, password), LoginResponse.class);
        events.clear();
        Intent intent = new Intent();
        // Each extra becomes the string "1"; for example, start(card, password, "update_profile")
        // puts update_profile=1 into the launching intent.
        for (String extra : extras) intent.putExtra(extra, "1");
        screen = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        app = screen.get();
        // Later helpers call shown() and expect a fragment, so this waits until contentPlaceholder
        // holds one.
        waitFor(() -> shown() != null);
    }

    private View root() {
        // The decor view spans the whole window, so ids outside the current fragment are found
        // too.
        return app.getWindow().getDecorView();
    }

    private JsonObject member() {
        // Reads member id 1 afresh on every call, so polling sees server changes; it is null after
        // deletion.
        return server.byId("members", 1);
    }

    /** The member's profile field on the server ("" when not set). */
    private String profile(String field) {
        JsonObject profile = member().getAsJsonObject("profile");
        return profile.has(field) ? profile.get(field).getAsString() : "";
    }

    private Fragment shown() {
        // The fragment now in the main container, or null.
        return app.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    private <T extends Fragment> T await(Class<T> type) throws Exception {
        // Polls until the shown fragment has the type, then casts it; this times out if another
        // screen stays.
        waitFor(() -> type.isInstance(shown()));
        return type.cast(shown());
    }

    private View menuEntry(int entry) {
        // The child index equals the drawer position; entries hidden with GONE remain children, so
        // later indices do not shift.
        return ((ViewGroup) app.findViewById(R.id.menu_items)).getChildAt(entry);
    }

    /** Taps the drawer entry (MenuAdapter's order: 1 profile, 3 store, 15 rate, 18 settings). */
    private void menu(int entry) {
        menuEntry(entry).performClick();
    }

    private ProfileFragment openProfile() throws Exception {
        menu(1);
        return await(ProfileFragment.class);
    }

    private View openSettings() throws Exception {
        menu(18);
        return await(SettingsFragment.class).getView();
    }

    /** Types the pin on home, digit by digit (the fourth sends it), and waits for the screen it leads to. */
    private <T extends Fragment> T pin(String pin, Class<T> next) throws Exception {
        // Both camera features are reported as present before any digit is typed.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        int[] boxes = {R.id.code1EditText, R.id.code2EditText, R.id.code3EditText, R.id.code4EditText};
        // Each digit goes into its own box; for example, "1111" puts 1 into each of the four, and
        // setting the fourth box is what sends the pin.
        for (int i = 0; i < 4; i++) set(shown().getView(), boxes[i], pin.substring(i, i + 1));
        // Either the app leaves home (a valid pin) or a toast appears (a refused one); then the
        // expected type is awaited, which is HomeFragment for a refused pin.
        waitFor(() -> !(shown() instanceof HomeFragment) || ShadowToast.shownToastCount() > 0);
        return await(next);
    }

    /** The profile page at the pager position, once the profile has loaded. */
    private static View page(ProfileFragment profile, int position) throws Exception {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; the page is
        // usable only once the fragment exists and has a view.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        waitFor(() -> profile.getChildFragmentManager().findFragmentByTag(tag) != null
                && profile.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return profile.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View row(View page, int index) {
        // Rows are the children of basicPanel, taken by index.
        return ((ViewGroup) page.findViewById(R.id.basicPanel)).getChildAt(index);
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Dialog fragments may sit in the activity's manager or in the shown fragment's child
        // manager, so both are searched; null if neither holds one.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        for (Fragment f : shown().getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Picks "choose image" in the photo menu, allows the camera, and hands back a photo file as the image picker does. */
    private void pickPhoto() throws Exception {
        // Camera permission is granted before choose image is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        popup(R.id.choose_image);
        // A small file in the cache directory serves as the picked image; it is returned as the
        // result of the picker intent the app just started.
        File photo = File.createTempFile("photo", ".jpg", app.getCacheDir());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Intent picker = shadowOf(app).getNextStartedActivityForResult().intent;
        // receiveResult delivers the result to the activity for that intent, and idling lets the
        // app handle it before the caller goes on.
        shadowOf(app).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of the open popup menu (AppCompat's, whose list is in a window of its own). */
    @SuppressWarnings("unchecked")
    private static void popup(int item) throws Exception {
        // The popup's list lives in a window of its own, outside the activity's views. The list of
        // window roots is read from WindowManagerGlobal's private mViews field by reflection, and
        // the last root, the newest window, is searched.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(windows);
        ListView list = listIn(roots.get(roots.size() - 1));
        // Each adapter item is a MenuItem compared by id, and a match is clicked by position; if
        // none matches, nothing is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listIn(View view) {
        // Searches depth first, children before the view itself, and returns the first ListView
        // found, or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /** Selects the item in the open list dialog and confirms. */
    private static void choose(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The position is the label's index in the dialog's items; the choice is then confirmed
        // with the positive button.
        dialog.setSelectedIndex(dialog.getItems().indexOf(item));
        answer(DialogAction.POSITIVE);
    }

    /** Answers the Facebook stand-in's invite dialog (Send or Cancel). */
    private static void invite(int button) {
        // Clicks the given button of the newest AlertDialog: BUTTON_POSITIVE sends,
        // BUTTON_NEGATIVE cancels.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(DialogAction button) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertRestartedWith(Class<? extends Activity> next) throws Exception {
        // Waits for the activity to finish, then checks which activity it started next.
        waitFor(() -> app.isFinishing());
        assertEquals(next.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text without idling; the following click or wait runs the main looper.
     */
    private static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        // Idles afterwards so that handlers posted by the click run before the next check.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text (MDToast's view is a TextView). */
    private String toast() {
        // MDToast sets a custom view; when that view is a TextView its text is read, otherwise the
        // plain toast text.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void eventually(String expected, Callable<String> actual) throws Exception {
        // On timeout, the bare AssertionError is replaced by assertEquals, so the failure shows
        // the expected value and the last actual one.
        try {
            waitFor(() -> expected.equals(actual.call()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.call());
        }
    }

    /** Runs the main looper while the job and HTTP threads work, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition before each idle, so a condition already true returns at once.
        // Otherwise it idles the main looper every 20 ms and throws after 20000 ms.
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
