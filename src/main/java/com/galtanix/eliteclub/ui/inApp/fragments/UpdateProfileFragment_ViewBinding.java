/*
 * Binds UpdateProfileFragment to its layout. The title, the first name, last name and email
 * inputs, and the loading view are looked up by snake_case ids and written into the fragment. The
 * update and next buttons are stored as fields and also get debounced listeners, both routed to
 * onViewClicked with the clicked view. unbind() reverses this once: it nulls the seven fields,
 * detaches both listeners and drops the button references. A second call throws because target is
 * already null.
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

public class UpdateProfileFragment_ViewBinding implements Unbinder {
  private UpdateProfileFragment target;

  private View viewUpdateButton;

  private View viewNextButton;

  public UpdateProfileFragment_ViewBinding(final UpdateProfileFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title_text_view, "field 'screenTitleTextView'", NexaBoldTextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edit_text, "field 'firstNameEditText'", NexaLightEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edit_text, "field 'lastNameEditText'", NexaLightEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", NexaLightEditText.class);
    // Both update_button and next_button must exist in the layout. If either is missing, the
    // constructor throws with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onViewClicked'");
    target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", NexaBoldTextView.class);
    viewUpdateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons reach the same method, so the fragment decides what to do from v alone.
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
    UpdateProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.updateButton = null;
    target.nextButton = null;
    target.loadingView = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture the fragment.
    viewUpdateButton.setOnClickListener(null);
    viewUpdateButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
