/*
 * Lets the user toggle four notification preferences and stores them in AppRecord as "1" or "0"
 * strings. onCreateView fills the labels from LanguageDictionary and the checkboxes from the
 * stored values, then links the master checkbox to the other three. Nothing is saved until the
 * update button calls updateNotificationsSettings. The back button leaves the stored values as
 * they were.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

public class NotificationsSettingsFragment extends Fragment{
    NexaBoldTextView screenTitleTextView;
    ImageButton backBtn;
    NexaLightTextView notification;
    AppCompatCheckBox receiveNotificationsCheckbox;
    NexaLightTextView notificationAlert;
    AppCompatCheckBox notificationsAlertCheckbox;
    NexaLightTextView notificationVibrate;
    AppCompatCheckBox notificationsVibrateCheckbox;
    NexaLightTextView notificationSound;
    AppCompatCheckBox notificationsSoundCheckbox;
    NexaBoldTextView updateBtn;
    Unbinder unbinder;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications_settings, container, false);
        unbinder = ButterKnife.bind(this, root);
        notification.setText(LanguageDictionary.getInstance().getText("receive-notification"));
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("notifications_settings"));
        notificationAlert.setText(LanguageDictionary.getInstance().getText("notification-alert"));
        notificationVibrate.setText(LanguageDictionary.getInstance().getText("notification-vibrate"));
        notificationSound.setText(LanguageDictionary.getInstance().getText("notification-sound"));
        updateBtn.setText(LanguageDictionary.getInstance().getText("update"));
        // A missing key defaults to "1", so on first use every box starts checked, and any stored
        // value other than "1" counts as unchecked.
        receiveNotificationsCheckbox.setChecked(AppRecord.get("receive_notifications.id", "1").equals("1"));
        notificationsAlertCheckbox.setChecked(AppRecord.get("notifications_alert.id", "1").equals("1"));
        notificationsVibrateCheckbox.setChecked(AppRecord.get("notifications_vibrate.id", "1").equals("1"));
        notificationsSoundCheckbox.setChecked(AppRecord.get("notifications_sound.id", "1").equals("1"));
        // The listener is attached only after the stored states are applied, so loading does not
        // cascade. For example, a saved receive of "1" with sound "0" still shows sound unchecked.
        receiveNotificationsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the master box forces the other three to the same state. They can still
                // be changed one by one afterwards, and those changes do not touch the master box.
                if (isChecked) {
                    notificationsAlertCheckbox.setChecked(true);
                    notificationsVibrateCheckbox.setChecked(true);
                    notificationsSoundCheckbox.setChecked(true);
                } else {
                    notificationsAlertCheckbox.setChecked(false);
                    notificationsVibrateCheckbox.setChecked(false);
                    notificationsSoundCheckbox.setChecked(false);
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which clears the view fields and the button
        // listeners.
        unbinder.unbind();
    }

    /**
     * Writes each box's checked state under the same key it was read from, then leaves the screen
     * through onBackPressed.
     */
    private void updateNotificationsSettings()
    {
        if (receiveNotificationsCheckbox.isChecked())
            AppRecord.put("receive_notifications.id", "1");
        else
            AppRecord.put("receive_notifications.id", "0");

        if (notificationsAlertCheckbox.isChecked())
            AppRecord.put("notifications_alert.id", "1");
        else
            AppRecord.put("notifications_alert.id", "0");

        if (notificationsVibrateCheckbox.isChecked())
            AppRecord.put("notifications_vibrate.id", "1");
        else
            AppRecord.put("notifications_vibrate.id", "0");

        if (notificationsSoundCheckbox.isChecked())
            AppRecord.put("notifications_sound.id", "1");
        else
            AppRecord.put("notifications_sound.id", "0");
        getActivity().onBackPressed();
    }


    /**
     * The ids arrive from the binding's debounced listeners. The back case returns without
     * writing, so unsaved toggles are discarded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.updateBtn:
                updateNotificationsSettings();
                break;

        }
    }
}
