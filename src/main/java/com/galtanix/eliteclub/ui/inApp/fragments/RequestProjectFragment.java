/*
 * Collects a free-text message and files it as a support ticket through createMemberTicket, with
 * requestFor as the ticket id and the translated request-project text plus code as the title. The
 * submit button is disabled while the request is open. It is enabled again on any answer that
 * finds the fragment still attached. Success shows a toast and pops this screen off the parent's
 * back stack.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.ticketingSystem.CreateMemberTicketParameters;
import com.galtanix.eliteclub.models.ticketingSystem.CreateTicketResponse;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.valdesekamdem.library.mdtoast.MDToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A project request from an EC platform: the member's text goes to support as a ticket of type
 * requestFor, titled with the venue's pin (code).
 */
public class RequestProjectFragment extends Fragment {

    /**
     * Set only through newInstance and used only to build the ticket title.
     */
    private String code;
    /**
     * Sent as the ticket id, converted to a string.
     */
    private int requestFor;

    public static RequestProjectFragment newInstance(String code, int requestFor) {
        RequestProjectFragment fragment = new RequestProjectFragment();
        fragment.code = code;
        fragment.requestFor = requestFor;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.request_project_fragment, container, false);
        final LanguageDictionary texts = LanguageDictionary.getInstance();
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(texts.getText("request_project"));
        final EditText messageEditText = view.findViewById(R.id.messageEditText);
        messageEditText.setHint(texts.getText("message"));
        final TextView submitBtn = view.findViewById(R.id.submitBtn);
        submitBtn.setText(texts.getText("submit"));
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = messageEditText.getText().toString().trim();
                // A message of only spaces trims to empty and is refused before any request is
                // made.
                if (message.length() == 0) {
                    MDToast.makeText(getActivity(), texts.getText("please_fill_all_data"), MDToast.LENGTH_LONG, MDToast.TYPE_WARNING).show();
                    return;
                }
                CreateMemberTicketParameters parameters = new CreateMemberTicketParameters(getActivity());
                parameters.setId(requestFor + "");
                // For example, code "A12" gives the translated request-project text, a space and
                // "A12".
                parameters.setTitle(texts.getText("request_project") + " " + code);
                parameters.setMessage(message);
                // Disabled before enqueueing, so a second tap cannot file a duplicate ticket while
                // this one is open.
                submitBtn.setEnabled(false);
                // The argument order here is language code first, then token, with defaults "EN"
                // and empty.
                NetworkService.getInstance().getAPI().createMemberTicket(AppRecord.get("language.code", "EN"), AppRecord.get("token", ""), parameters).enqueue(new Callback<CreateTicketResponse>() {
                    @Override
                    public void onResponse(Call<CreateTicketResponse> call, Response<CreateTicketResponse> response) {
                        // A late answer that arrives after the fragment has left is dropped
                        // without touching the activity or its managers.
                        if (!isAdded()) {
                            return;
                        }
                        submitBtn.setEnabled(true);
                        // Any HTTP 2xx with a body counts as filed; the body's contents are not
                        // checked.
                        if (response.isSuccessful() && response.body() != null) {
                            MDToast.makeText(getActivity(), texts.getText("success"), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                            getParentFragmentManager().popBackStack();
                        } else {
                            // On refusal the screen stays, keeping the typed message for another
                            // try.
                            MDToast.makeText(getActivity(), texts.getText("no_complete_request_try_again"), MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateTicketResponse> call, Throwable t) {
                        // The same attached check applies; a network failure re-enables the button
                        // and keeps the message.
                        if (isAdded()) {
                            submitBtn.setEnabled(true);
                            MDToast.makeText(getActivity(), texts.getText("error_check_internet"), MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                        }
                    }
                });
            }
        });
        return view;
    }
}
