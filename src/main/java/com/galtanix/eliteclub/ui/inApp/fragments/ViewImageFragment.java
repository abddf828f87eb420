/*
 * Displays one image URL full screen with Picasso. The URL is kept in the fragment arguments and
 * read back in onCreateView. The close button calls the activity's back handling.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one image (its URL) on the whole screen; the close button goes back.
 */
public class ViewImageFragment extends Fragment {

    public static ViewImageFragment newInstance(String image) {
        ViewImageFragment fragment = new ViewImageFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the URL is there again if the system
        // recreates the fragment.
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_image_fragment, container, false);
        String image = getArguments().getString("image");
        // A null or empty URL skips loading entirely. Otherwise the placeholder shows while
        // loading and again if the load fails.
        if (image != null && image.length() > 0) {
            Picasso.with(getActivity()).load(image).placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image).into((ImageView) view.findViewById(R.id.image_view));
        }
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
