/*
 * Builds the booking form from fragment_outlet_booking, keeps its rows in protected fields and
 * sends every row's click to one onClick. Date picks go through openDatePicker to onDateSet, which
 * fills check-in or check-out as pickingCheckIn says. The time picker and the number lists fill
 * arrivalTime, adults and kids. submit checks the required fields, shows the loading view and
 * sends the booking; finish hides it, shows a toast and goes back on success. Subclasses change
 * the form in configure and may override openCheckOutPicker, selectableDays and submit.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.hotels.HotelDetails;
import com.galtanix.eliteclub.models.restaurants.booking.BookingResponse;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Books a stay at a hotel (check-in and check-out dates, arrival time, adults, kids, notes) on the
 * outlet booking form, with its check-in row shown. DealBookingFragment reuses it for hot deals.
 */
public class HotelBookingFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Only newInstance sets this, so it stays null for subclasses; onCreateView then shows an
     * empty name, and the base submit reads its id.
     */
    private HotelDetails hotel;
    protected TextView checkInValue;
    protected TextView checkOutValue;
    protected TextView arrivalTimeValue;
    protected TextView adultsValue;
    protected TextView kidsValue;
    protected EditText notesValue;
    private View loadingView;
    /**
     * The date fields hold the strings built in onDateSet and stay null until picked; submit sends
     * them as they are.
     */
    protected String checkInDate;
    protected String checkOutDate;
    protected String arrivalTime;
    protected String adults;
    /**
     * kids starts at "0", so it is optional, while adults stays null until chosen and blocks
     * submit.
     */
    protected String kids = "0";
    /**
     * Kept as a Calendar so the earliest check-out day can be derived from it. It is null until a
     * check-in date is picked.
     */
    protected Calendar checkInCalendar;
    /**
     * Tells the shared onDateSet callback which row a picked date belongs to. Set just before each
     * date picker opens.
     */
    private boolean pickingCheckIn;

    public static HotelBookingFragment newInstance(HotelDetails hotel) {
        HotelBookingFragment fragment = new HotelBookingFragment();
        fragment.hotel = hotel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outlet_booking, container, false);
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        checkInValue = view.findViewById(R.id.checkin_value);
        checkOutValue = view.findViewById(R.id.checkout_value);
        arrivalTimeValue = view.findViewById(R.id.arrival_time_value);
        adultsValue = view.findViewById(R.id.adults_value);
        kidsValue = view.findViewById(R.id.kids_value);
        notesValue = view.findViewById(R.id.notes_value);
        loadingView = view.findViewById(R.id.loading_view);
        checkInValue.setText(dictionary.getText("pick_check_in_date"));
        checkOutValue.setText(dictionary.getText("pick_check_out_date"));
        arrivalTimeValue.setText(dictionary.getText("pick-arrival-time"));
        adultsValue.setText(dictionary.getText("choose-number-of-adults"));
        kidsValue.setText(dictionary.getText("choose-number-of-kids"));
        notesValue.setHint(dictionary.getText("write_any_extra_notes_to_the_hotel"));
        ((TextView) view.findViewById(R.id.terms_and_conditions_button)).setText(dictionary.getText("terms-conditions"));
        ((TextView) view.findViewById(R.id.book_hotel_button)).setText(dictionary.getText("book-now"));
        // The check-in row is made visible here, and a subclass may hide it again in configure.
        view.findViewById(R.id.search_button).setVisibility(View.GONE);
        view.findViewById(R.id.menu_button).setVisibility(View.GONE);
        view.findViewById(R.id.checkin_type_view).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.screen_title_text_view)).setText(dictionary.getText("hotels_resorts"));
        ((TextView) view.findViewById(R.id.outlet_name)).setText(hotel != null ? hotel.getName() : "");
        ((TextView) view.findViewById(R.id.outletBookingHeaderTextView)).setText(dictionary.getText("RESTAURANT_BOOKING_HEADER"));
        // Each of these ids gets this fragment as its listener, and onClick switches on the same
        // ids.
        int[] clickable = {R.id.back_button, R.id.checkin_type_view, R.id.checkout_type_view, R.id.arrival_time_type_view,
                R.id.adults_type_view, R.id.kids_type_view, R.id.terms_and_conditions_button, R.id.book_hotel_button};
        for (int id : clickable)
            view.findViewById(id).setOnClickListener(this);
        // Called last, so a subclass's texts and visibility changes win over the defaults above.
        configure(view);
        return view;
    }

    /** Changes the form for another kind of booking. */
    protected void configure(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                getActivity().onBackPressed();
                break;
            case R.id.checkin_type_view:
                pickingCheckIn = true;
                openDatePicker(Calendar.getInstance());
                break;
            case R.id.checkout_type_view:
                pickingCheckIn = false;
                openCheckOutPicker();
                break;
            case R.id.arrival_time_type_view:
                // 24-hour time picker that opens at 12:00; the seconds argument is ignored.
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
                        // Stored as hour, a colon, then minute, each in its plain decimal form.
                        arrivalTime = hourOfDay + ":" + minute;
                        arrivalTimeValue.setText(arrivalTime);
                    }
                }, 12, 0, 0, true).show(getActivity().getFragmentManager(), "Timepickerdialog");
                break;
            case R.id.adults_type_view:
                // Adults can be chosen from 1 to 10, and kids from 0 to 10.
                choose(LanguageDictionary.getInstance().getText("select_number_of_adults"), 1, adultsValue);
                break;
            case R.id.kids_type_view:
                choose(LanguageDictionary.getInstance().getText("select_number_of_kids"), 0, kidsValue);
                break;
            case R.id.terms_and_conditions_button:
                // Created without terms, so the dialog shows the general booking terms.
                new TermsAndConditionsDialogFragment().show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.book_hotel_button:
                submit();
                break;
        }
    }

    /** The check-out date comes after the check-in date, which must be picked first. */
    protected void openCheckOutPicker() {
        // Check-out can only be picked after a check-in date; otherwise a hint is shown and no
        // picker opens.
        if (checkInCalendar == null) {
            toast(LanguageDictionary.getInstance().getText("pick_check_in_date"));
            return;
        }
        // The clone keeps the stored check-in unchanged. With check-in on day 14 of a month, the
        // earliest check-out is day 15.
        Calendar min = (Calendar) checkInCalendar.clone();
        min.add(Calendar.DAY_OF_YEAR, 1);
        openDatePicker(min);
    }

    protected void openDatePicker(Calendar min) {
        // The picker opens on the minimum date and allows nothing earlier.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
        dialog.setMinDate(min);
        Calendar[] days = selectableDays();
        // A null or empty array leaves every day from the minimum on selectable.
        if (days != null && days.length > 0)
            dialog.setSelectableDays(days);
        dialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /** The only days the date picker offers, or null for every day from the minimum on. */
    protected Calendar[] selectableDays() {
        return null;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1. Month and day are not zero-padded, so
        // the seventh day of the third month gives "3-7" after the year.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // Picking a new check-in date stores its Calendar for openCheckOutPicker.
        if (pickingCheckIn) {
            checkInCalendar = Calendar.getInstance();
            // Only the date fields are set; the time of day stays the moment of picking.
            checkInCalendar.set(year, monthOfYear, dayOfMonth);
            checkInDate = date;
            checkInValue.setText(date);
            // a check-out date before the new check-in date is dropped
            checkOutDate = null;
            checkOutValue.setText(LanguageDictionary.getInstance().getText("pick_check_out_date"));
        } else {
            checkOutDate = date;
            checkOutValue.setText(date);
        }
    }

    /** A single choice of from..10; the number goes to the field and its row. */
    private void choose(String title, final int from, final TextView row) {
        // Builds the list from the lower bound up to 10: from 1 gives ten entries "1" to "10", and
        // from 0 gives eleven entries "0" to "10".
        final String[] numbers = new String[11 - from];
        for (int i = 0; i < numbers.length; i++)
            numbers[i] = String.valueOf(from + i);
        new MaterialDialog.Builder(getContext())
                .title(title)
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .items(numbers)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The list starts with no selection (-1), and with nothing selected no
                        // value is stored.
                        if (which < 0)
                            return false;
                        row.setText(numbers[which]);
                        // The row decides which field gets the number, and any row other than
                        // adults counts as kids.
                        if (row == adultsValue)
                            adults = numbers[which];
                        else
                            kids = numbers[which];
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                .show();
    }

    protected void submit() {
        // Arrival time and notes are optional here, and kids defaults to "0".
        if (checkInDate == null || checkOutDate == null || adults == null) {
            toast(LanguageDictionary.getInstance().getText("please_fill_all_data"));
            return;
        }
        setLoading(true);
        // The token comes from AppRecord, with an empty string when none is stored, and the hotel
        // id becomes a string by concatenation.
        NetworkService.getInstance().getAPI().hotelBooking(AppRecord.get("token", ""), hotel.getId() + "", checkInDate, checkOutDate,
                arrivalTime, adults, kids, notesValue.getText().toString()).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                BookingResponse body = response.body();
                // Picks the server's first message when there is one, otherwise null, so that
                // finish uses its default.
                String[] messages = body != null ? body.getMessages() : null;
                finish(response.isSuccessful() && body != null && body.isSuccessful(), messages != null && messages.length > 0 ? messages[0] : null);
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                // On a network failure the booking is reported as failed with the default
                // connection text.
                finish(false, null);
            }
        });
    }

    protected void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Shows the server's message (or a default one) and leaves the form after a booking. */
    protected void finish(boolean booked, String message) {
        // The response may arrive after the fragment has left its activity, and then nothing is
        // shown.
        if (!isAdded())
            return;
        setLoading(false);
        // With no server message, the default text is chosen by outcome, success or connection
        // error.
        if (message == null)
            message = LanguageDictionary.getInstance().getText(booked ? "restaurant_booked_successfully" : "error_check_internet");
        toast(message);
        // The form is left only on success, so after a failure the user can correct the form and
        // retry.
        if (booked)
            getActivity().onBackPressed();
    }

    protected void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
