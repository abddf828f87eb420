/*
 * Collects a booking request for one of five kinds of item (outlet, beauty and fitness,
 * attraction, airport lounge or event) and sends it to the matching API endpoint. The item is set
 * through newInstance before onCreate, which copies its id into a single OutletBookingForm.
 * onCreateView and configureAppBar then relabel or hide rows for that kind. Row clicks open
 * chooser and picker dialogs whose callbacks write both the visible label and the form. The book
 * button validates the form and enqueues a Retrofit call, whose callback hides the loading view
 * and either leaves the screen or shows a message.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.airports.AirportDetails;
import com.galtanix.eliteclub.models.attractions.AttractionDetails;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessDetails;
import com.galtanix.eliteclub.models.events.EventDetails;
import com.galtanix.eliteclub.models.outlets.OutletBookingForm;
import com.galtanix.eliteclub.models.outlets.OutletDetails;
import com.galtanix.eliteclub.models.restaurants.booking.BookingResponse;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.TermsAndConditionsDialogFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both picker listener interfaces, but only the date listener is used as a callback
 * target; the time picker is given its own anonymous listener.
 */
public class OutletBookingFragment extends Fragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {


    @BindView(R.id.terms_and_conditions_button)
    NexaBoldTextView termsAndConditionsButton;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.upgrade_button)
    NexaBoldTextView upgradeButton;
    @BindView(R.id.upgrade_layout)
    RelativeLayout upgradeLayout;
    @BindView(R.id.arrival_time_type_image)
    ImageView arrivalTimeTypeImage;
    @BindView(R.id.arrival_time_value)
    NexaLightTextView arrivalTimeValue;
    @BindView(R.id.arrival_time_type_view)
    LinearLayout arrivalTimeTypeView;
    @BindView(R.id.checkout_type_image)
    ImageView checkoutTypeImage;
    @BindView(R.id.checkout_value)
    NexaLightTextView checkoutValue;
    @BindView(R.id.checkout_type_view)
    LinearLayout checkoutTypeView;
    @BindView(R.id.adults_type_image)
    ImageView adultsTypeImage;
    @BindView(R.id.adults_value)
    NexaLightTextView adultsValue;
    @BindView(R.id.adults_type_view)
    LinearLayout adultsTypeView;
    @BindView(R.id.kids_type_image)
    ImageView kidsTypeImage;
    @BindView(R.id.kids_value)
    NexaLightTextView kidsValue;
    @BindView(R.id.kids_type_view)
    LinearLayout kidsTypeView;
    @BindView(R.id.notes_type_image)
    ImageView notesTypeImage;
    @BindView(R.id.notes_value)
    NexaLightEditText notesValue;
    @BindView(R.id.notes_type_view)
    LinearLayout notesTypeView;
    @BindView(R.id.hotel_booking_form_layout)
    LinearLayout hotelBookingFormLayout;
    @BindView(R.id.book_hotel_button)
    NexaBoldTextView bookHotelButton;
    @BindView(R.id.search_edit_text)
    NexaLightEditText searchEditText;
    @BindView(R.id.search_button)
    ImageButton searchButton;
    @BindView(R.id.outlet_name)
    NexaBoldTextView outletName;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.menu_button)
    ImageButton menuButton;
    @BindView(R.id.screens_title_image_view)
    ImageView screenTitleImageView;
    @BindView(R.id.screens_title_text_view)
    NexaBoldTextView screenTitleTextView;

    @BindView(R.id.outlet_booking_header_text_view)
    NexaLightTextView outletBookingHeaderTextView;
    /**
     * One form instance, created in onCreate and filled by every dialog callback;
     * checkDataAndCallService validates it and sends it as the request body.
     */
    private OutletBookingForm bookingForm;
    /**
     * Selects the branch taken in onDateSet; the checkout row sets it to "checkout" just before
     * opening the date picker.
     */
    private String datePickerType = "";
    /**
     * Records that a kids count was picked, so that choosing "0" is told apart from making no
     * choice during validation.
     */
    private boolean didSetKids = false;
    /**
     * Written only in the checkin branch of onDateSet.
     */
    private boolean didSetCheckInDate = false;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The item being booked; its runtime class picks the id field, labels, validation rules and
     * endpoint everywhere below. Null or any other type matches none of the instanceof branches.
     */
    private Object itemDetails;

    public OutletBookingFragment() {

    }

    /**
     * The item is stored through the setter on this instance rather than in an arguments bundle,
     * and onCreate reads it, so it must be set before the fragment is created.
     */
    public static OutletBookingFragment newInstance(Object itemDetails) {
        OutletBookingFragment fragment = new OutletBookingFragment();
        fragment.setItemDetails(itemDetails);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh form per fragment; string concatenation turns each numeric id into text. Event
        // ids go into the eventId field, while the other four kinds all share outletId.
        bookingForm = new OutletBookingForm();

        if (itemDetails instanceof OutletDetails) {
            bookingForm.setOutletId(((OutletDetails) itemDetails).getId() + "");
        } else if (itemDetails instanceof BeautyFitnessDetails) {
            bookingForm.setOutletId(((BeautyFitnessDetails) itemDetails).getId() + "");
        } else if (itemDetails instanceof AttractionDetails) {
            bookingForm.setOutletId(((AttractionDetails) itemDetails).getId() + "");
        } else if (itemDetails instanceof AirportDetails) {
            bookingForm.setOutletId(((AirportDetails) itemDetails).getId() + "");
        } else if (itemDetails instanceof EventDetails) {
            bookingForm.setEventId(((EventDetails) itemDetails).getId() + "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outlet_booking, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Labels for the outlet case are set first; the type-specific block below overwrites only
        // the texts and rows that differ.
        arrivalTimeValue.setText(LanguageDictionary.getInstance().getText("pick-arrival-time"));
        adultsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-adults"));
        kidsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-kids"));
        notesValue.setHint(LanguageDictionary.getInstance().getText("write_any_extra_notes_to_the_outlet"));
        termsAndConditionsButton.setText(LanguageDictionary.getInstance().getText("terms-conditions"));
        checkoutValue.setText(LanguageDictionary.getInstance().getText("pick_check_out_date"));
        outletBookingHeaderTextView.setText(LanguageDictionary.getInstance().getText("RESTAURANT_BOOKING_HEADER"));

        // Beauty hides the kids row and airports hide both the adults and kids rows; these match
        // the fields checkDataAndCallService stops requiring for those kinds.
        if (itemDetails instanceof BeautyFitnessDetails) {
            outletBookingHeaderTextView.setText(LanguageDictionary.getInstance().getText("book_a_session"));
            checkoutValue.setText(LanguageDictionary.getInstance().getText("pick_treatment_appointment_date"));
            kidsTypeView.setVisibility(View.GONE);
        } else if(itemDetails instanceof AttractionDetails) {
            outletBookingHeaderTextView.setText(LanguageDictionary.getInstance().getText("book_an_activity"));
            checkoutValue.setText(LanguageDictionary.getInstance().getText("pick_activity_date"));
        } else if (itemDetails instanceof AirportDetails) {
            adultsTypeView.setVisibility(View.GONE);
            kidsTypeView.setVisibility(View.GONE);

            notesValue.setHint(LanguageDictionary.getInstance().getText("details_about_event"));
            checkoutValue.setText(LanguageDictionary.getInstance().getText("pick_your_reservation_date"));
            outletBookingHeaderTextView.setText(LanguageDictionary.getInstance().getText("book_an_event"));
        } else if(itemDetails instanceof EventDetails) {
            checkoutValue.setText(LanguageDictionary.getInstance().getText("pick_your_event_date"));
            outletBookingHeaderTextView.setText(LanguageDictionary.getInstance().getText("book_an_event"));
            // Events get a header text but the header view is then hidden.
            outletBookingHeaderTextView.setVisibility(View.GONE);
        }

        configureAppBar();

        return view;
    }

    /**
     * Sets the shared app bar title from the item kind and hides the menu and search buttons,
     * which have no case in onViewClicked.
     */
    private void configureAppBar(){
        if (itemDetails instanceof OutletDetails) {
            screenTitleTextView.setText(LanguageDictionary.getInstance().getText("retail_outlets"));
        } else if (itemDetails instanceof BeautyFitnessDetails) {
            screenTitleTextView.setText(LanguageDictionary.getInstance().getText("beauty_and_fitness"));
        } else if(itemDetails instanceof AttractionDetails) {
            screenTitleTextView.setText(LanguageDictionary.getInstance().getText("attractions_and_leisure"));
        } else if (itemDetails instanceof AirportDetails) {
            screenTitleTextView.setText(LanguageDictionary.getInstance().getText("airports_lounges"));
        } else if(itemDetails instanceof EventDetails) {
            screenTitleTextView.setText(LanguageDictionary.getInstance().getText("events"));
        }


        menuButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bound views already exist here because onCreateView ran ButterKnife.bind before this
        // callback.
        if (itemDetails instanceof OutletDetails) {
            outletName.setText(((OutletDetails) itemDetails).getName());
        } else if (itemDetails instanceof BeautyFitnessDetails) {
            outletName.setText(((BeautyFitnessDetails) itemDetails).getName());
        } else if (itemDetails instanceof AttractionDetails) {
            outletName.setText(((AttractionDetails) itemDetails).getName());
        } else if (itemDetails instanceof AirportDetails) {
            outletName.setText(((AirportDetails) itemDetails).getName());
        } else if (itemDetails instanceof EventDetails) {
            outletName.setText(((EventDetails) itemDetails).getName());
        }

        // The checkout label starts disabled; only the checkin branch of onDateSet enables it
        // again.
        checkoutValue.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; unbinder is set on every path through
        // onCreateView, so it is non-null here.
        unbinder.unbind();
    }

    /**
     * Single click handler for every interactive row and button, dispatching on view id.
     */
    @OnClick({R.id.arrival_time_type_view, R.id.checkout_type_view, R.id.adults_type_view, R.id.kids_type_view, R.id.book_hotel_button, R.id.terms_and_conditions_button, R.id.back_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adults_type_view:
                openNumberOfAdultsChooserDialog();
                break;
            case R.id.arrival_time_type_view:
                openArrivalTimePickerDialog();
                break;
            case R.id.checkout_type_view:
                // Set before the picker opens so that onDateSet takes the checkout branch and
                // stores the reservation date.
                datePickerType = "checkout";
                openDatePickerDialog();
                break;
            case R.id.kids_type_view:
                openNumberOfKidsChooserDialog();
                break;
            case R.id.book_hotel_button:
                checkDataAndCallService();
                break;
            case R.id.terms_and_conditions_button:
                TermsAndConditionsDialogFragment dialog = new TermsAndConditionsDialogFragment();
                // The terms dialog goes through the support fragment manager, unlike the date and
                // time pickers, which use the framework one.
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.back_button:
                // Back delegates to the activity's back handling, the same exit used after a
                // successful booking.
                getActivity().onBackPressed();
                break;
        }
    }


    /**
     * Checks in order: reservation date, arrival time, then (except for airports) adults, then a
     * kids choice for every kind but beauty. For example, a beauty booking with date, time and
     * adults passes without kids, while an attraction booking with the same data is rejected until
     * didSetKids is true. Notes are copied from the text field first so they are sent as typed.
     */
    private void checkDataAndCallService() {
        bookingForm.setNotes(notesValue.getText().toString());

        if (bookingForm.getReservationDate() != null &&  !bookingForm.getReservationDate().equalsIgnoreCase("")) {
            if (bookingForm.getArrivalTime() != null && !bookingForm.getArrivalTime().equalsIgnoreCase("")) {

                if (!(itemDetails instanceof AirportDetails)) {

                    if (bookingForm.getAdults() != null && !bookingForm.getAdults().equalsIgnoreCase("")) {
                        // Kids are checked through the flag rather than the form value, so picking
                        // "0" counts as filled.
                        if (!(itemDetails instanceof BeautyFitnessDetails) && !(itemDetails instanceof AirportDetails) && !didSetKids) {
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } else {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

                // The loading view covers the form from here on and is hidden again in both
                // callbacks.
                loadingView.setVisibility(View.VISIBLE);
                Call<BookingResponse> restaurantBooking = null;
                ApiService api = NetworkService.getInstance().getAPI();


                // Each kind posts the same form to its own endpoint, authenticated with the stored
                // token read through AppRecord.
                if (itemDetails instanceof OutletDetails) {

                    restaurantBooking =  api.outletBooking(AppRecord.get("token", ""), bookingForm);

                } else if (itemDetails instanceof BeautyFitnessDetails) {

                    restaurantBooking =  api.beautyBooking(AppRecord.get("token", ""), bookingForm);

                } else if (itemDetails instanceof AttractionDetails) {

                    restaurantBooking =  api.attractionBooking(AppRecord.get("token", ""), bookingForm);

                } else if (itemDetails instanceof AirportDetails) {

                    restaurantBooking =  api.airportsBooking(AppRecord.get("token", ""), bookingForm);

                } else if (itemDetails instanceof EventDetails) {
                    restaurantBooking =  api.eventBooking(AppRecord.get("token", ""), bookingForm);

                }

                // No call is made when the item matched none of the kinds.
                if (restaurantBooking == null) {
                    return;
                }

                restaurantBooking.enqueue(new Callback<BookingResponse>() {
                    @Override
                    public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                        // The response can arrive after the fragment has been removed; returning
                        // early then avoids touching getActivity and getContext while detached.
                        if (!isAdded()) return;
                        loadingView.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            Toast.makeText(getContext(), LanguageDictionary.getInstance().getText("restaurant_booked_successfully"), Toast.LENGTH_SHORT).show();

                            // On success a confirmation toast is shown and the screen closes
                            // through the activity's back handling.
                            getActivity().onBackPressed();
                        } else {
                            try {
                                // Error bodies are parsed as BookingResponse and the first message
                                // is shown. A missing body, malformed JSON or an empty messages
                                // array throws, and the catch then shows nothing; the loading view
                                // is already hidden at that point.
                                Toast.makeText(getContext(), new Gson().fromJson(response.errorBody().charStream(), BookingResponse.class).getMessages()[0], Toast.LENGTH_SHORT).show();
                            }catch (Exception e){

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BookingResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        loadingView.setVisibility(View.GONE);
                        // A transport failure (no response at all) ends in the connectivity message
                        // and hides the loading view while the form is still shown.
                        Toast.makeText(getContext(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
        }

    }

    private void openNumberOfAdultsChooserDialog() {
        // The chosen index maps straight into this array, so which 0 gives "1" and which 9 gives
        // "10"; the -1 passed below means no item starts selected.
        final String[] numberOfAdultsData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("select_number_of_adults"))
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .items(numberOfAdultsData)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // The label and the form get the same string, so what the user sees is
                            // what is sent.
                            adultsValue.setText(numberOfAdultsData[which]);
                            bookingForm.setAdults(numberOfAdultsData[which]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true accepts the selection in the dialog.
                        return true;
                    }
                })
                .
                        positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                .
                        show();
    }

    private void openNumberOfKidsChooserDialog() {
        // Starts at "0", so the chosen index equals the count; which 3 gives "3".
        final String[] numberOfKidsData = new String[]{"0","1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("select_number_of_kids"))
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .items(numberOfKidsData)
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            kidsValue.setText(numberOfKidsData[which]);
                            bookingForm.setKids(numberOfKidsData[which]);
                            // Set after the form is updated, so the flag only turns true when a
                            // value was stored.
                            didSetKids = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .
                        positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                .
                        show();
    }

    private void openArrivalTimePickerDialog() {
        // Opens at 0:00 in 24-hour mode. Hour and minute are joined without zero padding, so 9 and
        // 5 become "9:5"; seconds are dropped.
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
                        arrivalTimeValue.setText(hourOfDay + ":" + minute);
                        bookingForm.setArrivalTime(hourOfDay + ":" + minute);
                    }
                }, 0, 0, 0, true);

        // Shown with the activity's framework fragment manager.
        tpd.show(getActivity().getFragmentManager(), "Timepickerdialog");


    }
    private void openDatePickerDialog() {
        // Tomorrow is both the initially shown day and the earliest day the picker allows.
        Calendar cc =  Calendar.getInstance();
        cc.add(Calendar.DAY_OF_YEAR, 1);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                OutletBookingFragment.this,
                cc.get(Calendar.YEAR),
                cc.get(Calendar.MONTH),
                cc.get(Calendar.DAY_OF_MONTH)
        );

        // Days before tomorrow cannot be chosen in the picker, which onDateSet also guards
        // against.
        dpd.setMinDate(cc);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Required by the interface; arrival times are handled by the anonymous listener in
     * openArrivalTimePickerDialog instead.
     */
    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {

    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // same year, chosen month not after the current month, and chosen day before the current day
        if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) >= monthOfYear && cal.get(Calendar.DAY_OF_MONTH) > dayOfMonth) {

            // For example, when today is the 15th and the 10th of the current month is chosen, all
            // three parts hold and the date is rejected; choosing the 20th fails the day test and
            // is accepted.
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_pick_date_after_today"), Toast.LENGTH_SHORT).show();
        } else {

            // The picker's month is zero-based, hence the +1. Parts are not zero-padded, so year
            // Y, monthOfYear 0 and day 5 give "Y-1-5".
            String fromDateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

            // The checkin branch stores the date, then clears both the checkout label and the
            // form's reservation date while enabling the checkout label.
            if(datePickerType.equalsIgnoreCase("checkin")) {
                bookingForm.setReservationDate(fromDateString);
                didSetCheckInDate = true;
                checkoutValue.setEnabled(true);
                checkoutValue.setText("");
                bookingForm.setReservationDate("");

            } else {
                // The checkout branch writes the formatted date to the label and to the form's
                // reservation date, which validation requires to be non-empty.
                checkoutValue.setText(fromDateString);
                bookingForm.setReservationDate(fromDateString);
            }

        }
    }

    /**
     * Returns the item as passed in, without any type check.
     */
    public Object getItemDetails() {
        return itemDetails;
    }

    /**
     * Used by newInstance; the value must be in place before onCreate, onCreateView and
     * onViewCreated read it.
     */
    public void setItemDetails(Object itemDetails) {
        this.itemDetails = itemDetails;
    }
}
