/*
 * Feeds a two-page ViewPager: page 0 gets allData and page 1 gets redeemedData, each shown in a
 * DealsListFragment holding a RecyclerView. Because getItemPosition answers POSITION_NONE, calling
 * notifyDataSetChanged after the setters rebuilds both pages from the new lists. Each page listens
 * on EventBus while started and switches between one and two columns when an UpdateDealDataView
 * event arrives. A tap asks the hosting BaseActivity to open the deal's details as type 4.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.delegates.UpdateDealDataView;
import com.galtanix.eliteclub.models.hotDeals.HotDealListingItem;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.viewHolders.DealListingItemViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The hot deals screen's two pages: all deals and the member's redeemed (booked) deals.
 */
public class DealsListPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Object> allData;
    private ArrayList<Object> redeemedData;

    public DealsListPagerAdapter(FragmentManager fm, ArrayList<Object> allData, ArrayList<Object> redeemedData) {
        // With this behavior only the visible page is resumed, while the others stay started. That
        // keeps their EventBus subscriptions, which follow onStart and onStop, active.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.allData = allData;
        this.redeemedData = redeemedData;
    }

    public void setAllData(ArrayList<Object> allData) {
        this.allData = allData;
    }

    public void setRedeemedData(ArrayList<Object> redeemedData) {
        this.redeemedData = redeemedData;
    }

    @Override
    public Fragment getItem(int position) {
        DealsListFragment fragment = new DealsListFragment();
        // The list is handed over by reference, so a page shows whatever list the adapter held
        // when the page was built. A later setter reaches it only once the page is rebuilt.
        fragment.deals = position == 0 ? allData : redeemedData;
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as removed on notifyDataSetChanged, so both are built again
        // with the current lists.
        return POSITION_NONE;
    }

    /**
     * One page of deals, in two columns, or one in list view (UpdateDealDataView); a tap opens the
     * deal's details.
     */
    public static class DealsListFragment extends Fragment {
        /**
         * Set directly by getItem. It is null when the adapter was given a null list, and
         * getItemCount then reports zero rows.
         */
        ArrayList<Object> deals = new ArrayList<>();
        private GridLayoutManager layoutManager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            layoutManager = new GridLayoutManager(inflater.getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new RecyclerView.Adapter<DealListingItemViewHolder>() {
                @Override
                public DealListingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_listing_item, parent, false);
                    return new DealListingItemViewHolder(parent.getContext(), row);
                }

                @Override
                public void onBindViewHolder(DealListingItemViewHolder holder, int position) {
                    // Every item must be a HotDealListingItem. Because the list is typed as
                    // Object, any other type fails only at this cast.
                    final HotDealListingItem item = (HotDealListingItem) deals.get(position);
                    holder.bindData(item);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) getActivity()).openItemDetailsFragment(item, 4);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return deals == null ? 0 : deals.size();
                }
            });
            return recyclerView;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The check avoids registering twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }

        @Override
        public void onStop() {
            EventBus.getDefault().unregister(this);
            super.onStop();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onViewTypeChanged(UpdateDealDataView event) {
            // A span of 1 gives list view and 2 gives grid view. A page whose view is built later
            // starts at two columns, whatever the last event said.
            if (layoutManager != null)
                layoutManager.setSpanCount(event.isList() ? 1 : 2);
        }
    }
}
