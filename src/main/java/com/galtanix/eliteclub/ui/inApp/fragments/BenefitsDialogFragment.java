/*
 * Shows a benefits list in a title-less dialog. newInstance stores the benefits in the arguments
 * Bundle. onCreateView reads them back and hands them to a RowsAdapter, whose binder maps each
 * benefit's title, description and icon onto a row. The Unbinder kept in onCreateView is released
 * in onDestroyView.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.RowsAdapter;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the benefits of the outlet or hotel whose pin was checked (title, description, icon).
 */
public class BenefitsDialogFragment extends DialogFragment {
    NexaLightTextView dialogTitle;
    ImageView closeButton;
    RecyclerView outletBenefitsRecyclerView;
    Unbinder unbinder;

    /** A null list shows no rows. */
    public static BenefitsDialogFragment newInstance(List<Benefits> benefits) {
        BenefitsDialogFragment fragment = new BenefitsDialogFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value;
        // the copy also keeps later changes by the caller out of the dialog.
        args.putSerializable("benefits", benefits == null ? new ArrayList<Benefits>() : new ArrayList<>(benefits));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog frame's own title bar, leaving the layout's
        // dialogTitle as the only heading.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.benefits_dialog_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        dialogTitle.setText(LanguageDictionary.getInstance().getText("benefits"));
        outletBenefitsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast is unchecked, which the suppressed warning covers; newInstance only ever stores
        // an ArrayList<Benefits> here.
        List<Benefits> benefits = (List<Benefits>) getArguments().getSerializable("benefits");
        outletBenefitsRecyclerView.setAdapter(new RowsAdapter<>(benefits, new RowsAdapter.Binder<Benefits>() {
            @Override
            public void bind(Benefits item, RowsAdapter.Row row) {
                row.set(item.getTitle(), item.getDescription(), item.getIcon());
            }

            @Override
            public void onClick(Benefits item) {
            }
        }));
        return view;
    }

    /**
     * Dismisses for any view passed in, without checking which one.
     */
    public void onViewClicked(View view) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
