/*
 * Shows a fixed notice screen whose title and under-construction text come from the language
 * dictionary, with its views bound through ButterKnife for the life of the view.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * The points store: a notice that it is under construction.
 */
public class PointsStoreFragment extends Fragment {

    Unbinder unbinder;
    NexaBoldTextView screenTitleTextView;
    ImageButton backBtn;
    ImageView constructionIcon;
    NexaLightTextView storeUnderConstructionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_fragment, container, false);
        // Binds the fields below; they stay null until this call and are cleared again in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("redeem_points"));
        storeUnderConstructionText.setText(LanguageDictionary.getInstance().getText("store_under_construction"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not kept past the view's life.
        unbinder.unbind();
    }

    /**
     * Takes no view argument, so every click routed here leaves the screen through the activity's
     * back handling.
     */
    public void onViewClicked() {
        getActivity().onBackPressed();
    }
}
