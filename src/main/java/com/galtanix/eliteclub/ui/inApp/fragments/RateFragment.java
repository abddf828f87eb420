/*
 * Shows the rate-the-app screen. The rate button records the app as rated, announces it over the
 * event bus, opens the store page for this app's own package and then leaves the screen; the back
 * button only leaves.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.delegates.AppRatedEvent;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import org.greenrobot.eventbus.EventBus;

/**
 * The menu's "rate the app" screen: rating opens the app's store page, and the menu then drops
 * its entry (AppRatedEvent).
 */
public class RateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_fragment, container, false);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("rate_app"));
        ((TextView) view.findViewById(R.id.rate_text)).setText(LanguageDictionary.getInstance().getText("rate_app_text"));
        TextView rateButton = view.findViewById(R.id.rate_button);
        rateButton.setText(LanguageDictionary.getInstance().getText("rate_now"));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the store opens, so the flag holds even if the member never rates
                // there.
                AppRecord.put("app.rated", "1");
                // Posted right away on the default bus; only subscribers registered at this moment
                // receive it.
                EventBus.getDefault().post(new AppRatedEvent());
                ((BaseActivity) getActivity()).launchPlayStore(getActivity().getPackageName());
                // Leaves this screen behind the store app, so coming back lands on the previous
                // screen.
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
