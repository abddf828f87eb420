/*
 * Binds NotificationsSettingsFragment's title, labels, checkboxes, back button and update button
 * to the inflated layout and sends taps on the two buttons to onViewClicked(View). The constructor
 * assigns every field by id and attaches a debouncing listener to each button, and unbind nulls
 * every field and detaches both listeners. The checkboxes are bound as fields only, so their
 * changes reach the fragment through the listener it sets itself, not through this class.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class NotificationsSettingsFragment_ViewBinding implements Unbinder {
  private NotificationsSettingsFragment target;

  /**
   * Held so unbind can remove the listener after the target's fields are cleared.
   */
  private View backBtnView;

  private View updateBtnView;

  public NotificationsSettingsFragment_ViewBinding(final NotificationsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);
    // Each required lookup throws if the id is missing from the layout, with the description
    // naming the field and handler. castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // Debouncing drops a click that arrives before the previous click's re-enable has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", NexaLightTextView.class);
    target.receiveNotificationsCheckbox = Utils.findRequiredViewAsType(source, R.id.receive_notifications_checkbox, "field 'receiveNotificationsCheckbox'", AppCompatCheckBox.class);
    target.notificationAlert = Utils.findRequiredViewAsType(source, R.id.notification_alert, "field 'notificationAlert'", NexaLightTextView.class);
    target.notificationsAlertCheckbox = Utils.findRequiredViewAsType(source, R.id.notifications_alert_checkbox, "field 'notificationsAlertCheckbox'", AppCompatCheckBox.class);
    target.notificationVibrate = Utils.findRequiredViewAsType(source, R.id.notification_vibrate, "field 'notificationVibrate'", NexaLightTextView.class);
    target.notificationsVibrateCheckbox = Utils.findRequiredViewAsType(source, R.id.notifications_vibrate_checkbox, "field 'notificationsVibrateCheckbox'", AppCompatCheckBox.class);
    target.notificationSound = Utils.findRequiredViewAsType(source, R.id.notification_sound, "field 'notificationSound'", NexaLightTextView.class);
    target.notificationsSoundCheckbox = Utils.findRequiredViewAsType(source, R.id.notifications_sound_checkbox, "field 'notificationsSoundCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", NexaBoldTextView.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsSettingsFragment target = this.target;
    // The first unbind clears the target, so a second call throws rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.backBtn = null;
    target.notification = null;
    target.receiveNotificationsCheckbox = null;
    target.notificationAlert = null;
    target.notificationsAlertCheckbox = null;
    target.notificationVibrate = null;
    target.notificationsVibrateCheckbox = null;
    target.notificationSound = null;
    target.notificationsSoundCheckbox = null;
    target.updateBtn = null;

    // Detaching the listeners releases the anonymous classes' hold on the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
