/*
 * Pre-fills the contact and billing fields from the member passed in. It tracks the chosen country
 * and city ids next to their displayed names. On submit it checks the required fields, collects
 * all fields as trimmed JSON properties and sends them through UpdateProfileFragment.sendProfile.
 * The fragment is registered on EventBus while its view exists. The UpdateResponse it receives
 * re-enables submit and, on success, queues a ProfileJob and dismisses. The profile from the
 * arguments is kept for its country and city lists, which feed the pickers.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.jobs.ProfileJob;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataCities;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataCountries;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataMember;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * The store's check of the member's contact and billing data before a purchase: the fields come
 * filled from the profile, and submit saves them (UpdateProfileJob), then reloads the profile
 * (ProfileJob), which the store screen listens for.
 */
public class BillingInfoDialogFragment extends DialogFragment {
    ImageView closeBtn;
    NexaBoldTextView title;
    NexaLightTextView titleTextView;
    NexaLightEditText firstNameEditText;
    NexaLightEditText lastNameEditText;
    NexaLightEditText emailEditText;
    NexaLightEditText mobileCountryCodeEditText;
    NexaLightEditText mobileNumberEditText;
    NexaLightEditText businessCountryCodeEditText;
    NexaLightEditText businessNumberEditText;
    NexaLightTextView countryTextView;
    NexaLightTextView cityTextView;
    NexaLightEditText areaEditText;
    NexaLightEditText streetEditText;
    NexaLightEditText buildingEditText;
    NexaLightEditText floorEditText;
    NexaLightEditText companyName;
    Button submitBtn;
    LinearLayout contentLayout;
    Unbinder unbinder;
    private ProfileResponse profile;
    /**
     * Kept apart from the displayed names because the submit sends both the name text and these
     * ids.
     */
    private String countryId;
    private String cityId;

