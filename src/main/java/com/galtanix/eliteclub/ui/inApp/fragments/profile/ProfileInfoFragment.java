/*
 * Builds one profile editor page at runtime. onCreateView inflates preferences_fragment, reads the
 * page kind from the arguments and appends rows to basicPanel. Personal and contact pages create
 * one editable field per table entry, reading and writing the parent's jsonRequest.profile map.
 * The more-info page adds a typed or picked answer per question into the parent's moreinfo map,
 * and the spouse page shows disabled fields with the update button hidden. Edits therefore live
 * only in the parent's maps, and the update button merely posts an event.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.ProfilePagerAdapter;
import com.galtanix.eliteclub.delegates.UpdateProfileEvent;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataPreferences;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataPreferencesValues;
import com.galtanix.eliteclub.models.spouse.data.SpouseResponseData;
import com.galtanix.eliteclub.ui.inApp.fragments.ProfileFragment;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * A page of ProfileFragment (ProfilePagerAdapter): the personal or contact fields, edited straight
 * into the parent's jsonRequest.profile; the "more info" answers, kept in the parent's moreinfo
 * map; or the spouse's data, read only. Update posts UpdateProfileEvent, which the parent sends.
 */
public class ProfileInfoFragment extends Fragment {

    /** Profile keys of the personal and contact pages, each with its label's dictionary key. */
    private static final String[][] PERSONAL_FIELDS = {{"first_name", "first_name"}, {"last_name", "last_name"},
            {"email", "email"}, {"dob", "dob"}, {"mobile_country_code", "mobile_country_code"}, {"mobile_number", "mobile_number"}};
    /**
     * Each pair is {profile key, dictionary key}; they differ only where the label key is shorter,
     * e.g. phone_number is labelled by "phone" and apartment_num by "apartment".
     */
    private static final String[][] CONTACT_FIELDS = {{"phone_country_code", "phone_country_code"}, {"phone_number", "phone"},
            {"business_country_code", "business_country_code"}, {"business_number", "business_number"}, {"area", "area"},
            {"street", "street"}, {"building", "building"}, {"floor", "floor"}, {"apartment_num", "apartment"},
            {"land_mark", "land_mark"}};

    /**
     * The container that addField and addAnswer append rows to; it is set in onCreateView before
     * any row is added.
     */
    private ViewGroup panel;

