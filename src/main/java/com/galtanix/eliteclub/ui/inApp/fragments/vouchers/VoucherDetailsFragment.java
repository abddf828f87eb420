/*
 * Shows one voucher in one of two modes: a listing item the member can book, or a certificate
 * already requested. For a listing item, onCreate builds one booking form chosen by the item's
 * form type, and the details request fills certificateDetails, countries and the date limits. The
 * chooser dialogs and pickers then write each answer both into a label and into that form, and
 * bookCertificate checks the form and posts it. For a requested certificate, the rows are filled
 * from the request with their arrows hidden, and the request's status decides whether the cancel,
 * confirm and redeem buttons appear. The setter from newInstance has to run before onCreate, and
 * the choosers need certificateDetails, which only a details response sets.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.RedeemVoucherSucceeded;
import com.galtanix.eliteclub.delegates.RequestedNewVoucher;
import com.galtanix.eliteclub.models.ListDialogItem;
import com.galtanix.eliteclub.models.general.MessageResponse;
import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.store.Country;
import com.galtanix.eliteclub.models.vouchers.BookCertificateResponse;
import com.galtanix.eliteclub.models.vouchers.BookingCertificateDetailsParameters;
import com.galtanix.eliteclub.models.vouchers.CertificateDetails;
import com.galtanix.eliteclub.models.vouchers.CertificateDetailsResponse;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.EditRequestedCertificateForm;
import com.galtanix.eliteclub.models.vouchers.HotelCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.NightCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.OutletCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.MapDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.RedeemDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.SearchListDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.TermsAndConditionsDialogFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherDetailsFragment extends Fragment
        implements DatePickerDialog.OnDateSetListener {
    /**
     * Set in onCreateView when ButterKnife binds this fragment; onDestroyView uses it to release
     * the bound views.
     */
    Unbinder unbinder;
    /**
     * API client taken from the NetworkService singleton in the constructor. Every call made
     * through it sends the stored "token" record as its first argument.
     */
    ApiService client;
    /**
     * Header views hold the certificate image, title and description. onViewCreated fills them
     * from the listing item or from the requested certificate, whichever one is set.
     */
    @BindView(R.id.coupon_icon)
    ImageView certificateIcon;
    @BindView(R.id.title_tv)
    NexaLightTextView titleTextView;
    @BindView(R.id.screen_title_tv)
    NexaBoldTextView screenTitleTextView;
    @BindView(R.id.item_description_tv)
    NexaLightTextView itemDescritpion;
    /**
     * Starts bookCertificate through onViewClicked. Only the configureFor methods make it visible,
     * and only when details were fetched.
     */
    @BindView(R.id.submit_button)
    NexaBoldTextView submitButton;
    @BindView(R.id.info_button)
    ImageButton infoButton;
    @BindView(R.id.navigation_btn)
    ImageButton navigationBtn;
    /**
     * Each hotel-form row is a clickable LinearLayout with an icon, an arrow and a value label. In
     * request mode the arrow is hidden so the row reads as display only, and the click guards in
     * onViewClicked ignore taps on it.
     */
    @BindView(R.id.hotel_type_view)
    LinearLayout hotelTypeView;
    @BindView(R.id.hotel_type_image)
    ImageView hotelTypeImage;
    @BindView(R.id.hotel_type_value)
    NexaLightTextView hotelTypeValue;
    @BindView(R.id.hotel_type_arrow_img)
    ImageView hotelTypeArrow;
    @BindView(R.id.hotel_adults_type_view)
    LinearLayout hotelAdultsTypeView;
    @BindView(R.id.hotel_adults_type_image)
    ImageView hotelAdultsTypeImage;
    @BindView(R.id.hotel_adults_type_arrow_img)
    ImageView hotelAdultsTypeArrow;
    @BindView(R.id.hotel_adults_value)
    NexaLightTextView hotelAdultsValue;
    @BindView(R.id.hotel_checkin_type_view)
    LinearLayout hotelCheckinTypeView;
    @BindView(R.id.hotel_checkin_type_image)
    ImageView hotelCheckinTypeImage;
    @BindView(R.id.hotel_checkin_type_arrow_img)
    ImageView hotelCheckinTypeArrow;
    @BindView(R.id.hotel_checkin_value)
    NexaLightTextView hotelCheckinValue;
    @BindView(R.id.hotel_notes_type_view)
    LinearLayout hotelNotesTypeView;
    @BindView(R.id.hotel_notes_type_image)
    ImageView hotelNotesTypeImage;
    /**
     * Free-text notes are not pushed into the form as the member types. bookCertificate reads this
     * field once, at submit time.
     */
    @BindView(R.id.notes_value)
    NexaLightEditText notesValue;
    /**
     * Shown while a details or booking request is running. Each response and failure callback of
     * that request hides it again.
     */
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.how_to_get_there_tv)
    NexaLightTextView how_to_get_there;
    /**
     * The header and scroll view are hidden during the first details fetch and revealed only when
     * the response carries data.
     */
    @BindView(R.id.header_view)
    RelativeLayout headerView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Appears only in request mode, when the cancellation cutoff still lies ahead of the check-in
     * date or when that date check cannot be made.
     */
    @BindView(R.id.cancellation_allowed_before_text_tv)
    NexaLightTextView cancellationAllowedBeforeText;
    /**
     * Visible for an "acknowledged" request. A confirm that succeeds hides it.
     */
    @BindView(R.id.confirm_button)
    NexaBoldTextView confirmButton;
    /**
     * Visible for an "approved" request, and also after a confirm succeeds. A
     * RedeemVoucherSucceeded event hides it.
     */
    @BindView(R.id.redeem_button)
    NexaBoldTextView redeemButton;
    /**
     * Visible for "approved", "acknowledged" and "pending" requests. It asks for confirmation
     * before the cancel call is sent.
     */
    @BindView(R.id.cancel_button)
    NexaBoldTextView cancelButton;
    /**
     * The outlet-form rows follow the same icon, arrow and value pattern as the hotel rows and use
     * the outlet booking form.
     */
    @BindView(R.id.outlet_type_view)
    LinearLayout outletTypeView;
    @BindView(R.id.hotel_arrival_time_view)
    LinearLayout hotelArrivalTimeView;
    @BindView(R.id.hotel_arrival_time_image)
    ImageView hotelArrivalTimeImage;
    @BindView(R.id.hotel_arrival_time_arrow_img)
    ImageView hotelArrivalTimeArrow;
    @BindView(R.id.hotel_arrival_time_value)
    NexaLightTextView hotelArrivalTimeValue;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.terms_layout)
    RelativeLayout termsLayout;
    @BindView(R.id.terms_icon)
    ImageView termsIcon;
    @BindView(R.id.outlet_type_image)
    ImageView outletTypeImage;
    @BindView(R.id.outlet_type_arrow_img)
    ImageView outletTypeArrow;
    @BindView(R.id.outlet_type_value)
    NexaLightTextView outletTypeValue;
    @BindView(R.id.outlet_adults_type_view)
    LinearLayout outletAdultsTypeView;
    @BindView(R.id.outlet_adults_type_image)
    ImageView outletAdultsTypeImage;
    @BindView(R.id.outlet_adults_type_arrow_img)
    ImageView outletAdultsTypeArrow;
    @BindView(R.id.outlet_adults_value)
    NexaLightTextView outletAdultsValue;
    @BindView(R.id.outlet_notes_type_view)
    LinearLayout outletNotesTypeView;
    @BindView(R.id.outlet_notes_type_image)
    ImageView outletNotesTypeImage;
    @BindView(R.id.outlet_notes_value)
    NexaLightEditText outletNotesValue;
    @BindView(R.id.outlet_checkin_type_view)
    LinearLayout outletCheckinTypeView;
    @BindView(R.id.outlet_checkin_type_image)
    ImageView outletCheckinTypeImage;
    @BindView(R.id.outlet_checkin_type_arrow_img)
    ImageView outletCheckinTypeArrow;
    @BindView(R.id.outlet_checkin_value)
    NexaLightTextView outletCheckinValue;
    @BindView(R.id.outlet_arrival_time_view)
    LinearLayout outletArrivalTimeView;
    @BindView(R.id.outlet_arrival_time_image)
    ImageView outletArrivalTimeImage;
    @BindView(R.id.outlet_arrival_time_arrow_img)
    ImageView outletArrivalTimeArrow;
    @BindView(R.id.outlet_arrival_time_value)
    NexaLightTextView outletArrivalTimeValue;
    /**
     * Only one of these three layouts is made visible, matching the form type. An instant request
     * is shown in the hotel layout.
     */
    @BindView(R.id.outlet_form_layout)
    LinearLayout outletFormLayout;
    @BindView(R.id.night_form_layout)
    LinearLayout nightFormLayout;
    @BindView(R.id.hotel_form_layout)
    LinearLayout hotelFormLayout;
    /**
     * The night-form rows cover the check-in and check-out dates, three ranked hotel options,
     * rooms, adults, kids, notes and arrival time.
     */
    @BindView(R.id.night_checkin_type_view)
    LinearLayout nightCheckinTypeView;
    @BindView(R.id.night_checkin_type_image)
    ImageView nightCheckinTypeImage;
    @BindView(R.id.night_checkin_type_arrow_img)
    ImageView nightCheckinTypeArrow;
    @BindView(R.id.night_checkin_value)
    NexaLightTextView nightCheckinValue;
    @BindView(R.id.night_checkout_type_view)
    LinearLayout nightCheckoutTypeView;
    @BindView(R.id.night_checkout_type_image)
    ImageView nightCheckoutTypeImage;
    @BindView(R.id.night_checkout_type_arrow_img)
    ImageView nightCheckoutTypeArrow;
    @BindView(R.id.night_checkout_value)
    NexaLightTextView nightCheckoutValue;
    @BindView(R.id.night_first_hotel_type_view)
    LinearLayout nightFirstHotelTypeView;
    @BindView(R.id.night_first_hotel_type_image)
    ImageView nightFirstHotelTypeImage;
    @BindView(R.id.night_first_hotel_type_arrow_img)
    ImageView nightFirstHotelTypeArrow;
    @BindView(R.id.night_first_hotel_type_value)
    NexaLightTextView nightFirstHotelTypeValue;
    @BindView(R.id.night_number_of_rooms_type_view)
    LinearLayout nightNumberOfRoomsTypeView;
    @BindView(R.id.night_number_of_rooms_type_image)
    ImageView nightNumberOfRoomsTypeImage;
    @BindView(R.id.night_number_of_rooms_type_arrow_img)
    ImageView nightNumberOfRoomsTypeArrow;
    @BindView(R.id.night_number_of_rooms_value)
    NexaLightTextView nightNumberOfRoomsValue;
    @BindView(R.id.night_second_hotel_type_view)
    LinearLayout nightSecondHotelTypeView;
    @BindView(R.id.night_second_hotel_type_image)
    ImageView nightSecondHotelTypeImage;
    @BindView(R.id.night_second_hotel_type_arrow_img)
    ImageView nightSecondHotelTypeArrow;
    @BindView(R.id.night_second_hotel_type_value)
    NexaLightTextView nightSecondHotelTypeValue;
    @BindView(R.id.night_third_hotel_type_view)
    LinearLayout nightThirdHotelTypeView;
    @BindView(R.id.night_third_hotel_type_image)
    ImageView nightThirdHotelTypeImage;
    @BindView(R.id.night_third_hotel_type_arrow_img)
    ImageView nightThirdHotelTypeArrow;
    @BindView(R.id.night_third_hotel_type_value)
    NexaLightTextView nightThirdHotelTypeValue;
    @BindView(R.id.night_adults_type_view)
    LinearLayout nightAdultsTypeView;
    @BindView(R.id.night_adults_type_image)
    ImageView nightAdultsTypeImage;
    @BindView(R.id.night_adults_type_arrow_img)
    ImageView nightAdultsTypeArrow;
    @BindView(R.id.night_adults_value)
    NexaLightTextView nightAdultsValue;
    @BindView(R.id.kids_type_view)
    LinearLayout kidsTypeView;
    @BindView(R.id.kids_type_image)
    ImageView kidsTypeImage;
    @BindView(R.id.kids_kids_arrow_img)
    ImageView nightKidsTypeArrow;
    @BindView(R.id.kids_value)
    NexaLightTextView kidsValue;
    /**
     * These checkboxes appear only in the night form. The listeners that configureForNight
     * installs write "1" or "0" into the night form and show or hide the matching hint.
     */
    @BindView(R.id.upgrade_checkbox)
    AppCompatCheckBox upgradeCheckBox;
    @BindView(R.id.extra_bed_checkbox)
    AppCompatCheckBox extraBedCheckBox;
    @BindView(R.id.upgrade_hint_tv)
    NexaLightTextView upgradeHint;
    @BindView(R.id.extra_bed_hint_tv)
    NexaLightTextView extraBedHint;
    @BindView(R.id.night_notes_type_view)
    LinearLayout nightNotesTypeView;
    @BindView(R.id.night_notes_type_image)
    ImageView nightNotesTypeImage;
    @BindView(R.id.night_notes_value)
    NexaLightEditText nightNotesValue;
    @BindView(R.id.night_arrival_time_view)
    LinearLayout nightArrivalTimeView;
    @BindView(R.id.night_arrival_time_image)
    ImageView nightArrivalTimeImage;
    @BindView(R.id.night_arrival_time_arrow_img)
    ImageView nightArrivalTimeArrow;
    @BindView(R.id.night_arrival_time_value)
    NexaLightTextView nightArrivalTimeValue;
    /**
     * The country rows open a single-choice list built from countries. In request mode all three
     * are hidden.
     */
    @BindView(R.id.hotel_country_view)
    LinearLayout hotel_country_view;
    @BindView(R.id.outlet_country_view)
    LinearLayout outlet_country_view;
    @BindView(R.id.night_country_view)
    LinearLayout night_country_view;
    @BindView(R.id.hotel_country_value)
    NexaLightTextView hotel_country_value;
    @BindView(R.id.outlet_country_value)
    NexaLightTextView outlet_country_value;
    @BindView(R.id.night_country_value)
    NexaLightTextView night_country_value;
    /**
     * Opens the map dialog for the current selection. It is hidden when booking details arrive and
     * shown in request mode.
     */
    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;
    @BindView(R.id.location_icon)
    ImageView locationIcon;
    /**
     * The value row shows the voucher value and currency, either from the request or from the
     * hotel or outlet just picked. The status row appears only in request mode.
     */
    @BindView(R.id.item_value_layout)
    RelativeLayout itemValueLayout;
    @BindView(R.id.item_value_tv)
    NexaBoldTextView itemValue;
    @BindView(R.id.item_value_value_tv)
    NexaLightTextView itemValueValue;
    @BindView(R.id.item_status_layout)
    RelativeLayout itemStatusLayout;
    @BindView(R.id.item_status_tv)
    NexaBoldTextView itemStatus;
    @BindView(R.id.item_status_value_tv)
    NexaLightTextView itemStatusValue;
    @BindView(R.id.terms_tv)
    NexaLightTextView termsCondtions;
    /**
     * Countries from the latest details response. Each country dialog indexes it by the position
     * picked. A response with exactly one country selects that country automatically.
     */
    List<Country> countries = new ArrayList<>();

    /**
     * A non-null value puts the fragment in booking mode. Nearly every chooser click in
     * onViewClicked is ignored while this is null.
     */
    private CertificateListingItem certificateListingItem;
    /**
     * A non-null value puts the fragment in read-only request mode. It is used only when
     * certificateListingItem is null.
     */
    private RequestedCertificate requestedCertificate;
    /**
     * The hotel picked in the hotel chooser, or the hotel of a requested certificate.
     * openMapDialog shows it.
     */
    private HotelListingItem hotelFormSelectedHotel;
    /**
     * The outlet picked in the outlet chooser, or the outlet of a requested certificate.
     * openMapDialog shows it, and its maximum party size bounds the adults chooser.
     */
    private OutletListingItem outletFormSelectedOutlet;
    /**
     * Hotels currently held as night options. Each chooser leaves these out of its list and swaps
     * out its own earlier pick. The list is null in booking mode until the first pick.
     */
    private ArrayList<HotelListingItem> nightSelectedHotelOptions;
    /**
     * Sent with every details request. onCreate sets its id, and onDateSet adds the chosen
     * check-in date before refetching.
     */
    private BookingCertificateDetailsParameters bookingCertificateDetailsParameters;
    /**
     * onCreate creates only one of these three forms, matching the form type, and the other two
     * stay null. The handlers for each form type therefore touch only their own form.
     */
    private HotelCertificateBookingForm hotelCertificateBookingForm;
    private OutletCertificateBookingForm outletCertificateBookingForm;
    private NightCertificateBookingForm nightCertificateBookingForm;
    /**
     * Carries the request id for the cancel and confirm calls. It exists only in request mode.
     */
    private EditRequestedCertificateForm editRequestedCertificateForm;
    /**
     * Holds "hotel", "outlet" or "night", set just before a date picker opens. onDateSet reads it
     * to choose which label and form take the date.
     */
    private String datePickerType;
    private String timePickerType;
    /**
     * The last details payload. The hotel and outlet lists, countries and terms used by the
     * choosers and the terms popup come from it. It stays null until a details response with data
     * arrives.
     */
    private CertificateDetails certificateDetails;
    /**
     * The fragment is the only DatePickerDialog listener for both check-in and check-out. This
     * flag tells onDateSet which of the two was being picked, so it must be set before the picker
     * opens.
     */
    private boolean isCheckInDate = true;
    /**
     * Passed to the configureFor methods. When true the full form is shown; when false only the
     * form layout is shown, with most of its rows hidden.
     */
    private boolean didGetDetails = false;
    /**
     * These two flags make the night hotel options be picked in order: the second chooser needs
     * the first pick, and the third needs the second.
     */
    private boolean didSelectFirstHotelOption = false;
    private boolean didSelectSecondHotelOption = false;
    /**
     * The night adults chooser works out its range from the rooms label, so it refuses to open
     * until a room count has been picked.
     */
    private boolean didSelectNumberOfRooms = false;
    /**
     * Set by the hotel and outlet choosers. The adults chooser needs them because its range comes
     * from the picked item's maximum party size.
     */
    private boolean didSelectHotel = false;
    private boolean didSelectOutlet = false;
    /**
     * Number of days, as text, to push the earliest check-in forward. Empty means check-in can
     * start today. Only the first fetch sets it, and only when exactly one hotel or outlet comes
     * back.
     */
    private String minimumDays = "";
    /**
     * Rebuilt each time a night hotel chooser opens. The chooser's callback looks the picked entry
     * up in this list.
     */
    ArrayList<HotelListingItem> nightHotelOptions;
    /**
     * Dates in "MM-dd-yyyy" text that the check-in picker disables. Like minimumDays, it is taken
     * from the first fetch only when a single hotel or outlet comes back.
     */
    private ArrayList<String> blockedDays = new ArrayList<>();
    /**
     * Id of the chosen country. The hotel, outlet and night choosers list only entries whose
     * country_id equals it; when it is null they list everything.
     */
    String selectedCountryId;

    /**
     * Gets the API client at construction, so any instance, including those built by newInstance,
     * can make requests as soon as its views exist.
     */
    public VoucherDetailsFragment() {
        client = NetworkService.getInstance().getAPI();
    }

    /**
     * Builds a fragment in booking mode for a listing item. The item is stored in a field so that
     * onCreate, which runs later, can build the matching form.
     */
    public static VoucherDetailsFragment newInstance(CertificateListingItem certificateListingItem) {
        VoucherDetailsFragment fragment = new VoucherDetailsFragment();
        fragment.setCertificateListingItem(certificateListingItem);
        return fragment;
    }

    /**
     * Builds a fragment in read-only mode for a certificate that was already requested.
     */
    public static VoucherDetailsFragment newInstance(RequestedCertificate requestedCertificate) {
        VoucherDetailsFragment fragment = new VoucherDetailsFragment();
        fragment.setRequestedCertificate(requestedCertificate);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the request parameters and the booking form before any view exists, because the
        // view callbacks write straight into them.
        if (certificateListingItem != null) {
            bookingCertificateDetailsParameters = new BookingCertificateDetailsParameters();
            bookingCertificateDetailsParameters.setId(certificateListingItem.getId());
            // The form type is compared ignoring case. Any type other than "hotel" or "outlet"
            // gets the night form, and bookCertificate, the kids chooser and the checkboxes assume
            // that form exists.
            if (certificateListingItem.getFormType().equalsIgnoreCase("hotel")) {
                hotelCertificateBookingForm = new HotelCertificateBookingForm();
                hotelCertificateBookingForm.setVoucherId(certificateListingItem.getId());
            } else if (certificateListingItem.getFormType().equalsIgnoreCase("outlet")) {
                outletCertificateBookingForm = new OutletCertificateBookingForm();
                outletCertificateBookingForm.setVoucherId(certificateListingItem.getId());
            } else {
                nightCertificateBookingForm = new NightCertificateBookingForm();
                nightCertificateBookingForm.setVoucherId(certificateListingItem.getId());
            }
        } else if (requestedCertificate != null) {
            // Only the request id is needed here; the cancel and confirm calls send just this
            // form.
            editRequestedCertificateForm = new EditRequestedCertificateForm();
            editRequestedCertificateForm.setRequestId(requestedCertificate.getRequestId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared layout, which holds the header, all three booking forms and every
        // action button. Visibility calls later pick what shows.
        View rootView = inflater.inflate(R.layout.coupons_details_fragment, container, false);
        // Binds every @BindView field and the @OnClick handler to this view. It has to run before
        // onViewCreated reads any bound field.
        unbinder = ButterKnife.bind(this, rootView);
        Helpers.setupUI(getActivity(), rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The navigation button stays hidden in both modes.
        navigationBtn.setVisibility(View.GONE);
        // Sets the prompt texts and hints for every form from LanguageDictionary, whatever the
        // mode. The configure methods and choosers later overwrite them with picked or requested
        // values.
        hotelArrivalTimeValue.setText(LanguageDictionary.getInstance().getText("pick_arrival_time"));
        hotel_country_value.setText(LanguageDictionary.getInstance().getText("select_country"));
        night_country_value.setText(LanguageDictionary.getInstance().getText("select_country"));
        outlet_country_value.setText(LanguageDictionary.getInstance().getText("select_country"));
        hotelArrivalTimeValue.setText(LanguageDictionary.getInstance().getText("pick_arrival_time"));
        outletArrivalTimeValue.setText(LanguageDictionary.getInstance().getText("pick_arrival_time"));
        nightArrivalTimeValue.setText(LanguageDictionary.getInstance().getText("pick_arrival_time"));
        hotelCheckinValue.setText(LanguageDictionary.getInstance().getText("pick_check_in_date"));
        outletCheckinValue.setText(LanguageDictionary.getInstance().getText("pick_check_in_date"));
        outletTypeValue.setText(LanguageDictionary.getInstance().getText("choose_outlet"));
        outletAdultsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-adults"));
        outletNotesValue.setHint(LanguageDictionary.getInstance().getText("write_any_extra_notes_to_the_hotel"));
        nightCheckinValue.setText(LanguageDictionary.getInstance().getText("pick_check_in_date"));
        nightCheckoutValue.setText(LanguageDictionary.getInstance().getText("pick_check_out_date"));
        nightSecondHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_second_hotel_option"));
        nightFirstHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_first_hotel_option"));
        nightThirdHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_third_hotel_option"));
        nightNumberOfRoomsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-rooms"));
        nightAdultsValue.setText(LanguageDictionary.getInstance().getText("choose-number-of-adults"));
        kidsValue.setText(LanguageDictionary.getInstance().getText("kids_value"));
        upgradeCheckBox.setText(LanguageDictionary.getInstance().getText("upgrade"));
        extraBedCheckBox.setText(LanguageDictionary.getInstance().getText("extra_bed"));
        termsCondtions.setText(LanguageDictionary.getInstance().getText("terms-conditions"));
        how_to_get_there.setText(LanguageDictionary.getInstance().getText("how-to-get-there"));
        submitButton.setText(LanguageDictionary.getInstance().getText("submit"));
        confirmButton.setText(LanguageDictionary.getInstance().getText("confirm"));
        cancelButton.setText(LanguageDictionary.getInstance().getText("cancel"));
        redeemButton.setText(LanguageDictionary.getInstance().getText("redeem-submit"));
        notesValue.setHint(LanguageDictionary.getInstance().getText("write_any_extra_notes_to_the_hotel"));
        nightNotesValue.setHint(LanguageDictionary.getInstance().getText("write_any_extra_notes_to_the_hotel"));
        upgradeHint.setHint(LanguageDictionary.getInstance().getText("additional_charges_may_apply"));
        extraBedHint.setHint(LanguageDictionary.getInstance().getText("additional_charges_may_apply"));
        // Booking mode: the header is filled from the listing item at once, and the form waits for
        // the details response.
        if (certificateListingItem != null) {
            Glide.with(getActivity())
                    .load(certificateListingItem.getImage())
                    .into(certificateIcon);
            titleTextView.setText(certificateListingItem.getName());
            itemDescritpion.setText(certificateListingItem.getDescription());
            if (certificateListingItem.getFormType().equalsIgnoreCase("hotel")) {
                // Hides the header and the form behind the loading view, so nothing can be tapped
                // before certificateDetails is set.
                loadingView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                // The first details request carries only the voucher id, because no check-in date
                // has been picked yet.
                client.getBookingCertificateDetails(AppRecord.get("token", ""), bookingCertificateDetailsParameters).enqueue(new Callback<CertificateDetailsResponse>() {
                    @Override
                    public void onResponse(Call<CertificateDetailsResponse> call, Response<CertificateDetailsResponse> response) {
                        try {
                            // The response can arrive after the fragment has left its activity;
                            // isAdded stops the callback from touching views and getActivity in
                            // that case.
                            if (isAdded()) {
                                // With no body or no data, only the loading view is hidden. The
                                // header and form stay hidden, so the member sees just the toast.
                                if (response.body() == null || response.body().getData() == null) {
                                    loadingView.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    // Refills the country list in place. When exactly one country
                                    // comes back it is selected and shown, so the choosers filter
                                    // by it without asking.
                                    countries.clear();
                                    countries.addAll(response.body().getData().getCountries());
                                    if (countries.size() == 1) {
                                        try {
                                            selectedCountryId = countries.get(0).getId();
                                            hotel_country_value.setText(countries.get(0).getName());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Details count as received only when at least one hotel comes
                                // back. The minimum days and blocked dates are copied only when
                                // there is exactly one. With two hotels, for example, minimumDays
                                // stays empty and check-in opens from today.
                                if (response.body().getData().getHotels().size() > 0) {
                                    didGetDetails = true;
                                    if (response.body().getData().getHotels().size() == 1) {
                                        minimumDays = response.body().getData().getHotels().get(0).getMinimumDays();
                                        blockedDays = response.body().getData().getHotels().get(0).getUnavailableDates();
                                    }
                                }
                                try {
                                    countries = response.body().getData().getCountries();
                                    if (countries.size() == 1) {
                                        try {
                                            selectedCountryId = countries.get(0).getId();
                                            hotel_country_value.setText(countries.get(0).getName());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reveals the screen and stores the details before
                                // configureForHotel runs, because that method reads
                                // certificateDetails to decide whether the terms row shows.
                                headerView.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                                certificateDetails = response.body().getData();
                                configureForHotel(didGetDetails);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<CertificateDetailsResponse> call, Throwable t) {
                        // A network failure hides the loading view but leaves the header and form
                        // hidden, so the screen keeps only the toast.
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (certificateListingItem.getFormType().equalsIgnoreCase("outlet")) {
                // Outlet forms follow the same sequence as the hotel branch, but key the details
                // check, minimum days and blocked dates on the outlet list and write the
                // single-country name to the outlet row.
                loadingView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                client.getBookingCertificateDetails(AppRecord.get("token", ""), bookingCertificateDetailsParameters).enqueue(new Callback<CertificateDetailsResponse>() {
                    @Override
                    public void onResponse(Call<CertificateDetailsResponse> call, Response<CertificateDetailsResponse> response) {
                        try {
                            if (isAdded()) {
                                if (response.body() == null || response.body().getData() == null) {
                                    loadingView.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    countries.clear();
                                    countries.addAll(response.body().getData().getCountries());
                                    if (countries.size() == 1) {
                                        try {
                                            selectedCountryId = countries.get(0).getId();
                                            outlet_country_value.setText(countries.get(0).getName());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // For example, a response listing one outlet sets didGetDetails
                                // and copies that outlet's minimum days and unavailable dates. An
                                // empty outlet list leaves only the check-in row to use.
                                if (response.body().getData().getOutlets().size() > 0) {
                                    didGetDetails = true;
                                    if (response.body().getData().getOutlets().size() == 1) {
                                        minimumDays = response.body().getData().getOutlets().get(0).getMinimumDays();
                                        blockedDays = response.body().getData().getOutlets().get(0).getUnavailableDates();
                                    }
                                }
                                headerView.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                                certificateDetails = response.body().getData();
                                configureForOutlet(didGetDetails);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CertificateDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // The night form sends no request here. didGetDetails is still false, so only the
                // check-in row can be used; onDateSet fetches the details after a check-in date is
                // picked.
                configureForNight(didGetDetails);
            }
        } else if (requestedCertificate != null) {
            try {
                // In request mode the country of an existing request is not offered for change, so
                // all three country rows are hidden.
                hotel_country_view.setVisibility(View.GONE);
                outlet_country_view.setVisibility(View.GONE);
                night_country_view.setVisibility(View.GONE);
            } catch (Exception e) {

            }
            // An approved request can be cancelled. The cancellation note is shown only while the
            // check-in is at least the allowed number of days ahead.
            if (requestedCertificate.getStatus().equalsIgnoreCase("approved")) {
                cancelButton.setVisibility(View.VISIBLE);
                // A cutoff that is null, or the literal text "null", means no cutoff was given,
                // and the note stays hidden.
                if (requestedCertificate.getCancellationAllowedBefore() == null ||
                        requestedCertificate.getCancellationAllowedBefore().equalsIgnoreCase("null")) {

                } else {
                    try {
                        // Today is formatted and parsed again with the same day-only pattern, so
                        // both Dates fall at midnight in the default zone and their difference
                        // covers whole days.
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String datatoday = myFormat.format(new Date());
                        Date today = null;
                        Date checkindate = null;

                        try {
                            checkindate = myFormat.parse(requestedCertificate.getCheckInDate());
                            today = myFormat.parse(datatoday);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long difference = checkindate.getTime() - today.getTime();
                        // Rounded to whole days, so a span an hour short or long across a
                        // daylight-saving change still counts its days. Example: a check-in 5 days
                        // ahead gives 432000000 / 86400000 = 5.
                        float daysBetween = Math.round(difference / (1000f * 60 * 60 * 24));
                        // Compares the whole days left with the cutoff. For example, a cutoff of
                        // "3" with check-in 5 days away shows the note, while 2 days away keeps it
                        // hidden.
                        if (daysBetween >= Integer.valueOf(requestedCertificate.getCancellationAllowedBefore())) {
                            cancellationAllowedBeforeText.setVisibility(View.VISIBLE);
                            cancellationAllowedBeforeText.setText(LanguageDictionary.getInstance().getText("cancellation_allowed_before_text") + " " +
                                    requestedCertificate.getCancellationAllowedBefore() + " " + LanguageDictionary.getInstance().getText("day_prior_arrival"));
                        }
                    } catch (Exception e) {
                        cancellationAllowedBeforeText.setVisibility(View.VISIBLE);
                        cancellationAllowedBeforeText.setText(LanguageDictionary.getInstance().getText("cancellation_allowed_before_text") + " " +
                                requestedCertificate.getCancellationAllowedBefore() + " " + LanguageDictionary.getInstance().getText("day_prior_arrival"));
                    }
                }
            }
            // Pending and acknowledged requests can also be cancelled, and the same day check
            // decides whether the cancellation note shows.
            if (requestedCertificate.getStatus().equalsIgnoreCase("acknowledged") ||
                    requestedCertificate.getStatus().equalsIgnoreCase("pending")) {
                cancelButton.setVisibility(View.VISIBLE);
                // An acknowledged request waits for the member's confirmation.
                if (requestedCertificate.getStatus().equalsIgnoreCase("acknowledged")) confirmButton.setVisibility(View.VISIBLE);
                if (requestedCertificate.getCancellationAllowedBefore() == null ||
                        requestedCertificate.getCancellationAllowedBefore().equalsIgnoreCase("null")) {

                } else {
                    try {
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String datatoday = myFormat.format(new Date());
                        Date today = null;
                        Date checkindate = null;

                        try {
                            checkindate = myFormat.parse(requestedCertificate.getCheckInDate());
                            today = myFormat.parse(datatoday);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long difference = checkindate.getTime() - today.getTime();
                        // Whole days, rounded as in the approved branch.
                        float daysBetween = Math.round(difference / (1000f * 60 * 60 * 24));
                        if (daysBetween >= Integer.valueOf(requestedCertificate.getCancellationAllowedBefore())) {
                            cancellationAllowedBeforeText.setVisibility(View.VISIBLE);
                            cancellationAllowedBeforeText.setText(LanguageDictionary.getInstance().getText("cancellation_allowed_before_text") + " " +
                                    requestedCertificate.getCancellationAllowedBefore() + " " + LanguageDictionary.getInstance().getText("day_prior_arrival"));
                        }
                    } catch (Exception e) {
                        cancellationAllowedBeforeText.setVisibility(View.VISIBLE);
                        cancellationAllowedBeforeText.setText(LanguageDictionary.getInstance().getText("cancellation_allowed_before_text") + " " +
                                requestedCertificate.getCancellationAllowedBefore() + " " + LanguageDictionary.getInstance().getText("day_prior_arrival"));
                    }
                }
            }
            // Redeeming is offered only once the request is approved. A confirm that succeeds also
            // reveals this button, without reloading the status.
            if (requestedCertificate.getStatus().equalsIgnoreCase("approved")) {
                redeemButton.setVisibility(View.VISIBLE);
            }
            Glide.with(getActivity())
                    .load(requestedCertificate.getImage())
                    .into(certificateIcon);
            titleTextView.setText(requestedCertificate.getName());
            itemDescritpion.setText(requestedCertificate.getDescription());
            // The terms row starts visible and hides when the term list is empty. No details are
            // fetched in this mode, so certificateDetails stays null here and the request's own
            // terms decide.
            termsLayout.setVisibility(View.VISIBLE);
            if (certificateDetails != null) {
                if (certificateDetails.getTerms().size() == 0) {
                    termsLayout.setVisibility(View.GONE);
                }
            } else if (requestedCertificate != null) {
                if (requestedCertificate.getTerms().size() == 0) {
                    termsLayout.setVisibility(View.GONE);
                }
            }
            // The status text is shown as the request carries it, without going through
            // LanguageDictionary.
            itemStatusValue.setText(requestedCertificate.getStatus());
            itemStatusLayout.setVisibility(View.VISIBLE);
            // The value row is shown only when a value exists and is not the literal text "null".
            // The currency is added after a space.
            if (requestedCertificate.getVoucherValue() != null &&
                    !requestedCertificate.getVoucherValue().equalsIgnoreCase("null")) {
                itemValueValue.setText(requestedCertificate.getVoucherValue() + " " + requestedCertificate.getVoucherCurrency());
                itemValueLayout.setVisibility(View.VISIBLE);
            }
            // An "instant" request type comes before the form type and uses the hotel layout. A
            // form type matching none of the three branches leaves every form layout as the layout
            // file set it.
            if (requestedCertificate.getRequestType().equalsIgnoreCase("instant")) {
                configureForRequestedInstantVoucher();
            } else if (requestedCertificate.getFormType().equalsIgnoreCase("hotel")) {
                configureForRequestedHotel();
            } else if (requestedCertificate.getFormType().equalsIgnoreCase("outlet")) {
                configureForRequestedOutlet();
            } else if (requestedCertificate.getFormType().equalsIgnoreCase("night")) {
                configureForRequestedNight();
            }
        }
    }

    /**
     * Fills the night form read-only from the request. Arrows are hidden on every filled row, and
     * rows with nothing to show are hidden completely.
     */
    private void configureForRequestedNight() {
        nightCheckinTypeArrow.setVisibility(View.GONE);
        nightCheckinValue.setText(requestedCertificate.getCheckInDate());
        if (requestedCertificate.getArrivalTime() != null) {
            nightArrivalTimeArrow.setVisibility(View.GONE);
            nightArrivalTimeValue.setText(requestedCertificate.getArrivalTime());
        } else {
            nightArrivalTimeView.setVisibility(View.GONE);
        }

        nightCheckoutTypeView.setVisibility(View.GONE);
        // When the request already names a selected hotel, only that hotel shows, in the first
        // row. Otherwise each of the three ranked options shows if it is present.
        if (requestedCertificate.getSelectedHotel() != null) {
            nightFirstHotelTypeArrow.setVisibility(View.GONE);
            nightFirstHotelTypeValue.setText(requestedCertificate.getSelectedHotel().getName());
            nightSecondHotelTypeView.setVisibility(View.GONE);
            nightThirdHotelTypeView.setVisibility(View.GONE);
        } else {
            if (requestedCertificate.getHotel1() != null) {
                nightFirstHotelTypeArrow.setVisibility(View.GONE);
                nightFirstHotelTypeValue.setText(requestedCertificate.getHotel1().getName());
            }
            if (requestedCertificate.getHotel2() != null) {
                nightSecondHotelTypeArrow.setVisibility(View.GONE);
                nightSecondHotelTypeValue.setText(requestedCertificate.getHotel2().getName());
            } else {
                nightSecondHotelTypeView.setVisibility(View.GONE);
            }
            if (requestedCertificate.getHotel3() != null) {
                nightThirdHotelTypeArrow.setVisibility(View.GONE);
                nightThirdHotelTypeValue.setText(requestedCertificate.getHotel3().getName());
            } else {
                nightThirdHotelTypeView.setVisibility(View.GONE);
            }
        }

        // Checkboxes, kids, notes and rooms are not displayed for a request, so their rows are
        // hidden.
        upgradeCheckBox.setVisibility(View.GONE);
        extraBedCheckBox.setVisibility(View.GONE);
        nightAdultsTypeArrow.setVisibility(View.GONE);
        nightAdultsValue.setText(requestedCertificate.getAdults());
        kidsTypeView.setVisibility(View.GONE);
        nightNotesTypeView.setVisibility(View.GONE);
        nightNumberOfRoomsTypeView.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);

        // Collects the three requested options in rank order for openMapDialog, which hands the
        // list to the map dialog in request mode.
        nightSelectedHotelOptions = new ArrayList<>();
        nightSelectedHotelOptions.add(requestedCertificate.getHotel1());
        nightSelectedHotelOptions.add(requestedCertificate.getHotel2());
        nightSelectedHotelOptions.add(requestedCertificate.getHotel3());
        nightFormLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the outlet form read-only. Check-in, arrival time and adults come straight from the
     * request, and notes are hidden.
     */
    private void configureForRequestedOutlet() {
        outletCheckinTypeArrow.setVisibility(View.GONE);
        outletCheckinValue.setText(requestedCertificate.getCheckInDate());
        outletArrivalTimeArrow.setVisibility(View.GONE);
        outletArrivalTimeValue.setText(requestedCertificate.getArrivalTime());
        outletTypeArrow.setVisibility(View.GONE);
        if (requestedCertificate.getOutlet() != null) {
            outletTypeValue.setText(requestedCertificate.getOutlet().getName());
        }
        outletAdultsTypeArrow.setVisibility(View.GONE);
        outletAdultsValue.setText(requestedCertificate.getAdults());
        outletNotesTypeView.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        // Stored so that openMapDialog can show the requested outlet's location.
        outletFormSelectedOutlet = requestedCertificate.getOutlet();
        outletFormLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An instant request shows only the check-in date and the hotel, in the hotel layout. Arrival
     * time, adults and notes rows are hidden.
     */
    private void configureForRequestedInstantVoucher() {
        hotelCheckinTypeArrow.setVisibility(View.GONE);
        hotelCheckinValue.setText(requestedCertificate.getCheckInDate());
        hotelArrivalTimeView.setVisibility(View.GONE);
        hotelTypeArrow.setVisibility(View.GONE);
        if (requestedCertificate.getHotel() != null) {
            hotelTypeValue.setText(requestedCertificate.getHotel().getName());
        }
        hotelAdultsTypeView.setVisibility(View.GONE);
        hotelNotesTypeView.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        // Stored so that openMapDialog can show the requested hotel. Its form-type branch expects
        // "hotel", so this relies on an instant request carrying that form type.
        hotelFormSelectedHotel = requestedCertificate.getHotel();
        hotelFormLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the hotel form read-only, with the check-in date, arrival time, hotel and adults.
     * Notes are hidden.
     */
    private void configureForRequestedHotel() {
        hotelCheckinTypeArrow.setVisibility(View.GONE);
        hotelCheckinValue.setText(requestedCertificate.getCheckInDate());
        hotelArrivalTimeArrow.setVisibility(View.GONE);
        hotelArrivalTimeValue.setText(requestedCertificate.getArrivalTime());
        hotelTypeArrow.setVisibility(View.GONE);
        if (requestedCertificate.getHotel() != null) {
            hotelTypeValue.setText(requestedCertificate.getHotel().getName());
        }
        hotelAdultsTypeArrow.setVisibility(View.GONE);
        hotelAdultsValue.setText(requestedCertificate.getAdults());
        hotelNotesTypeView.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        hotelFormSelectedHotel = requestedCertificate.getHotel();
        hotelFormLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the hotel form between its short state, where only the check-in row is left to the
     * layout and the other rows are hidden, and its full state, where every row, the terms and
     * submit are shown. Each call after a refetch sets the state again.
     */
    private void configureForHotel(boolean didGet) {
        if (didGet) {
            hotelCheckinTypeView.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            termsLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            hotelFormLayout.setVisibility(View.VISIBLE);
        }
        if (!didGet) {
            hotelTypeView.setVisibility(View.GONE);
            hotelAdultsTypeView.setVisibility(View.GONE);
            hotelNotesTypeView.setVisibility(View.GONE);
            hotelArrivalTimeView.setVisibility(View.GONE);
            hotel_country_view.setVisibility(View.GONE);
            hotelFormLayout.setVisibility(View.VISIBLE);
        } else {
            hotelTypeView.setVisibility(View.VISIBLE);
            hotelAdultsTypeView.setVisibility(View.VISIBLE);
            hotelNotesTypeView.setVisibility(View.VISIBLE);
            hotelArrivalTimeView.setVisibility(View.VISIBLE);
            hotel_country_view.setVisibility(View.VISIBLE);
        }

        // Details are preferred over the request when choosing which term list decides whether the
        // terms row shows. An empty list hides the row.
        if (certificateDetails != null) {
            if (certificateDetails.getTerms().size() == 0) {
                termsLayout.setVisibility(View.GONE);
            }
        } else if (requestedCertificate != null) {
            if (requestedCertificate.getTerms().size() == 0) {
                termsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The outlet counterpart of configureForHotel. It switches between showing only the check-in
     * row and the full set of outlet rows, terms and submit.
     */
    private void configureForOutlet(boolean didGet) {
        if (didGet) {
            outletCheckinTypeView.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            termsLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            outletFormLayout.setVisibility(View.VISIBLE);
        }
        if (!didGet) {
            outletTypeView.setVisibility(View.GONE);
            outletAdultsTypeView.setVisibility(View.GONE);
            outletNotesTypeView.setVisibility(View.GONE);
            outletArrivalTimeView.setVisibility(View.GONE);
            outlet_country_view.setVisibility(View.GONE);
            outletFormLayout.setVisibility(View.VISIBLE);
        } else {
            outletTypeView.setVisibility(View.VISIBLE);
            outletAdultsTypeView.setVisibility(View.VISIBLE);
            outletNotesTypeView.setVisibility(View.VISIBLE);
            outletArrivalTimeView.setVisibility(View.VISIBLE);
            outlet_country_view.setVisibility(View.VISIBLE);
        }

        if (certificateDetails != null) {
            if (certificateDetails.getTerms().size() == 0) {
                termsLayout.setVisibility(View.GONE);
            }
        } else if (requestedCertificate != null) {
            if (requestedCertificate.getTerms().size() == 0) {
                termsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The night counterpart. In the full state it also sets the checkbox typeface and installs the
     * listeners; a later call with true replaces those listeners with equivalent ones.
     */
    private void configureForNight(boolean didGet) {
        if (didGet) {
            // In the full state this shows the check-in value label. The visibility of the
            // check-in row itself comes from the layout.
            nightCheckinValue.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            termsLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            nightFormLayout.setVisibility(View.VISIBLE);
        }
        if (!didGet) {
            nightCheckoutTypeView.setVisibility(View.GONE);
            nightFirstHotelTypeView.setVisibility(View.GONE);
            nightSecondHotelTypeView.setVisibility(View.GONE);
            nightThirdHotelTypeView.setVisibility(View.GONE);
            nightNumberOfRoomsTypeView.setVisibility(View.GONE);
            nightAdultsTypeView.setVisibility(View.GONE);
            kidsTypeView.setVisibility(View.GONE);
            upgradeCheckBox.setVisibility(View.GONE);
            extraBedCheckBox.setVisibility(View.GONE);
            nightNotesTypeView.setVisibility(View.GONE);
            nightArrivalTimeView.setVisibility(View.GONE);
            night_country_view.setVisibility(View.GONE);
            nightFormLayout.setVisibility(View.VISIBLE);
        } else {
            nightCheckoutTypeView.setVisibility(View.VISIBLE);
            nightFirstHotelTypeView.setVisibility(View.VISIBLE);
            nightSecondHotelTypeView.setVisibility(View.VISIBLE);
            nightThirdHotelTypeView.setVisibility(View.VISIBLE);
            nightNumberOfRoomsTypeView.setVisibility(View.VISIBLE);
            nightAdultsTypeView.setVisibility(View.VISIBLE);
            kidsTypeView.setVisibility(View.VISIBLE);
            upgradeCheckBox.setVisibility(View.VISIBLE);
            extraBedCheckBox.setVisibility(View.VISIBLE);
            nightNotesTypeView.setVisibility(View.VISIBLE);
            nightArrivalTimeView.setVisibility(View.VISIBLE);
            night_country_view.setVisibility(View.VISIBLE);
            upgradeCheckBox.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
            extraBedCheckBox.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
            // Checking a box sets the flag to "1" and shows the hint that extra charges may apply.
            // Unchecking sets "0" and hides the hint. The kids chooser can also tick these boxes,
            // which runs these same listeners.
            upgradeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        nightCertificateBookingForm.setUpgrade("1");
                        upgradeHint.setVisibility(View.VISIBLE);
                    } else {
                        nightCertificateBookingForm.setUpgrade("0");
                        upgradeHint.setVisibility(View.GONE);
                    }
                }
            });
            extraBedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        nightCertificateBookingForm.setExtraBed("1");
                        extraBedHint.setVisibility(View.VISIBLE);
                    } else {
                        nightCertificateBookingForm.setExtraBed("0");
                        extraBedHint.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (certificateDetails != null) {
            if (certificateDetails.getTerms().size() == 0) {
                termsLayout.setVisibility(View.GONE);
            }
        } else if (requestedCertificate != null) {
            if (requestedCertificate.getTerms().size() == 0) {
                termsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The EventBus registration follows the resumed state, so the redeem subscriber runs only
     * while the fragment is resumed. Each unregister here pairs with the register in onResume.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }


    /**
     * Releases the ButterKnife bindings. From here on the bound view fields no longer point at
     * live views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Updates only the hotel row's country label. selectedCountryId, which filters the choosers,
     * is not changed here.
     */
    public void filterByCountry(Country country) {
        hotel_country_value.setText(country.getName());
    }

    /**
     * A single handler serves every tappable row and button. Most booking actions check
     * certificateListingItem, so taps in request mode do nothing. Terms, location, back, info and
     * the action buttons work in both modes.
     */
    @OnClick({R.id.submit_button, R.id.backBtn, R.id.hotel_type_view, R.id.hotel_adults_type_view, R.id.hotel_checkin_type_view,
            R.id.hotel_arrival_time_view, R.id.confirm_button, R.id.redeem_button, R.id.cancel_button, R.id.outlet_type_view,
            R.id.outlet_adults_type_view, R.id.outlet_checkin_type_view, R.id.outlet_arrival_time_view, R.id.night_checkin_type_view,
            R.id.night_checkout_type_view, R.id.night_first_hotel_type_view, R.id.night_second_hotel_type_view,
            R.id.night_third_hotel_type_view, R.id.night_number_of_rooms_type_view, R.id.night_adults_type_view, R.id.kids_type_view, R.id.night_arrival_time_view, R.id.info_button, R.id.terms_layout,
            R.id.hotel_country_view, R.id.outlet_country_view, R.id.night_country_view, R.id.location_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button: {
                cancelCertificate();
                break;
            }
            case R.id.confirm_button: {
                confirmCertificate();
                break;
            }
            case R.id.submit_button: {
                bookCertificate();
                break;
            }
            case R.id.redeem_button: {
                redeemCertificate();
                break;
            }
            case R.id.backBtn: {
                // Back delegates to the activity's back handling, which is also how the success
                // paths leave this screen.
                getActivity().onBackPressed();
                break;
            }
            case R.id.outlet_type_view: {
                // Each chooser and picker opens only in booking mode. In request mode the same
                // rows show stored values and ignore taps.
                if (certificateListingItem != null) {
                    openOutletFormOutletChooserDialog();
                }
                break;
            }
            case R.id.hotel_type_view: {
                if (certificateListingItem != null) {
                    openHotelFormHotelChooserDialog();
                } else {
                    Toast.makeText(getActivity(), "certificateListingItem null is requested ", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.night_third_hotel_type_view: {
                if (certificateListingItem != null) {
                    openNightFormThirdHotelOptionDialog();
                }
                break;
            }
            case R.id.night_second_hotel_type_view: {
                if (certificateListingItem != null) {
                    openNightFormSecondHotelOptionDialog();
                }
                break;
            }
            case R.id.night_first_hotel_type_view: {
                if (certificateListingItem != null) {
                    openNightFormFirstHotelOptionDialog();
                }
                break;
            }
            case R.id.hotel_adults_type_view: {
                if (certificateListingItem != null) {
                    openNumberOfAdultsChooserDialog("hotel");
                }
                break;
            }
            case R.id.outlet_adults_type_view: {
                if (certificateListingItem != null) {
                    openNumberOfAdultsChooserDialog("outlet");
                }
                break;
            }
            case R.id.night_adults_type_view: {
                if (certificateListingItem != null) {
                    openNumberOfAdultsChooserDialog("night");
                }
                break;
            }
            case R.id.night_number_of_rooms_type_view: {
                if (certificateListingItem != null) {
                    openNumberOfRoomsChooserDialog();
                }
                break;
            }
            // isCheckInDate is set before the picker opens, because the shared onDateSet uses it
            // to tell a check-in from a check-out.
            case R.id.hotel_checkin_type_view: {
                if (certificateListingItem != null) {
                    isCheckInDate = true;
                    openCheckInPickerDialog("hotel");
                }
                break;
            }
            case R.id.outlet_checkin_type_view: {
                if (certificateListingItem != null) {
                    isCheckInDate = true;
                    openCheckInPickerDialog("outlet");
                }
                break;
            }
            case R.id.night_checkin_type_view: {
                if (certificateListingItem != null) {
                    isCheckInDate = true;
                    openCheckInPickerDialog("night");
                }
                break;
            }
            // Check-out is offered only for nights. onDateSet treats it as an end date and does
            // not fetch details for it.
            case R.id.night_checkout_type_view: {
                if (certificateListingItem != null) {
                    isCheckInDate = false;
                    openCheckOutPickerDialog("night");
                }
                break;
            }
            case R.id.kids_type_view: {
                if (certificateListingItem != null) {
                    openNumberOfKidsChooserDialog();
                }
                break;
            }
            case R.id.hotel_arrival_time_view: {
                if (certificateListingItem != null) {
                    openArrivalTimePickerDialog("hotel");
                }
                break;
            }
            case R.id.outlet_arrival_time_view: {
                if (certificateListingItem != null) {
                    openArrivalTimePickerDialog("outlet");
                }
                break;
            }
            case R.id.night_arrival_time_view: {
                if (certificateListingItem != null) {
                    openArrivalTimePickerDialog("night");
                }
                break;
            }
            // Shows the voucher-code hint as a long toast in either mode.
            case R.id.info_button: {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("voucher_code_hint"), Toast.LENGTH_LONG).show();
                break;
            }
            case R.id.terms_layout: {
                if (certificateListingItem != null || requestedCertificate != null) {
                    openTermsAndConditionsPopup();
                }
                break;
            }
            case R.id.hotel_country_view: {
                // The list opens only when at least one country is known, which needs a details
                // response with data.
                if (countries != null && countries.size() > 0) {
                    new MaterialDialog.Builder(getContext())
                            .title(LanguageDictionary.getInstance().getText("select_country"))
                            .itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B"))
                            .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                            .items(countries)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence interval) {
                                    // Picking a country puts every chooser label in all three
                                    // forms back to its prompt and sets the filter id. Ids already
                                    // stored in the booking forms are left as they are.
                                    try {
                                        outletTypeValue.setText(LanguageDictionary.getInstance().getText("choose_outlet"));
                                        hotelTypeValue.setText(LanguageDictionary.getInstance().getText("choose-hotel"));
                                        nightSecondHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_second_hotel_option"));
                                        nightFirstHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_first_hotel_option"));
                                        nightThirdHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_third_hotel_option"));
                                        selectedCountryId = countries.get(which).getId();
                                        hotel_country_value.setText(countries.get(which).getName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
                }
                break;
            }
            // The same country dialog as the hotel one, except that the chosen name goes to the
            // outlet row.
            case R.id.outlet_country_view: {
                if (countries != null && countries.size() > 0) {
                    new MaterialDialog.Builder(getContext())
                            .title(LanguageDictionary.getInstance().getText("select_country"))
                            .itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B"))
                            .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                            .items(countries)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence interval) {
                                    try {
                                        outletTypeValue.setText(LanguageDictionary.getInstance().getText("choose_outlet"));
                                        hotelTypeValue.setText(LanguageDictionary.getInstance().getText("choose-hotel"));
                                        nightSecondHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_second_hotel_option"));
                                        nightFirstHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_first_hotel_option"));
                                        nightThirdHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_third_hotel_option"));
                                        selectedCountryId = countries.get(which).getId();
                                        outlet_country_value.setText(countries.get(which).getName());
                                    } catch (Exception e) {

                                    }
                                    return true;
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
                }
                break;
            }
            // The same country dialog again, with the chosen name written to the night row. The
            // filter id it sets is shared by all three forms.
            case R.id.night_country_view: {
                if (countries != null && countries.size() > 0) {
                    new MaterialDialog.Builder(getContext())
                            .title(LanguageDictionary.getInstance().getText("select_country"))
                            .itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B"))
                            .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                            .items(countries)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence interval) {
                                    try {
                                        outletTypeValue.setText(LanguageDictionary.getInstance().getText("choose_outlet"));
                                        hotelTypeValue.setText(LanguageDictionary.getInstance().getText("choose-hotel"));
                                        nightSecondHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_second_hotel_option"));
                                        nightFirstHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_first_hotel_option"));
                                        nightThirdHotelTypeValue.setText(LanguageDictionary.getInstance().getText("Choose_third_hotel_option"));
                                        selectedCountryId = countries.get(which).getId();
                                        night_country_value.setText(countries.get(which).getName());
                                    } catch (Exception e) {

                                    }
                                    return true;
                                }
                            })
                            .positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
                }
                break;
            }
            case R.id.location_layout: {
                // The location row opens a map of whatever the current mode and form type have
                // selected.
                openMapDialog();
                break;
            }
        }
    }

    /**
     * timePickerType is stored, but the listener goes by the type it captured when the dialog was
     * built. The true argument asks for a 24-hour clock.
     */
    private void openArrivalTimePickerDialog(final String type) {
        timePickerType = type;
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        // Hour and minute are joined without zero padding. For example, 9 hours
                        // and 5 minutes becomes "9:5", which bookCertificate accepts as a filled
                        // arrival time.
                        String selectedTime = hourOfDay + ":" + minute;
                        if (type.equalsIgnoreCase("hotel")) {
                            hotelArrivalTimeValue.setText(selectedTime);
                            hotelCertificateBookingForm.setArrivalTime(selectedTime);
                        } else if (type.equalsIgnoreCase("outlet")) {
                            outletArrivalTimeValue.setText(selectedTime);
                            outletCertificateBookingForm.setArrivalTime(selectedTime);
                        } else {
                            nightArrivalTimeValue.setText(selectedTime);
                            nightCertificateBookingForm.setArrivalTime(selectedTime);
                        }
                    }
                },
                true
        );
        tpd.show(getActivity().getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Opens the redeem dialog for the requested certificate. When a RedeemVoucherSucceeded event
     * arrives later, the subscriber at the end hides the redeem button.
     */
    private void redeemCertificate() {
        RedeemDialogFragment dialogFragment = RedeemDialogFragment.newInstance(requestedCertificate, RedeemDialogFragment.VOUCHER);
        dialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Asks for confirmation first, and only the positive button sends the cancel call with the
     * request id. The negative button just closes the dialog.
     */
    private void cancelCertificate() {
        new MaterialDialog.Builder(getActivity())
                .backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B")).contentColor(Color.parseColor("#BE662B"))
                .content("Are you sure you want to cancel this requested voucher?")
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The confirm button stays disabled while the cancel call runs, and both
                        // callbacks enable it again.
                        confirmButton.setEnabled(false);
                        client.cancelCertificateRequest(AppRecord.get("token", ""), editRequestedCertificateForm).enqueue(new Callback<MessageResponse>() {
                            @Override
                            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                                if (isAdded()) {
                                    // Success needs both an HTTP success and a positive process
                                    // flag. Only then, and only when messages came back, is the
                                    // first message shown, RequestedNewVoucher posted, the action
                                    // buttons hidden and the screen left.
                                    if (response.isSuccessful()) {
                                        if (response.body().isProcessSuccessful()) {
                                            if (response.body().getMessages() != null) {
                                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_LONG).show();
                                                EventBus.getDefault().post(new RequestedNewVoucher());
                                                cancelButton.setVisibility(View.GONE);
                                                confirmButton.setVisibility(View.GONE);
                                                getActivity().onBackPressed();
                                            }
                                        } else {
                                            // A refused cancel shows the server's first message
                                            // and keeps the fragment open with its buttons.
                                            if (response.body().getMessages() != null) {
                                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    try {
                                        confirmButton.setEnabled(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<MessageResponse> call, Throwable t) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                                    confirmButton.setEnabled(true);
                                }
                            }
                        });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Sends the confirm call with the request id. The cancel button is disabled while it runs and
     * enabled again in both callbacks.
     */
    private void confirmCertificate() {
        cancelButton.setEnabled(false);
        client.confirmCertificateRequest(AppRecord.get("token", ""), editRequestedCertificateForm).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (isAdded()) {
                    // A missing body shows the generic retry text. A positive process result with
                    // messages hides confirm and cancel and shows redeem, without refetching the
                    // request.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                    } else if (response.body().isSuccessful()) {
                        if (response.body().isProcessSuccessful()) {
                            if (response.body().getMessages() != null) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_LONG).show();
                                confirmButton.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.GONE);
                                redeemButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (response.body().getMessages() != null) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    cancelButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                    cancelButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Offers 1 to 10 rooms. A pick stores the number in the night form and sets
     * didSelectNumberOfRooms, which unlocks the adults chooser.
     */
    private void openNumberOfRoomsChooserDialog() {
        final String[] numberOfRoomsData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("select_number_of_rooms"))
                .itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B"))
                .items(numberOfRoomsData)
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence interval) {
                        try {
                            nightNumberOfRoomsValue.setText(numberOfRoomsData[which]);
                            nightCertificateBookingForm.setRoomNumber(Integer.parseInt(numberOfRoomsData[which]));
                            didSelectNumberOfRooms = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
    }

    /**
     * Builds the popup text with one "- " line per term. For example, terms "A" and "B" give "-
     * A\n- B\n". Details terms take precedence over the request's terms.
     */
    private void openTermsAndConditionsPopup() {
        StringBuilder message = new StringBuilder();
        if (certificateDetails != null) {
            for (int i = 0; i < certificateDetails.getTerms().size(); i++) {
                message.append("- ").append(certificateDetails.getTerms().get(i)).append("\n");
            }
        } else if (requestedCertificate != null) {
            for (int i = 0; i < requestedCertificate.getTerms().size(); i++) {
                message.append("- ").append(requestedCertificate.getTerms().get(i)).append("\n");
            }
        }
        TermsAndConditionsDialogFragment dialog = TermsAndConditionsDialogFragment.newInstance(message.toString());
        dialog.show(getChildFragmentManager(), "");
    }

    private void bookCertificate() {
        // The membership type is checked before any form is read. When it is "expired", a dialog
        // offering the store appears and the booking is not sent.
        boolean isExpired = AppRecord.get("membership.type","").equalsIgnoreCase("expired");
        if(isExpired)
        {
            new MaterialDialog.Builder(getActivity())
                    .backgroundColor(Color.WHITE).contentColor(Color.parseColor("#BE662B"))
                    .content(isExpired ? LanguageDictionary.getInstance().getText("vouchers_expired_membership_popup_text") :
                            LanguageDictionary.getInstance().getText("vouchers_free_membership_popup_text"))
                    .positiveText(LanguageDictionary.getInstance().getText("vouchers_buy_membership_popup_button_text"))
                    .negativeText(LanguageDictionary.getInstance().getText("cancel"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                           ((BaseActivity)getActivity()).openStoreFromVouchersFragment();
                        }
                    }).show();
            return;
        }
        // The dispatch repeats onCreate's form-type branching, so each branch touches only the
        // form that onCreate created.
        if (certificateListingItem.getFormType().equalsIgnoreCase("hotel")) {
            // Notes are copied in before validation, because the edit text is the only place they
            // are held.
            hotelCertificateBookingForm.setNotes(notesValue.getText().toString());
            // Fields are checked in order, and the first missing one stops the submit with a
            // generic toast. A hotel id or adult count of 0 counts as not picked, since the
            // choosers only store values above zero.
            if (hotelCertificateBookingForm.getCheckInDate() == null || hotelCertificateBookingForm.getCheckInDate().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (hotelCertificateBookingForm.getArrivalTime() == null || hotelCertificateBookingForm.getArrivalTime().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (hotelCertificateBookingForm.getHotelId() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (hotelCertificateBookingForm.getAdults() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Shows the loading view for the booking call. Both callbacks hide it again.
            loadingView.setVisibility(View.VISIBLE);
            client.bookCertificateHotelForm(AppRecord.get("token", ""), hotelCertificateBookingForm).enqueue(new Callback<BookCertificateResponse>() {
                @Override
                public void onResponse(Call<BookCertificateResponse> call, Response<BookCertificateResponse> response) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // On success the server's message is shown, RequestedNewVoucher is
                            // posted, and the screen is left. A refusal shows the first message in
                            // the list while keeping the form as it is.
                            if (response.body().isProcessSuccessful()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new RequestedNewVoucher());
                                getActivity().onBackPressed();
                            } else {
                                if (response.body().getMessages() != null) {
                                    Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_try_again"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookCertificateResponse> call, Throwable t) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_try_again"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (certificateListingItem.getFormType().equalsIgnoreCase("outlet")) {
            outletCertificateBookingForm.setNotes(outletNotesValue.getText().toString());
            if (outletCertificateBookingForm.getCheckInDate() == null || outletCertificateBookingForm.getCheckInDate().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (outletCertificateBookingForm.getArrivalTime() == null || outletCertificateBookingForm.getArrivalTime().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (outletCertificateBookingForm.getOutletId() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (outletCertificateBookingForm.getAdults() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            client.bookCertificateOutletForm(AppRecord.get("token", ""), outletCertificateBookingForm).enqueue(new Callback<BookCertificateResponse>() {
                @Override
                public void onResponse(Call<BookCertificateResponse> call, Response<BookCertificateResponse> response) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body().isProcessSuccessful()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new RequestedNewVoucher());
                                getActivity().onBackPressed();
                            } else {
                                if (response.body().getMessages() != null) {
                                    Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_try_again"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookCertificateResponse> call, Throwable t) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Night booking also needs a check-out date and all three hotel options. Rooms and
            // kids are not checked here, and the checkbox flags are sent as whatever the listeners
            // last set.
            nightCertificateBookingForm.setNotes(nightNotesValue.getText().toString());
            if (nightCertificateBookingForm.getCheckInDate() == null || nightCertificateBookingForm.getCheckInDate().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (nightCertificateBookingForm.getArrivalTime() == null || nightCertificateBookingForm.getArrivalTime().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (nightCertificateBookingForm.getCheckOutDate() == null || nightCertificateBookingForm.getCheckOutDate().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (nightCertificateBookingForm.getFirstHotelId() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (nightCertificateBookingForm.getSecondHotelId() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (nightCertificateBookingForm.getThirdHotelId() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (nightCertificateBookingForm.getAdults() == 0) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            client.bookCertificateNightForm(AppRecord.get("token", ""), nightCertificateBookingForm).enqueue(new Callback<BookCertificateResponse>() {
                @Override
                public void onResponse(Call<BookCertificateResponse> call, Response<BookCertificateResponse> response) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body().isProcessSuccessful()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new RequestedNewVoucher());
                                getActivity().onBackPressed();
                            } else {
                                if (response.body().getMessages() != null) {
                                    Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_try_again"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookCertificateResponse> call, Throwable t) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_try_again"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Chooses what to map from the mode and the form type. Each form type passes its own fixed
     * code to MapDialogFragment, and a missing selection shows a prompt toast in place of the map.
     */
    private void openMapDialog() {
        if (certificateListingItem != null) {
            if (certificateListingItem.getFormType().equalsIgnoreCase("hotel")) {
                if (hotelFormSelectedHotel != null) {
                    MapDialogFragment map = MapDialogFragment.newInstance(hotelFormSelectedHotel, 10);
                    map.show(getChildFragmentManager(), "");
                } else {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("select_the_required_hotel"), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (certificateListingItem.getFormType().equalsIgnoreCase("outlet")) {
                if (outletFormSelectedOutlet != null) {
                    MapDialogFragment map = MapDialogFragment.newInstance(outletFormSelectedOutlet, 11);
                    map.show(getChildFragmentManager(), "");
                } else {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("select_the_required_outlet"), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (certificateListingItem.getFormType().equalsIgnoreCase("night")) {
                // In booking mode the night list is non-null once any option has been picked, so
                // even a single pick opens the map.
                if (nightSelectedHotelOptions != null) {
                    MapDialogFragment map = MapDialogFragment.newInstance(nightSelectedHotelOptions, 12);
                    map.show(getChildFragmentManager(), "");
                } else {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("select_at_least_hotel"), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            // In request mode the same checks run against the form type of the request and the
            // selections filled in by the configureForRequested methods.
            if (requestedCertificate.getFormType().equalsIgnoreCase("hotel")) {
                if (hotelFormSelectedHotel != null) {
                    MapDialogFragment map = MapDialogFragment.newInstance(hotelFormSelectedHotel, 10);
                    map.show(getChildFragmentManager(), "");
                } else {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("select_the_required_hotel"), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (requestedCertificate.getFormType().equalsIgnoreCase("outlet")) {
                if (outletFormSelectedOutlet != null) {
                    MapDialogFragment map = MapDialogFragment.newInstance(outletFormSelectedOutlet, 11);
                    map.show(getChildFragmentManager(), "");
                } else {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("select_the_required_outlet"), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (requestedCertificate.getFormType().equalsIgnoreCase("night")) {
                if (nightSelectedHotelOptions != null) {
                    if (nightSelectedHotelOptions.size() > 0) {
                        MapDialogFragment map = MapDialogFragment.newInstance(nightSelectedHotelOptions, 12);
                        map.show(getChildFragmentManager(), "");
                    }
                } else {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("select_at_least_hotel"), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    /**
     * The third option opens only after the second has been picked. Its list is every details
     * hotel not already held as an option. For example, with hotels A, B, C, D and A and B picked,
     * it offers C and D.
     */
    private void openNightFormThirdHotelOptionDialog() {
        if (didSelectSecondHotelOption) {
            if (nightSelectedHotelOptions != null) {
                nightHotelOptions = new ArrayList<>();
                for (HotelListingItem item : certificateDetails.getHotels()) {
                    boolean didAdd = false;
                    for (HotelListingItem item2 : nightSelectedHotelOptions) {
                        if (item.equals(item2)) {
                            didAdd = true;
                            break;
                        }
                    }
                    if (!didAdd) {
                        nightHotelOptions.add(item);
                    }
                }
            } else {
                nightHotelOptions = (ArrayList<HotelListingItem>) certificateDetails.getHotels();
            }
            // An empty list left after exclusion shows the no-details toast. If the country filter
            // then empties the list, the dialog still opens with no entries.
            if (nightHotelOptions.size() > 0) {
                List<ListDialogItem> items = new ArrayList<>();
                if (nightHotelOptions != null && nightHotelOptions.size() > 0) {
                    for (int i = 0; i < nightHotelOptions.size(); i++) {
                        if (selectedCountryId != null) {
                            if (nightHotelOptions.get(i).getCountry_id().equals(selectedCountryId)) {
                                items.add(new ListDialogItem("" + nightHotelOptions.get(i).getId(), nightHotelOptions.get(i).getName(), nightHotelOptions.get(i).getAddress()));
                            }
                        } else {
                            items.add(new ListDialogItem("" + nightHotelOptions.get(i).getId(), nightHotelOptions.get(i).getName(), nightHotelOptions.get(i).getAddress()));
                        }
                    }
                    SearchListDialogFragment fragment = SearchListDialogFragment.newInstance(LanguageDictionary.getInstance().getText("select_hotel"), items,
                            new SearchListDialogFragment.DialogInterface() {
                                @Override
                                public void onItemChecked(ListDialogItem checkedItem) {
                                    try {
                                        // Removes this slot's earlier pick by matching the form's
                                        // third-hotel id, so picking again swaps the entry instead
                                        // of adding another one.
                                        if (checkedItem != null && nightSelectedHotelOptions != null) {
                                            for (HotelListingItem item : nightSelectedHotelOptions) {
                                                if (item.getId() == nightCertificateBookingForm.getThirdHotelId()) {
                                                    nightSelectedHotelOptions.remove(item);
                                                    break;
                                                }
                                            }
                                        }
                                        if (checkedItem != null) {
                                            HotelListingItem displayedThirdHotelOption = null;
                                            // Finds the picked hotel by both id and
                                            // case-insensitive name. If several entries match, the
                                            // last one wins.
                                            for (int i = 0; i < nightHotelOptions.size(); i++) {
                                                if (nightHotelOptions.get(i).getId() == Integer.parseInt(checkedItem.getId()) &&
                                                        nightHotelOptions.get(i).getName().equalsIgnoreCase(checkedItem.getTitle())) {
                                                    displayedThirdHotelOption = nightHotelOptions.get(i);
                                                }
                                            }
                                            if (nightSelectedHotelOptions == null) {
                                                nightSelectedHotelOptions = new ArrayList<>();
                                                nightSelectedHotelOptions.add(displayedThirdHotelOption);
                                            } else {
                                                nightSelectedHotelOptions.add(displayedThirdHotelOption);
                                            }
                                            nightThirdHotelTypeValue.setText(displayedThirdHotelOption.getName());
                                            nightCertificateBookingForm.setThirdHotelId(displayedThirdHotelOption.getId());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    fragment.show(getChildFragmentManager(), "");
                }
            } else {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_hotel_voucher_details"), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_select_the_second_hotel_option_before"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The second option follows the same pattern as the third. It needs the first pick, and
     * picking here sets didSelectSecondHotelOption, which unlocks the third chooser.
     */
    private void openNightFormSecondHotelOptionDialog() {
        if (didSelectFirstHotelOption) {
            if (nightSelectedHotelOptions != null) {
                nightHotelOptions = new ArrayList<>();
                for (HotelListingItem item : certificateDetails.getHotels()) {
                    boolean didAdd = false;
                    for (HotelListingItem item2 : nightSelectedHotelOptions) {
                        if (item.equals(item2)) {
                            didAdd = true;
                            break;
                        }
                    }
                    if (!didAdd) {
                        nightHotelOptions.add(item);
                    }
                }
            } else {
                nightHotelOptions = (ArrayList<HotelListingItem>) certificateDetails.getHotels();
            }
            if (nightHotelOptions.size() > 0) {
                List<ListDialogItem> items = new ArrayList<>();
                if (nightHotelOptions != null && nightHotelOptions.size() > 0) {
                    for (int i = 0; i < nightHotelOptions.size(); i++) {
                        if (selectedCountryId != null) {
                            if (nightHotelOptions.get(i).getCountry_id().equals(selectedCountryId)) {
                                items.add(new ListDialogItem("" + nightHotelOptions.get(i).getId(), nightHotelOptions.get(i).getName(), nightHotelOptions.get(i).getAddress()));
                            }
                        } else {
                            items.add(new ListDialogItem("" + nightHotelOptions.get(i).getId(), nightHotelOptions.get(i).getName(), nightHotelOptions.get(i).getAddress()));
                        }
                    }
                    SearchListDialogFragment fragment = SearchListDialogFragment.newInstance(LanguageDictionary.getInstance().getText("select_hotel"), items,
                            new SearchListDialogFragment.DialogInterface() {
                                @Override
                                public void onItemChecked(ListDialogItem checkedItem) {
                                    try {
                                        if (checkedItem != null && nightSelectedHotelOptions != null) {
                                            for (HotelListingItem item : nightSelectedHotelOptions) {
                                                if (item.getId() == nightCertificateBookingForm.getSecondHotelId()) {
                                                    nightSelectedHotelOptions.remove(item);
                                                    break;
                                                }
                                            }
                                        }
                                        if (checkedItem != null) {
                                            HotelListingItem displayedSecondHotelOption = null;
                                            for (int i = 0; i < nightHotelOptions.size(); i++) {
                                                if (nightHotelOptions.get(i).getId() == Integer.parseInt(checkedItem.getId()) &&
                                                        nightHotelOptions.get(i).getName().equalsIgnoreCase(checkedItem.getTitle())) {
                                                    displayedSecondHotelOption = nightHotelOptions.get(i);
                                                }
                                            }
                                            if (nightSelectedHotelOptions == null) {
                                                nightSelectedHotelOptions = new ArrayList<>();
                                                nightSelectedHotelOptions.add(displayedSecondHotelOption);
                                            } else {
                                                nightSelectedHotelOptions.add(displayedSecondHotelOption);
                                            }
                                            nightSecondHotelTypeValue.setText(displayedSecondHotelOption.getName());
                                            nightCertificateBookingForm.setSecondHotelId(displayedSecondHotelOption.getId());
                                            didSelectSecondHotelOption = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    fragment.show(getChildFragmentManager(), "");
                }
            } else {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_hotel_voucher_details"), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_select_the_first_hotel_option_before"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first option has no prerequisite, but it reads certificateDetails. That is set only
     * after onDateSet's fetch, which is also the point where configureForNight shows this row.
     */
    private void openNightFormFirstHotelOptionDialog() {
        if (nightSelectedHotelOptions != null) {
            nightHotelOptions = new ArrayList<>();
            for (HotelListingItem item : certificateDetails.getHotels()) {
                boolean didAdd = false;
                for (HotelListingItem item2 : nightSelectedHotelOptions) {
                    if (item.equals(item2)) {
                        didAdd = true;
                        break;
                    }
                }
                if (!didAdd) {
                    nightHotelOptions.add(item);
                }
            }
        } else {
            nightHotelOptions = (ArrayList<HotelListingItem>) certificateDetails.getHotels();
        }
        if (nightHotelOptions.size() > 0) {
            List<ListDialogItem> items = new ArrayList<>();
            if (nightHotelOptions != null && nightHotelOptions.size() > 0) {
                for (int i = 0; i < nightHotelOptions.size(); i++) {
                    if (selectedCountryId != null) {
                        if (nightHotelOptions.get(i).getCountry_id().equals(selectedCountryId)) {
                            items.add(new ListDialogItem("" + nightHotelOptions.get(i).getId(), nightHotelOptions.get(i).getName(), nightHotelOptions.get(i).getAddress()));
                        }
                    } else {
                        items.add(new ListDialogItem("" + nightHotelOptions.get(i).getId(), nightHotelOptions.get(i).getName(), nightHotelOptions.get(i).getAddress()));
                    }
                }
                // A pick replaces the earlier first option in nightSelectedHotelOptions, writes
                // the id to the form, and sets the flag that unlocks the second chooser.
                SearchListDialogFragment fragment = SearchListDialogFragment.newInstance(LanguageDictionary.getInstance().getText("select_hotel"), items,
                        new SearchListDialogFragment.DialogInterface() {
                            @Override
                            public void onItemChecked(ListDialogItem checkedItem) {
                                try {
                                    if (checkedItem != null && nightSelectedHotelOptions != null) {
                                        for (HotelListingItem item : nightSelectedHotelOptions) {
                                            if (item.getId() == nightCertificateBookingForm.getFirstHotelId()) {
                                                nightSelectedHotelOptions.remove(item);
                                                break;
                                            }
                                        }
                                    }
                                    if (checkedItem != null) {
                                        HotelListingItem displayedFirstHotelOption = null;
                                        for (int i = 0; i < nightHotelOptions.size(); i++) {
                                            if (nightHotelOptions.get(i).getId() == Integer.parseInt(checkedItem.getId()) &&
                                                    nightHotelOptions.get(i).getName().equalsIgnoreCase(checkedItem.getTitle())) {
                                                displayedFirstHotelOption = nightHotelOptions.get(i);
                                            }
                                        }
                                        if (nightSelectedHotelOptions == null) {
                                            nightSelectedHotelOptions = new ArrayList<>();
                                            nightSelectedHotelOptions.add(displayedFirstHotelOption);
                                        } else {
                                            nightSelectedHotelOptions.add(displayedFirstHotelOption);
                                        }
                                        nightFirstHotelTypeValue.setText(displayedFirstHotelOption.getName());
                                        nightCertificateBookingForm.setFirstHotelId(displayedFirstHotelOption.getId());
                                        didSelectFirstHotelOption = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                fragment.show(getChildFragmentManager(), "");
            }
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_hotel_voucher_details"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists the details' hotels, filtered by selectedCountryId when one is set. A pick records the
     * hotel, shows its voucher value and adds its certificate text after the listing description,
     * joined by a blank line.
     */
    private void openHotelFormHotelChooserDialog() {
        if (certificateDetails.getHotels().size() <= 0) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_hotel_voucher_details"), Toast.LENGTH_LONG).show();
        } else {
            List<ListDialogItem> items = new ArrayList<>();
            if (certificateDetails.getHotels() != null && certificateDetails.getHotels().size() > 0) {
                for (int i = 0; i < certificateDetails.getHotels().size(); i++) {
                    if (selectedCountryId != null) {
                        if (certificateDetails.getHotels().get(i).getCountry_id().equals(selectedCountryId)) {
                            items.add(new ListDialogItem("" + certificateDetails.getHotels().get(i).getId(), certificateDetails.getHotels().get(i).getName(), certificateDetails.getHotels().get(i).getAddress()));
                        }
                    } else {
                        items.add(new ListDialogItem("" + certificateDetails.getHotels().get(i).getId(), certificateDetails.getHotels().get(i).getName(), certificateDetails.getHotels().get(i).getAddress()));
                    }
                }
                SearchListDialogFragment fragment = SearchListDialogFragment.newInstance(LanguageDictionary.getInstance().getText("select_hotel"), items,
                        new SearchListDialogFragment.DialogInterface() {
                            @Override
                            public void onItemChecked(ListDialogItem checkedItem) {
                                try {
                                    for (int i = 0; i < certificateDetails.getHotels().size(); i++) {
                                        if (certificateDetails.getHotels().get(i).getId() == Integer.parseInt(checkedItem.getId()) &&
                                                certificateDetails.getHotels().get(i).getName().equalsIgnoreCase(checkedItem.getTitle())) {
                                            hotelFormSelectedHotel = certificateDetails.getHotels().get(i);
                                        }
                                    }
                                    // didSelectHotel is what lets the adults chooser read this
                                    // hotel's maximum party size.
                                    didSelectHotel = true;
                                    itemValueValue.setText(hotelFormSelectedHotel.getVoucherValue() + " " + hotelFormSelectedHotel.getVoucherCurrency());
                                    itemValueLayout.setVisibility(View.VISIBLE);
                                    hotelTypeValue.setText(hotelFormSelectedHotel.getName());
                                    itemDescritpion.setText(certificateListingItem.getDescription() + "\n\n" + hotelFormSelectedHotel.getCertificateDescription());
                                    hotelCertificateBookingForm.setHotelId(hotelFormSelectedHotel.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                fragment.show(getChildFragmentManager(), "");
            }
        }
    }

    /**
     * The outlet chooser mirrors the hotel chooser. A pick stores the outlet, shows its value and
     * description, fills the outlet id, and sets didSelectOutlet for the adults chooser.
     */
    private void openOutletFormOutletChooserDialog() {
        if (certificateDetails.getOutlets().size() <= 0) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_outlet_voucher_details"), Toast.LENGTH_LONG).show();
        } else {
            List<ListDialogItem> items = new ArrayList<>();
            if (certificateDetails.getOutlets() != null && certificateDetails.getOutlets().size() > 0) {
                if (certificateDetails.getOutlets().size() > 0) {
                    for (int i = 0; i < certificateDetails.getOutlets().size(); i++) {
                        if (selectedCountryId != null) {
                            if (certificateDetails.getOutlets().get(i).getCountry_id().equals(selectedCountryId)) {
                                items.add(new ListDialogItem("" + certificateDetails.getOutlets().get(i).getId(), certificateDetails.getOutlets().get(i).getName(), certificateDetails.getOutlets().get(i).getAddress()));
                            }
                        } else {
                            items.add(new ListDialogItem("" + certificateDetails.getOutlets().get(i).getId(), certificateDetails.getOutlets().get(i).getName(), certificateDetails.getOutlets().get(i).getAddress()));
                        }
                    }
                    SearchListDialogFragment fragment = SearchListDialogFragment.newInstance(LanguageDictionary.getInstance().getText("Select_Outlet"), items,
                            new SearchListDialogFragment.DialogInterface() {
                                @Override
                                public void onItemChecked(ListDialogItem checkedItem) {
                                    try {
                                        for (int i = 0; i < certificateDetails.getOutlets().size(); i++) {
                                            if (certificateDetails.getOutlets().get(i).getId() == Integer.parseInt(checkedItem.getId()) &&
                                                    certificateDetails.getOutlets().get(i).getName().equalsIgnoreCase(checkedItem.getTitle())) {
                                                outletFormSelectedOutlet = certificateDetails.getOutlets().get(i);
                                            }
                                        }
                                        didSelectOutlet = true;
                                        itemValueValue.setText(outletFormSelectedOutlet.getVoucherValue() + " " + outletFormSelectedOutlet.getVoucherCurrency());
                                        itemValueLayout.setVisibility(View.VISIBLE);
                                        outletTypeValue.setText(outletFormSelectedOutlet.getName());
                                        itemDescritpion.setText(certificateListingItem.getDescription() + "\n\n" + outletFormSelectedOutlet.getCertificateDescription());
                                        outletCertificateBookingForm.setOutletId(outletFormSelectedOutlet.getId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    fragment.show(getChildFragmentManager(), "");
                }
            }
        }
    }

    /**
     * The earliest selectable date is today plus minimumDays, so "3" opens the picker three days
     * ahead. The latest is 60 days from today, measured before that shift, unless the membership
     * expires sooner.
     */
    private void openCheckInPickerDialog(String type) {
        datePickerType = type;
        Calendar now = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_YEAR, 60);
        try {
            if (!minimumDays.equalsIgnoreCase("")) {
                now.add(Calendar.DAY_OF_YEAR, Integer.parseInt(minimumDays));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                VoucherDetailsFragment.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setMinDate(now);
        try {
            // The selectable range ends at the membership expiry if that comes before the 60-day limit
            String expirydate = AppRecord.get("membership.expiry.date", "");
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date d1 = format.parse(expirydate);
            // The gap to expiry is measured from the shifted start date. Integer division cuts off
            // partial days, so 59.5 days counts as 59 and the expiry date becomes the maximum.
            long diff = d1.getTime() - now.getTime().getTime();
            long diffinDays = diff / 1000 / 60 / 60 / 24;
            if (diffinDays < 60) {
                later.setTime(d1);
                dpd.setMaxDate(later);
            } else {
                dpd.setMaxDate(later);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each blocked date is parsed with "MM-dd-yyyy". An entry that fails to parse leaves its
        // slot in the array null, and the disabled-days call is guarded on its own.
        if (blockedDays != null && blockedDays.size() > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
            Calendar[] blockedDates = new Calendar[blockedDays.size()];
            for (int i = 0; i < blockedDates.length; i++) {
                Date date = null;
                try {
                    date = formatter.parse(blockedDays.get(i));
                    Calendar disabledDay = Calendar.getInstance();
                    disabledDay.setTime(date);
                    blockedDates[i] = disabledDay;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                dpd.setDisabledDays(blockedDates);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Check-out opens one day after the stored check-in date. The lenient "yyyy-MM-dd" parse
     * accepts the unpadded month and day that onDateSet writes. With no check-in date yet, the
     * parse throws and no picker opens.
     */
    private void openCheckOutPickerDialog(String type) {
        datePickerType = type;
        try {
            String myDate = nightCertificateBookingForm.getCheckInDate();
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final Date date = sdf.parse(myDate);
            final Calendar now = Calendar.getInstance();
            now.setTime(date);
            now.add(Calendar.DAY_OF_YEAR, 1);
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    VoucherDetailsFragment.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            // Only a minimum is set for check-out. Blocked dates and the 60-day or expiry limit
            // apply to check-in alone.
            dpd.setMinDate(now);
            dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The night branch is chosen from the listing's form type, not from the type argument. The
     * choices run from 1 up to a maximum taken from the room count or from the picked item's party
     * size.
     */
    private void openNumberOfAdultsChooserDialog(final String type) {
        String[] numberOfAdultsData = new String[]{};
        if (certificateListingItem.getFormType().equalsIgnoreCase("night")) {
            if (!didSelectNumberOfRooms) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_select_number_of_rooms_first"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Up to two adults per room
            int maxPeople = Integer.parseInt(nightNumberOfRoomsValue.getText().toString()) * 2;
            numberOfAdultsData = new String[maxPeople];
            for (int i = 0; i < maxPeople; i++) {
                numberOfAdultsData[i] = "" + (i + 1);
            }
        } else if (type.equalsIgnoreCase("outlet")) {
            if (!didSelectOutlet) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_select_the_outlet_first"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The maximum party size comes as text from the outlet. For example, "4" offers the
            // choices 1 to 4.
            int maxPeople = Integer.parseInt(outletFormSelectedOutlet.getMaxPeople());
            numberOfAdultsData = new String[maxPeople];
            for (int i = 0; i < maxPeople; i++) {
                numberOfAdultsData[i] = "" + (i + 1);
            }
        } else {
            if (!didSelectHotel) {
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_select_the_hotel_first"), Toast.LENGTH_SHORT).show();
                return;
            }
            int maxPeople = Integer.parseInt(hotelFormSelectedHotel.getMaxPeople());
            numberOfAdultsData = new String[maxPeople];
            for (int i = 0; i < maxPeople; i++) {
                numberOfAdultsData[i] = "" + (i + 1);
            }
        }
        // The array is copied into a final variable so the anonymous selection callback can index
        // it by the position picked.
        final String[] finalNumberOfAdultsDate = numberOfAdultsData;
        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("select_number_of_adults"))
                .itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B"))
                .items(numberOfAdultsData)
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence interval) {
                        try {
                            if (type.equalsIgnoreCase("hotel")) {
                                hotelAdultsValue.setText(finalNumberOfAdultsDate[which]);
                                hotelCertificateBookingForm.setAdults(Integer.parseInt(finalNumberOfAdultsDate[which]));
                            } else if (type.equalsIgnoreCase("outlet")) {
                                outletAdultsValue.setText(finalNumberOfAdultsDate[which]);
                                outletCertificateBookingForm.setAdults(Integer.parseInt(finalNumberOfAdultsDate[which]));
                            } else {
                                nightAdultsValue.setText(finalNumberOfAdultsDate[which]);
                                nightCertificateBookingForm.setAdults(Integer.parseInt(finalNumberOfAdultsDate[which]));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
    }

    /**
     * Offers 0 to 10 kids. Picking 1 ticks extra bed, and picking more than 1 ticks upgrade, with
     * the checkbox listeners also showing the hints. Picking 0 unticks neither box.
     */
    private void openNumberOfKidsChooserDialog() {
        final String[] numberOfKidsData = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("select_number_of_kids"))
                .itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B"))
                .items(numberOfKidsData)
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence interval) {
                        try {
                            kidsValue.setText(numberOfKidsData[which]);
                            nightCertificateBookingForm.setKids(Integer.parseInt(numberOfKidsData[which]));
                            // For example, picking 2 ticks only the upgrade box and leaves extra
                            // bed as it was. The flag is also set directly, in case no listener is
                            // installed yet.
                            if (Integer.parseInt(numberOfKidsData[which]) == 1) {
                                extraBedCheckBox.setChecked(true);
                                nightCertificateBookingForm.setExtraBed("1");
                            }
                            if (Integer.parseInt(numberOfKidsData[which]) > 1) {
                                upgradeCheckBox.setChecked(true);
                                nightCertificateBookingForm.setUpgrade("1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
    }

    /**
     * Handles both check-in and check-out for every form. The month comes from the picker
     * zero-based, so it has 1 added. Neither month nor day is padded, so month index 2 with day 5
     * ends in "-3-5".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        if (isCheckInDate) {
            // The check-in date is also put in the details parameters, so the refetch below
            // carries it with the voucher id.
            bookingCertificateDetailsParameters.setCheckInDate(selectedDate);
            if (datePickerType.equalsIgnoreCase("hotel")) {
                hotelCheckinValue.setText(selectedDate);
                hotelCertificateBookingForm.setCheckInDate(selectedDate);
            } else if (datePickerType.equalsIgnoreCase("outlet")) {
                outletCheckinValue.setText(selectedDate);
                outletCertificateBookingForm.setCheckInDate(selectedDate);
            } else {
                nightCheckinValue.setText(selectedDate);
                nightCertificateBookingForm.setCheckInDate(selectedDate);
            }
            loadingView.setVisibility(View.VISIBLE);
            // Refetching after each check-in pick replaces certificateDetails and the country
            // list, and then shows the full form for the picked type.
            client.getBookingCertificateDetails(AppRecord.get("token", ""), bookingCertificateDetailsParameters).enqueue(new Callback<CertificateDetailsResponse>() {
                @Override
                public void onResponse(Call<CertificateDetailsResponse> call, Response<CertificateDetailsResponse> response) {
                    try {
                        if (isAdded()) {
                            // Unlike the first fetch in onViewCreated, this sets didGetDetails
                            // whatever came back. Details that come back show the full form, and an
                            // empty hotel or outlet list only shows up later as the "no details"
                            // toast in the choosers. minimumDays and blockedDays are not touched
                            // here and keep what the first fetch set.
                            didGetDetails = true;
                            loadingView.setVisibility(View.GONE);
                            if (response.body() != null && response.body().getData() != null) {
                                try {
                                    countries.clear();
                                    countries.addAll(response.body().getData().getCountries());
                                    if (countries.size() == 1) {
                                        try {
                                            selectedCountryId = countries.get(0).getId();
                                            // When the refetch returns one country, its name goes
                                            // to the country row of the form whose date was just
                                            // picked.
                                            if (datePickerType.equalsIgnoreCase("hotel")) {
                                                hotel_country_value.setText(countries.get(0).getName());
                                            } else if (datePickerType.equalsIgnoreCase("outlet")) {
                                                outlet_country_value.setText(countries.get(0).getName());
                                            } else {
                                                night_country_value.setText(countries.get(0).getName());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                certificateDetails = response.body().getData();
                                if (datePickerType.equalsIgnoreCase("hotel")) {
                                    configureForHotel(didGetDetails);
                                } else if (datePickerType.equalsIgnoreCase("outlet")) {
                                    configureForOutlet(didGetDetails);
                                } else {
                                    configureForNight(didGetDetails);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CertificateDetailsResponse> call, Throwable t) {
                    if (isAdded()) {
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_complete_request_try_again"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            nightCheckoutValue.setText(selectedDate);
            nightCertificateBookingForm.setCheckOutDate(selectedDate);
        }
    }

    public CertificateListingItem getCertificateListingItem() {
        return certificateListingItem;
    }

    /**
     * Has to be called before onCreate, as newInstance does, because onCreate reads this item to
     * build the booking form.
     */
    public void setCertificateListingItem(CertificateListingItem certificateListingItem) {
        this.certificateListingItem = certificateListingItem;
    }

    public RequestedCertificate getRequestedCertificate() {
        return requestedCertificate;
    }

    /**
     * Has to be called before onCreate, as newInstance does, so that the request id form gets
     * built.
     */
    public void setRequestedCertificate(RequestedCertificate requestedCertificate) {
        this.requestedCertificate = requestedCertificate;
    }

    /**
     * Runs on the main thread while the fragment is resumed. It hides the redeem button after a
     * redeem reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RedeemVoucherSucceeded(RedeemVoucherSucceeded event) {
        if (isAdded()) {
            redeemButton.setVisibility(View.GONE);
        }
    }
}
