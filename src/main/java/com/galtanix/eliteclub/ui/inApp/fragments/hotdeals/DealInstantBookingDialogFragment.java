package com.galtanix.eliteclub.ui.inApp.fragments.hotdeals;

import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.ui.inApp.fragments.RedeemDialogFragment;

/**
 * Books and redeems an instant hot deal at once, with the outlet's pin (see RedeemDialogFragment).
 */
public class DealInstantBookingDialogFragment extends RedeemDialogFragment {

    public static DealInstantBookingDialogFragment newInstance(HotDealDetails deal) {
        DealInstantBookingDialogFragment fragment = new DealInstantBookingDialogFragment();
        fragment.setItem(deal, INSTANT_DEAL);
        return fragment;
    }
}
