/*
 * Drives the app's voucher screens under Robolectric: tests sign a member in, build BaseActivity,
 * open a list, and tap rows, buttons, pickers and dialogs through the helpers, then check either
 * the text on screen or the records the test server holds. The helpers share the activity field
 * and read whichever fragment sits in the content container, and many of them idle the main looper
 * after acting so that posted UI work runs before the next step. Polling through waitFor ties the
 * server's asynchronous replies to the test thread. Failure cases run a step inside answerWith
 * with a handler that drops the connection or answers 503, then assert the app's not-completed
 * text.
 */
package com.galtanix.eliteclub.vouchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.jobs.LoginJob;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.CertificatesViewPagerAdapter;
import com.galtanix.eliteclub.ui.inApp.fragments.SearchListDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.InstantVoucherDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.VoucherDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.VouchersListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.store.StoreVouchersListFragment;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The voucher screens, opened and tapped as the app and its user do, against the back-end replacement. */
public class VouchersTest extends BackEndTest {

    /**
     * Set by launch, and directly in the membership usage test; every helper that finds fragments
     * or pickers reads it, so it must be set before they are called.
     */
    BaseActivity activity;

    BaseActivity launch(String card, String password) throws Exception {
        signIn(card, password);
        // The activity is built only after signIn returns, so it starts with the member already
        // signed in.
        return activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, then the 20000 ms deadline, then idles the main looper and
        // sleeps 20 ms. Robolectric runs tasks queued on the main looper only when the test idles
        // it, so replies that arrive on other threads and post back to the UI are applied here.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The current screen is the fragment in the contentPlaceholder container; it may be null
     * before one is attached.
     */
    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    /** Waits for a screen of the type with its loading view gone. */
    Fragment await(Class<?> type) throws InterruptedException {
        // Every screen waited on this way must have a loading_view, or findViewById returns null
        // and the check throws instead of waiting.
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null
                && screen().getView().findViewById(R.id.loading_view).getVisibility() == View.GONE);
        return screen();
    }

