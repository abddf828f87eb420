/*
 * Builds a profile preferences screen from a ProfileResponse passed in the fragment arguments,
 * with one row per preference of type "Text", "Select" or "Multi Select", and keeps the parent
 * ProfileFragment's preferences map, keyed by preference id, in step with those rows. onCreate
 * unwraps the arguments, onCreateView binds the views and calls fillData, and fillData hands the
 * preference list to initPreferences. Text rows write the typed string on every change. Select
 * rows open a MaterialDialog and write the chosen value id, or a comma-joined list of ids, to both
 * the map and the preference item. The submit button only posts an UpdateProfileEvent on the
 * default EventBus.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.UpdateProfileEvent;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataPreferences;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataPreferencesValues;
import com.galtanix.eliteclub.ui.inApp.fragments.ProfileFragment;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Must be hosted as a child of ProfileFragment: every map write casts getParentFragment() to it,
 * and a failed cast ends up in a surrounding catch, so nothing is recorded.
 */
public class PreferencesFragment extends Fragment {
    private static final int ACCOUNT_KIT_REQUEST_CODE = 99;

    private int page;
    /**
     * Profile data unwrapped in onCreate; it stays null if unwrapping throws, and then fillData
     * draws no rows.
     */
    private ProfileResponse event;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.basicPanel)
    LinearLayout basicPanel;
    Dialog pDialog;
    Unbinder unbinder;
    /**
     * The keys "items" and "someInt" must match the ones read back in onCreate; the response
     * travels through the arguments Bundle wrapped by Parceler.
     */
    public static PreferencesFragment newInstance(int page, ProfileResponse event) {
        PreferencesFragment fragment = new PreferencesFragment();
        Bundle args = new Bundle();
        args.putParcelable("items", Parcels.wrap(event));
        args.putInt("someInt", page);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back can dismiss this progress overlay but a touch outside cannot; cancelling it asks the
     * app's job manager to cancel jobs in the background with no tags and TagConstraint.ALL, which
     * is not limited to work started here.
     */
    public void showDialog(){
        pDialog = new Dialog(getActivity(),R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        View view =  getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null);
        pDialog.setContentView(view);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the argument is absent.
        page = getArguments().getInt("someInt", 0);
        try{
            event = Parcels.unwrap(getArguments().getParcelable("items"));
        }catch (Exception e){

        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.preferences_fragment, container, false);
        // Binding has to come before fillData, because initPreferences writes into basicPanel; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        Helpers.setupUI(getActivity(), rootView);
        fillData();
        submitBtn.setText(LanguageDictionary.getInstance().getText("update"));
        submitBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));

        return rootView;
    }

    public void fillData(){
        if(getEvent() != null && getEvent().getData() != null){
            // An exception that escapes initPreferences, such as a preference with a null type,
            // stops the loop, and the rows added before it stay on screen.
            try{
                initPreferences(getEvent().getData().getPreferences());
            }catch (Exception e){

            }

        }
    }



    /**
     * Inflates one row per preference into basicPanel, sets the row caption from the preference
     * name, and seeds the parent's map with the current value before any user input, so a submit
     * without edits still carries every known preference.
     */
    public void initPreferences(List<ProfileResponseDataPreferences> preferences){
        LayoutInflater layoutinflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first means a second call rebuilds the rows instead of appending duplicates.
        basicPanel.removeAllViews();
        View myView = null;


        for(int i=0;i<preferences.size();i++){
            // Held in a final local so the listeners created below still refer to this preference
            // after the loop has moved on.
            final ProfileResponseDataPreferences item = preferences.get(i);
            // Type matching is exact and case-sensitive; any other type is skipped by the final
            // else.
            if(preferences.get(i).getType().equals("Text")){
                myView = layoutinflater.inflate(R.layout.preference_item, null);
                NexaLightEditText editText = myView.findViewById(R.id.editText);
                NexaBoldTextView textView = myView.findViewById(R.id.textView);
                textView.setText(preferences.get(i).getName());
                try{
                    editText.setText(preferences.get(i).getMember_value());
                    // The map is seeded with the name of the first value, and the member value is
                    // used only when that throws, for example when the values list is null or
                    // empty. A Text preference that has values therefore starts with a value name
                    // in the map rather than the text shown in the box.
                    try{
                        ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),
                                item.getValues().get(0).getName());
                    }catch (Exception e){
                        try{
                            ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),
                                    item.getMember_value());
                        }catch (Exception e1){

                        }

                    }

                    // Each change overwrites the entry with the whole current text, so after the
                    // first edit the map matches the box.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });


                }catch (Exception e){

                }

            }else if(preferences.get(i).getType().equals("Select")){
                // Select rows show only a caption and the current value name; tapping the row
                // opens the chooser.
                myView = layoutinflater.inflate(R.layout.preference_item_select_type, null);
                final NexaLightTextView valueTextView = myView.findViewById(R.id.valueTextView);
                NexaBoldTextView textView = myView.findViewById(R.id.textView);
                textView.setText(preferences.get(i).getName());
                myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> items = new ArrayList<>();
                        for(int j=0;j<item.getValues().size();j++){
                            items.add(item.getValues().get(j).getName());
                        }

                        // The chooser opens with no item checked (-1), even when a value is
                        // already stored.
                        new MaterialDialog.Builder(getContext())
                                .title(LanguageDictionary.getInstance().getText("SELECT") + " " + item.getName())
                                .itemsColor(Color.parseColor("#BE662B"))
                                .backgroundColor(Color.WHITE)
                                .titleColor(Color.parseColor("#BE662B"))
                                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                                .items(items)
                                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        try{
                                            String value = "";
                                            String value_id= "";
                                            // The tapped position indexes item.getValues()
                                            // directly, since the dialog items were built from
                                            // that list in the same order. For example, with
                                            // values [A id 7, B id 9], a tap on B gives which 1,
                                            // so the map and the item get "9" and the row shows
                                            // "B".
                                            for(int k=0;k<item.getValues().size();k++){
                                                if(which == k){
                                                    value = item.getValues().get(k).getName();
                                                    value_id = item.getValues().get(k).getId() + "";
                                                    /** maintain map **/
                                                    ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),
                                                            "" + item.getValues().get(k).getId());
                                                    /** end maintain map **/
                                                    break;
                                                }
                                            }
                                            // If which matches no index, the item gets an empty id
                                            // and the row goes blank, while the map keeps its
                                            // earlier entry.
                                            item.setMember_value(value_id);
                                            valueTextView.setText(value);


                                        }catch (Exception e){

                                        }

                                        // Returning true accepts the selection.
                                        return true;
                                    }
                                })
                                .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                                .show();
                    }
                });

                try{
                    // Stores the id string exactly as given, even when it is null or empty, so an
                    // update still carries the current choice for a row that is never opened.
                    String member_value = preferences.get(i).getMember_value();
                    ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),
                            member_value);
                    String value = "";
                    // Shows the name of the value whose id equals the stored string. The "-" that
                    // is appended and then stripped leaves only the name: stored "9" matching B
                    // gives "B-" and then "B". When nothing matches, the row is left blank.
                    if(member_value != null && member_value.length() > 0){
                        for(int k=0;k<preferences.get(i).getValues().size();k++){
                            if(member_value.equals(preferences.get(i).getValues().get(k).getId()+"")){
                                value = preferences.get(i).getValues().get(k).getName() + "-";
                                break;
                            }
                        }
                    }
                    if(value.endsWith("-")){
                        value = value.substring(0,value.length()-1);
                    }
                    valueTextView.setText(value);
                }catch (Exception e){

                }

            }else if(preferences.get(i).getType().equals("Multi Select")){
                // Uses the same row layout as Select, but the stored value is a comma-separated
                // list of ids.
                myView = layoutinflater.inflate(R.layout.preference_item_select_type, null);
                final NexaLightTextView valueTextView = myView.findViewById(R.id.valueTextView);
                NexaBoldTextView textView = myView.findViewById(R.id.textView);
                textView.setText(preferences.get(i).getName());
                myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> items = new ArrayList<>();
                        for(int j=0;j<item.getValues().size();j++){
                            items.add(item.getValues().get(j).getName());
                        }

                        // Passing null preselects nothing, so earlier choices are not shown as
                        // checked.
                        new MaterialDialog.Builder(getContext())
                                .title(LanguageDictionary.getInstance().getText("SELECT") + " " + item.getName())
                                .itemsColor(Color.parseColor("#BE662B"))
                                .backgroundColor(Color.WHITE)
                                .titleColor(Color.parseColor("#BE662B"))
                                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                                .items(items)
                                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        try{
                                            String value = "";
                                            String value_id = "";
                                            // The loop runs over the values list, not over which,
                                            // so names and ids come out in list order whatever
                                            // order they were tapped in. With values [A 7, B 9, C
                                            // 4] and which {2, 0}, this builds "A, C, " and
                                            // "7,4,", which are trimmed to "A, C" and "7,4".
                                            for(int j=0;j<item.getValues().size();j++){
                                                for(int k=0;k<which.length;k++){
                                                    if(which[k] == j){
                                                        value += item.getValues().get(j).getName() + ", ";
                                                        value_id += item.getValues().get(j).getId() + ",";
                                                        break;
                                                    }
                                                }

                                            }
                                            // If nothing is chosen, both strings stay empty, and
                                            // the map and the item get an empty string.
                                            if(value.endsWith(", ")){
                                                value = value.substring(0,value.length()-2);
                                            }
                                            if(value_id.endsWith(",")){
                                                value_id = value_id.substring(0,value_id.length()-1);
                                            }
                                            ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),value_id);
                                            item.setMember_value(value_id);
                                            valueTextView.setText(value);
                                        }catch (Exception e){

                                        }

                                        return true;
                                    }
                                })
                                .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                                .show();
                    }
                });

                try{
                    String member_value = preferences.get(i).getMember_value();
                    // Seeded as for Select, so an update sends the current value of an unopened row.
                    ((ProfileFragment)getParentFragment()).preferences.put(""+item.getId(),
                            member_value);
                    String[] values = null;
                    try{
                        // split throws on a null member value; values then stays null and the row
                        // is left blank.
                        values = member_value.split(",");
                    }catch (Exception e){

                    }

                    String value = "";
                    try{
                        if(values != null){
                            // Same list-order matching as in the dialog callback, now against the
                            // stored ids. Ids with no matching value are skipped, and an empty
                            // stored string splits to [""], which matches nothing.
                            for(int j=0;j<preferences.get(i).getValues().size();j++){
                                for(int k=0;k<values.length;k++){
                                    if(values[k].equals(preferences.get(i).getValues().get(j).getId() + "")){
                                        value += preferences.get(i).getValues().get(j).getName() + ", ";
                                        break;
                                    }
                                }

                            }
                        }

                        if(value.endsWith(", ")){
                            value = value.substring(0, value.length()-2);
                        }
                        valueTextView.setText(value);
                    }catch (Exception e){

                    }
                }catch (Exception e){

                }

            }else{
                // A type with no row of its own adds nothing.
                continue;
            }
            // Reached only for the three known types; a Text row is still added if its seeding
            // block threw.
            basicPanel.addView(myView);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no references into the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // The event is built without arguments; the edits made here live only in the parent's map
        // and on the preference items.
        EventBus.getDefault().post(new UpdateProfileEvent());
    }

    public ProfileResponse getEvent() {
        return event;
    }

    /**
     * Replaces the data without redrawing; fillData has to be called afterwards, and only while
     * the views are bound.
     */
    public void setEvent(ProfileResponse event) {
        this.event = event;
    }
}
