/*
 * Binds SettingsFragment's view fields to the inflated settings layout by id and attaches click
 * listeners that forward to onButtonsClicked for the five action buttons and to onViewClicked for
 * backBtn. ButterKnife.bind in onCreateView constructs it, and the returned Unbinder is released
 * in onDestroyView. The constructor needs every listed id to be present in the layout. unbind
 * reverses each assignment and detaches each listener it set.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private SettingsFragment target;
    /**
     * These view references are kept only so unbind can remove the listeners attached here.
     */
    private View updateBtnView;
    private View notificationSettingsBtnView;
    private View deleteAccountBtnView;
    private View logoutBtnView;
    private View changePasswordBtnView;
    private View backBtnView;

    /**
     * source is the root view inflated in SettingsFragment.onCreateView.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType fails with an IllegalStateException if the id is missing or of
        // the wrong type. The description string is used in that message.
        target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
        target.languageBtn = Utils.findRequiredViewAsType(source, R.id.languageBtn, "field 'languageBtn'", RelativeLayout.class);
        target.receive_notifications_checkbox = Utils.findRequiredViewAsType(source, R.id.receive_notifications_checkbox, "field 'receive_notifications_checkbox'", AppCompatCheckBox.class);
        target.notifications_alert_checkbox = Utils.findRequiredViewAsType(source, R.id.notifications_alert_checkbox, "field 'notifications_alert_checkbox'", AppCompatCheckBox.class);
        target.notifications_vibrate_checkbox = Utils.findRequiredViewAsType(source, R.id.notifications_vibrate_checkbox, "field 'notifications_vibrate_checkbox'", AppCompatCheckBox.class);
        target.languageNameTextView = Utils.findRequiredViewAsType(source, R.id.languageNameTextView, "field 'languageNameTextView'", TextView.class);
        target.currencyNameTextView = Utils.findRequiredViewAsType(source, R.id.currencyNameTextView, "field 'currencyNameTextView'", TextView.class);
        target.currencyBtn = Utils.findRequiredViewAsType(source, R.id.currencyBtn, "field 'currencyBtn'", RelativeLayout.class);
        target.changeCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.changeCurrencyTextView, "field 'changeCurrencyTextView'", TextView.class);
        target.changeLanguageTextView = Utils.findRequiredViewAsType(source, R.id.changeLanguageTextView, "field 'changeLanguageTextView'", TextView.class);
        // Found and cast in two steps because this view gets both a field and a click listener.
        view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'onButtonsClicked'");
        target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", NexaBoldTextView.class);
        this.updateBtnView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap on Update or Logout is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonsClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.notificationSettingsBtn, "field 'notificationSettingsBtn' and method 'onButtonsClicked'");
        target.notificationSettingsBtn = Utils.castView(view, R.id.notificationSettingsBtn, "field 'notificationSettingsBtn'", NexaBoldTextView.class);
        this.notificationSettingsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonsClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteAccountBtn, "field 'deleteAccountBtn' and method 'onButtonsClicked'");
        target.deleteAccountBtn = Utils.castView(view, R.id.deleteAccountBtn, "field 'deleteAccountBtn'", NexaBoldTextView.class);
        this.deleteAccountBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonsClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onButtonsClicked'");
        target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", NexaBoldTextView.class);
        this.logoutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonsClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.changePasswordBtn, "field 'changePasswordBtn' and method 'onButtonsClicked'");
        target.changePasswordBtn = Utils.castView(view, R.id.changePasswordBtn, "field 'changePasswordBtn'", NexaBoldTextView.class);
        this.changePasswordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonsClicked(clicked);
            }
        });
        // These three views only get fields. No listener is attached to them.
        target.notificationVibrate = Utils.findRequiredViewAsType(source, R.id.notification_vibrate, "field 'notificationVibrate'", NexaLightTextView.class);
        target.notificationSound = Utils.findRequiredViewAsType(source, R.id.notification_sound, "field 'notificationSound'", NexaLightTextView.class);
        target.switchToEnglishButton = Utils.findRequiredViewAsType(source, R.id.switch_to_english_button, "field 'switchToEnglishButton'", NexaBoldTextView.class);
        // backBtn gets no field, only a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
        this.backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind throws instead of silently repeating the work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the bound view fields are cleared. The fragment's other state, such as realm and
        // its result sets, is left alone.
        target.screenTitleTextView = null;
        target.languageBtn = null;
        target.receive_notifications_checkbox = null;
        target.notifications_alert_checkbox = null;
        target.notifications_vibrate_checkbox = null;
        target.languageNameTextView = null;
        target.currencyNameTextView = null;
        target.currencyBtn = null;
        target.changeCurrencyTextView = null;
        target.changeLanguageTextView = null;
        target.updateBtn = null;
        target.notificationSettingsBtn = null;
        target.deleteAccountBtn = null;
        target.logoutBtn = null;
        target.changePasswordBtn = null;
        target.notificationVibrate = null;
        target.notificationSound = null;
        target.switchToEnglishButton = null;
        // Removing each listener drops its reference to the fragment before the stored view
        // reference itself is cleared.
        this.updateBtnView.setOnClickListener(null);
        this.updateBtnView = null;
        this.notificationSettingsBtnView.setOnClickListener(null);
        this.notificationSettingsBtnView = null;
        this.deleteAccountBtnView.setOnClickListener(null);
        this.deleteAccountBtnView = null;
        this.logoutBtnView.setOnClickListener(null);
        this.logoutBtnView = null;
        this.changePasswordBtnView.setOnClickListener(null);
        this.changePasswordBtnView = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
    }
}
