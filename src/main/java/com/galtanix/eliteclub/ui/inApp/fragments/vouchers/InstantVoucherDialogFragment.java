/*
 * Shows a dialog for redeeming an instant voucher on the spot: it loads the voucher's details,
 * lets the user pick the hotel or outlet where it is used, and submits a PIN split across four
 * input fields. The listing item given to newInstance supplies the id that onCreate copies into
 * both the details request and the booking form. The details response is merged into one list of
 * hotels and outlets, and bindData fills the views from it. Choosing a place fills the booking
 * form's hotelId and reveals the redeem panel through setHotelData. Redeeming adds the PIN and the
 * current time to the form, posts it, broadcasts a RequestedNewVoucher event and closes the
 * dialog.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.CustomToast;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.RequestedNewVoucher;
import com.galtanix.eliteclub.models.ListDialogItem;
import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.vouchers.BookInstantCertificateResponse;
import com.galtanix.eliteclub.models.vouchers.CertificateDetails;
import com.galtanix.eliteclub.models.vouchers.CertificateDetailsResponse;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.InstantCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.InstantCertificateDetailsParameters;
import com.galtanix.eliteclub.ui.inApp.fragments.MapDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.SearchListDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.TermsAndConditionsDialogFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstantVoucherDialogFragment extends DialogFragment {


    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Held in a plain field rather than the arguments bundle, so it is present only when set
     * through newInstance or the setter before onCreate runs.
     */
    private CertificateListingItem certificateListingItem;
    /**
     * Null until the details call succeeds. The click handler and the chooser rely on it being
     * loaded, and its merged list is sorted in place by the chooser.
     */
    private CertificateDetails certificateDetails;
    /**
     * At most one of selectedHotel and selectedOutlet is non-null after a choice in the chooser.
     * Each choice sets one and clears the other, and setHotelData and openMapDialog check the
     * hotel first.
     */
    private HotelListingItem selectedHotel;
    private OutletListingItem selectedOutlet;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.titleTextView)
    NexaBoldTextView titleTextView;
    @BindView(R.id.hotel_type_image)
    ImageView hotelTypeImage;
    @BindView(R.id.hotel_type_value)
    NexaLightTextView hotelTypeValue;
    @BindView(R.id.hotel_type_view)
    LinearLayout hotelTypeView;
    @BindView(R.id.location_icon)
    ImageView locationIcon;
    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;
    @BindView(R.id.terms_icon)
    ImageView termsIcon;
    @BindView(R.id.termsCondtions)
    NexaLightTextView termsCondtions;
    @BindView(R.id.terms_layout)
    RelativeLayout termsLayout;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.redeeemPanel)
    LinearLayout redeemPanel;
    @BindView(R.id.hotel_option_icon)
    ImageView hotelOptionIcon;
    @BindView(R.id.hotel_name)
    NexaBoldTextView hotelName;
    @BindView(R.id.itemDescriptionTextView)
    NexaLightTextView itemDescriptionTextView;
    @BindView(R.id.first_pin_text)
    NexaLightEditText firstPinText;
    @BindView(R.id.second_pin_text)
    NexaLightEditText secondPinText;
    @BindView(R.id.third_pin_text)
    NexaLightEditText thirdPinText;
    @BindView(R.id.fourth_pin_text)
    NexaLightEditText fourthPinText;
    @BindView(R.id.redeemBtn)
    NexaBoldTextView redeemBtn;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.itemValue)
    NexaBoldTextView itemValue;
    @BindView(R.id.itemValueValue)
    NexaLightTextView itemValueValue;
    @BindView(R.id.info_button)
    ImageView infoButton;
    @BindView(R.id.value_info_button)
    ImageButton valueInfoButton;
    @BindView(R.id.item_value_layout)
    RelativeLayout itemValueLayout;
    @BindView(R.id.hotel_name_layout)
    LinearLayout hotelNameLayout;
    @BindView(R.id.hotel_location_name_textView)
    NexaLightTextView hotelLocationNameTextView;
    @BindView(R.id.hotel_phone_textView)
    NexaBoldTextView hotelPhoneTextView;
    @BindView(R.id.hotel_phone_layout)
    LinearLayout hotelPhoneLayout;
    @BindView(R.id.enterOutletCodeText)
    NexaLightTextView enterOutletCodeText;


    /**
     * Built in onCreate with only the voucher id and sent as the body of the details request.
     */
    private InstantCertificateDetailsParameters instantCertificateDetailsParameters;
    /**
     * Filled in several steps and sent as the redeem request: voucherId in onCreate, hotelId when
     * a hotel or outlet is chosen, and pinCode and arrivalTime in bookInstantCertificate.
     */
    private InstantCertificateBookingForm instantCertificateBookingForm;

    /**
     * Rebuilt each time the chooser opens and read by the chooser's selection callback through
     * getItem, so positions in the callback refer to the list from the most recent opening.
     */
    List<Object> sortedData = new ArrayList<>();

    public InstantVoucherDialogFragment() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Stores the listing item directly on the new instance, which onCreate then reads to build the
     * request objects.
     */
    public static InstantVoucherDialogFragment newInstance(CertificateListingItem certificateListingItem) {
        InstantVoucherDialogFragment frag = new InstantVoucherDialogFragment();
        frag.setCertificateListingItem(certificateListingItem);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a listing item neither request object is created, and both network calls would
        // then be sent with null parameters.
        if (certificateListingItem != null) {
            instantCertificateDetailsParameters = new InstantCertificateDetailsParameters();
            instantCertificateDetailsParameters.setId(certificateListingItem.getId());
            instantCertificateBookingForm = new InstantCertificateBookingForm();
            instantCertificateBookingForm.setVoucherId(certificateListingItem.getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Asks for a window without a title bar. The call is wrapped in a try block because it
            // can throw if the dialog or its window is not available.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = inflater.inflate(R.layout.coupons_popup_layout, null);
        // Binds the annotated view fields and the onViewClicked handler to this layout. It has to
        // run before any view field is touched, including inside the callbacks below.
        unbinder = ButterKnife.bind(this, view);

        // The saved token, or an empty string when none is stored, is sent together with the
        // voucher id. A new request starts each time the view is created.
        Call<CertificateDetailsResponse> call = NetworkService.getInstance()
                .getAPI()
                .getInstantCertificateDetails(
                        AppRecord.get("token", ""),
                        instantCertificateDetailsParameters
                );
        call.enqueue(new Callback<CertificateDetailsResponse>() {
            @Override
            public void onResponse(Call<CertificateDetailsResponse> call, Response<CertificateDetailsResponse> response) {
                // The response can arrive after the dialog has been dismissed. This check keeps
                // the code from touching views that are no longer attached.
                if (InstantVoucherDialogFragment.this.isAdded()) {
                    if (response.isSuccessful()) {

                        certificateDetails = response.body().getData();
                        // Builds a fresh combined list with hotels first and outlets after them.
                        // For example, two hotels and three outlets give a five-entry list, and
                        // bindData and the chooser read only this list.
                        certificateDetails.setAllData(new ArrayList<Object>());
                        certificateDetails.getAllData().addAll(certificateDetails.getHotels());
                        certificateDetails.getAllData().addAll(certificateDetails.getOutlets());

                        bindData();

                    }
                }
            }

            @Override
            public void onFailure(Call<CertificateDetailsResponse> call, Throwable t) {
                if (InstantVoucherDialogFragment.this.isAdded()) {
                    // On a network failure the loading view is hidden and a retry message is
                    // shown, but the dialog stays open.
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),
                            LanguageDictionary.getInstance().getText("no_complete_try_again"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        enterOutletCodeText.setText(LanguageDictionary.getInstance().getText("enter_outlet_code_to_redeem_voucher"));

        return view;
    }

    /**
     * Runs once the details are loaded. It wires focus movement between the PIN fields, preselects
     * the place when there is only one, and swaps the loading view for the content.
     */
    private void bindData() {
        // Typing one character moves focus to the next field after a 100 ms delay. The first field
        // has no backward step because no field comes before it.
        firstPinText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            secondPinText.requestFocus();
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        secondPinText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field becomes empty, for example after a delete, focus returns to the
                // previous field. A length of one moves focus forward, as in the first field.
                if (s.toString().length() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            thirdPinText.requestFocus();
                        }
                    }, 100);
                } else if (s.toString().length() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            firstPinText.requestFocus();
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        thirdPinText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            fourthPinText.requestFocus();
                        }
                    }, 100);
                } else if (s.toString().length() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            secondPinText.requestFocus();
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fourthPinText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last field steps back on delete. Any input instead triggers the Done editor
                // action, which finishes entry without moving focus.
                if (s.toString().length() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            thirdPinText.requestFocus();
                        }
                    }, 100);
                } else {
                    fourthPinText.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only a non-empty merged list affects the place selector. With no places, the value and
        // redeem sections stay as the layout defines them, because setHotelData is never called.
        if (certificateDetails.getAllData() != null && certificateDetails.getAllData().size() > 0) {
            // If any hotel exists, the selector shows the outlet icon and the Select_Outlet label.
            // Both are replaced below when there is only a single entry.
            if (certificateDetails.getHotels() != null && certificateDetails.getHotels().size() > 0) {
                hotelTypeImage.setImageResource(R.drawable.ic_outlets_listing);
                hotelTypeValue.setText(LanguageDictionary.getInstance().getText("Select_Outlet"));
            }
            // When there is exactly one place, it is chosen automatically. Its id goes into the
            // booking form as hotelId for either kind, so the user can redeem without opening the
            // chooser.
            if (certificateDetails.getAllData().size() == 1) {
                if (certificateDetails.getAllData().get(0) instanceof OutletListingItem) {
                    selectedOutlet = (OutletListingItem) certificateDetails.getAllData().get(0);
                    hotelTypeValue.setText(selectedOutlet.getName());
                    instantCertificateBookingForm.setHotelId((selectedOutlet.getId()));
                } else {
                    selectedHotel = (HotelListingItem) certificateDetails.getAllData().get(0);
                    hotelTypeValue.setText(selectedHotel.getName());
                    instantCertificateBookingForm.setHotelId((selectedHotel.getId()));
                }

                setHotelData();

            }
        }


        titleTextView.setText(certificateDetails.getName());
        itemDescriptionTextView.setText(certificateDetails.getDescription());
        // The image comes from the listing item passed to newInstance, not from the loaded
        // details, and is then tinted with a solid color filter.
        Glide
                .with(getActivity())
                .load(certificateListingItem.getImage())
                .into(hotelOptionIcon);
        hotelOptionIcon.setColorFilter(Color.parseColor("#FFFFFF"));

        // The content is revealed only after every field above is filled, so the user never sees a
        // partly bound dialog.
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. Network callbacks that arrive later are blocked by their
        // isAdded checks rather than by this call.
        unbinder.unbind();
    }

    public CertificateListingItem getCertificateListingItem() {
        return certificateListingItem;
    }

    public void setCertificateListingItem(CertificateListingItem certificateListingItem) {
        this.certificateListingItem = certificateListingItem;
    }

    /**
     * One handler serves every clickable view. The terms entry does nothing until the details have
     * loaded, and the location entry does nothing until a place is selected, because openMapDialog
     * checks for a selection.
     */
    @OnClick({R.id.closeBtn, R.id.hotel_type_view, R.id.redeemBtn, R.id.info_button, R.id.value_info_button, R.id.terms_layout, R.id.location_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.hotel_type_view:
                openHotelChooserDialog();
                break;
            case R.id.redeemBtn:
                bookInstantCertificate();
                break;
            case R.id.info_button:
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("outlet_code_hint"), Toast.LENGTH_LONG).show();
                break;
            case R.id.value_info_button:
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("voucher_code_hint"), Toast.LENGTH_LONG).show();
                break;
            case R.id.terms_layout:
                if (certificateDetails != null) {
                    openTermsAndConditionsPopup();
                }
                break;
            case R.id.location_layout:
                openMapDialog();
                break;
        }
    }

    /**
     * Each term becomes a line starting with a dash and ending with a newline. For example, the
     * terms A and B give "- A\n- B\n", which is passed as one string to the terms dialog.
     */
    private void openTermsAndConditionsPopup() {
        StringBuilder terms = new StringBuilder();
        if (certificateDetails != null) {
            for (int i = 0; i < certificateDetails.getTerms().size(); i++) {
                terms.append("- ").append(certificateDetails.getTerms().get(i)).append("\n");
            }
        }
        TermsAndConditionsDialogFragment termsAndConditionsDialogFragment = TermsAndConditionsDialogFragment.newInstance(terms.toString());
        termsAndConditionsDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * The four fields are checked in order, and the first empty one stops the method with the same
     * prompt, so no request is sent. For example, fields holding 1, 2, 3 and 4 give the PIN
     * "1234".
     */
    private void bookInstantCertificate() {
        StringBuilder pinCode = new StringBuilder();
        if (firstPinText.length() > 0) {
            pinCode.append(firstPinText.getText().toString());
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance()
                    .getText("enter_pin_code_redeem_certificate"), Toast.LENGTH_LONG).show();
            return;
        }
        if (secondPinText.length() > 0) {
            pinCode.append(secondPinText.getText().toString());
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance()
                    .getText("enter_pin_code_redeem_certificate"), Toast.LENGTH_LONG).show();
            return;
        }
        if (thirdPinText.length() > 0) {
            pinCode.append(thirdPinText.getText().toString());
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance()
                    .getText("enter_pin_code_redeem_certificate"), Toast.LENGTH_LONG).show();
            return;
        }
        if (fourthPinText.length() > 0) {
            pinCode.append(fourthPinText.getText().toString());
        } else {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance()
                    .getText("enter_pin_code_redeem_certificate"), Toast.LENGTH_LONG).show();
            return;
        }
        instantCertificateBookingForm.setPinCode(pinCode.toString());

        try {
            // The arrival time is the device's local hour on a 24-hour clock and its minute,
            // joined without zero padding. For example, 14:07 is sent as "14:7" and 9:30 as
            // "9:30".
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            instantCertificateBookingForm.setArrivalTime(hour + ":" + minute);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiService apiService = NetworkService.getInstance().getAPI();
        // The loading view covers the dialog while the request is in flight and is hidden again in
        // both callbacks.
        loadingView.setVisibility(View.VISIBLE);

        Call<BookInstantCertificateResponse> call = apiService.bookInstantCertificate(
                AppRecord.get("token", ""),
                instantCertificateBookingForm);

        call.enqueue(new Callback<BookInstantCertificateResponse>() {
            @Override
            public void onResponse(Call<BookInstantCertificateResponse> call, Response<BookInstantCertificateResponse> response) {
                // This branch runs for any HTTP response, not only successful ones. It always
                // broadcasts RequestedNewVoucher and dismisses the dialog, so other screens can
                // refresh their voucher lists.
                if (InstantVoucherDialogFragment.this.isAdded()) {
                    loadingView.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RequestedNewVoucher());
                    try {
                        // The first server message is shown in a custom toast. If reading it
                        // throws, for example because the body is null, a plain toast with the
                        // same message is tried, and then the raw error body text as the last
                        // fallback.
                        if (response.body().getMessages() != null) {
                            CustomToast.showToast(getActivity(),
                                    response.body().getMessages().get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Toast.makeText(getActivity(),
                                    response.body().getMessages().get(0),
                                    Toast.LENGTH_LONG).show();
                        } catch (Exception e2) {
                            try {
                                Toast.makeText(getActivity(),
                                        response.errorBody().string(),
                                        Toast.LENGTH_LONG).show();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<BookInstantCertificateResponse> call, Throwable t) {
                // A network failure keeps the dialog open with the entered PIN, so the user can
                // press redeem again.
                if (InstantVoucherDialogFragment.this.isAdded()) {
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),
                            LanguageDictionary.getInstance().getText("no_complete_try_again"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openMapDialog() {
        // A hotel takes precedence over an outlet. Each kind is passed to the map dialog with its
        // own numeric argument, and nothing opens when neither kind is selected.
        if (selectedHotel != null) {
            MapDialogFragment.newInstance(selectedHotel, 10).show(getChildFragmentManager(), "");
        } else if (selectedOutlet != null) {
            MapDialogFragment.newInstance(selectedOutlet, 11).show(getChildFragmentManager(), "");
        }
    }

    private void openHotelChooserDialog() {
        // Cleared first so that reopening the chooser does not add the same places again.
        sortedData.clear();
        List<ListDialogItem> listItems = new ArrayList<>();
        if (certificateDetails.getAllData() != null && certificateDetails.getAllData().size() > 0) {

            // Outlets are ordered by original type, ignoring case. Any comparison involving a
            // hotel fails the cast and puts the hotel first.
            Collections.sort(certificateDetails.getAllData(), new Comparator<Object>() {
                public int compare(Object o1, Object o2) {
                    try {
                        OutletListingItem u1 = (OutletListingItem) o1;
                        OutletListingItem u2 = (OutletListingItem) o2;
                        return u1.getTypeOrginal().compareToIgnoreCase(u2.getTypeOrginal());
                    } catch (Exception e) {
                        return Boolean.compare(o1 instanceof OutletListingItem, o2 instanceof OutletListingItem);
                    }

                }
            });

            // Hotels first, then outlets grouped by type in a fixed order
            for (int i = 0; i < certificateDetails.getAllData().size(); i++) {
                if (certificateDetails.getAllData().get(i) instanceof HotelListingItem) {
                    sortedData.add(certificateDetails.getAllData().get(i));
                }
            }
            for (int i = 0; i < certificateDetails.getAllData().size(); i++) {
                if (!(certificateDetails.getAllData().get(i) instanceof HotelListingItem)) {
                    // Only outlets whose original type exactly equals one of the five listed
                    // strings are added, compared with case. Outlets with any other type do not
                    // appear in the chooser, even though the sort above ignored case.
                    if (((OutletListingItem) certificateDetails.getAllData().get(i))
                            .getTypeOrginal().equals("restaurants")) {
                        sortedData.add(((OutletListingItem) certificateDetails.getAllData().get(i)));
                    }
                }
            }
            for (int i = 0; i < certificateDetails.getAllData().size(); i++) {
                if (!(certificateDetails.getAllData().get(i) instanceof HotelListingItem)) {
                    if (((OutletListingItem) certificateDetails.getAllData().get(i))
                            .getTypeOrginal().equals("beauty")) {
                        sortedData.add(((OutletListingItem) certificateDetails.getAllData().get(i)));
                    }
                }
            }
            for (int i = 0; i < certificateDetails.getAllData().size(); i++) {
                if (!(certificateDetails.getAllData().get(i) instanceof HotelListingItem)) {
                    if (((OutletListingItem) certificateDetails.getAllData().get(i))
                            .getTypeOrginal().equals("attractions")) {
                        sortedData.add(((OutletListingItem) certificateDetails.getAllData().get(i)));
                    }
                }
            }
            for (int i = 0; i < certificateDetails.getAllData().size(); i++) {
                if (!(certificateDetails.getAllData().get(i) instanceof HotelListingItem)) {
                    if (((OutletListingItem) certificateDetails.getAllData().get(i))
                            .getTypeOrginal().equals("meetings")) {
                        sortedData.add(((OutletListingItem) certificateDetails.getAllData().get(i)));
                    }
                }
            }
            for (int i = 0; i < certificateDetails.getAllData().size(); i++) {
                if (!(certificateDetails.getAllData().get(i) instanceof HotelListingItem)) {
                    if (((OutletListingItem) certificateDetails.getAllData().get(i))
                            .getTypeOrginal().equals("outlets")) {
                        sortedData.add(((OutletListingItem) certificateDetails.getAllData().get(i)));
                    }
                }
            }
            // Remembers which display types have already produced a section header, so that only
            // the first outlet of each type starts a new section.
            List<String> types = new ArrayList<>();
            for (int i = 0; i < sortedData.size(); i++) {
                if (getItem(i) instanceof HotelListingItem) {
                    String headerTitle = "";
                    // Hotels sit at the front of sortedData, so only the hotel at position 0
                    // carries the hotels header. If there are no hotels, position 0 is an outlet
                    // and takes the else branch.
                    if (i == 0) {
                        headerTitle = LanguageDictionary.getInstance().getText("hotels_resorts");
                    }
                    listItems.add(
                            new ListDialogItem(
                                    "" + ((HotelListingItem) getItem(i)).getId()
                                    , ((HotelListingItem) getItem(i)).getName(),
                                    ((HotelListingItem) getItem(i)).getAddress(), headerTitle)
                    );
                } else {
                    // An outlet with an empty display type never gets a header and is listed in
                    // whatever section comes before it.
                    if ((((OutletListingItem) getItem(i)).getType().length() > 0)
                            && !types.contains(((OutletListingItem) getItem(i)).getType())) {
                        types.add(((OutletListingItem) getItem(i)).getType());
                        listItems.add(
                                new ListDialogItem("" + ((OutletListingItem) getItem(i)).getId(),
                                        ((OutletListingItem) getItem(i)).getName(),
                                        ((OutletListingItem) getItem(i)).getAddress(),
                                        ((OutletListingItem) getItem(i)).getType())
                        );

                    } else {
                        listItems.add(
                                new ListDialogItem("" + ((OutletListingItem) getItem(i)).getId(),
                                        ((OutletListingItem) getItem(i)).getName(),
                                        ((OutletListingItem) getItem(i)).getAddress())
                        );
                    }
                }
            }
            SearchListDialogFragment fragmentDialog = SearchListDialogFragment.newInstance(
                    LanguageDictionary.getInstance().getText("Select_Outlet"), listItems,
                    new SearchListDialogFragment.DialogInterface() {
                        @Override
                        public void onItemChecked(ListDialogItem selectedItem) {
                            // The chosen row is matched back to its object by numeric id together
                            // with a case-insensitive name match. If the id text is not a number,
                            // the exception is caught and the selection, label and form stay
                            // unchanged.
                            try {
                                for (int i = 0; i < sortedData.size(); i++) {
                                    if (getItem(i) instanceof HotelListingItem) {
                                        if (((HotelListingItem) getItem(i)).getId() == Integer.parseInt(selectedItem.getId())
                                                && ((HotelListingItem) getItem(i)).getName().equalsIgnoreCase(selectedItem.getTitle())) {
                                            selectedHotel = ((HotelListingItem) getItem(i));
                                            selectedOutlet = null;
                                        }
                                    } else {
                                        if (((OutletListingItem) getItem(i)).getId() == Integer.parseInt(selectedItem.getId())
                                                && ((OutletListingItem) getItem(i)).getName().equalsIgnoreCase(selectedItem.getTitle())) {
                                            selectedOutlet = ((OutletListingItem) getItem(i));
                                            selectedHotel = null;
                                        }
                                    }
                                }


                                hotelTypeValue.setText(selectedItem.getTitle());
                                // The id goes into hotelId whether the choice is a hotel or an
                                // outlet, so the form does not record which kind was chosen.
                                instantCertificateBookingForm.setHotelId(Integer.parseInt(selectedItem.getId()));

                                setHotelData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            fragmentDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Indexes sortedData, not the merged details list, so it is valid only for positions in the
     * chooser list built most recently.
     */
    private Object getItem(int position) {
        return sortedData.get(position);
    }

    /**
     * Shows the voucher value of the selected place followed by its currency, so a value of 100
     * with currency AED reads "100 AED". It also reveals the value, location and redeem sections
     * and hides the hotel name block.
     */
    private void setHotelData() {
        if (selectedHotel != null) {
            itemValueValue.setText(selectedHotel.getVoucherValue()
                    + " " + selectedHotel.getVoucherCurrency());
        } else if (selectedOutlet != null) {
            itemValueValue.setText(selectedOutlet.getVoucherValue()
                    + " " + selectedOutlet.getVoucherCurrency());
        }
        // These visibility changes run even when nothing is selected, which leaves the previous
        // value text in place.
        itemValueLayout.setVisibility(View.VISIBLE);
        hotelNameLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        redeemPanel.setVisibility(View.VISIBLE);

    }
}
