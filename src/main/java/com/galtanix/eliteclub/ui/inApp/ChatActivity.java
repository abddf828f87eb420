/*
 * Shows one support ticket's messages and lets the member reply. onCreate either decodes a ticket
 * passed as JSON or, given only an id, fetches the member's tickets and picks the match. Both
 * paths end in show, which fills the list and records the id in ticketId and in the chat.view.flag
 * record. onResume and onPause set and clear that record, so it names the ticket only while this
 * screen is in front. send posts a reply for ticketId and redraws from the ticket the server
 * returns.
 */
package com.galtanix.eliteclub.ui.inApp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.RowsAdapter;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.ticketingSystem.CreateTicketResponse;
import com.galtanix.eliteclub.models.ticketingSystem.MemberTicketsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.Ticket;
import com.galtanix.eliteclub.models.ticketingSystem.TicketReply;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A ticket's conversation: the ticket handed over as JSON under "ticket_object", or, from a push
 * message, found by "ticket_id" among the member's tickets. While it shows, AppRecord
 * "chat.view.flag" holds the ticket id, so the push service shows no notification for it. A message
 * typed below is added to the ticket (by the session token, or by a guest ticket's stored ticket token).
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * The id of the ticket shown, as text. It comes from the extra or from show, and send and
     * onResume read it.
     */
    private String ticketId;
    private TextView titleView;
    private View loadingView;
    private View hintLayout;
    private RecyclerView list;
    private EditText messageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        titleView = findViewById(R.id.screenTitleTextView);
        loadingView = findViewById(R.id.loading_view);
        hintLayout = findViewById(R.id.hint_layout);
        ((TextView) findViewById(R.id.hint_text_view)).setText(LanguageDictionary.getInstance().getText("no_data_to_show_message"));
        list = findViewById(R.id.recycleView);
        list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageEditText = findViewById(R.id.message_edit_text);
        messageEditText.setHint(LanguageDictionary.getInstance().getText("message"));
        TextView sendButton = findViewById(R.id.send_button);
        sendButton.setText(LanguageDictionary.getInstance().getText("send"));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        // A passed ticket is shown at once with no request. Otherwise the screen waits for
        // loadTicket, and show hides the loading view whatever the outcome.
        String json = getIntent().getStringExtra("ticket_object");
        if (json != null) {
            show(new Gson().fromJson(json, Ticket.class));
        } else {
            ticketId = getIntent().getStringExtra("ticket_id");
            loadTicket();
        }
    }

    private void loadTicket() {
        // An empty stored language code falls back to EN. For example, "" sends EN, while "AR" is
        // sent unchanged.
        String langCode = AppRecord.get("language.code", "").equalsIgnoreCase("") ? "EN" : AppRecord.get("language.code", "");
        NetworkService.getInstance().getAPI().getMemberTickets(langCode, AppRecord.get("token", "")).enqueue(new Callback<MemberTicketsResponse>() {
            @Override
            public void onResponse(Call<MemberTicketsResponse> call, Response<MemberTicketsResponse> response) {
                if (response.body() != null) {
                    for (Ticket ticket : response.body().getData()) {
                        // The id is turned into text by concatenation so it can be compared with
                        // the string extra. An id of 42 matches "42" but not " 42".
                        if (("" + ticket.getId()).equals(ticketId)) {
                            show(ticket);
                            return;
                        }
                    }
                }
                // No body or no matching ticket, which includes a null ticketId, ends in the empty
                // hint rather than an endless loading view.
                show(null);
            }

            @Override
            public void onFailure(Call<MemberTicketsResponse> call, Throwable t) {
                show(null);
            }
        });
    }

    /** Sends a non-empty message and shows the ticket the answer carries, the message last. */
    private void send() {
        String message = messageEditText.getText().toString().trim();
        // Blank or whitespace-only input sends nothing, because the text is trimmed first.
        if (message.length() == 0) return;
        NetworkService.getInstance().getAPI().replyToTicket(AppRecord.get("token", ""), ticketId, AppRecord.get("manual.ticket.token", ""), message).enqueue(new Callback<CreateTicketResponse>() {
            @Override
            public void onResponse(Call<CreateTicketResponse> call, Response<CreateTicketResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // The field is cleared only when a ticket comes back, so a failed send keeps
                    // the typed text.
                    messageEditText.setText("");
                    show(response.body().getData());
                    // This runs after show has set a fresh adapter, so the count includes the new
                    // message and the list lands on the last row.
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                }
            }

            @Override
            public void onFailure(Call<CreateTicketResponse> call, Throwable t) {
                Toast.makeText(ChatActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The first message, then the replies: the text, and who wrote it and when below it. */
    private void show(Ticket ticket) {
        loadingView.setVisibility(View.GONE);
        if (ticket == null) {
            hintLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Setting ticketId here covers the JSON path, where no id extra was read, so send and
        // onResume still have it.
        ticketId = "" + ticket.getId();
        AppRecord.put("chat.view.flag", ticketId);
        titleView.setText(ticket.getTitle() + " (" + ticket.getStatus() + ")");
        List<TicketReply> messages = new ArrayList<>();
        // The ticket's own message becomes the first row as a reply with no author, so its
        // subtitle shows only the date.
        messages.add(new TicketReply(null, ticket.getMessage(), ticket.getCreatedAt()));
        if (ticket.getReplies() != null) messages.addAll(ticket.getReplies());
        list.setAdapter(new RowsAdapter<>(messages, new RowsAdapter.Binder<TicketReply>() {
            @Override
            public void bind(TicketReply reply, RowsAdapter.Row row) {
                // The subtitle is "author · date", or just the date when from is null.
                row.set(reply.getMessage(), (reply.getFrom() == null ? "" : reply.getFrom() + " · ") + reply.getCreatedAt(), null);
            }

            @Override
            public void onClick(TicketReply reply) {
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the flag that onPause cleared when the member returns to a ticket already
        // shown.
        if (ticketId != null) AppRecord.put("chat.view.flag", ticketId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on leaving, so notifications for this ticket show again while this screen is not
        // in front.
        AppRecord.put("chat.view.flag", "");
    }
}
