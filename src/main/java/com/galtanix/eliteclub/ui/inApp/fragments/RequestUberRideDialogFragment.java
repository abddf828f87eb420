/*
 * Shows a confirm dialog naming the item, plus its address when it has one, and on confirm opens
 * an Uber ride link with pickup at the member's location and drop-off at the item. newInstance
 * keeps the item in a field. onCreateDialog reads the name and address for the message. The click
 * handler reads the coordinates and builds the link from them, or from the address when there are
 * no coordinates.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtanix.eliteclub.ui.inApp.adapters.DataListAdapter;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.android.gms.maps.model.LatLng;

/**
 * Offers a taxi ride to the item shown on a details screen: the ride request opens in Uber (app or
 * site) with the item as the drop-off.
 */
public class RequestUberRideDialogFragment extends DialogFragment {

    private Object item;

    public static RequestUberRideDialogFragment newInstance(Object item, int screenType) {
        RequestUberRideDialogFragment fragment = new RequestUberRideDialogFragment();
        fragment.item = item;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        // The name comes from getName or getTitle through DataListAdapter.read. An empty address
        // leaves the message as the name alone; a name "Spa" with address "12 Main St" gives two
        // lines.
        final String name = DataListAdapter.read(item, "getName", "getTitle");
        final String address = DataListAdapter.read(item, "getAddress");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(dictionary.getText("request_a_ride"))
                .setMessage(name + (address.length() > 0 ? "\n" + address : ""))
                .setPositiveButton(dictionary.getText("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LatLng coords = (LatLng) DataListAdapter.value(item, "getCoords");
                        // Coordinates take precedence over the address. A name "Sky Bar" at 25.2,
                        // 55.3 gives
                        // ...&dropoff[nickname]=Sky%20Bar&dropoff[latitude]=25.2&dropoff[longitude]=55.3.
                        // With no coordinates, the encoded address goes in
                        // dropoff[formatted_address] instead.
                        String uri = "https://m.uber.com/ul/?action=setPickup&pickup=my_location&dropoff[nickname]=" + Uri.encode(name)
                                + (coords != null ? "&dropoff[latitude]=" + coords.latitude + "&dropoff[longitude]=" + coords.longitude
                                : "&dropoff[formatted_address]=" + Uri.encode(address));
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(dictionary.getText("cancel"), null)
                .create();
    }
}
