/*
 * Shows the onboarding tour. Its pages come from every ToursResponseData row in the default Realm.
 * They reach a ViewPager through IntroAdapter and are mirrored by a circle indicator, and the
 * selected page's photo is loaded as the background. A Realm change listener rebuilds the adapter
 * when the stored rows change, so rows written after the view opens still appear. The skip
 * button's text and style change on the last page. A click on it, routed through the binding,
 * opens the login screen in OnBoardingActivity.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.IntroAdapter;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.models.tours.ToursResponseData;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.galtanix.eliteclub.utilities.views.viewpagerindicator.CirclePageIndicator;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ToursFragment extends Fragment {
    ViewPager introViewPager;
    ImageView backgroundImage;
    CirclePageIndicator viewPagerCircleIndicator;
    NexaBoldTextView skipBtn;

    RealmResults<ToursResponseData> items;
    Realm realm;

    /**
     * Both parameters are ignored, and the fragment carries no arguments.
     */
    public static ToursFragment newInstance(String param1, String param2) {
        ToursFragment fragment = new ToursFragment();

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.intro_layout, container, false);
        ButterKnife.bind(this,view);
        skipBtn.setText(LanguageDictionary.getInstance().getText("SKIP"));

        // One Realm instance is opened per view and closed in onDestroyView; items stays usable
        // only while it is open.
        realm = Realm.getDefaultInstance();
        items = realm.where(ToursResponseData.class).findAll();
        // When the query results change, a new adapter is set and the indicator is reattached. Any
        // exception from that is caught and ignored.
        items.addChangeListener(new RealmChangeListener<RealmResults<ToursResponseData>>() {
            @Override
            public void onChange(RealmResults<ToursResponseData> results) {
                try{
                    introViewPager.setAdapter(new IntroAdapter(getChildFragmentManager(), results));
                    viewPagerCircleIndicator.setViewPager(introViewPager);
                }catch (Exception e){

                }

            }
        });

        // The first adapter uses whatever rows are stored now. With none, the pager has no pages
        // until the listener fires.
        introViewPager.setAdapter(new IntroAdapter(getChildFragmentManager(), items));
        viewPagerCircleIndicator.setViewPager(introViewPager);
        introViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The background follows the selected page, and i indexes items, the same results
                // the adapter was built from.
                Glide.with(getActivity()).load(items.get(i).getPhoto()).into(backgroundImage);

                // The last page turns the skip button into a "next" button
                if (i == items.size() - 1) {
                    skipBtn.setText(LanguageDictionary.getInstance().getText("next"));
                    // The last page gets a fixed accent text color and a filled background, and
                    // other pages go back to white text and the default button style.
                    skipBtn.setTextColor(Color.parseColor("#BE662B"));
                    skipBtn.setBackgroundResource(R.drawable.white_filled_button_background);
                } else {
                    skipBtn.setText(  LanguageDictionary.getInstance().getText("SKIP"));
                    skipBtn.setTextColor(Color.parseColor("#FFFFFF"));
                    skipBtn.setBackgroundResource(R.drawable.new_btn_style);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        try{
            // ViewPager does not call onPageSelected for the first page, so its photo is loaded
            // here. With no rows, items.get(0) throws and the empty catch leaves the background
            // unchanged.
            Glide.with(getActivity()).load(items.get(0).getPhoto()).into(backgroundImage);

        }catch (Exception e){

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener and the Realm instance of this view go with it; a new view opens its own.
        items.removeAllChangeListeners();
        realm.close();
    }

    /**
     * Called by the binding's listener on skipBtn whether it reads skip or next, and both lead to
     * the login screen.
     */
    public void onViewClicked() {
        ((OnBoardingActivity)getActivity()).openMainLoginFragment();
    }
}
