package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.adapters.DataListAdapter;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view of a category list. No map library is in the app, so the places are listed by name
 * and address, and a tap opens the place in a maps app through a geo: intent.
 */
public class DataMapFragment extends Fragment {

    private ArrayList<Object> data = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** isDialog is kept for the callers; a list needs no dialog sizing. */
    public static DataMapFragment newInstance(ArrayList<Object> data, int screenType, boolean isDialog) {
        DataMapFragment fragment = new DataMapFragment();
        fragment.data = new ArrayList<>(data);
        return fragment;
    }

    public ArrayList<Object> getData() {
        return data;
    }

    public void updateData(ArrayList<Object> data) {
        this.data = new ArrayList<>(data);
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(names(this.data));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setBackgroundResource(R.color.card_background);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names(data));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openInMaps(getActivity(), data.get(position));
            }
        });
        return listView;
    }

    /** Each place as its name over its address. */
    static ArrayList<String> names(List<?> places) {
        ArrayList<String> names = new ArrayList<>();
        for (Object place : places) {
            String address = DataListAdapter.read(place, "getAddress");
            names.add(DataListAdapter.read(place, "getName", "getTitle") + (address.length() > 0 ? "\n" + address : ""));
        }
        return names;
    }

    /** Opens the place's coordinates, or else its name, in a maps app. */
    static void openInMaps(Context context, Object place) {
        String name = DataListAdapter.read(place, "getName", "getTitle");
        LatLng coords = (LatLng) DataListAdapter.value(place, "getCoords");
        String uri = coords != null
                ? "geo:" + coords.latitude + "," + coords.longitude + "?q=" + coords.latitude + "," + coords.longitude + "(" + Uri.encode(name) + ")"
                : "geo:0,0?q=" + Uri.encode(name);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, LanguageDictionary.getInstance().getText("no_maps_app"), Toast.LENGTH_SHORT).show();
        }
    }
}
