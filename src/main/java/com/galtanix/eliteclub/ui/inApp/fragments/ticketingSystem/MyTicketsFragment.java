/*
 * Shows the tickets handed to newInstance in a RecyclerView through RowsAdapter, one row per
 * ticket. Tapping a row starts ChatActivity with that ticket serialized as JSON. The new-ticket
 * button first fetches the ticket types for the stored language. Only when that list is non-empty
 * does it ask BaseActivity to open the new-ticket form with them. Both the menu button and that
 * step cast the host activity to BaseActivity.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.RowsAdapter;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.ticketingSystem.Ticket;
import com.galtanix.eliteclub.models.ticketingSystem.TicketTypesResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.ChatActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's support tickets; a tap opens the ticket's conversation, the button the new-ticket
 * form (after the ticket types load).
 */
public class MyTicketsFragment extends Fragment {

    /**
     * The list starts empty so the adapter always gets a list. newInstance replaces it with the
     * caller's own list, which is assigned rather than copied. It is not put in the arguments
     * bundle, so a fragment the system recreates starts with this empty list.
     */
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public static MyTicketsFragment newInstance(ArrayList<Ticket> tickets) {
        MyTicketsFragment fragment = new MyTicketsFragment();
        fragment.tickets = tickets;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("my_tickets"));
        // The data arrives ready-made, so the loading overlay of the shared list layout is hidden
        // at once.
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        // One listener serves all three buttons. Any id other than back or menu is treated as the
        // new-ticket button.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.backBtn) getActivity().onBackPressed();
                else if (v.getId() == R.id.navigationBtn) ((BaseActivity) getActivity()).openMenu();
                else getTicketTypes();
            }
        };
        view.findViewById(R.id.backBtn).setOnClickListener(clicks);
        View navigationBtn = view.findViewById(R.id.navigationBtn);
        navigationBtn.setVisibility(View.VISIBLE);
        navigationBtn.setOnClickListener(clicks);
        TextView newTicketBtn = view.findViewById(R.id.actionBtn);
        newTicketBtn.setText(LanguageDictionary.getInstance().getText("create_new_ticket"));
        newTicketBtn.setVisibility(View.VISIBLE);
        newTicketBtn.setOnClickListener(clicks);

        // The adapter wraps the same tickets list that newInstance stored. The binder decides both
        // how a row looks and what a tap does.
        RecyclerView list = view.findViewById(R.id.recycleView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RowsAdapter<>(tickets, new RowsAdapter.Binder<Ticket>() {
            @Override
            public void bind(Ticket ticket, RowsAdapter.Row row) {
                // The subtitle joins status and creation time with a middle dot. A status of
                // "Open" gives "Open · " followed by the createdAt text. The third slot is left
                // null.
                row.set(ticket.getTitle(), ticket.getStatus() + " · " + ticket.getCreatedAt(), null);
            }

            @Override
            public void onClick(Ticket ticket) {
                // The whole ticket goes to the chat as JSON under "ticket_object", the same key
                // GuestNewTicketFragment uses for a new ticket.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("ticket_object", new Gson().toJson(ticket));
                startActivity(intent);
            }
        }));
        return view;
    }

    private void getTicketTypes() {
        // An empty stored language code falls back to "EN". Any other code is sent unchanged.
        String langCode = AppRecord.get("language.code", "").equalsIgnoreCase("") ? "EN" : AppRecord.get("language.code", "");
        NetworkService.getInstance().getAPI().getTicketTypes(langCode).enqueue(new Callback<TicketTypesResponse>() {
            @Override
            public void onResponse(Call<TicketTypesResponse> call, Response<TicketTypesResponse> response) {
                // This skips replies that arrive after the fragment was removed, since
                // getActivity() would then be null.
                if (!isAdded()) return;
                // The form opens only with at least one ticket type. A null body or an empty list
                // shows the connection error, the same text as a transport failure.
                if (response.body() != null && response.body().getData().size() > 0)
                    ((BaseActivity) getActivity()).openAddNewTicketFragment(response.body().getData());
                else
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<TicketTypesResponse> call, Throwable t) {
                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
