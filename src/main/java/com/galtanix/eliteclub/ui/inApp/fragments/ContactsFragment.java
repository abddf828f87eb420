/*
 * Lists each phone number in the device contacts, sorted by name, and turns a tap into an add or
 * remove on the BaseActivity's selected-contacts list, marking chosen rows with a check. If the
 * contacts permission is missing it is requested first, and the list then loads from
 * onRequestPermissionsResult; a refusal or an empty address book shows the hint layout instead.
 * Done and back both only go back, because each tap has already changed the shared list in place.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
 * The phone's contacts (asks for READ_CONTACTS); a tap adds or removes one from BaseActivity's
 * selected contacts, which ShareContactsFragment invites.
 */
public class ContactsFragment extends Fragment {

    private RecyclerView list;
    private TextView hintTextView;
    private View hintLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("choose_contacts"));
        // Contacts load synchronously here, so the shared layout's loading view is hidden from the
        // start.
        view.findViewById(R.id.loading_view).setVisibility(View.GONE);
        hintLayout = view.findViewById(R.id.hint_layout);
        hintTextView = view.findViewById(R.id.hint_text_view);
        list = view.findViewById(R.id.recycleView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TextView doneBtn = view.findViewById(R.id.actionBtn);
        doneBtn.setText(LanguageDictionary.getInstance().getText("DONE"));
        doneBtn.setVisibility(View.VISIBLE);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        doneBtn.setOnClickListener(back);
        view.findViewById(R.id.backBtn).setOnClickListener(back);

        // With the permission already granted the list loads at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
            loadContacts();
        else
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // list is set only in onCreateView, so a result that comes before the view exists is
        // ignored.
        if (list == null) return;
        // An empty grantResults, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            hintTextView.setText(LanguageDictionary.getInstance().getText("contacts_permission_needed"));
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadContacts() {
        List<SharedContact> contacts = new ArrayList<>();
        // Gives one row per phone number, not per contact, so a contact with two numbers appears
        // twice. Column 0 is the name and column 1 the number, in the order of the projection.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext())
                contacts.add(new SharedContact(cursor.getString(0), cursor.getString(1)));
            cursor.close();
        }
        // With no numbers at all, the hint shows and no adapter is set.
        if (contacts.isEmpty()) {
            hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_to_show_message"));
            hintLayout.setVisibility(View.VISIBLE);
            return;
        }
        // This is the activity's own list, not a copy, so changes made on tap outlive this
        // fragment.
        final List<SharedContact> selected = ((BaseActivity) getActivity()).getSelectedContacts();
        list.setAdapter(new RowsAdapter<>(contacts, new RowsAdapter.Binder<SharedContact>() {
            @Override
            public void bind(SharedContact contact, RowsAdapter.Row row) {
                // A row gets the check prefix when any selected entry has the same phone. For
                // example, a selected entry with 555 0100 marks every row with that number.
                row.set((find(selected, contact) == null ? "" : "✓ ") + contact.getName(), contact.getPhone(), null);
            }

            @Override
            public void onClick(SharedContact contact) {
                // A tap removes the matching selected entry if there is one, else adds this
                // contact; notifyDataSetChanged then rebinds all rows so their checks update.
                SharedContact chosen = find(selected, contact);
                if (chosen == null) selected.add(contact);
                else selected.remove(chosen);
                list.getAdapter().notifyDataSetChanged();
            }
        }));
    }

    /** The selected entry with this contact's phone number, or null. */
    private static SharedContact find(List<SharedContact> selected, SharedContact contact) {
        // Matching is by phone only; a selected entry with a null phone never matches.
        for (SharedContact s : selected)
            if (s.getPhone() != null && s.getPhone().equals(contact.getPhone())) return s;
        return null;
    }
}
