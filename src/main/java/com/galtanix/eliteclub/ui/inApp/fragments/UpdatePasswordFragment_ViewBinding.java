/*
 * Binds UpdatePasswordFragment to its layout. The title, the two password inputs and the loading
 * view are looked up by snake_case ids and stored in the fragment. The update and next buttons are
 * stored as fields and also get debounced listeners. Both listeners call the same onViewClicked
 * with the clicked view, so the fragment must tell them apart by that view. unbind() clears the
 * six fields and both listeners once; calling it again throws.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  private View viewUpdateButton;

  private View viewNextButton;

  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title_text_view, "field 'screenTitleTextView'", NexaBoldTextView.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", NexaLightEditText.class);
    target.confirmNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_new_password_edit_text, "field 'confirmNewPasswordEditText'", NexaLightEditText.class);
    // findRequiredView throws if the id is absent, and castView then throws if the view is not a
    // NexaBoldTextView. The description string names both the field and the method for those
    // errors.
    view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onViewClicked'");
    target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", NexaBoldTextView.class);
    viewUpdateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shared with the next button below; v is the only way to tell the two clicks apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NexaBoldTextView.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.newPasswordEditText = null;
    target.confirmNewPasswordEditText = null;
    target.updateButton = null;
    target.nextButton = null;
    target.loadingView = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures the fragment and would keep it reachable from the old views.
    viewUpdateButton.setOnClickListener(null);
    viewUpdateButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
