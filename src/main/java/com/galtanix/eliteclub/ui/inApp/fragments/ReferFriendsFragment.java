/*
 * Reuses the list layout as a single notice with one share button. The hint shows the refer text
 * plus the points on offer. A tap sends the invitation through the system chooser and then, unless
 * the coins are already flagged as given, asks for the refer-friend coins through a background
 * job.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.jobs.AddCoinsJob;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * Shares an invitation to the club (any app that takes text); the first one earns the refer-friend
 * coins (the "refer_friend" flag marks them given).
 */
public class ReferFriendsFragment extends Fragment {

    /** The invitation text: the sentence and the app's store link. */
    static String inviteText() {
        // The store URL defaults to empty, which leaves the message followed by a single space.
        return LanguageDictionary.getInstance().getText("refer_friend_message") + " " + AppRecord.get("store.url", "");
    }

    /** Asks the server for the coins of an action, unless its flag says they were given. */
    static void awardCoins(String flagKey, String type) {
        // Only the exact value "1" counts as given; the flag is read, not written, here, so each
        // call queues another job until it becomes "1".
        if (!AppRecord.get(flagKey, "").equals("1"))
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new AddCoinsJob(OnBoardingActivity.getPriority(), type));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        final LanguageDictionary dictionary = LanguageDictionary.getInstance();
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(dictionary.getText("refer_friends"));
        // Nothing is loaded here, so the overlay of the shared layout is hidden straight away.
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // With refer_points "50" the hint reads the refer text, a new line and "+50"; when it is
        // empty, the hint is the text alone.
        String points = AppRecord.get("refer_points", "");
        ((TextView) view.findViewById(R.id.hint_text_view)).setText(dictionary.getText("refer_friends_text")
                + (points.length() > 0 ? "\n+" + points : ""));
        view.findViewById(R.id.hint_layout).setVisibility(View.VISIBLE);
        TextView referBtn = view.findViewById(R.id.actionBtn);
        referBtn.setText(dictionary.getText("refer_a_friend"));
        referBtn.setVisibility(View.VISIBLE);
        referBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, inviteText());
                startActivity(Intent.createChooser(share, dictionary.getText("refer_a_friend")));
                // Runs right after the chooser is started; the chooser reports nothing back, so
                // coins are requested whether or not a share completes.
                awardCoins("refer_friend", "refer-friend");
            }
        });
        return view;
    }
}
