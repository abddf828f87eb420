/*
 * Offers two ways to book a hotel in a list dialog titled with the hotel's name. The first item
 * opens the in-app booking form through the hosting BaseActivity, the second opens the hotel's
 * booking URL with an ACTION_VIEW intent, and cancel only closes the dialog.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtanix.eliteclub.models.hotels.HotelDetails;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * A hotel with a booking site: book there (its booking URL in the browser) or through the club's
 * booking form.
 */
public class HotelBookingDialogFragment extends DialogFragment {

    /**
     * Only newInstance sets this; the title and both choices read it.
     */
    private HotelDetails hotel;

    public static HotelBookingDialogFragment newInstance(HotelDetails hotel) {
        HotelBookingDialogFragment fragment = new HotelBookingDialogFragment();
        fragment.hotel = hotel;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        // onClick relies on this order: index 0 is the in-app form and index 1 the hotel's
        // website.
        String[] choices = {dictionary.getText("book_through_elite_club"), dictionary.getText("book_on_hotel_website")};
        return new AlertDialog.Builder(requireActivity())
                .setTitle(hotel.getName())
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item in choices.
                        if (which == 0)
                            ((BaseActivity) getActivity()).openHotelBookingFragment(hotel);
                        else
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hotel.getBookingURL())));
                    }
                })
                .setNegativeButton(dictionary.getText("cancel"), null)
                .create();
    }
}
