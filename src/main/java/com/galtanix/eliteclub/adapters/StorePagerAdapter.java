/*
 * Builds one StoreItemsFragment per store section, titled by that section's name; the pager
 * creates each page on demand by its position in the list.
 */
package com.galtanix.eliteclub.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galtanix.eliteclub.models.store.list.StoreResponseData;
import com.galtanix.eliteclub.ui.inApp.fragments.store.StoreItemsFragment;

import java.util.List;

/**
 * The tabs of the store list: one page of items for each store section.
 */
public class StorePagerAdapter extends FragmentStatePagerAdapter {

    private final List<StoreResponseData> data;

    public StorePagerAdapter(FragmentManager fragmentManager, List<StoreResponseData> data) {
        // Only the visible page is resumed; its neighbours stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // A page receives its section's items when created, and later list changes reach it only
        // when the pager asks for the page again.
        return StoreItemsFragment.newInstance(data.get(position).getItems());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }
}
