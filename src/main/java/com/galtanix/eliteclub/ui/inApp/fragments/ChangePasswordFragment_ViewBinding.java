/*
 * Binds the change-password screen's title, back button, old, new and confirm password inputs,
 * update button and loading view into ChangePasswordFragment's fields. Clicks on the back and
 * update buttons both go to the fragment's onViewClicked, which tells them apart by view id. A
 * missing id or wrong type stops binding with an exception naming the field; unbind clears
 * everything once and throws on a second call.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View backBtnView;

  /**
   * Kept apart from target.updateButton so unbind can detach its listener after that field is
   * nulled.
   */
  private View updateButtonView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text, "field 'oldPasswordEditText'", NexaLightEditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", NexaLightEditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText'", NexaLightEditText.class);
    // The update control is a text view, not a Button, yet it still receives clicks through the
    // listener set just below.
    view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onViewClicked'");
    target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", NexaBoldTextView.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind fails here because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.backBtn = null;
    target.oldPasswordEditText = null;
    target.newPasswordEditText = null;
    target.confirmPasswordEditText = null;
    target.updateButton = null;
    target.loadingView = null;

    // Both listeners are detached so the released views no longer call into the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
