package com.galtanix.eliteclub.ui.inApp.fragments;

import com.galtanix.eliteclub.ui.inApp.fragments.store.WishListFragment;

/**
 * Upgrading the membership: the membership packages of the store list, each opening its details
 * and checkout. It is the wish list screen listing memberships instead of wished items.
 */
public class UpgradeFragment extends WishListFragment {

    public UpgradeFragment() {
        onlyWished = false;
    }
}
