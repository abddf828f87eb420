/*
 * Shows the member's vouchers in a two-page ViewPager whose adapter receives the grouped available
 * certificates and the requested ones. onCreateView binds the views with ButterKnife, sets the
 * dictionary labels and calls callService. callService shows the loading overlay and requests
 * getCertificates with the stored token. Its reply either fills the pager through bindData or
 * shows a hint text. Between onStart and onStop the fragment is registered on the default
 * EventBus, where each of its two subscribed events starts a full reload. The unbinder from
 * onCreateView is released in onDestroyView.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.RedeemVoucherSucceeded;
import com.galtanix.eliteclub.delegates.RequestedNewVoucher;
import com.galtanix.eliteclub.models.vouchers.CertificateCategory;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.CertificatesListParameters;
import com.galtanix.eliteclub.models.vouchers.CertificatesResponse;
import com.galtanix.eliteclub.models.vouchers.CertificatesResponseData;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.CertificatesViewPagerAdapter;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's vouchers (getCertificates): the available ones by category on the first tab, the
 * requested ones with their status on the second. Reloads when a voucher is requested or redeemed.
 */
public class VouchersListFragment extends Fragment {

    /**
     * This is kept from ButterKnife.bind so onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;
    /**
     * These fields are filled by the binding before the rest of onCreateView reads them, and they
     * are null again after unbind.
     */
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.header_text_view)
    NexaLightTextView headerTextView;
    @BindView(R.id.all_text_view)
    NexaLightTextView allTextView;
    @BindView(R.id.redeemed_text_view)
    NexaLightTextView redeemedTextView;
    @BindView(R.id.all_tab_indicator)
    View allTabIndicator;
    @BindView(R.id.redeemed_tab_indicator)
    View redeemedTabIndicator;
    @BindView(R.id.filters_button)
    RelativeLayout filtersButton;
    @BindView(R.id.vouchers_view_pager)
    ViewPager certificatesViewPager;
    @BindView(R.id.hint_layout)
    RelativeLayout hintLayout;
    @BindView(R.id.hint_text_view)
    NexaLightTextView hintTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupons_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This list is neither ordered nor filtered, so the bar holding both buttons is hidden.
        ((View) filtersButton.getParent()).setVisibility(View.GONE);
        // The news header stays hidden until a reply carries app news.
        headerTextView.setVisibility(View.GONE);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("Vouchers"));
        allTextView.setText(LanguageDictionary.getInstance().getText("available"));
        redeemedTextView.setText(LanguageDictionary.getInstance().getText("requested_vouchers"));
        // The tab underlines follow the page: page 0 shows the first underline, and any other page
        // shows the second.
        certificatesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                allTabIndicator.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                redeemedTabIndicator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
        // The request starts before the view is returned. Its callback touches views only after
        // checking isAdded.
        callService();
        return rootView;
    }

    private void callService() {
        // The overlay is shown on every load, including the reloads that the events start.
        loadingView.setVisibility(View.VISIBLE);
        // An empty string is sent as the token when none is stored. The parameters object goes as
        // freshly constructed.
        NetworkService.getInstance().getAPI()
                .getCertificates(AppRecord.get("token", ""), new CertificatesListParameters())
                .enqueue(new Callback<CertificatesResponse>() {
                    @Override
                    public void onResponse(Call<CertificatesResponse> call, Response<CertificatesResponse> response) {
                        // This skips a reply that arrives after the fragment has left its
                        // activity.
                        if (!isAdded()) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        // The cases are checked in order. No usable body gives the retry text. A
                        // body with any message shows its first message and is not bound, even if
                        // it also has data. Only a message-free body is bound.
                        if (!response.isSuccessful() || response.body() == null) {
                            showHint(LanguageDictionary.getInstance().getText("no_complete_try_again"));
                        } else if (response.body().getMessages() != null && response.body().getMessages().size() > 0) {
                            showHint(response.body().getMessages().get(0));
                        } else {
                            bindData(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<CertificatesResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            showHint(LanguageDictionary.getInstance().getText("error_check_internet"));
                        }
                    }
                });
    }

    /**
     * The hint covers the pager until bindData hides it on the next good reply.
     */
    private void showHint(String text) {
        hintTextView.setText(text);
        hintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Groups the certificates under their categories in the server's order; any left without a
     * category go under a last "Vouchers" header. A new pager adapter shows the fresh pages.
     */
    private void bindData(CertificatesResponseData data) {
        hintLayout.setVisibility(View.GONE);
        // Only the first news item is shown. Its "\r\n" breaks become <br /> because Html.fromHtml
        // ignores raw newlines.
        if (data.getAppNews() != null && data.getAppNews().size() > 0) {
            headerTextView.setText(Html.fromHtml(data.getAppNews().get(0).replace("\r\n", "<br />")));
            headerTextView.setVisibility(View.VISIBLE);
        }
        // rest starts as a copy of all certificates. Each group matched to a category is removed
        // from it, so whatever remains at the end matched no category.
        ArrayList<CertificateListingItem> rest = new ArrayList<>(data.getCertificates());
        ArrayList<CertificateCategory> groups = new ArrayList<>();
        for (CertificateCategory category : data.getCategories()) {
            ArrayList<CertificateListingItem> items = new ArrayList<>();
            for (CertificateListingItem item : data.getCertificates()) {
                // Ids are compared as text, ignoring case. Category id 7 becomes "7" and matches
                // an item whose categoryId is "7".
                if (("" + category.getId()).equalsIgnoreCase(item.getCategoryId())) {
                    items.add(item);
                }
            }
            // Categories with no matching certificates are left out. A matched category gets its
            // list set on the server's own object.
            if (items.size() > 0) {
                category.setCertificates(items);
                groups.add(category);
                rest.removeAll(items);
            }
        }
        // For example, take 5 certificates and categories A (2 matches), B (none) and C (1). That
        // gives the groups A and C, plus a "Vouchers" group holding the other 2.
        if (rest.size() > 0) {
            CertificateCategory other = new CertificateCategory();
            other.setName(LanguageDictionary.getInstance().getText("Vouchers"));
            other.setCertificates(rest);
            groups.add(other);
        }
        // The current page is read before the swap because setting a new adapter puts the
        // ViewPager back on page 0. Restoring it keeps the user on the requested tab after an
        // event reload.
        int page = certificatesViewPager.getCurrentItem();
        // The pages are fragments nested in this one, so the child fragment manager owns them. The
        // requested list is passed as a new ArrayList.
        certificatesViewPager.setAdapter(new CertificatesViewPagerAdapter(getChildFragmentManager(), groups,
                new ArrayList<RequestedCertificate>(data.getRequestedCertificates())));
        certificatesViewPager.setCurrentItem(page);
    }

    @OnClick({R.id.backBtn, R.id.navigationBtn, R.id.all_button, R.id.redeemed_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.navigationBtn:
                ((BaseActivity) getActivity()).openMenu();
                break;
            case R.id.all_button:
                certificatesViewPager.setCurrentItem(0);
                break;
            case R.id.redeemed_button:
                certificatesViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so callService can touch views even when the
     * event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVoucherRequested(RequestedNewVoucher event) {
        callService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherRedeemed(RedeemVoucherSucceeded event) {
        callService();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, so events posted while it is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bound views after the view is destroyed. The unbinder allows only one
        // such call per bind.
        unbinder.unbind();
    }
}
