package com.galtanix.eliteclub.ui.inApp.fragments.hotdeals;

import android.os.Bundle;

import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.ui.inApp.fragments.DetailsFragment;

/**
 * A venue's hot deal opened from its details: the hot deal details screen (DetailsFragment type 4),
 * which reloads the deal by its id.
 */
public class HotDealDetailsFragment extends DetailsFragment {

    public static HotDealDetailsFragment newInstance(HotDealDetails details) {
        HotDealDetailsFragment fragment = new HotDealDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("screen_type", 4);
        fragment.setArguments(args);
        fragment.setDataItem(details);
        return fragment;
    }
}
