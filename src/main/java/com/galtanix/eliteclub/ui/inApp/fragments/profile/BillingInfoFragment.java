package com.galtanix.eliteclub.ui.inApp.fragments.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.ui.inApp.fragments.ProfileFragment;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.Map;

import org.parceler.Parcels;

/**
 * The billing page of ProfileFragment: CheckoutInfoFragment's billing address plus the billing
 * e-mail and mobile number, all edited straight into the parent's jsonRequest.profile. As a page
 * it has no title bar of its own (its binding binds none), so the layout's bar is hidden.
 */
public class BillingInfoFragment extends CheckoutInfoFragment {
    NexaLightEditText emailEditText;
    NexaLightEditText mobileNumberEditText;
    NexaLightEditText mobileCountryCodeEditText;
    TextView emailLabelTextView;
    TextView mobileNumberLabelTextView;

    public static BillingInfoFragment newInstance(int page, ProfileResponse items) {
        BillingInfoFragment fragment = new BillingInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("items", Parcels.wrap(items));
        args.putInt("someInt", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CheckoutInfoFragment sets the title, which this page does not show.
        screenTitleTextView = new TextView(inflater.getContext());
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ((View) v.findViewById(R.id.backBtn).getParent()).setVisibility(View.GONE);
        emailLabelTextView.setText(LanguageDictionary.getInstance().getText("email"));
        mobileNumberLabelTextView.setText(LanguageDictionary.getInstance().getText("mobile_number"));
        Map<String, String> profile = ((ProfileFragment) getParentFragment()).jsonRequest.profile;
        mirror(emailEditText, profile, "billing_email");
        mirror(mobileCountryCodeEditText, profile, "billing_mobile_code");
        mirror(mobileNumberEditText, profile, "billing_mobile_number");
        return v;
    }

    /** Shows the key's value in the field and stores each edit back under the key. */
    private static void mirror(NexaLightEditText field, final Map<String, String> profile, final String key) {
        field.setText(profile.get(key));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profile.put(key, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Also copies the contact e-mail and mobile number. */
    @Override
    public void copyContactInfoData() {
        super.copyContactInfoData();
        Map<String, String> profile = ((ProfileFragment) getParentFragment()).jsonRequest.profile;
        emailEditText.setText(profile.get("email"));
        mobileCountryCodeEditText.setText(profile.get("mobile_country_code"));
        mobileNumberEditText.setText(profile.get("mobile_number"));
    }
}
