/*
 * Lists the contacts held by the hosting BaseActivity. Its one action button either sends the
 * member to pick contacts or opens the messaging app addressed to all of them with the invite
 * text. The list reference from getSelectedContacts feeds both the rows and the button handler, so
 * the button checks for emptiness at tap time on that same list. An empty list shows the hint and
 * labels the button choose_contacts; a non-empty one labels it send_invitation.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.RowsAdapter;
import com.galtanix.eliteclub.models.shareContacts.SharedContact;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Invites the contacts picked in ContactsFragment by text message and earns the share-contacts
 * coins once. With none picked, the button opens the contacts; a tap on the list changes the pick.
 */
public class ShareContactsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        final BaseActivity activity = (BaseActivity) getActivity();
        // Captured once; the rows and the button handler both read this same reference.
        final List<SharedContact> selected = activity.getSelectedContacts();
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(dictionary.getText("share_contacts"));
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        if (selected.isEmpty()) {
            ((TextView) view.findViewById(R.id.hint_text_view)).setText(dictionary.getText("share_contacts_text"));
            view.findViewById(R.id.hint_layout).setVisibility(View.VISIBLE);
        }
        RecyclerView list = view.findViewById(R.id.recycleView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Each row gets the contact's name and phone, with null in the third slot. Tapping any row
        // reopens the contact picker rather than acting on that one contact.
        list.setAdapter(new RowsAdapter<>(selected, new RowsAdapter.Binder<SharedContact>() {
            @Override
            public void bind(SharedContact contact, RowsAdapter.Row row) {
                row.set(contact.getName(), contact.getPhone(), null);
            }

            @Override
            public void onClick(SharedContact contact) {
                activity.openContactsFragment();
            }
        }));
        TextView actionBtn = view.findViewById(R.id.actionBtn);
        actionBtn.setText(dictionary.getText(selected.isEmpty() ? "choose_contacts" : "send_invitation"));
        actionBtn.setVisibility(View.VISIBLE);
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    activity.openContactsFragment();
                    return;
                }
                List<String> phones = new ArrayList<>();
                for (SharedContact contact : selected) phones.add(contact.getPhone());
                // The numbers are joined with ";" into one smsto: URI, so +111 and +222 give
                // smsto:+111;+222 and one message window addresses every picked contact.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", phones)));
                sms.putExtra("sms_body", ReferFriendsFragment.inviteText());
                try {
                    startActivity(sms);
                    // Coins are requested only after startActivity returns without throwing. If no
                    // app takes the intent, the exception is printed and nothing is awarded.
                    ReferFriendsFragment.awardCoins("share.contact", "share_contacts");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
