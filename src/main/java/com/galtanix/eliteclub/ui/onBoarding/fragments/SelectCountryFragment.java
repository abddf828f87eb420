/*
 * Shows the cached countries as a searchable single-choice list and remembers the chosen one in
 * AppRecord. onCreateView binds the views and sets the translated texts. It starts an empty
 * adapter, fills it through filter, and filters again after every edit of the search text. filter
 * keeps the countries field and the adapter's titles built from the same Realm result, so an
 * adapter position always indexes the matching country. onViewClicked relies on that to store the
 * pick and close the screen.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.SingleChoiceAdapter;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.models.countries.Countries;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The cached countries, filtered by the typed name. The choice is stored as country.id, .name and
 * .flag, which the choice screen and the sign-in calls read.
 */
public class SelectCountryFragment extends Fragment {

    RecyclerView recycleView;
    TextView screenTitleTextView;
    NexaBoldTextView submitBtn;
    NexaLightEditText editText;
    ImageButton searchBtn;

    private Unbinder unbinder;
    private RealmResults<Countries> countries;
    private SingleChoiceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("select_country"));
        submitBtn.setText(LanguageDictionary.getInstance().getText("submit"));
        editText.setHint(LanguageDictionary.getInstance().getText("search_here"));

        // Starts with no titles and no selection (-1); filter("") just below fills it with the
        // unsearched list.
        adapter = new SingleChoiceAdapter(new ArrayList<String>(), -1);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
        filter("");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so stray spaces do not hide matches; for example, " fra "
                // searches for "fra".
                filter(s.toString().trim());
            }
        });
        return view;
    }

    private void filter(String text) {
        // The match is a case-insensitive substring match on name. The field is replaced on each
        // search, so the positions shown by the adapter always refer to this latest result.
        countries = Realm.getDefaultInstance().where(Countries.class).contains("name", text, Case.INSENSITIVE).findAll();
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).getName());
            // The row whose id equals the stored country.id is preselected, if the search kept it.
            // If the stored country was filtered out, selected stays -1 and no row is marked.
            if (countries.get(i).getId().equals(AppRecord.get("country.id", ""))) {
                selected = i;
            }
        }
        // Titles and selection are replaced together, so a stale selection index never points into
        // a shorter list.
        adapter.setTitles(names, selected);
    }

    public void onViewClicked() {
        // -1 means no row is chosen: submit does nothing and the screen stays open.
        if (adapter.getSelected() < 0) {
            return;
        }
        // This index is valid here only because filter built the titles and countries from the
        // same result.
        Countries country = countries.get(adapter.getSelected());
        AppRecord.put("country.id", country.getId());
        AppRecord.put("country.name", country.getName());
        AppRecord.put("country.flag", country.getFlag());
        onCloseClicked();
    }

    public void onCloseClicked() {
        // popBackStackImmediate pops at once, returning to the screen that opened this one.
        getParentFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view goes; the fragment itself can outlive its view.
        unbinder.unbind();
    }
}
