/*
 * Loads the member's notifications once per view, using the stored token and language, and shows
 * them as rows. The loading overlay is hidden on any answer. The hint layout then shows an
 * empty-list message or, on network failure, an internet-error message. Fields are filled by
 * ButterKnife.bind in onCreateView and released in onDestroyView, so both callbacks check a bound
 * field before touching the views.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.RowsAdapter;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.notifications.NotificationItem;
import com.galtanix.eliteclub.models.notifications.NotificationsResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's notifications from the server; a tap opens one in NotificationDetailsFragment.
 */
public class NotificationsFragment extends Fragment {

    TextView screenTitleTextView;
    RecyclerView dataRecycleView;
    RelativeLayout loading_view;
    NexaLightTextView hintTextView;
    RelativeLayout hintLayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        // Must run before any bound field is used below; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.navigationBtn).setVisibility(View.VISIBLE);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("notifications"));
        // Set up front as the empty-list text; onFailure overwrites it with the internet-error
        // text.
        hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_to_show_message"));
        dataRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadNotifications();
        return view;
    }

    private void loadNotifications() {
        // A new request goes out on each onCreateView, so returning to this screen reloads the
        // list; the token defaults to an empty string and the language to EN.
        NetworkService.getInstance().getAPI()
                .notifications(AppRecord.get("token", ""), AppRecord.get("language.code", "EN"))
                .enqueue(new Callback<NotificationsResponse>() {
                    @Override
                    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                        // Once the view is unbound the fields are null, so an answer arriving
                        // after onDestroyView returns here without touching any view.
                        if (loading_view == null) return;
                        loading_view.setVisibility(View.GONE);
                        // Rows appear only when the HTTP call succeeded, a body came back, the
                        // server reports success and the list has at least one item; an empty list
                        // or any other outcome shows the hint layout instead.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()
                                && response.body().getData().size() > 0) {
                            dataRecycleView.setAdapter(new RowsAdapter<>(response.body().getData(), new RowsAdapter.Binder<NotificationItem>() {
                                @Override
                                public void bind(NotificationItem item, RowsAdapter.Row row) {
                                    // The title may hold HTML markup and is rendered through
                                    // Html.fromHtml; a null title becomes an empty row title
                                    // rather than failing.
                                    row.set(Html.fromHtml(item.getTitle() == null ? "" : item.getTitle()), item.getDate(), item.getPhoto());
                                }

                                @Override
                                public void onClick(NotificationItem item) {
                                    ((BaseActivity) getActivity()).openNotificationDetailsFragment(item);
                                }
                            }));
                        } else {
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                        if (loading_view == null) return;
                        loading_view.setVisibility(View.GONE);
                        hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Dispatches by view id: back leaves the screen and the navigation button opens the activity's
     * menu; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.navigationBtn:
                ((BaseActivity) getActivity()).openMenu();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which sets the fields to null and makes the null check in the
        // callbacks take effect.
        unbinder.unbind();
    }
}
