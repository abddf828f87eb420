/*
 * Shows an alert with the localized title and an OK button that only closes it. The message is the
 * text given to newInstance, or the general booking terms from the dictionary when that text is
 * null or empty, as when the fragment is created with the no-argument constructor.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * Shows terms and conditions: the ones given, or the general booking terms.
 */
public class TermsAndConditionsDialogFragment extends DialogFragment {

    /**
     * Null when the fragment is created without newInstance.
     */
    private String terms;

    public static TermsAndConditionsDialogFragment newInstance(String terms) {
        TermsAndConditionsDialogFragment fragment = new TermsAndConditionsDialogFragment();
        fragment.terms = terms;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(dictionary.getText("terms-conditions"))
                .setMessage(terms != null && terms.length() > 0 ? terms : dictionary.getText("booking_terms_and_conditions"))
                .setPositiveButton(dictionary.getText("OK"), null)
                .create();
    }
}
