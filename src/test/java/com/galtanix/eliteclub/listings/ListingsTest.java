/*
 * Drives the signed-in member's in-app screens through Robolectric and checks both what the
 * screens show and what the server inherited from BackEndTest has recorded. Each test opens a
 * category list on the activity, waits with until() for rows or details to appear, and taps views
 * with click() or tap(). It then reads the server's JSON records by collection and id. Every
 * helper works on the one activity that openApp builds before each test. until() and click() both
 * advance the main looper, so answers posted to the main thread reach the views only while a test
 * waits or taps.
 */
package com.galtanix.eliteclub.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.DataListAdapter;
import com.galtanix.eliteclub.ui.inApp.fragments.DataListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.DetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ItemRelatedDataFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.TermsAndConditionsDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.StoreListFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackEndServer;

/** Category lists, item details, rating and the booking forms, driven on the screens against the back-end replacement. */
public class ListingsTest extends BackEndTest {

    /**
     * Set anew before each test; every lookup of fragments, views and pickers goes through it.
     */
    private BaseActivity activity;

    @Before
    public void openApp() throws Exception {
        // Sign-in runs before the activity is built, so the activity starts with the member's
        // session already stored.
        signIn("100001", "omar1234");
        // setup() carries the activity through create, start and resume, so its views and fragment
        // manager exist when the test body starts.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void categoryListLoadsTheNextPages() throws Exception {
        // With two items per page, the adapter can only count 3 once at least a second page has
        // been fetched and appended.
        perPage(2);
        activity.openDataListFragment(1);
        // paging done: Paginate gives the list its own adapter back
        until(() -> list() != null && list().getAdapter() instanceof DataListAdapter
                && list().getAdapter().getItemCount() == 3);
    }

    @Test
    public void hotDealsListOfMorePagesShowsTheFirst() throws Exception {
        // One item per page forces the deals list into several pages; the test only needs the
        // first page's row to show.
        perPage(1);
        activity.openDataListFragment(4);
        until(() -> row("Staycation for two") != null);
    }

    @Test
    public void hotDealsSearchedAgainOpenTheStoreOnceFromTheRedeemedTab() throws Exception {
        activity.openDataListFragment(4);
        until(() -> row("Staycation for two") != null);
        click(R.id.search_button);
        EditText search = screen(DataListFragment.class).findViewById(R.id.searchEditText);
        search.setText("staycation");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both halves are needed: the matching deal present and the other deal gone show that the
        // search result replaced the full list.
        until(() -> row("Staycation for two") != null && row("Spa day") == null);
        click(R.id.redeemed_button);
        int stores = 0;
        // Counts every StoreListFragment held by the manager, not just the top one, so a second
        // copy stacked underneath would make the count 2.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof StoreListFragment) stores++;
        assertEquals(1, stores);
    }

    @Test
    public void categoryListFilters() throws Exception {
        activity.openDataListFragment(1);
        until(() -> row("Sakura Sushi") != null);
        click(R.id.filters_button);
        ViewGroup filters = screen(DataListFragment.class).findViewById(R.id.filters_menu_holder_layout);
        // The second filter row's values button opens a single-choice dialog, and choose(1) picks
        // its second entry.
        filters.getChildAt(1).findViewById(R.id.show_values_button).performClick();
        choose(1);
        click(R.id.filters_apply_filters_button);
        // The filter must cut the list down to exactly one row, and that row must be Sakura Sushi.
        until(() -> list().getAdapter().getItemCount() == 1 && row("Sakura Sushi") != null);
    }