    public static BillingInfoDialogFragment newInstance(ProfileResponse profileResponse, ProfileResponseDataMember member) {
        BillingInfoDialogFragment fragment = new BillingInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("profile", Parcels.wrap(profileResponse));
        args.putParcelable("member", Parcels.wrap(member));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Unwrapped once here, because both pickers read the country and city lists from it later.
        profile = Parcels.unwrap(getArguments().getParcelable("profile"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billing_info_dialog_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before any click is possible, so the response to a submit cannot arrive
        // unheard; it is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        title.setText(LanguageDictionary.getInstance().getText("billing_info"));
        titleTextView.setText(LanguageDictionary.getInstance().getText("confirm_shipping_info"));
        submitBtn.setText(LanguageDictionary.getInstance().getText("submit"));
        ProfileResponseDataMember member = Parcels.unwrap(getArguments().getParcelable("member"));
        // With no member the fields stay empty, and countryId and cityId stay null until a pick is
        // made.
        if (member != null) {
            fill(firstNameEditText, "first_name", member.getFirst_name());
            fill(lastNameEditText, "last_name", member.getLast_name());
            fill(emailEditText, "email", member.getEmail());
            fill(mobileCountryCodeEditText, "mobile_country_code", member.getMobile_country_code());
            fill(mobileNumberEditText, "mobile_number", member.getMobile_number());
            fill(businessCountryCodeEditText, "business_country_code", member.getBusiness_country_code());
            fill(businessNumberEditText, "business_number", member.getBusiness_number());
            fill(countryTextView, "country", member.getBilling_country());
            fill(cityTextView, "city", member.getBilling_city());
            fill(areaEditText, "area", member.getBilling_area());
            fill(streetEditText, "street", member.getBilling_street());
            fill(buildingEditText, "building", member.getBilling_building());
            fill(floorEditText, "floor", member.getBilling_floor());
            fill(companyName, "copmany_name", member.getBilling_company_name());
            countryId = member.getBilling_country_id();
            cityId = member.getBilling_city_id();
        }
        countryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCountry();
            }
        });
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCity();
            }
        });
        return view;
    }

    /**
     * Sets a translated hint along with the value, so an empty value still shows what the field is
     * for.
     */
    private static void fill(TextView field, String hintKey, String value) {
        field.setHint(LanguageDictionary.getInstance().getText(hintKey));
        field.setText(value);
    }

    /**
     * Shared list-dialog builder for both pickers; the caller attaches the selection callback and
     * shows it.
     */
    private MaterialDialog.Builder picker(String titleKey, List<String> names) {
        return new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText(titleKey))
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .items(names)
                .positiveText(LanguageDictionary.getInstance().getText("SELECT"));
    }

    /** Picking a country clears the city, which must then be one of that country's. */
    private void pickCountry() {
        // Without a country list the picker quietly does nothing.
        if (profile == null || profile.getData() == null || profile.getData().getCountries() == null) {
            return;
        }
        final List<ProfileResponseDataCountries> countries = profile.getData().getCountries();
        List<String> names = new ArrayList<>();
        for (ProfileResponseDataCountries country : countries) {
            names.add(country.getName());
        }
        picker("select_country", names).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // The id is turned into a String so that it matches the String country_id that
                // pickCity compares against.
                countryId = "" + countries.get(which).getId();
                countryTextView.setText(text);
                cityId = null;
                cityTextView.setText("");
                // Returning true accepts the choice and lets the dialog close.
                return true;
            }
        }).show();
    }

    private void pickCity() {
        if (profile == null || profile.getData() == null || profile.getData().getCities() == null) {
            return;
        }
        final List<ProfileResponseDataCities> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ProfileResponseDataCities city : profile.getData().getCities()) {
            // Only cities whose country_id equals the chosen countryId are offered. With countryId
            // "3", only cities with country_id "3" appear; with a null countryId the list is
            // empty. cities and names are filled together, so the picked index maps to the right
            // city.
            if (city.getCountry_id() != null && city.getCountry_id().equals(countryId)) {
                cities.add(city);
                names.add(city.getName());
            }
        }
        picker("city", names).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                cityId = "" + cities.get(which).getId();
                cityTextView.setText(text);
                return true;
            }
        }).show();
    }

    public void onViewClicked(View view) {
        // The close button is handled first, so it skips validation and submitting.
        if (view.getId() == R.id.closeBtn) {
            dismiss();
            return;
        }
        // The fields the store requires before a purchase.
        if (!UpdateProfileFragment.filled(getActivity(), firstNameEditText, lastNameEditText, emailEditText,
                mobileCountryCodeEditText, mobileNumberEditText, countryTextView, cityTextView, streetEditText, buildingEditText,
                floorEditText, companyName)) {
            return;
        }
        // Every field is sent, including the optional area and business numbers; the two ids are
        // sent as held, even when null.
        JsonObject fields = new JsonObject();
        put(fields, "first_name", firstNameEditText);
        put(fields, "last_name", lastNameEditText);
        put(fields, "email", emailEditText);
        put(fields, "mobile_country_code", mobileCountryCodeEditText);
        put(fields, "mobile_number", mobileNumberEditText);
        put(fields, "business_country_code", businessCountryCodeEditText);
        put(fields, "business_number", businessNumberEditText);
        put(fields, "billing_country", countryTextView);
        fields.addProperty("billing_country_id", countryId);
        put(fields, "billing_city", cityTextView);
        fields.addProperty("billing_city_id", cityId);
        put(fields, "billing_area", areaEditText);
        put(fields, "billing_street", streetEditText);
        put(fields, "billing_building", buildingEditText);
        put(fields, "billing_floor", floorEditText);
        put(fields, "billing_company_name", companyName);
        // Disabled until onMessageEvent re-enables it, so a second tap cannot send a duplicate
        // update while one is pending.
        submitBtn.setEnabled(false);
        UpdateProfileFragment.sendProfile(fields);
    }

    /**
     * Trims the text, so input that is only spaces is sent as an empty string.
     */
    private static void put(JsonObject fields, String key, TextView field) {
        fields.addProperty(key, field.getText().toString().trim());
    }

    /**
     * Runs on the main thread, as it touches views, for each UpdateResponse posted while this
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateResponse response) {
        submitBtn.setEnabled(true);
        if (UpdateProfileFragment.showResult(getActivity(), response)) {
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ProfileJob(OnBoardingActivity.getPriority()));
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before the views are unbound, so a late response cannot reach views that
        // are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
