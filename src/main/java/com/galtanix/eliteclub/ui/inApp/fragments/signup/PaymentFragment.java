/*
 * Shows a payment sign-up page whose card-type label starts at the first of three fixed options
 * and can be changed through a single-choice dialog. The page index arrives through newInstance as
 * an argument bundle entry and is read back in onCreate. ButterKnife binds the views in
 * onCreateView and routes button clicks to onViewClicked. The Unbinder it returns must be released
 * in onDestroyView so the bound label does not outlive the view.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.signup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;

import java.util.ArrayList;

public class PaymentFragment extends Fragment {

    /**
     * Page index read from the arguments; it is 0 when the key is absent.
     */
    private int page;
    Unbinder unbinder;
    TextView cardTypeTextView;

    /**
     * Card-type choices listed in the dialog; the first entry is the label's initial text.
     */
    ArrayList<String> cardTypeOptions = new ArrayList<>();


    /**
     * Keeping the page in the arguments bundle lets it survive the fragment being recreated,
     * because onCreate reads it back under the same key.
     */
    public static PaymentFragment newInstance(int page) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was created through newInstance.
        page = getArguments().getInt("someInt", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fragment, container, false);
        // Binding must come before the setText below, since cardTypeTextView stays null until
        // ButterKnife assigns it.
        unbinder = ButterKnife.bind(this, view);
        cardTypeOptions.add("Card type 1");
        cardTypeOptions.add("Card type 2");
        cardTypeOptions.add("Card type 3");

        cardTypeTextView.setText(cardTypeOptions.get(0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Only the card-type button has a case; any other id routed here, such as the submit button,
     * leaves the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.CardTypeBtn:
                // The dialog preselects index 0 and copies the chosen item's text into the label;
                // returning true from onSelection accepts the choice.
                new MaterialDialog.Builder(getActivity())
                        .title("")
                        .itemsColor(Color.parseColor("#BE662B"))
                        .backgroundColor(Color.WHITE)
                        .items(cardTypeOptions)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                cardTypeTextView.setText(text);
                                return true;
                            }
                        })
                        .positiveText(R.string.choose)
                        .show();
                break;

        }
    }
}
