/*
 * Builds its screen from the notice_fragment layout, with a title and message looked up in the
 * language dictionary and a green-tinted icon. When the fragment is created it reloads the member
 * on a background thread. Back pops the parent fragment manager's back stack.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.jobs.AddMembershipJob;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * The congratulation page shown after a store purchase went through.
 */
public class GongrateFragment extends Fragment {

    /**
     * Takes no arguments; all the text comes from the dictionary.
     */
    public static GongrateFragment newInstance() {
        return new GongrateFragment();
    }

    /**
     * Runs on every creation, so a recreated fragment, e.g. after a configuration change, starts
     * another reload thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The purchase has changed the member's points and coins.
        new Thread(AddMembershipJob::reloadMember).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_fragment, container, false);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("congratulations"));
        ((TextView) view.findViewById(R.id.store_under_construction_text)).setText(LanguageDictionary.getInstance().getText("purchase_completed"));
        ((ImageView) view.findViewById(R.id.construction_icon)).setColorFilter(ContextCompat.getColor(getActivity(), R.color.green));
        // Back only pops the parent manager's stack; nothing is handed back to the previous
        // screen.
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
