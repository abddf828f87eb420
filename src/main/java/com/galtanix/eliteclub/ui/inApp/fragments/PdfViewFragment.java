/*
 * Shows a PDF downloaded from a URL that is passed in as a fragment argument. newInstance stores
 * the URL in the arguments, and onCreate reads it back. onCreateView binds the views, shows the
 * loading overlay and starts an asynchronous download whose callback hands the response body to
 * showPdf. Each handled outcome (no URL, HTTP error, network failure, viewer success or error)
 * hides the overlay while it is still bound.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfViewFragment extends Fragment {


    String url;

    Unbinder unbinder;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.loading_view)
    RelativeLayout loading_view;

    public PdfViewFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the URL through the arguments bundle rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static PdfViewFragment newInstance(String url) {
        PdfViewFragment fragment = new PdfViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no arguments were set, getArguments() returns null. The caught exception then leaves
        // url null, which onCreateView treats as nothing to load.
        try {
            url = getArguments().getString("url");
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.pdf_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ApiService apiService = NetworkService.getInstance().getAPI();

        // The overlay stays visible until one of the branches below hides it.
        loading_view.setVisibility(View.VISIBLE);

        if(url != null) {
            // The download is asynchronous, so the callbacks may arrive after onDestroyView has
            // unbound the views; that is why they check loading_view for null first.
            apiService.downloadFileWithDynamicUrlSync(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // A non-2xx response has no PDF to show, so only the overlay is hidden.
                    if (response.isSuccessful()) {
                        showPdf(response.body());
                    } else {
                        if (loading_view != null) {
                            loading_view.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if(loading_view != null) {
                        loading_view.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            loading_view.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Returns true once the viewer has been given the stream, and false if configuring or loading
     * it threw. The inner finally hides the overlay on both paths, and the outer catch covers
     * anything thrown from the inner catch or finally.
     */
    private boolean showPdf(ResponseBody body) {
        try {
            try {
                final InputStream is = body.byteStream();
                // Opens at the first page with vertical scrolling, no spacing between pages and
                // swipe paging off; the load and page-change listeners do nothing.
                pdfView.fromStream(is)
                        .enableSwipe(false) // allows to block changing pages using swipe
                        .defaultPage(0)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                            }
                        })
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {

                            }
                        })
                        .spacing(0) // in dp
                        .swipeHorizontal(false)
                        .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                        .load();
                if(loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // The viewer did not take the stream (e.g. the view is gone), so nothing else closes it.
                body.close();
                return false;
            }
            finally {
                if(loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(loading_view != null) {
                loading_view.setVisibility(View.GONE);
            }
            return false;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields, so a late download callback sees loading_view as
        // null.
        unbinder.unbind();
    }
}