    @Test
    public void categoryListSearches() throws Exception {
        activity.openDataListFragment(1);
        until(() -> row("Sakura Sushi") != null);
        click(R.id.search_button);
        EditText search = screen(DataListFragment.class).findViewById(R.id.searchEditText);
        search.setText("trattoria");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> list().getAdapter().getItemCount() == 1 && row("Trattoria Nonna") != null);
    }

    @Test
    public void categoryListHidesTheNoResultsHintWhenASearchFindsItems() throws Exception {
        activity.openDataListFragment(1);
        until(() -> row("Sakura Sushi") != null);
        click(R.id.search_button);
        EditText search = screen(DataListFragment.class).findViewById(R.id.searchEditText);
        // The hint view is fetched once, and that same instance must turn VISIBLE for the empty
        // search and then GONE after a search that finds items.
        View hint = screen(DataListFragment.class).findViewById(R.id.hint_layout);
        search.setText("nothing like this");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> hint.getVisibility() == View.VISIBLE);
        search.setText("trattoria");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> row("Trattoria Nonna") != null);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void detailsShowTheItemAndMarkItAFavourite() throws Exception {
        // details() waits until content_layout is visible, so the name is already bound when read
        // here.
        View details = details(1, "Saffron Terrace");
        assertEquals("Saffron Terrace", ((TextView) details.findViewById(R.id.item_name)).getText().toString());
        click(R.id.favorite_button);
        until(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
        // The favourites value is turned into its JSON text and searched for the item path, so the
        // check holds whether it is stored as an array or a string.
        assertTrue(server.byId("members", 1).get("favorites").toString().contains("restaurants/1"));
    }

    @Test
    public void detailsShownAgainKeepOneReviewsSummary() throws Exception {
        details(1, "Saffron Terrace");
        // Counting before and after a round trip through settings shows that rebuilding the
        // details view does not add the review rows a second time.
        assertEquals(2, shownReviews());
        ((ViewPager) screen(DetailsFragment.class).findViewById(R.id.item_data_view_pager)).setCurrentItem(0, false);
        // shownReviews() leaves the pager on the tab where it found reviews; the pager is set back
        // to tab 0 and the change is settled before the screen is left.
        shadowOf(Looper.getMainLooper()).idle();
        activity.openSettingsFragment();
        shadowOf(Looper.getMainLooper()).idle();
        // Back pops settings; the wait that follows covers the details view being recreated and
        // its content loaded again.
        activity.onBackPressed();
        until(() -> screen(DetailsFragment.class) != null && screen(DetailsFragment.class).findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals(2, shownReviews());
    }

    @Test
    public void dealDetailsShownAgainKeepTheirImagesAndShowTheDealsTerms() throws Exception {
        details(4, "Staycation for two");
        // The images pager must hold two pages now and again after the return from settings.
        assertEquals(2, ((ViewPager) screen(DetailsFragment.class).findViewById(R.id.images_view_pager)).getAdapter().getCount());
        click(R.id.terms_and_conditions_button);
        until(() -> terms() != null);
        // The dialog's platform message view is read and trimmed; the two terms are expected
        // joined by a newline.
        assertEquals("Breakfast included\nSubject to availability", ((TextView) terms().getDialog().findViewById(android.R.id.message)).getText().toString().trim());
        terms().dismiss();
        activity.openSettingsFragment();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        until(() -> screen(DetailsFragment.class) != null && screen(DetailsFragment.class).findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewPager) screen(DetailsFragment.class).findViewById(R.id.images_view_pager)).getAdapter().getCount());
    }

    @Test
    public void ratingRecordsTheReviewAndEarnsCoins() throws Exception {
        details(1, "Trattoria Nonna");
        click(R.id.trip_advisor_button);
        // The rating screen is a plain dialog, not a fragment, so it is taken from ShadowDialog
        // and its views are tapped directly.
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        tap(rate.findViewById(R.id.very_happy));
        ((TextView) rate.findViewById(R.id.feedback_edit_text)).setText("Lovely pasta");
        tap(rate.findViewById(R.id.submit_review_button));
        // The new review is expected under id 4, so the test polls the server until that record
        // exists.
        until(() -> server.byId("reviews", 4) != null);
        JsonObject review = server.byId("reviews", 4);
        // The fields are joined with spaces so one assertion reports the item path, member 1, type
        // 5 after the very-happy face, and the text.
        assertEquals("restaurants/2 1 5 Lovely pasta", review.get("item").getAsString() + " " + review.get("member_id") + " "
                + review.get("type") + " " + review.get("text").getAsString());
        assertEquals(42, server.byId("members", 1).get("coins").getAsInt());
    }

    @Test
    public void restaurantBookingIsRecorded() throws Exception {
        details(1, "Saffron Terrace");
        click(R.id.book_now_button);
        // day(7) is a week after the moment the test runs, so the chosen date is always in the
        // future.
        Calendar day = day(7);
        book(null, day, true);
        assertBooking("restaurants/1", day);
    }

    @Test
    public void restaurantBookingRefusedShowsTheServersMessage() throws Exception {
        details(1, "Saffron Terrace");
        click(R.id.book_now_button);
        server.byId("restaurants", 1).addProperty("id", 99); // withdrawn while the form is filled in
        book(null, day(7), true);
        // book() waits for any toast, so the latest toast is the server's answer to the send.
        assertEquals("This item is no longer available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restaurantBookingLeftBeforeTheNetworkFailsDoesNotCrash() throws Exception {
        details(1, "Saffron Terrace");
        click(R.id.book_now_button);
        // The form is filled but not sent; the send happens inside answerWith below.
        fillBooking(day(7));
        CountDownLatch left = new CountDownLatch(1);
        // The latch is released only after back has been pressed and the exit animation has run.
        // The wait below passes once the counter handed to droppedAfter rises above zero.
        AtomicInteger dropped = new AtomicInteger();
        answerWith(droppedAfter(left, dropped), () -> {
            click(R.id.book_hotel_button);
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form's exit animation ends, its view goes
            left.countDown();
            until(() -> dropped.get() > 0);
            settle(); // the failure reaches the main looper
        });
        // The details screen is on top again after the late failure has been handled on the main
        // looper.
        assertTrue(screen(DetailsFragment.class) != null);
    }

    @Test
    public void outletBookingIsRecorded() throws Exception {
        details(2, "Sky Lounge");
        click(R.id.book_now_button);
        Calendar day = day(7);
        book(null, day, true);
        assertBooking("outlets/1", day);
    }

    @Test
    public void outletBookingRefusedShowsTheServersMessage() throws Exception {
        details(2, "Sky Lounge");
        click(R.id.book_now_button);
        server.byId("outlets", 1).addProperty("id", 99); // withdrawn while the form is filled in
        book(null, day(7), true);
        assertEquals("This item is no longer available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outletBookingLeftBeforeTheAnswerIsRecordedWithoutACrash() throws Exception {
        details(2, "Sky Lounge");
        click(R.id.book_now_button);
        Calendar day = day(7);
        fillBooking(day);
        synchronized (server) { // the back end answers once the member has gone back
            click(R.id.book_hotel_button);
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form's exit animation ends, its view goes
        }
        // The monitor is released before this wait. settle() then lets the late answer run on the
        // main looper before the record and the screen are checked.
        until(() -> server.byId("bookings", 1) != null);
        settle(); // the answer reaches the main looper
        assertBooking("outlets/1", day);
        assertTrue(screen(DetailsFragment.class) != null);
    }

    /** Fills the open booking form as book() does (date, 19:30, 2 adults, no kids) without sending it. */
    private void fillBooking(Calendar day) {
        // Same steps and order as book() without its check-in and send, so the caller taps
        // book_hotel_button itself.
        click(R.id.checkout_type_view);
        pickDate(day);
        click(R.id.arrival_time_type_view);
        // The picker is a platform fragment, so it is found through the platform FragmentManager
        // by its tag rather than the support one.
        TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        // The listener is called directly with 19:30 and zero seconds, the time that assertBooking
        // expects.
        picker.getOnTimeSetListener().onTimeSet(picker, 19, 30, 0);
        picker.dismiss();
        click(R.id.adults_type_view);
        // Entry 1 of the adults list is the one assertBooking checks as 2 adults.
        choose(1);
        click(R.id.kids_type_view);
        choose(0);
    }

    @Test
    public void airportLoungeBookingNeedsNoAdults() throws Exception {
        details(18, "DXB Business Lounge");
        click(R.id.book_now_button);
        // No kids row, and the adults row is skipped when it is hidden, so the record's adults
        // field is expected to be 0.
        book(null, day(7), false);
        assertEquals("airports/1 0", server.byId("bookings", 1).get("item").getAsString() + " " + server.byId("bookings", 1).get("adults"));
    }

    @Test
    public void hotelBookingIsRecorded() throws Exception {
        details(0, "Marina Grand Hotel");
        // A hotel first shows a list dialog, and its first entry is clicked before the form is
        // filled.
        click(R.id.book_now_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Calendar day = day(7), out = day(9);
        // book() picks day as check-in and out as the second date. The record's date must equal
        // the check-in and check_out the later day.
        book(day, out, true);
        assertBooking("hotels/1", day);
        assertEquals(date(out), server.byId("bookings", 1).get("check_out").getAsString());
    }

    @Test
    public void hotDealBookingTakesItsCoins() throws Exception {
        details(4, "Staycation for two");
        click(R.id.redeem_button);
        // A fixed date rather than an offset from today.
        Calendar day = new GregorianCalendar(2030, Calendar.JANUARY, 17);
        book(null, day, false);
        assertBooking("hot-deals/1", day);
        // After the deal both the member record and the locally stored account.cons read 0.
        assertEquals(0, server.byId("members", 1).get("coins").getAsInt());
        assertEquals("0", AppRecord.get("account.cons", null));
    }

    @Test
    public void hotDealBookingWithoutTheCoinsIsRefused() throws Exception {
        // The coins are set below the price before the details load, so redeeming must be refused
        // with the 40-coin message.
        server.byId("members", 1).addProperty("coins", 10);
        details(4, "Staycation for two");
        click(R.id.redeem_button);
        Calendar day = new GregorianCalendar(2030, Calendar.JANUARY, 17);
        book(null, day, false);
        assertEquals("You need 40 coins for this deal", ShadowToast.getTextOfLatestToast());
        // Booking id 1 is absent, so the refused redemption stored nothing.
        assertNull(server.byId("bookings", 1));
    }

    @Test
    public void instantDealIsRedeemedWithTheOutletsPinOnly() throws Exception {
        details(4, "Spa day");
        click(R.id.redeem_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find() returns the first EditText in the dialog's view tree.
        EditText pin = find(dialog.getWindow().getDecorView(), EditText.class);
        pin.setText("1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "The outlet code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong PIN keeps the dialog open and leaves the coins at 40.
        assertTrue(dialog.isShowing());
        assertEquals(40, server.byId("members", 1).get("coins").getAsInt());
        pin.setText("5555");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> !dialog.isShowing());
        // The deal's id is recorded as a one-element JSON array, and the stored account.cons
        // becomes 15.
        assertEquals("[3]", server.byId("members", 1).get("redeemed_deals").toString());
        assertEquals("15", AppRecord.get("account.cons", null));
    }

    //---Helpers----------------------------------------------------------------------------------

    private void perPage(int items) throws Exception {
        // Reflection reaches the server's private db object to set per_page; tests call it before
        // opening the list.
        Field db = BackEndServer.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(server)).addProperty("per_page", items);
    }

    private void until(BooleanSupplier condition) throws InterruptedException {
        // Each loop checks the condition, throws after 20 s of real time, advances the looper's
        // clock 50 ms, then sleeps 10 ms of real time so background threads can answer.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The view of the top screen when it is of the type, else null. */
    private View screen(Class<?> type) {
        // Whatever fragment fills the content placeholder; isInstance(null) is false, so an empty
        // placeholder also gives null.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
        return type.isInstance(f) ? f.getView() : null;
    }

    /** Taps the view of the top screen (ButterKnife takes one tap a main-looper turn). */
    private void click(int id) {
        // Pending main-looper work runs first, so the tap lands on a fresh turn and on the current
        // top fragment.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder).getView().findViewById(id));
    }

    private static void tap(View v) {
        v.performClick();
        // Idling after the click lets the handlers the click posted finish before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        View v = screen(DataListFragment.class);
        // Null while another screen is on top, so until() conditions can call list() before the
        // list appears.
        return v == null ? null : v.findViewById(R.id.data_recycler_view);
    }

    /** The row of a list on screen that shows the text, else null. */
    private View row(String text) {
        // Only views under the content placeholder are searched.
        return row(activity.findViewById(R.id.contentPlaceholder), text);
    }

    private static View row(View v, String text) {
        // Depth-first search for a TextView whose text equals the string. When the match lies
        // inside a RecyclerView, that list's direct child is returned instead, so callers get the
        // whole row. For example, a name label inside an item layout yields the item layout, and
        // clicking it fires the row's listener.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i), found = row(child, text);
            if (found != null) return v instanceof RecyclerView ? child : found;
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        // The root itself counts. Children are searched depth-first in index order, and the first
        // view of the type is returned, or null.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the category's list, taps the item and waits for its loaded details. */
    private View details(int category, String name) throws InterruptedException {
        // The list is opened fresh on every call, and the first row showing the name is clicked.
        activity.openDataListFragment(category);
        until(() -> row(name) != null);
        row(name).performClick();
        until(() -> screen(DetailsFragment.class) != null
                && screen(DetailsFragment.class).findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        return screen(DetailsFragment.class);
    }

    /** The rows of the reviews tab of the details on screen. */
    private int shownReviews() throws InterruptedException {
        DetailsFragment details = (DetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
        ViewPager tabs = details.getView().findViewById(R.id.item_data_view_pager);
        // Tabs are visited in order, idling after each switch so the tab's fragment resumes. The
        // first resumed ItemRelatedDataFragment with reviews gives the item count of its first
        // RecyclerView. The result is -1 when no tab has reviews.
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            tabs.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : details.getChildFragmentManager().getFragments())
                if (f instanceof ItemRelatedDataFragment && f.isResumed() && ((ItemRelatedDataFragment) f).getReviews() != null)
                    return ((RecyclerView) find(f.getView(), RecyclerView.class)).getAdapter().getItemCount();
        }
        return -1;
    }

    private TermsAndConditionsDialogFragment terms() {
        // Every fragment the manager holds is searched, not only the placeholder's.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof TermsAndConditionsDialogFragment) return (TermsAndConditionsDialogFragment) f;
        return null;
    }

    /** Picks the entry of the open single-choice dialog. */
    private void choose(int index) {
        // The latest dialog is used, so this must directly follow the click that opened the
        // choice.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private void pickDate(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calendar.MONTH is zero-based, as the picker's callback month is, so it passes through
        // unchanged.
        picker.getOnDateSetListener().onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
    }

    /** Fills the open booking form (check-in when given, date, 19:30, 2 adults when shown, no kids when asked) and sends it. */
    private void book(Calendar checkIn, Calendar day, boolean kids) throws InterruptedException {
        // Only the hotel form has a check-in date.
        if (checkIn != null) {
            click(R.id.checkin_type_view);
            pickDate(checkIn);
        }
        click(R.id.checkout_type_view);
        pickDate(day);
        click(R.id.arrival_time_type_view);
        TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getOnTimeSetListener().onTimeSet(picker, 19, 30, 0);
        picker.dismiss();
        // screen(Fragment.class) matches any top fragment; the adults row is tapped only when it
        // is shown.
        if (screen(Fragment.class).findViewById(R.id.adults_type_view).getVisibility() == View.VISIBLE) {
            click(R.id.adults_type_view);
            choose(1);
        }
        if (kids) {
            click(R.id.kids_type_view);
            choose(0);
        }
        click(R.id.book_hotel_button);
        // Any toast counts as the answer arriving; tests that assert a message rely on it being
        // the latest toast.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void assertBooking(String item, Calendar day) {
        // Booking id 1 is the first one the server records. The expected string is the item,
        // member 1, the ISO date, 19:30 and 2 adults, for example "hot-deals/1 1 2030-01-17 19:30
        // 2".
        JsonObject b = server.byId("bookings", 1);
        assertEquals(item + " 1 " + date(day) + " 19:30 2", b.get("item").getAsString() + " " + b.get("member_id") + " "
                + b.get("date").getAsString() + " " + b.get("time").getAsString() + " " + b.get("adults"));
    }

    private static Calendar day(int fromToday) {
        // Uses the default time zone and the current clock, so the dates differ from run to run.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, fromToday);
        return day;
    }

    private static String date(Calendar day) {
        // %tF formats as yyyy-MM-dd, so the 17 January 2030 calendar gives 2030-01-17.
        return String.format("%tF", day);
    }
}
