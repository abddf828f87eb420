/*
 * Opens a URL in a WebView inside the shared list_fragment layout, with a title and a back button,
 * and hides the loading view when a page finishes. All input travels in the arguments bundle set
 * by the newInstance overloads. The two shorter overloads fill in no sign-on or an empty title.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.utilities.AppRecord;

import java.util.Collections;

/**
 * Shows a web page under a title bar. With shouldSignon the page is asked for with the member's
 * token in the Authorization header, as the API calls send it.
 */
public class WebViewFragment extends Fragment {

    public static WebViewFragment newInstance(String url, String pageTitle, boolean shouldSignon) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", pageTitle);
        args.putBoolean("signon", shouldSignon);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(String url, String title) {
        return newInstance(url, title, false);
    }

    public static WebViewFragment newInstance(String url, boolean shouldSignon) {
        return newInstance(url, "", shouldSignon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(args.getString("title"));
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final View loadingView = view.findViewById(R.id.loading_view);
        WebView webView = view.findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        // JavaScript is on for every page this fragment loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on each finished load, so the loading view stays up until the first page
                // ends and is not shown again for later ones.
                loadingView.setVisibility(View.GONE);
            }
        });
        String url = args.getString("url", "");
        // The stored token goes as the whole Authorization value with nothing added. It rides on
        // this first request only, so links followed inside the page load without it.
        if (args.getBoolean("signon"))
            webView.loadUrl(url, Collections.singletonMap("Authorization", AppRecord.get("token", "")));
        else
            webView.loadUrl(url);
        return view;
    }
}
