/*
 * Builds one label and value row per item from values stored in AppRecord, adding them to
 * usage_rows_layout each time the view is created. ButterKnife binds the title, the row container
 * and the back and navigation clicks, and onDestroyView releases that binding.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.membershipUsage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * The membership's usage as the last member check stored it: the membership and its expiry, the
 * discount saved, the vouchers used, the points and the coins.
 */
public class MembershipUsageFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView. onDestroyView unbinds it, so the bound fields no
     * longer refer to the destroyed view.
     */
    Unbinder unbinder;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.usage_rows_layout)
    LinearLayout usageRowsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.membership_usage_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("membership_usage"));
        addRow(inflater, "membership_name", AppRecord.get("member.ship.name", ""));
        addRow(inflater, "exp", AppRecord.get("membership.expiry.date", ""));
        // The discount is followed by the stored currency: a stored "150" with currency "X" shows
        // "150 X", and with nothing stored it shows "0 " and the empty currency.
        addRow(inflater, "dashboard_discount_text", amount("account.discount") + " " + AppRecord.get("currency", ""));
        addRow(inflater, "dashboard_vouchers_text", amount("account.vouchers"));
        addRow(inflater, "dashboard_points_text", amount("account.points"));
        addRow(inflater, "dashboard_coins_text", amount("account.cons"));
        return rootView;
    }

    /**
     * A stored figure, "0" when none is stored.
     */
    private String amount(String key) {
        // The default is an empty string, and both null and empty give "0", so a missing figure
        // shows as zero.
        String value = AppRecord.get(key, "");
        return value == null || value.length() == 0 ? "0" : value;
    }

    private void addRow(LayoutInflater inflater, String labelKey, String value) {
        // Inflating with the container but not attaching gives the row the container's layout
        // params; the row is added on the next line.
        View row = inflater.inflate(R.layout.usage_row, usageRowsLayout, false);
        ((TextView) row.findViewById(R.id.usage_label)).setText(LanguageDictionary.getInstance().getText(labelKey));
        ((TextView) row.findViewById(R.id.usage_value)).setText(value);
        usageRowsLayout.addView(row);
    }

    @OnClick({R.id.backBtn, R.id.navigationBtn})
    public void onViewClicked(View view) {
        // Only the back and navigation buttons are bound, so any other click opens the menu.
        if (view.getId() == R.id.backBtn) {
            getActivity().onBackPressed();
        } else {
            ((BaseActivity) getActivity()).openMenu();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
