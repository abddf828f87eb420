/*
 * Looks up the benefits dialog's title text, close button and benefits list in an inflated view,
 * stores them in the fragment's fields, and sends close-button clicks to the fragment's
 * onViewClicked. Each lookup throws an exception naming the field if the id is missing or the view
 * has another type. unbind reverses this once: it nulls the fields and detaches the listener, and
 * a second call throws.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class BenefitsDialogFragment_ViewBinding implements Unbinder {
  private BenefitsDialogFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own closeButton field has
   * been cleared.
   */
  private View closeButtonView;

  public BenefitsDialogFragment_ViewBinding(final BenefitsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.outletBenefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_benefits_recycler_view, "field 'outletBenefitsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BenefitsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.closeButton = null;
    target.outletBenefitsRecyclerView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
