/*
 * Shows the venue whose pin was entered, as a title, a text listing benefit titles and currency
 * names, and two buttons. newInstance puts all venue data into static fields and only then creates
 * the fragment, so it must run before the view is built; onCreateView and the discount screen read
 * the same values. One click listener serves the back button, the discount button and the project
 * request button. The discount button stacks ECPlatformDiscountFragment over the content
 * placeholder, and the request button hands the pin and ticket type to the hosting BaseActivity.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponseDataCurrency;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;

/**
 * The EC platform of a hotel or outlet whose pin was entered on the home screen: its benefits and
 * currencies, the discount form (ECPlatformDiscountFragment, which reads the venue from the static
 * fields here) and the project request.
 */
public class ECPlatformFragment extends Fragment {

    /** The support ticket type a project request is filed under. */
    static final int PROJECT_REQUEST_TYPE = 7;

    /**
     * The fields are static and shared, so a later newInstance call overwrites them for every
     * ECPlatformFragment and for the discount screen that reads them.
     */
    public static String code = "";
    public static ArrayList<Benefits> benefits = new ArrayList<>();
    public static ArrayList<CheckpinResponseDataCurrency> currencyData = new ArrayList<>();
    public static boolean isHotel;
    public static String hotelOutletName = "";

    /** Called as (pin, benefits, currencies, isHotel, venue name), as HomeFragment passes them. */
    public static ECPlatformFragment newInstance(String pin, ArrayList<Benefits> venueBenefits, ArrayList<CheckpinResponseDataCurrency> currencies, boolean hotel, String name) {
        // These are assigned before the fragment exists, so the view built later in onCreateView
        // sees these values.
        code = pin;
        benefits = venueBenefits;
        currencyData = currencies;
        isHotel = hotel;
        hotelOutletName = name;
        return new ECPlatformFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ec_platform_fragment, container, false);
        LanguageDictionary texts = LanguageDictionary.getInstance();
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(hotelOutletName);
        // The text is built by appending: with benefits titled A and B and currencies X and Y it
        // reads the benefits label with ":", then "\n- A\n- B", then a blank line, the currency
        // label with ":" and " X Y".
        StringBuilder info = new StringBuilder(texts.getText("benefits")).append(":");
        // A null benefit list is treated as empty, so only the heading is shown.
        for (Benefits benefit : benefits == null ? new ArrayList<Benefits>() : benefits) {
            info.append("\n- ").append(benefit.getTitle());
        }
        info.append("\n\n").append(texts.getText("currncy")).append(":");
        // Currency names stay on the heading's line, each preceded by a space.
        for (CheckpinResponseDataCurrency currency : currencyData) {
            info.append(" ").append(currency.getName());
        }
        ((TextView) view.findViewById(R.id.infoTextView)).setText(info.toString());
        TextView discountBtn = view.findViewById(R.id.discountBtn);
        TextView requestProjectBtn = view.findViewById(R.id.requestProjectBtn);
        discountBtn.setText(texts.getText("add_discount"));
        requestProjectBtn.setText(texts.getText("request_project"));
        // Dispatches on the clicked view's id, and any id other than back and discount counts as
        // the project request button.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.backBtn) {
                    getActivity().onBackPressed();
                } else if (v.getId() == R.id.discountBtn) {
                    // add keeps this screen under the discount form, and addToBackStack lets back
                    // return to it. The four animations are enter, exit, pop enter and pop exit.
                    getParentFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right)
                            .addToBackStack(null)
                            .add(R.id.contentPlaceholder, new ECPlatformDiscountFragment())
                            .commit();
                } else {
                    ((BaseActivity) getActivity()).openRequestProjectFragment(code, PROJECT_REQUEST_TYPE);
                }
            }
        };
        // The one listener is attached to all three buttons, and its else branch relies on these
        // being the only ones.
        view.findViewById(R.id.backBtn).setOnClickListener(clicks);
        discountBtn.setOnClickListener(clicks);
        requestProjectBtn.setOnClickListener(clicks);
        return view;
    }
}
