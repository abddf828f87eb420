/*
 * Connects a PreferencesFragment to its inflated layout. The constructor looks up the submit
 * button and the panel, fails if either id is missing, and sends debounced clicks on the button to
 * onViewClicked. unbind undoes this and can run only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

public class PreferencesFragment_ViewBinding implements Unbinder {
  private PreferencesFragment target;

  private View viewSubmitBtn;

  @UiThread
  public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    // Kept so that unbind can detach the click listener.
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.basicPanel = Utils.findRequiredViewAsType(source, R.id.basicPanel, "field 'basicPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.basicPanel = null;

    // Removing the listener drops its reference to the fragment.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
