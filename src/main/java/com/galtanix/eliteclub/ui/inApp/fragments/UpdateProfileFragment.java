/*
 * Shows the member's first name, last name and e-mail prefilled from AppRecord and sends the
 * edited values. On success or on skip it moves on through
 * BaseActivity.openUpdatePasswordFragment. Its three static helpers are shared with
 * UpdatePasswordFragment: filled checks the inputs, sendProfile queues UpdateProfileJob, and
 * showResult turns the UpdateResponse from the EventBus into toasts and a pass or fail. A screen
 * that calls sendProfile must be registered on the EventBus to see the reply, as this one is from
 * onCreateView until onDestroyView.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.jobs.UpdateProfileJob;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;
import com.valdesekamdem.library.mdtoast.MDToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks a member whose login said "update_profile" for the name and e-mail, then goes on to the
 * password update when that is due too (BaseActivity.openUpdatePasswordFragment), else home.
 */
public class UpdateProfileFragment extends Fragment implements BaseActivity.ActivityListener {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbinder in onDestroyView; valid only
     * in between.
     */
    NexaBoldTextView screenTitleTextView;
    NexaLightEditText firstNameEditText;
    NexaLightEditText lastNameEditText;
    NexaLightEditText emailEditText;
    NexaBoldTextView updateButton;
    NexaBoldTextView nextButton;
    RelativeLayout loadingView;
    Unbinder unbinder;

    /** Queues UpdateProfileJob with these profile fields; its UpdateResponse comes on the EventBus. */
    static void sendProfile(JsonObject profile) {
        // The body is {"lang":<code>,"profile":{...}}, with "EN" when no language.code is stored,
        // e.g. {"lang":"EN","profile":{"first_name":"Ann",...}}.
        JsonObject body = new JsonObject();
        body.addProperty("lang", AppRecord.get("language.code", "EN"));
        body.add("profile", profile);
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new UpdateProfileJob(OnBoardingActivity.getPriority(), body));
    }

    /** Toasts the response's message, or its errors; true when it succeeded. */
    static boolean showResult(Context context, UpdateResponse response) {
        // On success only the message is toasted, and only when present; the error fields are not
        // looked at.
        if (response.getSuccess()) {
            if (response.getMessage() != null) {
                MDToast.makeText(context, response.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
            }
            return true;
        }
        // A failure toasts each entry of the error list and then the single error, each as its own
        // long toast. Errors ["a","b"] plus error "c" give three toasts. With neither set, nothing
        // shows but false is still returned.
        if (response.getErrors() != null) {
            for (String error : response.getErrors()) {
                MDToast.makeText(context, error, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
            }
        }
        if (response.getError() != null) {
            MDToast.makeText(context, response.getError(), MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
        }
        return false;
    }

    /** True when every field holds text; otherwise the "fill all data" warning shows. */
    static boolean filled(Context context, TextView... fields) {
        // Checks in the given order and stops at the first blank field, so one warning shows
        // however many are empty. "   " counts as blank, and no fields at all return true.
        for (TextView field : fields) {
            if (field.getText().toString().trim().length() == 0) {
                MDToast.makeText(context, LanguageDictionary.getInstance().getText("please_fill_all_data"), MDToast.TYPE_WARNING).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        Helpers.setupUI(getActivity(), view);
        EventBus.getDefault().register(this);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("update_profile"));
        firstNameEditText.setHint(LanguageDictionary.getInstance().getText("first_name"));
        lastNameEditText.setHint(LanguageDictionary.getInstance().getText("last_name"));
        emailEditText.setHint(LanguageDictionary.getInstance().getText("email"));
        // Missing keys give empty fields, which filled then blocks from being sent.
        firstNameEditText.setText(AppRecord.get("first.name", ""));
        lastNameEditText.setText(AppRecord.get("last.name", ""));
        emailEditText.setText(AppRecord.get("account.email", ""));
        updateButton.setText(LanguageDictionary.getInstance().getText("update"));
        nextButton.setText(LanguageDictionary.getInstance().getText("SKIP"));
        return view;
    }

    public void onViewClicked(View view) {
        // Skip also goes to openUpdatePasswordFragment, not home, so a member who skips the
        // profile still gets the password step when that is due.
        if (view.getId() == R.id.next_button) {
            ((BaseActivity) getActivity()).openUpdatePasswordFragment();
        } else if (filled(getActivity(), firstNameEditText, lastNameEditText, emailEditText)) {
            JsonObject profile = new JsonObject();
            // Values are sent trimmed: " Ann " goes as "Ann".
            profile.addProperty("first_name", firstNameEditText.getText().toString().trim());
            profile.addProperty("last_name", lastNameEditText.getText().toString().trim());
            profile.addProperty("email", emailEditText.getText().toString().trim());
            loadingView.setVisibility(View.VISIBLE);
            sendProfile(profile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateResponse response) {
        // Hidden on any response. Only success stores "0" under update.profile and moves on; a
        // failure keeps the form with its errors toasted.
        loadingView.setVisibility(View.GONE);
        if (showResult(getActivity(), response)) {
            AppRecord.put("update.profile", "0");
            ((BaseActivity) getActivity()).openUpdatePasswordFragment();
        }
    }

    /** The back key skips, as the next button does (after sign-in nothing lies under this screen). */
    @Override
    public void onBackClick() {
        // Relies on nextButton carrying the id R.id.next_button, since onViewClicked branches on
        // that id alone.
        onViewClicked(nextButton);
    }

    // Held only while shown: the screen that follows takes it before this one's view is gone.
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setActivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((BaseActivity) getActivity()).setActivityListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so no response reaches this screen after the next
        // line clears its bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
