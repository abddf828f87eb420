/*
 * Collects a restaurant reservation from the user and posts it to the booking API. The factory
 * stores the restaurant details before onCreate, which builds a BookingForm keyed by that
 * restaurant's id. Each chooser or picker dialog writes one form field and echoes it into its
 * label. The book button checks that date, arrival time, adults and kids are set, shows the
 * loading overlay and enqueues the request with the saved token. On success it toasts and goes
 * back; on an error response it shows the first message from the error body.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.restaurants;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.restaurants.RestaurantDetails;
import com.galtanix.eliteclub.models.restaurants.booking.BookingForm;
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
 * Acts as listener for both picker types: the date dialog calls back into onDateSet here, while
 * the time dialog uses its own anonymous listener.
 */
public class RestaurantBookingFragment extends Fragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    Unbinder unbinder;
    @BindView(R.id.menu_button)
    ImageButton menuButton;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.search_button)
    ImageButton searchButton;
    @BindView(R.id.hotel_name)
    NexaBoldTextView hotelName;
    @BindView(R.id.checkout_type_image)
    ImageView checkoutTypeImage;
    @BindView(R.id.checkout_value)
    NexaLightTextView checkoutValue;
    @BindView(R.id.checkout_type_view)
    LinearLayout checkoutTypeView;
    @BindView(R.id.arrival_time_type_image)
    ImageView arrivalTimeTypeImage;
    @BindView(R.id.arrival_time_value)
    NexaLightTextView arrivalTimeValue;
    @BindView(R.id.arrival_time_type_view)
    LinearLayout arrivalTimeTypeView;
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
    @BindView(R.id.terms_and_conditions_button)
    NexaBoldTextView termsAndConditionsButton;
    @BindView(R.id.book_hotel_button)
    NexaBoldTextView bookHotelButton;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.screen_title_text_view)
    NexaBoldTextView screenTitleTextView;
    @BindView(R.id.upgrade_button)
    NexaBoldTextView upgradeButton;
    @BindView(R.id.upgrade_layout)
    RelativeLayout upgradeLayout;
    @BindView(R.id.restaurantBookingHeaderTextView)
    NexaLightTextView restaurantBookingHeaderTextView;

    /**
     * Tells onDateSet which branch to take; the click handler sets it to "checkout" just before
     * opening the date dialog.
     */
    private String datePickerType = "";

    /**
     * Read by onCreate and onViewCreated, so it must be set through newInstance before the
     * fragment is created.
     */
    private RestaurantDetails restaurantDetails;

    /**
     * Request body filled one field at a time by the dialogs and the notes box, then sent as it
     * stands by checkDataAndCallService.
     */
    BookingForm form;

    /**
     * Becomes true only after a selection in the kids chooser, and submission requires it.
     */
    private boolean didSetKids = false;
    private boolean didSetCheckInDate = false;

    /**
     * Stores the details directly on the instance through a setter rather than in an arguments
     * Bundle.
     */
    public static RestaurantBookingFragment newInstance(RestaurantDetails restaurantDetails) {
        RestaurantBookingFragment fragment = new RestaurantBookingFragment();
        fragment.setRestaurantDetails(restaurantDetails);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form = new BookingForm();

        // Concatenating with "" turns the id into the String the form takes.
        form.setRestaurantId("" + restaurantDetails.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_restaurant_booking, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Labels start with localized prompts; the dialogs later overwrite them with the chosen
        // values.
        arrivalTimeValue.setText(LanguageDictionary.getInstance().getText("pick-arrival-time"));
        adultsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-adults"));
        kidsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-kids"));
        notesValue.setHint(LanguageDictionary.getInstance().getText("write_any_extra_notes_to_the_outlet"));
        termsAndConditionsButton.setText(LanguageDictionary.getInstance().getText("terms-conditions"));
        checkoutValue.setText(LanguageDictionary.getInstance().getText("pick_dining_experience_date"));
        restaurantBookingHeaderTextView.setText(LanguageDictionary.getInstance().getText("RESTAURANT_BOOKING_HEADER"));

        configureAppBar();
        return v;
    }

    /**
     * Sets the localized title and hides the menu and search buttons, leaving the back button as
     * laid out.
     */
    private void configureAppBar() {
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("bars_resorts"));
        menuButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hotelName.setText(restaurantDetails.getName());
        // The date label starts disabled; only the "checkin" branch of onDateSet enables it.
        checkoutValue.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners once the view is gone.
        unbinder.unbind();
    }

    /**
     * One handler for every clickable view, switching on the id; the notes box has no entry
     * because it is edited in place.
     */
    @OnClick({R.id.back_button, R.id.kids_type_view, R.id.terms_and_conditions_button, R.id.book_hotel_button, R.id.arrival_time_type_view, R.id.adults_type_view, R.id.checkout_type_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                getActivity().onBackPressed();
                break;
            case R.id.kids_type_view:
                openNumberOfKidsChooserDialog();
                break;
            case R.id.terms_and_conditions_button:
                new TermsAndConditionsDialogFragment().show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.book_hotel_button:
                checkDataAndCallService();
                break;
            case R.id.arrival_time_type_view:
                openArrivalTimePickerDialog();
                break;
            case R.id.adults_type_view:
                openNumberOfAdultsChooserDialog();
                break;
            case R.id.checkout_type_view:
                // Set before the dialog opens because onDateSet reads it when the user confirms a
                // date.
                datePickerType = "checkout";
                openDatePickerDialog();
                break;
        }
    }

    private void checkDataAndCallService() {
        // Notes are copied from the edit text only at submit time, as nothing tracks its edits.
        form.setNotes(notesValue.getText().toString());

        // Each required field blocks submission with the same toast, and an empty string counts as
        // unset just like null.
        if (form.getReservationDate() == null || form.getReservationDate().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (form.getArrivalTime() == null || form.getArrivalTime().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (form.getAdults() == null || form.getAdults().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kids is checked through the flag rather than the form value.
        if (!didSetKids) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        // The overlay is shown before the call and hidden in both callbacks.
        loadingView.setVisibility(View.VISIBLE);
        // The saved token, defaulting to "" when none is stored, is sent with the form; Retrofit
        // runs the callback later on the main thread.
        NetworkService.getInstance()
                .getAPI()
                .restaurantBooking(
                        AppRecord.get("token", ""),
                        form
                ).enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                // Any exception in this handler is printed and swallowed.
                try {

                    loadingView.setVisibility(View.GONE);

                    // A 2xx response confirms the booking and leaves the screen.
                    if (response.isSuccessful()) {
                        Toast.makeText(getContext(), LanguageDictionary.getInstance().getText("restaurant_booked_successfully"), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    } else {
                        // The error body is parsed as a BookingResponse and its first message
                        // shown; a parse failure or empty array falls into the catch below.
                        Toast.makeText(getContext(), new Gson().fromJson(response.errorBody().charStream(), BookingResponse.class).getMessages()[0], Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                // Skips all UI work when the fragment is no longer attached.
                if (!isAdded()) return;
                loadingView.setVisibility(View.GONE);
                Toast.makeText(getContext(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openNumberOfAdultsChooserDialog() {
        // Adults range from 1 to 10 and the chosen string is stored unchanged, so index 2 stores
        // "3".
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
                            adultsValue.setText(numberOfAdultsData[which]);
                            form.setAdults(numberOfAdultsData[which]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Returning true lets the selection stand.
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                .show();
    }

    private void openNumberOfKidsChooserDialog() {
        // Kids range from 0 to 10, so index 0 stores "0".
        final String[] numberOfKidsData = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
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
                            form.setKids(numberOfKidsData[which]);
                            // Marks kids as chosen, which the submit check requires.
                            didSetKids = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                .show();
    }

    private void openArrivalTimePickerDialog() {
        // Uses its own listener rather than the fragment's onTimeSet, and opens at 00:00 in
        // 24-hour mode.
        TimePickerDialog timePickerDialogD = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                // Hour and minute are joined without padding, so 9 and 5 give "9:5"; the same
                // string goes to the label and the form.
                arrivalTimeValue.setText(hourOfDay + ":" + minute);
                form.setArrivalTime(hourOfDay + ":" + minute);
            }
        }, 0, 0, 0, true);
        // Shown through the activity's framework FragmentManager, not the support one used for the
        // terms dialog.
        timePickerDialogD.show(getActivity().getFragmentManager(), "Timepickerdialog");
    }

    private void openDatePickerDialog() {
        // The dialog opens on today, and setMinDate keeps earlier days from being picked in it.
        Calendar now = Calendar.getInstance();
        // Passes this fragment as listener, so confirming a date calls onDateSet below.
        DatePickerDialog datePickerDialogD = DatePickerDialog.newInstance(RestaurantBookingFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialogD.setMinDate(now);
        datePickerDialogD.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Required by TimePickerDialog.OnTimeSetListener; the arrival picker uses its own listener, so
     * this body is empty.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {


    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based like monthOfYear, so they compare directly; with today as
        // day 10 of month index 4, picking day 9 of month index 4 shows the toast.
        if (now.get(Calendar.YEAR) == year
                && now.get(Calendar.MONTH) >= monthOfYear
                && now.get(Calendar.DAY_OF_MONTH) > dayOfMonth) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_pick_date_after_today"), Toast.LENGTH_SHORT).show();
        } else {
            // The month is shifted to 1-based and nothing is padded, so month index 0 and day 7
            // give "-1-7" after the year.
            String date = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            // Any datePickerType other than "checkin" puts the date in both the label and the
            // form.
            if (datePickerType.equalsIgnoreCase("checkin")) {
                form.setReservationDate(date);
                didSetCheckInDate = true;
                checkoutValue.setEnabled(true);
                checkoutValue.setText("");
                form.setReservationDate("");
            } else {
                checkoutValue.setText(date);
                form.setReservationDate(date);
            }
        }
    }

    public void setRestaurantDetails(RestaurantDetails restaurantDetails) {
        this.restaurantDetails = restaurantDetails;
    }
}
