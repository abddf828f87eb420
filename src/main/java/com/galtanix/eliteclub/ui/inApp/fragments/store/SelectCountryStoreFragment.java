/*
 * Lists the Country objects stored in the default Realm. A tap records the chosen country's id and
 * flag in AppRecord, pops this screen and posts UpdateStoreListEvent. The values are written
 * before the event is posted, so a subscriber that reads them sees the new choice.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.UpdateStoreListEvent;
import com.galtanix.eliteclub.models.store.Country;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the store's country among those the store list cached in Realm. The choice is kept as
 * country.store.id and country.store.flag, and the store list reloads for it.
 */
public class SelectCountryStoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_country_store_fragment, container, false);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("select_country"));
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        // Shows whatever countries were cached earlier, and an empty table gives an empty list;
        // ArrayAdapter with simple_list_item_1 displays each Country's toString().
        final List<Country> countries = Realm.getDefaultInstance().where(Country.class).findAll();
        ListView listView = view.findViewById(R.id.countriesListView);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // position indexes the same results list the adapter shows, so it selects the
                // tapped country.
                AppRecord.put("country.store.id", countries.get(position).getId());
                AppRecord.put("country.store.flag", countries.get(position).getFlag());
                // The screen is popped before the event is posted, so the reload is triggered
                // after this screen has left the back stack.
                getParentFragmentManager().popBackStack();
                EventBus.getDefault().post(new UpdateStoreListEvent());
            }
        });
        return view;
    }
}
