/*
 * Lets the user change the password: onViewClicked checks the three fields, sends the old and new
 * password through UpdateProfileFragment.sendProfile and shows the loading view. The answer comes
 * back as an UpdateResponse on EventBus, which hides the loading view and leaves the screen when
 * UpdateProfileFragment.showResult reports success. The fragment is subscribed to EventBus only
 * between onCreateView and onDestroyView, so a response that arrives after the view is gone is not
 * handled here.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;
import com.valdesekamdem.library.mdtoast.MDToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings' password change: the current password and the new one twice; back on success.
 */
public class ChangePasswordFragment extends Fragment {
    NexaBoldTextView screenTitleTextView;
    ImageButton backBtn;
    NexaLightEditText oldPasswordEditText;
    NexaLightEditText newPasswordEditText;
    NexaLightEditText confirmPasswordEditText;
    NexaBoldTextView updateButton;
    RelativeLayout loadingView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        // The text setup below uses the view fields, so it must come after this bind.
        unbinder = ButterKnife.bind(this, view);
        Helpers.setupUI(getActivity(), view);
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("change_password"));
        oldPasswordEditText.setHint(LanguageDictionary.getInstance().getText("old_password"));
        newPasswordEditText.setHint(LanguageDictionary.getInstance().getText("new_password"));
        confirmPasswordEditText.setHint(LanguageDictionary.getInstance().getText("confirm-password"));
        updateButton.setText(LanguageDictionary.getInstance().getText("update"));
        return view;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.backBtn) {
            getActivity().onBackPressed();
        } else if (UpdateProfileFragment.filled(getActivity(), oldPasswordEditText, newPasswordEditText, confirmPasswordEditText)) {
            String password = newPasswordEditText.getText().toString();
            // The new password and its confirmation must match exactly, with no trimming; on a
            // mismatch only a warning shows and no request is made.
            if (!password.equals(confirmPasswordEditText.getText().toString())) {
                MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("your_password_not_match"), MDToast.TYPE_WARNING).show();
                return;
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("old_password", oldPasswordEditText.getText().toString());
            profile.addProperty("password", password);
            // The confirmation property gets the already-checked new password, so both properties
            // carry the same value.
            profile.addProperty("password_confirmation", password);
            loadingView.setVisibility(View.VISIBLE);
            UpdateProfileFragment.sendProfile(profile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateResponse response) {
        // Hidden on every response, success or failure, so the screen is not left blocked after a
        // reply.
        loadingView.setVisibility(View.GONE);
        // The screen closes only when showResult returns true; otherwise the fields stay filled
        // for another try.
        if (UpdateProfileFragment.showResult(getActivity(), response)) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
