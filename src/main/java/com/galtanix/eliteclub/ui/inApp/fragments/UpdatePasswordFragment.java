/*
 * Lets the member set a new password typed twice, or skip straight to home. A tap on update first
 * checks both fields through UpdateProfileFragment.filled and compares them. It then shows the
 * loading view and queues the change with UpdateProfileFragment.sendProfile. The answer returns as
 * an UpdateResponse on the EventBus, and onMessageEvent turns it into toasts and, on success,
 * home. The EventBus registration lasts from onCreateView to onDestroyView, and the back key
 * reaches onBackClick only while the screen is resumed.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;
import com.valdesekamdem.library.mdtoast.MDToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks a member whose login said "update_password" for a new password (twice), then goes home.
 */
public class UpdatePasswordFragment extends Fragment implements BaseActivity.ActivityListener {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbinder in onDestroyView; valid only
     * in between.
     */
    NexaBoldTextView screenTitleTextView;
    NexaLightEditText newPasswordEditText;
    NexaLightEditText confirmNewPasswordEditText;
    NexaBoldTextView updateButton;
    NexaBoldTextView nextButton;
    RelativeLayout loadingView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_password_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        Helpers.setupUI(getActivity(), view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without it.
        EventBus.getDefault().register(this);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("update_password"));
        newPasswordEditText.setHint(LanguageDictionary.getInstance().getText("new_password"));
        confirmNewPasswordEditText.setHint(LanguageDictionary.getInstance().getText("confirm-password"));
        updateButton.setText(LanguageDictionary.getInstance().getText("update"));
        nextButton.setText(LanguageDictionary.getInstance().getText("SKIP"));
        return view;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.next_button) {
            ((BaseActivity) getActivity()).openHomeFragment();
        } else if (UpdateProfileFragment.filled(getActivity(), newPasswordEditText, confirmNewPasswordEditText)) {
            String password = newPasswordEditText.getText().toString();
            // The passwords are compared untrimmed, so "abc" and "abc " differ; filled only
            // rejects fields that are blank after trimming.
            if (!password.equals(confirmNewPasswordEditText.getText().toString())) {
                MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("your_password_not_match"), MDToast.TYPE_WARNING).show();
                return;
            }
            JsonObject profile = new JsonObject();
            // Both JSON fields get the same checked value, e.g.
            // {"password":"abc1","password_confirmation":"abc1"}; sendProfile then wraps it with
            // the language code.
            profile.addProperty("password", password);
            profile.addProperty("password_confirmation", password);
            loadingView.setVisibility(View.VISIBLE);
            UpdateProfileFragment.sendProfile(profile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateResponse response) {
        // Hidden on any response. On failure showResult has already toasted the errors, the form
        // stays for another try and the stored flag is left as it was.
        loadingView.setVisibility(View.GONE);
        if (UpdateProfileFragment.showResult(getActivity(), response)) {
            AppRecord.put("update.password", "0");
            ((BaseActivity) getActivity()).openHomeFragment();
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
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
