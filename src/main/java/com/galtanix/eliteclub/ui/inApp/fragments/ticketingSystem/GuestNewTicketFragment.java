/*
 * Collects a name, an email and a message, checks them locally, then sends them through
 * createManualTicket with the stored language code. A reply with code 200 and data has the
 * ticket's id and token written to AppRecord. After that, ChatActivity starts with the ticket as
 * JSON, and the top back-stack entry is popped. Each failure path only shows a toast and leaves
 * the typed text in place for another try. Both callbacks return early once the fragment is no
 * longer added, so a late reply never touches a detached screen.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.ticketingSystem.ManualTicketDetailsResponse;
import com.galtanix.eliteclub.ui.inApp.ChatActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login screen's support form for a guest: name, email and message. The new ticket's id and
 * ticket token are kept ("manual.ticket.id"/".token"), so the login screen reopens its chat and
 * BaseActivity hands it to the member after a login; the chat opens at once.
 */
public class GuestNewTicketFragment extends Fragment {

    /**
     * These are fields because submit reads them after onCreateView has run. They are assigned
     * only there, so submit must not run before the view exists.
     */
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText messageEditText;

    public static GuestNewTicketFragment newInstance() {
        return new GuestNewTicketFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching (false), because the fragment manager adds the
        // returned view to container itself.
        View view = inflater.inflate(R.layout.guest_new_ticket_fragment, container, false);
        // Every title, label and hint comes from the shared dictionary by key rather than from
        // string resources, so the form follows the language the dictionary holds.
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(dictionary.getText("create_a_new_support_ticket"));
        ((TextView) view.findViewById(R.id.texView)).setText(dictionary.getText("new_ticket_header"));
        nameEditText = view.findViewById(R.id.name_edit_text);
        nameEditText.setHint(dictionary.getText("full_name"));
        emailEditText = view.findViewById(R.id.email_edit_text);
        emailEditText.setHint(dictionary.getText("email"));
        messageEditText = view.findViewById(R.id.message_edit_text);
        messageEditText.setHint(dictionary.getText("message"));
        TextView submitButton = view.findViewById(R.id.submit_button);
        submitButton.setText(dictionary.getText("create_new_ticket"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the activity's back handling, the same path as the system back
                // key, instead of removing this fragment directly.
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    private void submit() {
        // Inputs are trimmed, so a field holding only spaces counts as empty. For example, a name
        // of "   " trims to "" and fails the check below.
        String name = nameEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();
        // One toast covers all three failures, and no request is sent. An empty email is passed to
        // Helpers.isValidEmailAddress like any other string.
        if (name.length() == 0 || message.length() == 0 || !Helpers.isValidEmailAddress(email)) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty stored language code falls back to "EN". Any non-empty code is sent as stored.
        String langCode = AppRecord.get("language.code", "").equalsIgnoreCase("") ? "EN" : AppRecord.get("language.code", "");
        // Retrofit's enqueue runs the call in the background and, on Android, delivers the
        // callbacks on the main thread.
        NetworkService.getInstance().getAPI().createManualTicket(langCode, name, email, message).enqueue(new Callback<ManualTicketDetailsResponse>() {
            @Override
            public void onResponse(Call<ManualTicketDetailsResponse> call, Response<ManualTicketDetailsResponse> response) {
                // The reply can arrive after the user has left the form. This guard stops
                // getActivity() and the toast from being used on a detached fragment.
                if (!isAdded()) return;
                ManualTicketDetailsResponse body = response.body();
                // Success needs three things: a parsed body, its own code field equal to 200, and
                // data. An HTTP 200 whose body says code 404 still takes the error path.
                if (body == null || body.getCode() != 200 || body.getData() == null) {
                    // The server's first message is shown when the body has any. Otherwise the
                    // generic connection text is shown.
                    String error = body != null && body.getMessages() != null && body.getMessages().size() > 0
                            ? body.getMessages().get(0) : LanguageDictionary.getInstance().getText("error_check_internet");
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The id is stored as text by concatenation, so 57 becomes "57". Both values are
                // saved before the chat starts.
                AppRecord.put("manual.ticket.id", "" + body.getData().getId());
                AppRecord.put("manual.ticket.token", body.getData().getToken());
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The chat receives the whole ticket as JSON under "ticket_object", the same extra
                // MyTicketsFragment uses for existing tickets.
                intent.putExtra("ticket_object", new Gson().toJson(body.getData()));
                startActivity(intent);
                // This pops the top back-stack entry, so coming back from the chat does not land
                // on the filled-in form.
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(Call<ManualTicketDetailsResponse> call, Throwable t) {
                // A transport failure only shows a toast. Nothing is stored and the inputs stay as
                // typed.
                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
