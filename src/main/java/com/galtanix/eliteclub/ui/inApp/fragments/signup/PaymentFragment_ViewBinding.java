/*
 * Connects PaymentFragment to its inflated layout. The constructor looks up the card-type label
 * and both buttons by id and fails if any is missing, and unbind reverses this. Both buttons get a
 * debounced listener that forwards the clicked view to onViewClicked, so the fragment tells them
 * apart by id.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.signup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

public class PaymentFragment_ViewBinding implements Unbinder {
    private PaymentFragment target;

    /**
     * Clicked views are kept so that unbind can detach their listeners.
     */
    private View viewCardTypeBtn;
    private View viewSubmitBtn;

    @UiThread
    public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or has the wrong type, and names the
        // field or method in the message.
        target.cardTypeTextView = Utils.findRequiredViewAsType(source, R.id.cardTypeTextView, "field 'cardTypeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CardTypeBtn, "method 'onViewClicked'");
        viewCardTypeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentFragment target = this.target;
        // A second call throws; clearing target first is what makes later calls hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field and the listeners drops the references between the view tree and the
        // fragment once the view is destroyed.
        target.cardTypeTextView = null;

        viewCardTypeBtn.setOnClickListener(null);
        viewCardTypeBtn = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
