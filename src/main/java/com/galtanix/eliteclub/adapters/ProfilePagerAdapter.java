package com.galtanix.eliteclub.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.spouse.data.SpouseResponseData;
import com.galtanix.eliteclub.ui.inApp.fragments.profile.BillingInfoFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.profile.PreferencesFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.profile.ProfileInfoFragment;

/**
 * The pages of ProfileFragment, in the order of its tab titles: personal info, contact info,
 * billing info, preferences and more info, with the spouse page first when there is spouse data,
 * or the billing page alone in single-page mode.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

    /** The kinds of page. */
    public static final int SPOUSE = 0, PERSONAL = 1, CONTACT = 2, BILLING = 3, PREFERENCES = 4, MORE = 5;

    private final FragmentManager fragmentManager;
    private final ProfileResponse data;
    private final SpouseResponseData spouse;
    private final int[] pages;

    public ProfilePagerAdapter(FragmentManager fm, ProfileResponse data) {
        this(fm, data, null, new int[]{PERSONAL, CONTACT, BILLING, PREFERENCES, MORE});
    }

    public ProfilePagerAdapter(FragmentManager fm, ProfileResponse data, SpouseResponseData spouse) {
        this(fm, data, spouse, new int[]{SPOUSE, PERSONAL, CONTACT, BILLING, PREFERENCES, MORE});
    }

    /** The billing page alone. */
    public ProfilePagerAdapter(FragmentManager fm, ProfileResponse data, boolean billingOnly) {
        this(fm, data, null, new int[]{BILLING});
    }

    private ProfilePagerAdapter(FragmentManager fm, ProfileResponse data, SpouseResponseData spouse, int[] pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.data = data;
        this.spouse = spouse;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        switch (pages[position]) {
            case BILLING:
                return BillingInfoFragment.newInstance(position, data);
            case PREFERENCES:
                return PreferencesFragment.newInstance(position, data);
            default:
                return ProfileInfoFragment.newInstance(pages[position], data, spouse);
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    /** Drops the pages from the fragment manager, so that a new adapter builds them again. */
    public void removeFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
