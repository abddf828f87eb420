/*
 * Lets a member write a support ticket by choosing a type, choosing a voucher when the type needs
 * one, writing a message and submitting. Once the view exists, one certificates request decides
 * which ticket types to offer and wires the type picker. Picking a voucher type fetches the
 * certificates again and offers a second picker filtered by status. Submitting validates the
 * input, shows a progress dialog, creates the ticket, then loads the member's tickets and opens
 * the ticket list and a chat screen. The pickers and the submit check share state through
 * createMemberTicketParameters and selectedVoucherType.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.ticketingSystem.CreateMemberTicketParameters;
import com.galtanix.eliteclub.models.ticketingSystem.CreateTicketResponse;
import com.galtanix.eliteclub.models.ticketingSystem.MemberTicketsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.TicketType;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.CertificatesListParameters;
import com.galtanix.eliteclub.models.vouchers.CertificatesResponse;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.ChatActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewTicketFragment extends Fragment {

    /**
     * ticketTypes is set only through this factory or setTicketTypes, and initTypesList iterates
     * it, so it has to be set before the certificates answer arrives.
     */
    public static AddNewTicketFragment newInstance(ArrayList<TicketType> ticketTypes) {
        AddNewTicketFragment addNewTicketFragment = new AddNewTicketFragment();
        addNewTicketFragment.setTicketTypes(ticketTypes);

        return addNewTicketFragment;
    }
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * These view fields are filled by AddNewTicketFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    NexaBoldTextView screenTitleTextView;

    ImageButton backBtn;

    NexaBoldTextView ticketTypeLabelTextView;

    NexaLightTextView ticketTypeTextView;

    NexaBoldTextView messageLabelTextView;

    NexaLightEditText messageEditText;

    Button submitButton;

    NexaBoldTextView ticketVoucherLabelTextView;

    NexaLightTextView voucherNameTextView;

    NexaBoldTextView texView;

    /**
     * The full list handed in by the caller; initTypesList reads it but never changes it.
     */
    private ArrayList<TicketType> ticketTypes;
    /**
     * The subset shown in the type picker, in the same order; the picker's "which" index points
     * into this list.
     */
    private ArrayList<TicketType> ticketTypesFiltered = new ArrayList<>();

    /**
     * Fetched once when the fragment is created and used for all three requests.
     */
    private ApiService client = NetworkService.getInstance().getAPI();

    /**
     * Set by loadAllVouchers just before it calls initTypesList, which reads it.
     */
    CertificatesResponse certificatesResponse;
    /**
     * A null id means no type is chosen; the type picker, the voucher picker and
     * checkDataAndSubmit all read or write this one object.
     */
    private CreateMemberTicketParameters createMemberTicketParameters;
    /**
     * The same request object is sent with every getCertificates call and is never changed here.
     */
    private CertificatesListParameters certificatesListParameters = new CertificatesListParameters();
    /**
     * Overwritten on each filtering pass, both in initTypesList and in showMemberVouchers.
     */
    private ArrayList<RequestedCertificate> requestedCertificates = new ArrayList<>();
    private ArrayList<CertificateListingItem> allCertificates = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because its constructor takes the activity, which is available once
        // the fragment is attached.
        createMemberTicketParameters = new CreateMemberTicketParameters(getActivity());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_ticket, container, false);
        // Fills the view fields and click listeners; the returned unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageLabelTextView.setText(LanguageDictionary.getInstance().getText("message"));
        ticketTypeLabelTextView.setText(LanguageDictionary.getInstance().getText("what_do_you_want_to_talk_about"));
        texView.setText(LanguageDictionary.getInstance().getText("new_ticket_header"));
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("create_a_new_support_ticket"));
        submitButton.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        submitButton.setText(LanguageDictionary.getInstance().getText("create_new_ticket"));

        // The type field gets its click listener only in initTypesList, so type selection waits
        // for this request to succeed.
        loadAllVouchers();
    }


    /**
     * Fills ticketTypesFiltered afresh in the same order as ticketTypes, and only ids 1, 4, 5 and 6
     * are checked against certificates.
     */
    public void initTypesList(){
        // Cleared first so that calling this again does not add each type twice.
        ticketTypesFiltered.clear();
        // Voucher-related ticket types are only offered when the member has a matching voucher
        for(TicketType t : ticketTypes){
            // Id 1 is kept if any requested certificate is "pending" or "acknowledged", compared
            // case-insensitively.
            if(t.getId() == 1){
                requestedCertificates = (ArrayList<RequestedCertificate>) certificatesResponse.getData().getRequestedCertificates();
                for (RequestedCertificate requestedCertificate : requestedCertificates) {
                    if (requestedCertificate.getStatus().equalsIgnoreCase("pending") || requestedCertificate.getStatus().equalsIgnoreCase("acknowledged")) {
                        ticketTypesFiltered.add(t);
                        break;
                    }
                }
            }
            else if(t.getId() == 4){
                allCertificates = (ArrayList<CertificateListingItem>) certificatesResponse.getData().getCertificates();
                for (CertificateListingItem allCertificate : allCertificates) {
                    ticketTypesFiltered.add(t);
                    break;
                }
            }else if(t.getId() == 5){
                requestedCertificates = (ArrayList<RequestedCertificate>) certificatesResponse.getData().getRequestedCertificates();
                for (RequestedCertificate requestedCertificate : requestedCertificates) {
                    if (requestedCertificate.getStatus().equalsIgnoreCase("approved")) {
                        ticketTypesFiltered.add(t);
                        break;
                    }
                }
            }else if(t.getId() == 6){
                requestedCertificates = (ArrayList<RequestedCertificate>) certificatesResponse.getData().getRequestedCertificates();
                for (RequestedCertificate requestedCertificate : requestedCertificates) {
                    if (requestedCertificate.getStatus().equalsIgnoreCase("used") || requestedCertificate.getStatus().equalsIgnoreCase("expired")) {
                        ticketTypesFiltered.add(t);
                        break;
                    }
                }
            }
            else {
                ticketTypesFiltered.add(t);
            }

        }

        // Setting the listener again replaces the old one, so only one picker opens per tap.
        ticketTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on each tap, so it always lists the current
                // ticketTypesFiltered, and no item starts out selected.
                new MaterialDialog.Builder(getContext())
                        .title(LanguageDictionary.getInstance().getText("select_ticket_type"))
                        .itemsColor(Color.parseColor("#BE662B"))
                        .backgroundColor(Color.WHITE)

                        .titleColor(Color.parseColor("#BE662B"))
                        .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))

                        .items(ticketTypesFiltered)
                        .itemsCallbackSingleChoice(
                                -1,
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                        try {
                                            // A new type cancels any earlier voucher choice, so
                                            // the voucher row is hidden and emptied until
                                            // showMemberVouchers shows it again.
                                            ticketVoucherLabelTextView.setVisibility(View.GONE);
                                            voucherNameTextView.setVisibility(View.GONE);
                                            voucherNameTextView.setText("");
                                            ticketTypeTextView.setText(text);
                                            // The id is stored as a string, so type id 4 becomes
                                            // "4"; showMemberVouchers later compares against this
                                            // value.
                                            createMemberTicketParameters.setId(ticketTypesFiltered.get(which).getId() + "");
                                            createMemberTicketParameters.setTitle(ticketTypesFiltered.get(which).getName());

                                            // The flag and the request id are reset first, so a
                                            // plain type such as id 2 submits without a voucher,
                                            // while ids 1, 4, 5 and 6 turn the flag back on.
                                            selectedVoucherType = false;
                                            createMemberTicketParameters.setCertificateRequestId(null);

                                            // Each voucher type maps to a filter word: 1 to
                                            // "requested", 4 to "new", 5 to "approved" and 6 to
                                            // "redeemed". showMemberVouchers turns these back into
                                            // the same statuses initTypesList checked.
                                            if (ticketTypesFiltered.get(which).getId() == 1) {
                                                showMemberVouchers(new String[]{"requested"});
                                                selectedVoucherType = true;
                                            } else if (ticketTypesFiltered.get(which).getId() == 4) {
                                                showMemberVouchers(new String[]{"new"});
                                                selectedVoucherType = true;
                                            } else if (ticketTypesFiltered.get(which).getId() == 5) {
                                                showMemberVouchers(new String[]{"approved"});
                                                selectedVoucherType = true;
                                            } else if (ticketTypesFiltered.get(which).getId() == 6) {
                                                showMemberVouchers(new String[]{"redeemed"});
                                                selectedVoucherType = true;
                                            }
                                        } catch (Exception e) {
                                        }


                                        return true;
                                    }
                                })
                        .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                        .show();
            }
        });


    }

    private void loadAllVouchers(){
        // The stored token is sent, or an empty string if none is stored.
        client.getCertificates(AppRecord.get("token", ""), certificatesListParameters).enqueue(new Callback<CertificatesResponse>() {
            @Override
            public void onResponse(Call<CertificatesResponse> call, Response<CertificatesResponse> response) {
                try {
                    // Only a successful answer builds the type list. If filtering throws, the
                    // exception is printed and the picker stays unwired.
                    if (response.isSuccessful()) {
                        certificatesResponse = response.body();
                        initTypesList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CertificatesResponse> call, Throwable t) {
                try {
                    // The callback can arrive after the fragment is detached, and the Toast needs
                    // its activity.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void showMemberVouchers(final String[] filter) {
        // This is never null here, because onSelection sets the id before calling this method.
        final String typeId = createMemberTicketParameters.getId();
        client.getCertificates(AppRecord.get("token", ""), certificatesListParameters).enqueue(new Callback<CertificatesResponse>() {
            @Override
            public void onResponse(Call<CertificatesResponse> call, Response<CertificatesResponse> response) {

                // Final because the voucher dialog's listener captures it, and that listener both
                // shows and indexes this list.
                final List<RequestedCertificate> filterCertificate = new ArrayList<>();
                // An error answer has no body, and an answer for an earlier type selection is stale.
                if (isAdded() && response.body() != null && typeId.equals(createMemberTicketParameters.getId())) {
                    // These status checks match initTypesList, so a type offered there finds
                    // vouchers here unless the server data changed between the two requests.
                    if (filter[0].equalsIgnoreCase("requested")) {
                        requestedCertificates = (ArrayList<RequestedCertificate>) response.body().getData().getRequestedCertificates();
                        for (RequestedCertificate requestedCertificate : requestedCertificates) {
                            if (requestedCertificate.getStatus().equalsIgnoreCase("pending") || requestedCertificate.getStatus().equalsIgnoreCase("acknowledged")) {
                                filterCertificate.add(requestedCertificate);
                            }
                        }
                    } else if (filter[0].equalsIgnoreCase("new")) {
                        allCertificates = (ArrayList<CertificateListingItem>) response.body().getData().getCertificates();
                        for (CertificateListingItem allCertificate : allCertificates) {
                            // Plain certificates are wrapped as RequestedCertificate, with the id
                            // made into a string, so every branch fills one list type. For type 4,
                            // the certificate id is what later goes into certificateRequestId.
                            filterCertificate.add(new RequestedCertificate(allCertificate.getId() + "", allCertificate.getName()));
                        }
                    }else if(filter[0].equalsIgnoreCase("approved")){
                        requestedCertificates = (ArrayList<RequestedCertificate>) response.body().getData().getRequestedCertificates();
                        for (RequestedCertificate requestedCertificate : requestedCertificates) {
                            if (requestedCertificate.getStatus().equalsIgnoreCase("approved")) {
                                filterCertificate.add(requestedCertificate);
                            }
                        }
                    } else if(filter[0].equalsIgnoreCase("redeemed")){
                        requestedCertificates = (ArrayList<RequestedCertificate>) response.body().getData().getRequestedCertificates();
                        for (RequestedCertificate requestedCertificate : requestedCertificates) {
                            if (requestedCertificate.getStatus().equalsIgnoreCase("used") || requestedCertificate.getStatus().equalsIgnoreCase("expired")) {
                                filterCertificate.add(requestedCertificate);
                            }
                        }
                    }
                    else {
                        requestedCertificates = (ArrayList<RequestedCertificate>) response.body().getData().getRequestedCertificates();
                        for (RequestedCertificate requestedCertificate : requestedCertificates) {
                            for (String s : filter) {
                                if (requestedCertificate.getRequestType().equalsIgnoreCase(s)) {
                                    filterCertificate.add(requestedCertificate);
                                    break;
                                }
                            }
                        }
                    }
                    // The voucher row appears only when at least one voucher matched; its listener
                    // replaces any earlier one.
                    if (filterCertificate.size() > 0) {
                        ticketVoucherLabelTextView.setVisibility(View.VISIBLE);
                        voucherNameTextView.setVisibility(View.VISIBLE);
                        voucherNameTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The voucher list is built on each tap from the filterCertificate
                                // captured by this response.
                                new MaterialDialog.Builder(getContext())
                                        .title("Select Voucher")
                                        .itemsColor(Color.parseColor("#BE662B"))
                                        .backgroundColor(Color.WHITE)
                                        .titleColor(Color.parseColor("#BE662B"))
                                        .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                                        .items(filterCertificate)
                                        .itemsCallbackSingleChoice(
                                                -1,
                                                new MaterialDialog.ListCallbackSingleChoice() {
                                                    @Override
                                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                        try {
                                                            voucherNameTextView.setText(text);
                                                            // The chosen voucher's id is what checkDataAndSubmit
                                                            // requires while selectedVoucherType is true.
                                                            createMemberTicketParameters.setCertificateRequestId(filterCertificate.get(which).getId());
                                                            selectedVoucherType = true;
                                                        } catch (Exception e) {
                                                        }
                                                        return true;
                                                    }
                                                })
                                        .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                                        .show();
                            }
                        });
                    } else {
                        // With no matching voucher, the type choice is cleared, so submitting
                        // reports missing data instead of sending a voucher type without a
                        // voucher.
                        ticketTypeTextView.setText("");
                        createMemberTicketParameters.setId(null);
                        selectedVoucherType = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<CertificatesResponse> call, Throwable t) {
                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the button listeners set by the binding.
        unbinder.unbind();
    }
    /**
     * True while a voucher type is chosen; it adds the voucher check in checkDataAndSubmit.
     */
    private boolean selectedVoucherType = false;
    /**
     * Called by the binding for clicks on backBtn and submit_button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:

                getActivity().onBackPressed();
                break;
            case R.id.submit_button:
                checkDataAndSubmit();
        }
    }

    /**
     * Three checks run in order, and each stops with the same toast: a type is chosen, a voucher
     * is chosen when the type needs one, and the message is not empty.
     */
    private void checkDataAndSubmit() {
        if (createMemberTicketParameters.getId() == null) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        } else if (selectedVoucherType && createMemberTicketParameters.getCertificateRequestId() == null) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        } else if (messageEditText.getText().length() == 0) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        // The answers of both requests cancel this dialog. It is cancelable, so the user can
        // dismiss it with back.
        showDialog();
        // An empty stored language code falls back to "EN"; otherwise the stored code is sent as
        // it is.
        String langCode = AppRecord.get("language.code", "").equalsIgnoreCase("") ? "EN" : AppRecord.get("language.code", "");
        // The message is read only at submit time, so edits made after picking the type are
        // included.
        createMemberTicketParameters.setMessage(messageEditText.getText().toString());

        client.createMemberTicket(langCode, AppRecord.get("token", ""), createMemberTicketParameters).enqueue(new Callback<CreateTicketResponse>() {
            @Override
            public void onResponse(Call<CreateTicketResponse> call, Response<CreateTicketResponse> response) {
                // If the fragment is gone or the answer has no body, the dialog is dismissed and
                // nothing else happens, with no toast.
                if (!isAdded() || response.body() == null) {
                    pDialog.cancel();
                    return;
                }
                // The new ticket's data is turned into JSON so it can travel as a string extra to
                // ChatActivity.
                String ticketObject = new Gson().toJson(response.body().getData());
                getMemberTickets(ticketObject);
            }

            @Override
            public void onFailure(Call<CreateTicketResponse> call, Throwable t) {
                pDialog.cancel();
                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Assigned by showDialog before either request starts, and cancelled on every path that ends a
     * request.
     */
    Dialog pDialog;
    public void showDialog() {

        // A fresh dialog is made on each submit and replaces the reference to the earlier one.
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.show();
    }

    /**
     * Runs only after a ticket is created successfully; it refreshes the member's ticket list
     * before navigating.
     */
    private void getMemberTickets(final String ticketJson) {
        String langCode = AppRecord.get("language.code", "").equalsIgnoreCase("") ? "EN" : AppRecord.get("language.code", "");
        client.getMemberTickets(langCode, AppRecord.get("token", "")).enqueue(new Callback<MemberTicketsResponse>() {
            @Override
            public void onResponse(Call<MemberTicketsResponse> call, Response<MemberTicketsResponse> response) {

                // An error answer has no body.
                if (isAdded() && response.body() != null) {
                    // With at least one ticket, the host activity opens the ticket list and then
                    // ChatActivity starts with the new ticket's JSON. An empty list goes to the
                    // home fragment instead. Both paths cast the host to BaseActivity.
                    int count = response.body().getData().size();
                    try {
                        if (count > 0) {
                            ((BaseActivity) getActivity()).openMyTicketsFragment(response.body().getData());
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("ticket_object", ticketJson);
                            getActivity().startActivity(intent);
                        } else {
                            ((BaseActivity) getActivity()).openHomeFragment();
                        }
                    } catch (Exception e) {
                    }

                }
                // The dialog is cancelled whether or not the fragment is still added or the answer
                // had a body.
                try {
                    if (pDialog != null) pDialog.cancel();
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<MemberTicketsResponse> call, Throwable t) {
                pDialog.cancel();
                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns the list given to newInstance or setTicketTypes, as it is.
     */
    public ArrayList<TicketType> getTicketTypes() {
        return ticketTypes;
    }

    /**
     * Must be called before the certificates answer triggers initTypesList.
     */
    public void setTicketTypes(ArrayList<TicketType> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }


}
