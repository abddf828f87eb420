package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.jobs.DocumentsJob;
import com.galtanix.eliteclub.models.documents.DocumentsResponse;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The legal documents (terms, privacy) as PDF pages, one tab each. Their URLs and titles are the
 * "document.<key>" settings DocumentsJob stores; the job is queued again here, since the sign-up
 * screens open this page before any member screen has loaded them.
 */
public class LegalsFragment extends Fragment {

    private static final String[] KEYS = {"terms", "privacy"};

    private TextView[] tabs;
    private int selected = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legals_fragment, container, false);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("legals"));
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tabs = new TextView[]{view.findViewById(R.id.termsTab), view.findViewById(R.id.privacyTab)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(index);
                }
            });
        }
        // Registered before the job is queued, so its answer cannot arrive before the subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new DocumentsJob(OnBoardingActivity.getPriority()));
        show(selected);
        return view;
    }

    /** Marks the tab and loads its document into the page below. */
    private void show(int index) {
        selected = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(AppRecord.get("document." + KEYS[i] + ".title", KEYS[i]));
            tabs[i].setSelected(i == index);
        }
        String url = AppRecord.get("document." + KEYS[index], "");
        getChildFragmentManager().beginTransaction()
                .replace(R.id.legalsContent, PdfViewFragment.newInstance(url.length() > 0 ? url : null))
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentsResponse(DocumentsResponse response) {
        if (tabs != null) show(selected);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
