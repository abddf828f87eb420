/*
 * Shows a titled dialog with a searchable single-choice list of ListDialogItem entries and reports
 * the chosen entry to a callback. newInstance stores the items, title and callback before any view
 * exists. onCreateView then builds the parallel titles and itemsId lists from items and binds them
 * through an adapter. Each text change in the search box calls filterList, which rebuilds titles,
 * itemsId and filteredItems from the full items list and installs a new adapter. The select button
 * dismisses the dialog and, when a row is checked, sends a new ListDialogItem built from the id
 * and title at the checked position.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.ListDialogItem;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

public class SearchListDialogFragment extends DialogFragment {

    @BindView(R.id.item_name)
    NexaLightTextView itemName;
    @BindView(R.id.close_button)
    ImageView closeButton;
    @BindView(R.id.selectBtn)
    RelativeLayout selectBtn;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.selectBtnTextView)
    TextView selectBtnTextView;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * Full, unfiltered source list, read on every filter pass; it must be set through newInstance
     * or setItems before the view is created.
     */
    private List<ListDialogItem> items;
    private String title;
    /**
     * Receives the chosen item from the select button; when null, pressing select only dismisses
     * the dialog.
     */
    private DialogInterface listener;
    Unbinder unbinder;
    /**
     * Row strings backing the adapter, kept index-aligned with itemsId; a row with an address
     * shows it above the title, e.g. "1 Elm\nOffice".
     */
    List<String> titles = new ArrayList<>();
    List<String> itemsId = new ArrayList<>();
    /**
     * Items that matched the last search, in the same order as titles; it stays empty until
     * filterList first runs.
     */
    ArrayList<ListDialogItem> filteredItems = new ArrayList<>();

    /**
     * Values are passed through setters rather than fragment arguments, so they live only in this
     * instance's fields.
     */
    public static SearchListDialogFragment newInstance (String title, List<ListDialogItem> items, DialogInterface listener){
        SearchListDialogFragment fragment = new SearchListDialogFragment ();
        fragment.setItems (items);
        fragment.setTitle (title);
        fragment.setListener (listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The try also covers getDialog() returning null, which happens when the fragment is
            // not shown as a dialog.
            getDialog().getWindow().requestFeature (Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.list_dialog_fragment_layout, null);
        // Assigns the @BindView fields and the close-button click; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Helpers.setupUI(getActivity(), view);

        itemName.setText (title);
        // Fills titles and itemsId in the same order as items, so adapter position n maps to the
        // n-th item until a filter runs.
        for(ListDialogItem item: items){
            if(!item.getAddress().equalsIgnoreCase("")){
                titles.add(item.getAddress() + "\n" + item.getTitle());
            }else{
                titles.add(item.getTitle());
            }
            itemsId.add(item.getId());
        }

        // Rows with an address get styled text built from type, address and title. For type
        // "Home", address "1 Elm" and title "Office", the row shows three lines: Home in black at
        // 1.5x size, 1 Elm at 0.6x size, and Office in grey. Rows without an address keep the
        // adapter's plain title.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_simple_list_item_single_choice, R.id.text1, titles){
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                CheckedTextView view = (CheckedTextView)super.getView(position, convertView, parent);
                int color = Color.parseColor("#BE662B");
                view.setTextColor(color);
                Typeface font = Fonts.getTypeFace(getActivity(), "nexa_light");
                view.setTypeface(font);
                // Reads from the unfiltered items, matching the unfiltered titles this adapter
                // shows.
                ListDialogItem item = items.get (position);
                if(!item.getAddress().equalsIgnoreCase("")){
                    SpannableStringBuilder builder = new SpannableStringBuilder ();
                    if(item.getType().length () > 0){
                        SpannableString zipcode = new SpannableString(item.getType() + "\n");
                        zipcode.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, item.getType().length(), 0);
                        zipcode.setSpan(new RelativeSizeSpan(1.5f), 0, item.getType().length(), 0);
                        builder.append (zipcode);
                    }
                    if(item.getAddress().length () > 0){
                        SpannableString address = new SpannableString(item.getAddress() + "\n");
                        address.setSpan(new RelativeSizeSpan(0.6f), 0, item.getAddress().length(), 0);
                        builder.append (address);
                    }
                    if(item.getTitle().length () > 0) {
                        SpannableString location = new SpannableString(item.getTitle());
                        location.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0, item.getTitle().length(), 0);
                        builder.append(location);
                    }
                    view.setText (builder);
                }
                return view;
            }
        };
        // Single-choice mode makes getCheckedItemPosition return the tapped row, which the select
        // button reads.
        listView.setChoiceMode (ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Helpers.hideSoftKeyboard (getActivity ());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        selectBtnTextView.setText(LanguageDictionary.getInstance().getText("SELECT"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Helpers.hideSoftKeyboard(getActivity());
            }
        });
        listView.setAdapter (arrayAdapter);
        selectBtn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dismiss ();
                // Does nothing more when no row is checked (position -1) or no listener was set.
                if(listener != null && listView.getCheckedItemPosition () > -1){
                    // After a search, the checked position indexes the filtered rows, so the title
                    // comes from filteredItems. itemsId was rebuilt by the same pass and stays
                    // aligned with it.
                    if(filteredItems != null && filteredItems.size () > 0){
                        listener.onItemChecked(new ListDialogItem(itemsId.get(listView.getCheckedItemPosition ()), filteredItems.get (listView.getCheckedItemPosition ()).getTitle()));
                        return;
                    }
                    // Before any search, positions map directly onto items.
                    listener.onItemChecked (new ListDialogItem (itemsId.get (listView.getCheckedItemPosition ()), items.get (listView.getCheckedItemPosition ()).getTitle ()));
                }
            }
        });
        editText.setHint(LanguageDictionary.getInstance().getText("search_here"));
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke refilters from the full list, so deleting characters widens the
                // results again.
                filterList(s.toString());
            }
        });
        return view;
    }

    /**
     * Matching is a case-insensitive substring test on the same text the row shows, the address, a
     * newline and the title. For example, the search "elm" matches an item with address "1 Elm"
     * and title "Office". An empty search keeps every item.
     */
    public void filterList(String charText){
        // All three lists are cleared together so that positions in titles, itemsId and
        // filteredItems keep pointing at the same item.
        titles.clear();
        itemsId.clear();
        filteredItems.clear();
        for(ListDialogItem item: items){
            String itemTxt = item.getTitle();
            if (!item.getAddress().equalsIgnoreCase("")) {
                itemTxt = item.getAddress() + "\n" + item.getTitle();
            }
            if(itemTxt.toLowerCase().contains(charText.toLowerCase())){
                if(!item.getAddress().equalsIgnoreCase("")){
                    titles.add(item.getAddress() + "\n" + item.getTitle());
                }else{
                    titles.add(item.getTitle());
                }
                itemsId.add(item.getId());
                filteredItems.add(item);
            }
        }
        // Each pass builds a fresh adapter over the refilled titles.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_simple_list_item_single_choice, R.id.text1, titles){
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                CheckedTextView view = (CheckedTextView)super.getView(position, convertView, parent);
                int color = Color.parseColor("#BE662B");
                view.setTextColor(color);
                Typeface font = Fonts.getTypeFace(getActivity(), "nexa_light");
                view.setTypeface(font);
                // Positions here index filteredItems, matching the filtered titles. Address rows
                // show a smaller grey address line above the title, with no type line.
                ListDialogItem item = filteredItems.get(position);
                if (!item.getAddress().equalsIgnoreCase("")) {
                    String iText = item.getAddress() + "\n" + item.getTitle();
                    Spannable spannable = new SpannableString(iText);

                    spannable.setSpan(new RelativeSizeSpan(0.6f), 0, item.getAddress (). length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0, item.getAddress().length(), 0);

                    view.setText(spannable);
                }
                return view;
            }
        };

        listView.setAdapter(arrayAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references and the close-button listener.
        unbinder.unbind();
    }

    public List<ListDialogItem> getItems() {
        return items;
    }

    public void setItems(List<ListDialogItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    @OnClick(R.id.close_button)
    public void onViewClicked() {
        dismiss ();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(DialogInterface listener) {
        this.listener = listener;
    }

    /**
     * Callback for the select button; the item it receives carries only the id and title.
     */
    public interface DialogInterface{
        public void onItemChecked(ListDialogItem item);
    }
}
