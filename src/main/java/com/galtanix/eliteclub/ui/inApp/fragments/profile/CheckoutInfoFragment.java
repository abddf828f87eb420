/*
 * Edits a billing address as one part of a parent profile screen. Every field change is written at
 * once into the parent ProfileFragment's jsonRequest.profile map under billing_* keys, so that
 * shared map, not this fragment, holds the values, and the fragment must be a child of a
 * ProfileFragment. The ProfileResponse passed to newInstance supplies the country and city lists
 * for the MaterialDialog pickers. The city picker is wired by updateCity only after a country is
 * chosen. fillData loads the map's current values into the views, the copy button pulls the
 * contact-address keys across, and submit posts an UpdateProfileEvent on the EventBus.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.UpdateProfileEvent;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataCities;
import com.galtanix.eliteclub.ui.inApp.fragments.ProfileFragment;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CheckoutInfoFragment extends Fragment {
    TextView screenTitleTextView;
    NexaBoldTextView countryLabelTextView;
    NexaLightTextView countryTextView;
    LinearLayout countryBtn;
    NexaBoldTextView cityLabelTextView;
    NexaLightTextView cityTextView;
    LinearLayout cityBtn;
    NexaBoldTextView areaLabelTextView;
    NexaLightEditText areaEditText;
    NexaBoldTextView streetLabelTextView;
    NexaLightEditText streetEditText;
    NexaBoldTextView buildingLabelTextView;
    NexaLightEditText buildingEditText;
    NexaBoldTextView floorLabelTextView;
    NexaLightEditText floorEditText;
    NexaBoldTextView apartemntLabelTextView;
    NexaLightEditText apartmentNumEditText;
    NexaBoldTextView landMarkLabelTextView;
    NexaLightEditText landMarkEditText;
    Button submitBtn;
    /**
     * Progress dialog built by showDialog; each call replaces the previous reference.
     */
    Dialog pDialog;
    NestedScrollView contentLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    Button copyFromContactsButton;
    /**
     * Source of the country and city lists for the pickers. It stays null when the arguments could
     * not be unwrapped, and then fillData leaves the screen unfilled and no picker gets a
     * listener.
     */
    private ProfileResponse event;

    /**
     * Wraps the response with Parceler under the "items" key. onCreate and both saved-state
     * methods read that same key, so the fragment can be rebuilt from its arguments alone.
     */
    public static CheckoutInfoFragment newInstance(ProfileResponse items) {
        CheckoutInfoFragment fragment = new CheckoutInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("items", Parcels.wrap(items));
        fragment.setArguments(args);
        return fragment;
    }

    public void showDialog() {
        // The dialog can be cancelled with the back key but not by a touch outside it, so an early
        // dismissal always goes through the cancel listener below.
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        // On cancel it calls the app-wide job manager's cancelJobsInBackground with no callback
        // and TagConstraint.ALL, so this code never learns when the cancellation finishes.
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().
                        cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure, such as missing arguments, is swallowed and leaves event null.
            setEvent(Parcels.unwrap(getArguments().getParcelable("items")));
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The response is saved under the same key, so onViewStateRestored can restore it after
        // the fragment is recreated.
        outState.putParcelable("items", Parcels.wrap(getEvent()));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            // On a first start savedInstanceState is null and this call throws. The empty catch
            // then keeps the event already read from the arguments.
            setEvent(Parcels.unwrap(savedInstanceState.getParcelable("items")));
        } catch (Exception e) {
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public void onViewClicked(View view) {
        // Only the back button's id is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_billing_info, container, false);
        // Views must be bound before the setup below, because each following line dereferences a
        // bound field directly.
        unbinder = ButterKnife.bind(this, v);
        Helpers.setupUI(getActivity(), v);
        submitBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        copyFromContactsButton.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("my_account"));

        // Pressing Next on the last field submits, just as the update button does.
        landMarkEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    onViewClicked();
                    return true;
                }
                return false;
            }
        });

        countryLabelTextView.setText(LanguageDictionary.getInstance().getText("country"));
        cityLabelTextView.setText(LanguageDictionary.getInstance().getText("city"));
        areaLabelTextView.setText(LanguageDictionary.getInstance().getText("area"));
        streetLabelTextView.setText(LanguageDictionary.getInstance().getText("street"));
        buildingLabelTextView.setText(LanguageDictionary.getInstance().getText("building"));
        floorLabelTextView.setText(LanguageDictionary.getInstance().getText("floor"));
        apartemntLabelTextView.setText(LanguageDictionary.getInstance().getText("apartment"));
        // The landmark label shows the company-name text, and the watcher below stores this field
        // under billing_company_name.
        landMarkLabelTextView.setText(LanguageDictionary.getInstance().getText("copmany_name"));
        // Each watcher writes every change straight into the parent's map. They are added before
        // fillData runs, so the setText calls there and in copyContactInfoData also reach the map.
        areaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_area", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        streetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_street", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        buildingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_building", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        floorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_floor", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        apartmentNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_apartment_num", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        landMarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_company_name", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });


        submitBtn.setText(LanguageDictionary.getInstance().getText("update"));
        // Runs last, once all the watchers exist.
        fillData();
        return v;
    }

    public void fillData() {
        // Without a response nothing is filled and countryBtn gets no listener, so tapping it does
        // nothing.
        if (getEvent() != null && getEvent().getData() != null) {
            try {
                countryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Names are collected in list order, so the dialog's index which points
                        // back to the same position in getCountries() when the id is looked up.
                        List<String> items = new ArrayList<>();
                        if (getEvent() != null && getEvent().getData() != null) {
                            for (int i = 0; i < getEvent().getData().getCountries().size(); i++) {
                                items.add(getEvent().getData().getCountries().get(i).getName());
                            }

                            // itemsCallbackSingleChoice(-1, ...) opens with no row preselected;
                            // returning true from onSelection accepts the choice.
                            new MaterialDialog.Builder(getContext())
                                    .title("Select Country")
                                    .itemsColor(Color.parseColor("#BE662B"))
                                    .backgroundColor(Color.WHITE)
                                    .titleColor(Color.parseColor("#BE662B"))
                                    .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                                    .items(items)
                                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                            try {
                                                // Country is a TextView with no watcher, so its name
                                                // and id are put into the map explicitly here.
                                                countryTextView.setText(text);
                                                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_country", text.toString());
                                                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_country_id", "" + getEvent().getData().getCountries().get(which).getId());
                                                // A city of the earlier country no longer fits.
                                                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_city", "");
                                                ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_city_id", "");
                                                cityTextView.setText("");
                                                // Rewires the city picker to filter by the new
                                                // country's id, passed as a string; for example, id
                                                // 12 becomes "12".
                                                updateCity("" + getEvent().getData().getCountries().get(which).getId());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return true;
                                        }
                                    }).positiveText(R.string.choose).show();
                        }
                    }
                });
            } catch (Exception ex) {
            }
            try {
                // Country and city are read from the map rather than the response, so they show
                // whatever the map holds at this point, including earlier picks.
                countryTextView.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_country"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                cityTextView.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_city"));
            } catch (Exception e) {
            }
            try {
                // Setting an edit text fires its watcher, which writes the same value back under
                // the same billing_* key.
                areaEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_area"));
            } catch (Exception e) {
            }
            try {
                streetEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_street"));
            } catch (Exception e) {
            }
            try {
                buildingEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_building"));
            } catch (Exception e) {
            }
            try {
                floorEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_floor"));
            } catch (Exception e) {
            }
            try {
                apartmentNumEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_apartment_num"));
            } catch (Exception e) {
            }
            try {
                landMarkEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("billing_company_name"));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each call replaces cityBtn's listener, so only the latest country id is used. Before the
     * first call, this code has set no listener on cityBtn.
     */
    public void updateCity(final String countryID) {
        cityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every click and keeps only cities whose country id equals
                // countryID by String.equals. So "12" matches "12" but not "012", and a country
                // with no matching cities leaves the list empty.
                final List<ProfileResponseDataCities> items = new ArrayList<>();
                if (getEvent() != null && getEvent().getData() != null) {
                    for (int i = 0; i < getEvent().getData().getCities().size(); i++) {
                        if (countryID.equals(getEvent().getData().getCities().get(i).getCountry_id())) {
                            items.add(getEvent().getData().getCities().get(i));
                        }
                    }

                    // The dialog shows each city object by its string form, and that same text is
                    // what gets stored as billing_city.
                    new MaterialDialog.Builder(getContext())
                            .title("Select City")
                            .itemsColor(Color.parseColor("#BE662B"))
                            .backgroundColor(Color.WHITE)
                            .titleColor(Color.parseColor("#BE662B"))
                            .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                            .items(items)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                // which indexes the filtered items list, not getCities(), so the
                                // stored id belongs to the row the user tapped.
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try {
                                        ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_city", text.toString());
                                        ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_city_id", "" + items.get(which).getId());
                                        cityTextView.setText(text);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }
                            }).positiveText(R.string.choose).show();
                }
            }
        });

    }

    /**
     * Saving is left to whichever subscriber receives UpdateProfileEvent; this fragment sends no
     * request itself.
     */
    public void onViewClicked() {
        EventBus.getDefault().post(new UpdateProfileEvent());
    }

    public void onCopyViewClicked() {
        copyContactInfoData();
    }

    /**
     * Country and city are put into the map explicitly because they are plain TextViews. The
     * edit-text values reach their billing_* keys only through the watchers fired by setText. The
     * company name is not copied.
     */
    public void copyContactInfoData() {
        try {
            countryTextView.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("country"));
            ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_country", ((ProfileFragment) getParentFragment()).jsonRequest.profile.get("country"));
            ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_country_id", ((ProfileFragment) getParentFragment()).jsonRequest.profile.get("country_id"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cityTextView.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("city"));
            ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_city", ((ProfileFragment) getParentFragment()).jsonRequest.profile.get("city"));
            ((ProfileFragment) getParentFragment()).jsonRequest.profile.put("billing_city_id", ((ProfileFragment) getParentFragment()).jsonRequest.profile.get("city_id"));

        } catch (Exception e) {
        }
        try {
            areaEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("area"));
        } catch (Exception e) {
        }
        try {
            streetEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("street"));
        } catch (Exception e) {
        }
        try {
            buildingEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("building"));
        } catch (Exception e) {
        }
        try {
            floorEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("floor"));
        } catch (Exception e) {
        }
        try {
            apartmentNumEditText.setText(((ProfileFragment) getParentFragment()).jsonRequest.profile.get("apartment_num"));
        } catch (Exception e) {
        }
        // The button hides after one copy, so each inflated view copies at most once.
        copyFromContactsButton.setVisibility(View.GONE);
    }

    public ProfileResponse getEvent() {
        return event;
    }


    public void setEvent(ProfileResponse event) {
        this.event = event;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; calling unbind a second time on the same binding throws.
        unbinder.unbind();
    }
}