    /** Taps a view, which must be on screen. */
    void click(View root, int id) {
        // performClick fires even on a hidden view, so the assertion makes sure the user could
        // actually reach what is tapped.
        assertTrue(root.findViewById(id).isShown());
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a page of a vouchers pager (0 available, 1 requested), each bound by the page's adapter. */
    List<View> rows(Fragment list, int position) {
        ViewPager pager = list.getView().findViewById(R.id.vouchers_view_pager);
        long id = ((CertificatesViewPagerAdapter) pager.getAdapter()).getItemId(position);
        // Page fragments are found by the tag a FragmentPagerAdapter gives them, built from the
        // pager's id and the page's item id.
        RecyclerView page = list.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + id)
                .getView().findViewById(R.id.vouchers_recycler_view);
        RecyclerView.Adapter adapter = page.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every item instead of reading laid-out
            // children, so rows that the RecyclerView has not laid out or that lie off screen are
            // still returned.
            RecyclerView.ViewHolder row = adapter.createViewHolder(page, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    List<String> names(Fragment list, int position) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list, position)) names.add(((TextView) row.findViewById(R.id.voucher_name)).getText().toString());
        return names;
    }

    /** Opens the member's vouchers from the menu's screen and taps the row of the name. */
    void openVoucher(int page, String name) throws InterruptedException {
        activity.openVouchersFragment();
        Fragment list = await(VouchersListFragment.class);
        // indexOf gives -1 for a name not in the page, and get(-1) then throws, which fails the
        // test at this point.
        rows(list, page).get(names(list, page).indexOf(name)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects an item of the latest MaterialDialog (none for -1) and presses its positive button. */
    void choose(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With -1 the dialog keeps its current selection, which suits a plain confirm dialog whose
        // positive button is all that is needed.
        if (index >= 0) dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the named row of the host's search list dialog and presses select. */
    void pick(Fragment host, String name) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (!(f instanceof SearchListDialogFragment)) continue;
            ListView list = f.getView().findViewById(R.id.listView);
            // The match is by suffix of each item's text, and every matching row is checked, not
            // just the first; with no SearchListDialogFragment attached, nothing is checked or
            // clicked.
            for (int i = 0; i < list.getCount(); i++) if (list.getItemAtPosition(i).toString().endsWith(name)) list.setItemChecked(i, true);
            click(f.getView(), R.id.selectBtn);
        }
    }

    void pickDate(int daysAhead) {
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The listener is called directly, as the picker would call it; LocalDate months are
        // 1-based, so June is passed as 5.
        picker.getOnDateSetListener().onDateSet(picker, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Dismissed by hand because calling the listener directly does not close the picker.
        picker.dismiss();
    }

    void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
        picker.dismiss();
    }

    /** The fields of the first request the server records after the two of its data file. */
    String newRequest(String... fields) throws InterruptedException {
        // Requests 1 and 2 come from the data file, so id 3 is the first one the app sends;
        // waiting for it also covers the time the submission takes to arrive.
        waitFor(() -> server.byId("requests", 3) != null);
        JsonObject q = server.byId("requests", 3);
        StringBuilder values = new StringBuilder(q.get("certificate_id").getAsString());
        // A field the record lacks makes get return null and getAsString throw, failing the test.
        for (String field : fields) values.append(" ").append(q.get(field).getAsString());
        return values.toString();
    }

    static String day(int daysAhead) {
        // LocalDate.toString gives yyyy-MM-dd, the form the expected request strings compare
        // against.
        return LocalDate.now().plusDays(daysAhead).toString();
    }

    @Test
    public void listShowsTheAvailableVouchersByCategoryAndTheRequests() throws Exception {
        launch("100001", "omar1234").openVouchersFragment();
        Fragment list = await(VouchersListFragment.class);
        // Page 0 holds the available vouchers and page 1 the member's requests.
        assertEquals(Arrays.asList("Dining & spa", "Dinner for two", "Spa treatment"), names(list, 0));
        assertEquals(Arrays.asList("Weekend brunch", "Free night"), names(list, 1));
    }

    /** The voucher's form on screen, once it shows the field. */
    Fragment form(int field) throws InterruptedException {
        // The screen is not awaited by type here, so it covers forms that lack a loading view or
        // are still being filled in.
        waitFor(() -> screen().getView() != null && screen().getView().findViewById(field).isShown());
        return screen();
    }

    /** Fills the hotel or outlet form (check-in, place, two adults, arrival time) and submits it. */
    void bookForm(int checkIn, int place, int adults, int time, String venue) throws InterruptedException {
        Fragment form = form(R.id.submit_button);
        click(form.getView(), checkIn);
        pickDate(5);
        // Picking the check-in date refetches the form; the place field is tapped only after the
        // loading view is gone again.
        await(form.getClass());
        click(form.getView(), place);
        pick(form, venue);
        click(form.getView(), adults);
        // Index 1 is the second choice, which makes the booking for two adults.
        choose(1);
        click(form.getView(), time);
        pickTime(19, 30);
        click(form.getView(), R.id.submit_button);
    }

    @Test
    public void outletFormBooksTheVoucher() throws Exception {
        launch("100001", "omar1234");
        openVoucher(0, "Dinner for two");
        bookForm(R.id.outlet_checkin_type_view, R.id.outlet_type_view, R.id.outlet_adults_type_view, R.id.outlet_arrival_time_view, "Harbour Grill");
        // Traced: certificate 2, status pending, venue outlets/3 for Harbour Grill, 2 adults,
        // arrival 19:30, and check-in five days from today.
        assertEquals("2 pending outlets/3 2 19:30 " + day(5), newRequest("status", "venue", "adults", "arrivalTime", "checkInDate"));
    }

    /** A connection that drops unanswered, as when the network goes. */
    static final HttpHandler DROPPED = ex -> ex.close();
    /** An HTTP error status with no body, as from a server that is down. */
    static final HttpHandler UNAVAILABLE = ex -> {
        // In the HttpServer API a length of -1 means no body follows, so the client sees only the
        // 503 status.
        ex.sendResponseHeaders(503, -1);
        ex.close();
    };

    /** The app's text for a request that could not be completed. */
    static String notCompleted() {
        // Read from the app's own dictionary, so assertions follow whatever the current language
        // gives for that key.
        return LanguageDictionary.getInstance().getText("no_complete_request_try_again");
    }

    @Test
    public void voucherDetailsThatCannotLoadSaySo() throws Exception {
        launch("100001", "omar1234").openVouchersFragment();
        Fragment list = await(VouchersListFragment.class);
        // Only the detail fetch triggered by the tap runs inside answerWith with DROPPED; the list
        // itself was loaded normally before it.
        answerWith(DROPPED, () -> {
            rows(list, 0).get(names(list, 0).indexOf("Dinner for two")).performClick();
            await(VoucherDetailsFragment.class);
        });
        assertEquals(notCompleted(), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        await(VouchersListFragment.class);
        // Cleared so that the next assertion cannot pass on the toast already shown.
        ShadowToast.reset();
        // The list keeps its loaded rows, so the next tap asks for an id the server no longer has.
        server.byId("certificates", 2).addProperty("id", 99); // withdrawn while the list is shown
        rows(list, 0).get(names(list, 0).indexOf("Dinner for two")).performClick();
        await(VoucherDetailsFragment.class);
        assertEquals(notCompleted(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkInRefetchThatFailsLetsTheMemberPickAgain() throws Exception {
        launch("100001", "omar1234");
        openVoucher(0, "Dinner for two");
        Fragment form = form(R.id.submit_button);
        click(form.getView(), R.id.outlet_checkin_type_view);
        answerWith(DROPPED, () -> {
            pickDate(5);
            await(form.getClass());
        });
        assertEquals(notCompleted(), ShadowToast.getTextOfLatestToast());
        // The second pick runs outside answerWith, and the place field showing afterwards proves
        // the form recovered from the failed refetch.
        click(form.getView(), R.id.outlet_checkin_type_view);
        pickDate(5);
        await(form.getClass());
        assertTrue(form.getView().findViewById(R.id.outlet_type_view).isShown());
    }

    @Test
    public void hotelFormBooksTheVoucherAndItsPickerBlocksTheTakenDays() throws Exception {
        launch("100002", "layla1234");
        openVoucher(0, "Weekend brunch");
        form(R.id.submit_button);
        click(screen().getView(), R.id.hotel_checkin_type_view);
        // Corniche Palace is taken on the approved request's day, 2030-06-14 (sent as 06-14-2030).
        Calendar taken = ((DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDisabledDays()[0];
        // Calendar months are zero-based, so June shows as 5 and the first disabled day reads
        // 2030-5-14.
        assertEquals("2030-5-14", taken.get(Calendar.YEAR) + "-" + taken.get(Calendar.MONTH) + "-" + taken.get(Calendar.DAY_OF_MONTH));
        bookForm(R.id.hotel_checkin_type_view, R.id.hotel_type_view, R.id.hotel_adults_type_view, R.id.hotel_arrival_time_view, "Corniche Palace");
        // Traced: certificate 4, pending, Corniche Palace as hotels/2, 2 adults, and check-in five
        // days ahead; the hotel form's request is compared without an arrival time.
        assertEquals("4 pending hotels/2 2 " + day(5), newRequest("status", "venue", "adults", "checkInDate"));
    }

    @Test
    public void nightFormBooksTheVoucherWithThreeHotelOptions() throws Exception {
        launch("100002", "layla1234");
        openVoucher(0, "Free night");
        Fragment form = form(R.id.night_checkin_type_view);
        click(form.getView(), R.id.night_checkin_type_view);
        pickDate(10);
        await(form.getClass());
        click(form.getView(), R.id.night_checkout_type_view);
        pickDate(11);
        // The three hotel pickers are filled in order, and the request keeps that order as hotel1
        // to hotel3.
        click(form.getView(), R.id.night_first_hotel_type_view);
        pick(form, "Marina Grand Hotel");
        click(form.getView(), R.id.night_second_hotel_type_view);
        pick(form, "Corniche Palace");
        click(form.getView(), R.id.night_third_hotel_type_view);
        pick(form, "Cedars Boutique Hotel");
        click(form.getView(), R.id.night_number_of_rooms_type_view);
        choose(0);
        click(form.getView(), R.id.night_adults_type_view);
        choose(1);
        click(form.getView(), R.id.night_arrival_time_view);
        pickTime(15, 0);
        click(form.getView(), R.id.submit_button);
        // Traced: certificate 1, pending, hotels/1, hotels/2, hotels/3 for Marina Grand, Corniche
        // Palace and Cedars Boutique, then check-in ten days and check-out eleven days ahead.
        assertEquals("1 pending hotels/1 hotels/2 hotels/3 " + day(10) + " " + day(11),
                newRequest("status", "hotel1", "hotel2", "hotel3", "checkInDate", "checkOutDate"));
    }

    @Test
    public void anAcknowledgedRequestIsConfirmedAndAnApprovedOneCancelled() throws Exception {
        launch("100001", "omar1234");
        openVoucher(1, "Free night");
        View details = screen().getView();
        click(details, R.id.confirm_button);
        // The redeem button showing is the screen's sign that the confirm went through; the server
        // record is then checked on its own.
        waitFor(() -> details.findViewById(R.id.redeem_button).isShown());
        assertEquals("approved", server.byId("requests", 2).get("status").getAsString());

        openVoucher(1, "Weekend brunch");
        click(screen().getView(), R.id.cancel_button);
        // Presses the positive button of the cancel prompt without choosing an item.
        choose(-1);
        waitFor(() -> server.byId("requests", 1).get("status").getAsString().equals("cancelled"));
    }

    @Test
    public void confirmAnsweredWithAServerErrorSaysItWasNotDone() throws Exception {
        launch("100001", "omar1234");
        openVoucher(1, "Free night");
        View details = screen().getView();
        answerWith(UNAVAILABLE, () -> {
            click(details, R.id.confirm_button);
            // The cancel button becoming enabled is what the test takes as the failed confirm
            // having ended.
            waitFor(() -> details.findViewById(R.id.cancel_button).isEnabled());
        });
        assertEquals(notCompleted(), ShadowToast.getTextOfLatestToast());
        // The 503 must leave the stored request as it was.
        assertEquals("acknowledged", server.byId("requests", 2).get("status").getAsString());
    }

    /** Opens the instant voucher's dialog from the list, picks the hotel and redeems with the pin. */
    void redeemInstant(String pin) throws InterruptedException {
        openVoucher(0, "Spa treatment");
        Fragment dialog = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InstantVoucherDialogFragment).findFirst().get();
        waitFor(() -> dialog.getView().findViewById(R.id.contentLayout).isShown());
        click(dialog.getView(), R.id.hotel_type_view);
        pick(dialog, "Marina Grand Hotel");
        int[] pins = {R.id.first_pin_text, R.id.second_pin_text, R.id.third_pin_text, R.id.fourth_pin_text};
        // One digit per field; after each, the looper clock moves 100 ms so tasks the pin fields
        // post with a delay of up to that run before the next field is set.
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.getView().findViewById(pins[i])).setText(pin.substring(i, i + 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        click(dialog.getView(), R.id.redeemBtn);
        // Waits for the dialog to be removed, whether the redeem succeeded or not.
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void instantVoucherIsRedeemedWithTheVenuePinOnly() throws Exception {
        launch("100001", "omar1234");
        redeemInstant("2222");
        // The wrong pin is reported through a custom toast layout, so its text is read from
        // custom_toast_text rather than the toast's plain text.
        assertEquals("The venue code is wrong",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString());
        // A rejected pin must record no request.
        assertNull(server.byId("requests", 3));
        redeemInstant("1111");
        // Traced: certificate 3, status used, venue hotels/1 for Marina Grand Hotel.
        assertEquals("3 used hotels/1", newRequest("status", "venue"));
    }

    /**
     * Does the opening steps of redeemInstant only, and leaves the dialog ready for the test to
     * drive.
     */
    Fragment instantDialog() throws InterruptedException {
        openVoucher(0, "Spa treatment");
        Fragment dialog = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InstantVoucherDialogFragment).findFirst().get();
        waitFor(() -> dialog.getView().findViewById(R.id.contentLayout).isShown());
        return dialog;
    }

    @Test
    public void instantVoucherClosedBeforeItsBookingFailsStaysClosed() throws Exception {
        launch("100001", "omar1234");
        Fragment dialog = instantDialog();
        click(dialog.getView(), R.id.hotel_type_view);
        pick(dialog, "Marina Grand Hotel");
        int[] pins = {R.id.first_pin_text, R.id.second_pin_text, R.id.third_pin_text, R.id.fourth_pin_text};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.getView().findViewById(pins[i])).setText("1");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The latch and counter are handed to droppedAfter; the block taps redeem, then close,
        // releases the latch, waits until the counter is above zero, and then calls settle.
        CountDownLatch closed = new CountDownLatch(1);
        AtomicInteger dropped = new AtomicInteger();
        answerWith(droppedAfter(closed, dropped), () -> {
            click(dialog.getView(), R.id.redeemBtn);
            click(dialog.getView(), R.id.closeBtn);
            closed.countDown();
            waitFor(() -> dropped.get() > 0);
            settle();
        });
        // Once that failure has been handled, the closed dialog must not come back and no request
        // may be recorded.
        assertTrue(!dialog.isAdded());
        assertNull(server.byId("requests", 3));
    }

    @Test
    public void instantVoucherChooserSwitchesFromAHotelToAnOutlet() throws Exception {
        launch("100001", "omar1234");
        Fragment dialog = instantDialog();
        click(dialog.getView(), R.id.hotel_type_view);
        pick(dialog, "Marina Grand Hotel");
        click(dialog.getView(), R.id.hotel_type_view);
        pick(dialog, "Azure Spa");
        click(dialog.getView(), R.id.location_layout);
        AlertDialog map = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the location list names the outlet, so the second pick replaced the
        // hotel.
        assertTrue(map.getListView().getAdapter().getItem(0).toString().startsWith("Azure Spa"));
    }

    @Test
    public void storeVouchersOfAPackageAreOrderedAndFiltered() throws Exception {
        launch("100001", "omar1234").openStoreVouchersListFragment("1");
        Fragment list = await(StoreVouchersListFragment.class);
        assertEquals(Arrays.asList("Hotel stays", "Weekend brunch", "Dining & spa", "Dinner for two", "Spa treatment", "Afternoon tea"), names(list, 0));
        click(list.getView(), R.id.order_button);
        click(list.getView(), R.id.order_by_alphabetical_button);
        click(list.getView(), R.id.order_apply_filters_button);
        await(list.getClass());
        // With alphabetical order applied, the last group is re-sorted, moving Afternoon tea ahead
        // of Dinner for two and Spa treatment.
        assertEquals(Arrays.asList("Hotel stays", "Weekend brunch", "Dining & spa", "Afternoon tea", "Dinner for two", "Spa treatment"), names(list, 0));
        click(list.getView(), R.id.filters_button);
        click(list.getView(), R.id.show_values_button);
        // Index 1 in the show values dialog keeps only the last four vouchers, still in
        // alphabetical order.
        choose(1);
        click(list.getView(), R.id.filters_apply_filters_button);
        await(list.getClass());
        assertEquals(Arrays.asList("Dining & spa", "Afternoon tea", "Dinner for two", "Spa treatment"), names(list, 0));
    }

    @Test
    public void storeVouchersTellAFreeMemberTheyComeWithAPaidMembership() throws Exception {
        launch("100003", "karim1234").openStoreVouchersListFragment("1");
        TextView hint = await(StoreVouchersListFragment.class).getView().findViewById(R.id.hint_text_view);
        assertEquals("Vouchers come with a paid membership", hint.getText().toString());
    }

    @Test
    public void storeVouchersMenusOpenAndClearForAFreeMember() throws Exception {
        launch("100003", "karim1234").openStoreVouchersListFragment("1");
        Fragment list = await(StoreVouchersListFragment.class);
        click(list.getView(), R.id.order_button);
        assertTrue(list.getView().findViewById(R.id.order_menu_parent_layout).isShown());
        click(list.getView(), R.id.filters_button);
        click(list.getView(), R.id.filters_clear_filters_button);
        // Clearing the filters reloads the list, which is awaited again before the free member's
        // hint is read.
        TextView hint = await(StoreVouchersListFragment.class).getView().findViewById(R.id.hint_text_view);
        assertEquals("Vouchers come with a paid membership", hint.getText().toString());
    }

    @Test
    public void storeVouchersAnsweredWithAServerErrorSaySo() throws Exception {
        launch("100001", "omar1234");
        answerWith(UNAVAILABLE, () -> {
            activity.openStoreVouchersListFragment("1");
            await(StoreVouchersListFragment.class);
        });
        TextView hint = screen().getView().findViewById(R.id.hint_text_view);
        // On a 503 the hint view itself carries the error, instead of a toast.
        assertTrue(hint.isShown());
        assertEquals(notCompleted(), hint.getText().toString());
    }

    @Test
    public void membershipUsageShowsTheStoredFigures() throws Exception {
        // Runs LoginJob directly instead of using launch, then builds the activity by hand.
        run(new LoginJob(1, "100001", "omar1234"), LoginResponse.class);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.openMemberShipUsageFragment();
        // This screen is not awaited by type; a single idle is enough before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup usage = screen().getView().findViewById(R.id.usage_rows_layout);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < usage.getChildCount(); i++) values.add(((TextView) usage.getChildAt(i).findViewById(R.id.usage_value)).getText().toString());
        // Six usage rows in a fixed order, each read from its usage_value field.
        assertEquals(Arrays.asList("Gold", "31-12-2030", "350 AED", "2", "1200", "40"), values);
    }
}