    /**
     * kind selects the page by comparison with ProfilePagerAdapter's SPOUSE, MORE and PERSONAL;
     * data and spouse are wrapped with Parceler so they travel in the arguments, and only the page
     * that needs one reads it.
     */
    public static ProfileInfoFragment newInstance(int kind, ProfileResponse data, SpouseResponseData spouse) {
        ProfileInfoFragment fragment = new ProfileInfoFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putParcelable("items", Parcels.wrap(data));
        args.putParcelable("spouse", Parcels.wrap(spouse));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.preferences_fragment, container, false);
        Helpers.setupUI(getActivity(), root);
        panel = root.findViewById(R.id.basicPanel);
        Button submitBtn = root.findViewById(R.id.submitBtn);
        submitBtn.setText(LanguageDictionary.getInstance().getText("update"));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is left to whatever subscribes to UpdateProfileEvent; this page only
                // fills the parent's maps.
                EventBus.getDefault().post(new UpdateProfileEvent());
            }
        });
        // Requires the host to be a ProfileFragment child; any other parent fails this cast.
        ProfileFragment parent = (ProfileFragment) getParentFragment();
        int kind = getArguments().getInt("kind");
        // Spouse data is display only: no map is passed to addField, so every field is disabled,
        // and the update button is hidden.
        if (kind == ProfilePagerAdapter.SPOUSE) {
            submitBtn.setVisibility(View.GONE);
            SpouseResponseData spouse = Parcels.unwrap(getArguments().getParcelable("spouse"));
            if (spouse != null) {
                addField(label("first_name"), spouse.getFirst_name(), null, null);
                addField(label("last_name"), spouse.getLast_name(), null, null);
                addField(label("email"), spouse.getEmail(), null, null);
                // text() turns a missing part into "", so a null code and number show as a single
                // space rather than "null null".
                addField(label("mobile_number"), text(spouse.getMobile_country_code()) + " " + text(spouse.getMobile_number()), null, null);
                addField(label("card"), spouse.getCard(), null, null);
                addField(label("exp"), spouse.getExpiry_date(), null, null);
            }
        } else if (kind == ProfilePagerAdapter.MORE) {
            ProfileResponse data = Parcels.unwrap(getArguments().getParcelable("items"));
            // A missing response, data or moreinfo list leaves the page empty instead of throwing.
            if (data != null && data.getData() != null && data.getData().getMoreinfo() != null) {
                for (ProfileResponseDataPreferences item : data.getData().getMoreinfo()) {
                    addAnswer(item, parent.moreinfo);
                }
            }
        } else {
            // Any kind other than SPOUSE, MORE and PERSONAL falls through to the contact table.
            // Values come from the parent's map, not the "items" argument, so a field shows edits
            // already stored there.
            for (String[] field : kind == ProfilePagerAdapter.PERSONAL ? PERSONAL_FIELDS : CONTACT_FIELDS) {
                addField(label(field[1]), parent.jsonRequest.profile.get(field[0]), parent.jsonRequest.profile, field[0]);
            }
        }
        return root;
    }

    /**
     * Maps null to "", so the concatenation and split in this class never see null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String label(String key) {
        return LanguageDictionary.getInstance().getText(key);
    }

    /** A labelled text field; with a map, each edit is stored in it under the key (without one it is read only). */
    private void addField(String label, String value, final Map<String, String> values, final String key) {
        // Inflated with the panel for layout params but not attached; addView at the end attaches
        // it.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.preference_item, panel, false);
        ((TextView) row.findViewById(R.id.textView)).setText(label);
        EditText editText = row.findViewById(R.id.editText);
        editText.setText(value);
        // Without a map there is nowhere to store edits, so the field is disabled.
        if (values == null) {
            editText.setEnabled(false);
        } else {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke replaces the whole value under the key; emptying the field
                    // stores "" rather than removing the key.
                    values.put(key, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        panel.addView(row);
    }

    /**
     * A "more info" question: "Text" is typed, "Select" and "Multi Select" are picked from the
     * question's values (the answer is the value id, or the ids joined by ","). The current answer
     * is stored at once, as PreferencesFragment does for the preferences.
     */
    private void addAnswer(final ProfileResponseDataPreferences item, final Map<String, String> answers) {
        // Question ids become the string keys of the answers map.
        final String id = "" + item.getId();
        // Storing the current answer up front means an untouched question is still in the map; a
        // null answer becomes "".
        answers.put(id, text(item.getMember_value()));
        // Falls back to a text field when the question has no value list or its type is neither
        // "Select" nor "Multi Select", which covers "Text" and any other type.
        if (item.getValues() == null || !"Select".equals(item.getType()) && !"Multi Select".equals(item.getType())) {
            addField(item.getName(), item.getMember_value(), answers, id);
            return;
        }
        final boolean multi = "Multi Select".equals(item.getType());
        View row = LayoutInflater.from(getContext()).inflate(R.layout.preference_item_select_type, panel, false);
        ((TextView) row.findViewById(R.id.textView)).setText(item.getName());
        final TextView valueTextView = row.findViewById(R.id.valueTextView);
        // Dialog items keep the order of item.getValues(), so a dialog index maps straight back to
        // that list.
        final List<String> names = new ArrayList<>();
        for (ProfileResponseDataPreferencesValues value : item.getValues()) {
            names.add(value.getName());
        }
        // Shows the names for the stored ids; an answer of "" matches nothing and the row shows
        // empty.
        valueTextView.setText(namesOf(item, answers.get(id)));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                        .title(item.getName())
                        .itemsColor(Color.parseColor("#BE662B"))
                        .backgroundColor(Color.WHITE)
                        .titleColor(Color.parseColor("#BE662B"))
                        .items(names)
                        .positiveText(LanguageDictionary.getInstance().getText("SELECT"));
                if (multi) {
                    // No preselection is passed here (null, and -1 below), so the dialog opens
                    // with nothing chosen even when an answer already exists.
                    builder.itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Joins the ids of the chosen indices with commas, e.g. indices 0 and
                            // 2 over ids 3, 5, 9 give "3,9"; choosing nothing stores "".
                            StringBuilder ids = new StringBuilder();
                            for (Integer index : which) {
                                ids.append(ids.length() > 0 ? "," : "").append(item.getValues().get(index).getId());
                            }
                            answers.put(id, ids.toString());
                            valueTextView.setText(namesOf(item, ids.toString()));
                            return true;
                        }
                    });
                } else {
                    builder.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // A single choice stores one id as a string and shows the chosen
                            // item's text directly.
                            answers.put(id, "" + item.getValues().get(which).getId());
                            valueTextView.setText(text);
                            return true;
                        }
                    });
                }
                builder.show();
            }
        });
        panel.addView(row);
    }

    /** The names of the values whose ids are in the answer ("3,9" gives "A, C"). */
    private static String namesOf(ProfileResponseDataPreferences item, String answer) {
        StringBuilder names = new StringBuilder();
        // Called only after getValues() was checked non-null. Names follow the order of
        // item.getValues(), not of the answer, and ids match by exact string, e.g. "9,3" over
        // values 3=A, 9=C gives "A, C", while " 9" would match nothing.
        List<String> ids = Arrays.asList(text(answer).split(","));
        for (ProfileResponseDataPreferencesValues value : item.getValues()) {
            if (ids.contains("" + value.getId())) {
                names.append(names.length() > 0 ? ", " : "").append(value.getName());
            }
        }
        return names.toString();
    }
}
