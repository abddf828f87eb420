/*
 * Connects AddNewTicketFragment's view fields to the views in its inflated layout and sends clicks
 * on the back and submit buttons to onViewClicked. ButterKnife.bind creates it in onCreateView and
 * returns it as the fragment's Unbinder. unbind reverses the work: it nulls every field it set and
 * removes both listeners.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class AddNewTicketFragment_ViewBinding implements Unbinder {
    private AddNewTicketFragment target;

    /**
     * Kept so unbind can remove the click listeners it added here.
     */
    private View backBtnClickView;
    private View submitBtnClickView;

    public AddNewTicketFragment_ViewBinding(final AddNewTicketFragment target, View source) {
        this.target = target;

        // This throws if the layout has no view with this id or the view has a different type; the
        // quoted text names the field in that error.
        target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        backBtnClickView = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap leads to one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.ticketTypeLabelTextView = Utils.findRequiredViewAsType(source, R.id.ticket_type_label_text_view, "field 'ticketTypeLabelTextView'", NexaBoldTextView.class);
        target.ticketTypeTextView = Utils.findRequiredViewAsType(source, R.id.ticket_type_text_view, "field 'ticketTypeTextView'", NexaLightTextView.class);
        target.messageLabelTextView = Utils.findRequiredViewAsType(source, R.id.message_label_text_view, "field 'messageLabelTextView'", NexaBoldTextView.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'messageEditText'", NexaLightEditText.class);

        // The submit button is wired the same way, so onViewClicked tells the two apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
        submitBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.ticketVoucherLabelTextView = Utils.findRequiredViewAsType(source, R.id.ticket_voucher_label_text_view, "field 'ticketVoucherLabelTextView'", NexaBoldTextView.class);
        target.voucherNameTextView = Utils.findRequiredViewAsType(source, R.id.voucher_name_text_view, "field 'voucherNameTextView'", NexaLightTextView.class);

        target.texView = Utils.findRequiredViewAsType(source, R.id.texView, "field 'texView'", NexaBoldTextView.class);
    }

    @Override
    public void unbind() {
        AddNewTicketFragment target = this.target;
        // A second call throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.screenTitleTextView = null;
        target.backBtn = null;

        target.ticketTypeLabelTextView = null;
        target.ticketTypeTextView = null;
        target.messageLabelTextView = null;
        target.messageEditText = null;
        target.submitButton = null;

        target.ticketVoucherLabelTextView = null;
        target.voucherNameTextView = null;

        target.texView = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // target.
        backBtnClickView.setOnClickListener(null);
        backBtnClickView = null;

        submitBtnClickView.setOnClickListener(null);
        submitBtnClickView = null;
    }
}
