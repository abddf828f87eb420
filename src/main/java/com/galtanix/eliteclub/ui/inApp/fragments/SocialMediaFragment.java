/*
 * Fills the social media screen's texts from LanguageDictionary and hides each network button
 * whose link AppRecord holds empty. A tap on a visible button opens its stored link.
 * ButterKnife.bind fills the view fields in onCreateView and unbinder releases them in
 * onDestroyView, so they are valid only between those calls.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * The club's social media pages (the id.* links IndexJob stores); a button whose link is not set
 * is hidden.
 */
public class SocialMediaFragment extends Fragment {

    /**
     * Parallel to LINKS: entry i of each names one network's button and its AppRecord key, so both
     * arrays must keep the same length and order.
     */
    private static final int[] BUTTONS = {R.id.facebookBtn, R.id.instgramBtn, R.id.twitterBtn, R.id.linkedBtn, R.id.youtubeBtn};
    private static final String[] LINKS = {"id.facebook_page_link", "id.instagram_account", "id.twitter_account", "id.linkedin_account", "id.youtube_account"};

    TextView screenTitleTextView;
    RelativeLayout loadingView;
    NexaBoldTextView weAreTextView;
    NexaBoldTextView socialTextView;
    NexaBoldTextView likeShareCommentWinTextView;
    NexaLightTextView bodyTextView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_media_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        screenTitleTextView.setText(dictionary.getText("social_media"));
        weAreTextView.setText(dictionary.getText("we_are"));
        socialTextView.setText(dictionary.getText("social"));
        likeShareCommentWinTextView.setText(dictionary.getText("like_share_comment_win"));
        bodyTextView.setText(dictionary.getText("social_media_text"));
        // A missing key reads as "", so a network with no stored link has its button gone and
        // never reaches onSocialClicked.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (AppRecord.get(LINKS[i], "").length() == 0)
                view.findViewById(BUTTONS[i]).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Called with the tapped view, which it ignores; any click routed here goes back.
     */
    public void onViewClicked(View view) {
        getActivity().onBackPressed();
    }

    /** Opens the page of the tapped button; a link without a scheme is taken as https. */
    public void onSocialClicked(View view) {
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == view.getId()) {
                String url = AppRecord.get(LINKS[i], "");
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "https://" + url;
                try {
                    // Failures such as no app for the link are printed and dropped, leaving the
                    // screen as it was.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
