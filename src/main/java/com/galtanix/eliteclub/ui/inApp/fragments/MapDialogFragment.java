package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of an item (a venue, a deal, or a voucher's hotel options) by name; a tap opens the
 * place in a maps app (DataMapFragment.openInMaps).
 */
public class MapDialogFragment extends DialogFragment {

    private final ArrayList<Object> places = new ArrayList<>();

    /** item is one place or a list of places; type (the screen type) is not needed for a list. */
    public static MapDialogFragment newInstance(Object item, int type) {
        MapDialogFragment fragment = new MapDialogFragment();
        if (item instanceof List)
            fragment.places.addAll((List<?>) item);
        else if (item != null)
            fragment.places.add(item);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(LanguageDictionary.getInstance().getText("how-to-get-there"))
                .setItems(DataMapFragment.names(places).toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataMapFragment.openInMaps(getActivity(), places.get(which));
                    }
                })
                .setNegativeButton(LanguageDictionary.getInstance().getText("cancel"), null)
                .create();
    }
}
