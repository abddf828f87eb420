/*
 * Reuses HotelBookingFragment's form for a hot deal. configure hides the check-in and kids rows,
 * and the check-out and adults rows then carry the reservation date and the guest count. The date
 * picker starts today and is limited to the deal's future available dates when any of them parse.
 * submit sends the date, arrival time, guests and notes to bookHotDeal. On a processed booking it
 * saves the returned coins through RedeemDialogFragment before the base class's finish shows the
 * message and leaves the form.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.hotdeals;

import android.view.View;
import android.widget.TextView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.general.CoinsMessageResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.ui.inApp.fragments.RedeemDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.HotelBookingFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Books a hot deal: a date (one of the deal's available dates when it lists them), an arrival
 * time, the number of persons and notes; the deal's coins are taken by the server.
 */
public class DealBookingFragment extends HotelBookingFragment {

    /**
     * Only newInstance sets this; configure, selectableDays and submit all dereference it, so the
     * fragment has to be created through newInstance.
     */
    private HotDealDetails deal;

    public static DealBookingFragment newInstance(HotDealDetails deal) {
        DealBookingFragment fragment = new DealBookingFragment();
        fragment.deal = deal;
        return fragment;
    }

    /**
     * The base onCreateView calls this last, after setting its hotel labels, so these texts
     * replace them.
     */
    @Override
    protected void configure(View view) {
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        view.findViewById(R.id.checkin_type_view).setVisibility(View.GONE);
        view.findViewById(R.id.kids_type_view).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.screen_title_text_view)).setText(dictionary.getText("hot_deals"));
        ((TextView) view.findViewById(R.id.outlet_name)).setText(deal.getTitle() != null ? deal.getTitle() : deal.getName());
        ((TextView) view.findViewById(R.id.outletBookingHeaderTextView)).setText(deal.getOutletName());
        // In this form the check-out row and checkOutDate hold the single reservation date.
        checkOutValue.setText(dictionary.getText("pick_your_reservation_date"));
        adultsValue.setText(dictionary.getText("number_of_guest"));
        notesValue.setHint(dictionary.getText("write_any_extra_notes_to_the_outlet"));
    }

    /**
     * No check-in is picked here, so unlike the base version this needs no checkInCalendar, and
     * the earliest day is today.
     */
    @Override
    protected void openCheckOutPicker() {
        openDatePicker(Calendar.getInstance());
    }

    /** The deal's available dates ("dd-MM-yyyy") that are still to come. */
    @Override
    protected Calendar[] selectableDays() {
        ArrayList<Calendar> days = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        // A parsed date is midnight of its day, which is earlier than now on the same day.
        // Comparing against this moment one day back keeps a date that falls today and drops every
        // earlier one.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (deal.getAvailableDates() != null) {
            for (String date : deal.getAvailableDates()) {
                try {
                    Calendar day = Calendar.getInstance();
                    // Locale.ENGLISH keeps day-month-year parsing independent of the device
                    // locale. An entry that fails to parse is skipped.
                    day.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date));
                    if (day.after(today))
                        days.add(day);
                } catch (Exception e) {
                    // not a date: the picker offers every day
                }
            }
        }
        // If no entry survives, the array is empty, and openDatePicker then leaves every day from
        // today on selectable.
        return days.toArray(new Calendar[0]);
    }

    @Override
    protected void submit() {
        // Unlike the base submit, the arrival time is required here, and kids are not sent.
        if (checkOutDate == null || arrivalTime == null || adults == null) {
            toast(LanguageDictionary.getInstance().getText("please_fill_all_data"));
            return;
        }
        setLoading(true);
        // The token comes from AppRecord, with an empty string when none is stored; the deal id
        // becomes a string by concatenation.
        NetworkService.getInstance().getAPI().bookHotDeal(AppRecord.get("token", ""), deal.getId() + "", checkOutDate, arrivalTime,
                adults, notesValue.getText().toString()).enqueue(new Callback<CoinsMessageResponse>() {
            @Override
            public void onResponse(Call<CoinsMessageResponse> call, Response<CoinsMessageResponse> response) {
                CoinsMessageResponse body = response.body();
                // A booking counts only with an HTTP success, a body, and the server marking the
                // process successful.
                boolean booked = response.isSuccessful() && body != null && body.isProcessSuccessful();
                if (booked)
                    RedeemDialogFragment.saveCoins(body);
                // The server's first message is passed on, and finish falls back to a default text
                // when it is null.
                finish(booked, RedeemDialogFragment.firstMessage(body));
            }

            @Override
            public void onFailure(Call<CoinsMessageResponse> call, Throwable t) {
                // On a network failure, finish shows the connection error text and the form stays
                // open.
                finish(false, null);
            }
        });
    }
}
