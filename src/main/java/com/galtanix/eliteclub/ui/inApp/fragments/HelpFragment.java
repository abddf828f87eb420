/*
 * Builds a help screen that fetches help entries in the background and shows any linked page in an
 * embedded WebView. onCreateView binds the views, sets the localized title, shows the loading
 * view, subscribes to EventBus and queues a HelpJob; a HelpResponse delivered on the main thread
 * hides the loading view and, when successful, fills the list with a HelpAdapter. The adapter
 * reports a tapped entry through onPhotoClick, which opens its URL in the WebView. The back button
 * hides the WebView first and only then passes back to the activity. A progress dialog held in
 * pDialog spans each page load.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.HelpAdapter;
import com.galtanix.eliteclub.jobs.HelpJob;
import com.galtanix.eliteclub.models.help.HelpResponse;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's listener so the HelpAdapter built in onMessageEvent can call
 * onPhotoClick on this fragment.
 */
public class HelpFragment extends Fragment implements HelpAdapter.AdapterListener {

    //---Views-------------------------------------------------------------------------------
    //region Views
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    /**
     * Holds the help entries; it has an adapter only after a response with code 200 and success
     * true.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Visible from onCreateView until the first HelpResponse arrives, whether that response
     * succeeded or not.
     */
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    /**
     * Its visibility is the state the back button reads: visible means a page is open, gone means
     * the list is showing.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    //endRegion

    //---Variables-------------------------------------------------------------------------------
    //region Variables
    Dialog pDialog;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which clears the bound view
     * fields.
     */
    Unbinder unbinder;
    //endRegion

    //---Cycle-------------------------------------------------------------------------------
    //region Cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        // Must run before any bound field is used below, since the fields stay null until binding
        // assigns them.
        unbinder = ButterKnife.bind(this, view);

        // Get the screen title text for the passed key from the language dictionary.
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("help"));

        // A RecyclerView shows nothing without a layout manager; this one lays the entries out in
        // a single vertical list.
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // set the loading progress view.
        loadingView.setVisibility(View.VISIBLE);
        // Registered before the job is queued, so its answer cannot arrive before the subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //add a job to get the help resources
        ((EliteClubApp) (EliteClubApp.getContext())).jobManager().
                addJobInBackground(new HelpJob(OnBoardingActivity.getPriority()));


        // The client is installed here, before any loadUrl call, so the first page load also
        // raises the progress dialog.
        initWebView();

        return view;
    }

    //endregion

    //---Functions-------------------------------------------------------------------------------
    //region Functions

    public void initWebView(){
        // The client's page callbacks drive the progress dialog: onPageStarted creates and shows
        // it, and onPageFinished dismisses it and clears the field.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // The progress dialog is built and shown only while pDialog is null, that is when
                // no earlier page load is still showing it.
                if(pDialog == null){
                    pDialog = new Dialog(getActivity(), R.style.NewDialog);
                    // Cancelable by the back key but not by an outside touch, so the back key is
                    // the user's only way to abandon a slow page.
                    pDialog.setCancelable(true);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
                    pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog also stops the page load, so the WebView does
                            // not keep loading behind a closed dialog.
                            mWebView.stopLoading();
                        }
                    });
                    pDialog.show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if(HelpFragment.this != null && pDialog != null) {
                    pDialog.dismiss();
                    // Clearing the field lets the next onPageStarted build a new dialog; if the
                    // field kept the dismissed dialog, later loads would show no progress.
                    pDialog = null;
                }

                super.onPageFinished(view, url);
            }


        });
        // The help pages are loaded with JavaScript enabled, together with pinch zoom and scroll
        // bars on both axes.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Gives the WebView focus so it takes key and scroll input once a page is opened.
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
    }

    /**
     * Called from onPhotoClick with an adapter URL; showing the WebView first is what makes the
     * next back press close the page instead of the screen.
     */
    public void loadUrl(String url){
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }
    //endregion

    //---Events-------------------------------------------------------------------------------
    //region Events

    /**
     * Subscribe function to set the help list data.
     *
     * @param helpResponse hold the help info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HelpResponse helpResponse) {
        // Hidden for every response, so a failed fetch ends with an empty list and no loading
        // indicator.
        loadingView.setVisibility(View.GONE);
        // Both checks must pass: a response with code 200 and success false, or success true and
        // another code, leaves the list without an adapter.
        if(helpResponse.getCode() == 200 && helpResponse.getSuccess())
            recycleView.setAdapter(new HelpAdapter(helpResponse.getData(), this));
    }

    //endregion

    //---Overrides-------------------------------------------------------------------------------
    //region Overrides
    @Override
    public void onPause() {
        // Only defers to the superclass; the EventBus registration stays in place while paused.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check is needed because onCreateView has usually registered already,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes the back button's click listener.
        unbinder.unbind();
        // Unregistered with the views, so a response that arrives while paused still fills the list.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPhotoClick(String url) {
        // The adapter passes the URL of the tapped entry, which opens in the WebView.
        loadUrl(url);
    }

    //endregion

    @OnClick(R.id.backBtn)
    public void onViewClicked(View view) {

        // Only backBtn is bound to this handler; the id check keeps any other view from triggering
        // back navigation.
        if(view.getId() == R.id.backBtn){

            // Example: with a page open, the first press hides the WebView and shows the list
            // again, and a second press reaches the activity.
            if(mWebView.getVisibility() == View.VISIBLE){
                mWebView.setVisibility(View.GONE);
            }else{
                getActivity().onBackPressed();
            }

        }
    }
}
