/*
 * Shows one filter from a Filter model as a tappable row that opens a single- or multi-choice
 * dialog, as an on/off icon button, or as a star rating, depending on the filter's type string.
 * Every user choice is posted on the default EventBus as a Pair of the filter's key and the chosen
 * value as a string. The filter's own data list is the working list the dialogs show, while values
 * keeps a full copy taken at construction so filterValues can narrow and later restore it. The
 * current selection lives in selectedIndices, selectedValue and enable, which clearSelected
 * resets. Only the constructor taking a Filter sets the inflater and the filter, so content is
 * built only through it.
 */
package com.galtanix.eliteclub.customViews.filters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.filters.CountrySelectedEvent;
import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.filters.FilterValue;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterView extends RelativeLayout {
    @BindView(R.id.filter_btn)
    ImageButton filterBtn;
    @Nullable
    @BindView(R.id.show_values_button)
    RelativeLayout show_values_button;
    @Nullable
    @BindView(R.id.filterValueTextView)
    NexaLightTextView filterValueTextView;
    @Nullable
    @BindView(R.id.filterNameTextView)
    NexaBoldTextView filterNameTextView;
    @Nullable
    @BindView(R.id.filterIcon)
    ImageView filterIcon;
    @Nullable
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @Nullable
    @BindView(R.id.filterHeader)
    RelativeLayout filterHeader;
    private boolean enable;
    private Filter filter;
    /**
     * Full copy of the filter's data taken at construction; the filter's own list is rebuilt from
     * it on each filterValues call.
     */
    private List<FilterValue> values = new ArrayList<>();
    /**
     * Indices preselected when the multi-choice dialog reopens; null until the first dialog or
     * clearSelected.
     */
    private Integer[] selectedIndices = null;
    LayoutInflater mInflater;
    /**
     * Last value posted to the EventBus, as (filter key, value).
     */
    private Pair<String, String> selectedValue;
    View inflatedView;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Data is copied into values before init so the copy still holds every entry after initValues
     * or filterValues trims the filter's list.
     */
    public FilterView(Context context, Filter filter) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.filter = filter;
        if (filter != null && filter.getData() != null) {
            this.values.addAll(filter.getData());
        }
        init();
        initValues();
    }

    /**
     * Restores the full list from values and clears any selection, then keeps only entries whose
     * country_id or category_id matches one of the ids. For example, ids ["3"] keeps an entry with
     * country_id "3" and removes the rest. If "0" is among the ids, the full restored list is kept
     * and initValues is not called.
     */
    public void filterValues(List<String> ids) {
        this.filter.getData().clear();
        this.filter.getData().addAll(this.values);
        clearSelected();
        if (!ids.contains("0")) {
            for (FilterValue filterValue : this.values) {
                boolean isThere = false;
                for (String id : ids) {
                    if ((filterValue.getCountry_id() != null && filterValue.getCountry_id().equals(id)) || (filterValue.getCategory_id() != null && filterValue.getCategory_id().equals(id))) {
                        isThere = true;
                        break;
                    }
                }
                if (!isThere) {
                    // Removal happens on the filter's list while the loop walks values, a separate
                    // list.
                    this.filter.getData().remove(filterValue);
                }
            }
            // The restored list may end with the id "0" entry again, so it is trimmed here.
            initValues();
        }

    }

    public void initValues() {
        // drop a trailing "all" entry (id "0") from the list
        try {
            // If the list is empty, get(-1) throws and the catch leaves the list unchanged.
            if (getFilter().getData().get(getFilter().getData().size() - 1).getId().equals("0"))
                getFilter().getData().remove(getFilter().getData().size() - 1);
        } catch (Exception ex) {
        }
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * Types other than the four listed inflate nothing and bind no views, so filterNameTextView
     * stays null and no name is shown.
     */
    public void init() {
        switch (getFilter().getType()) {
            case "select":
                initSelectedView();
                break;
            case "multi-select":
                initSelectedView();
                break;
            case "checkbox":
                initCheckBoxView();
                break;
            case "stars":
                initStarsView();
                break;
        }
        if (filterNameTextView != null)
            filterNameTextView.setText(getFilter().getName());
    }

    public void initStarsView() {
        inflatedView = mInflater.inflate(R.layout.filter_stars_view, this, true);


        // Binding must follow inflation so the annotated fields find views in the newly added
        // layout.
        ButterKnife.bind(this);

        if (ratingBar != null) {


            // Star count is one less than the number of values captured at construction, so six
            // values give five stars.
            int max = values != null ? values.size() - 1 : 5;

            ratingBar.setRating(0);

            try {

                // If setting the count throws, the bar falls back to five stars.
                ratingBar.setNumStars(max);
            } catch (Exception ex) {
                ratingBar.setNumStars(5);
            }

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Posts the rating as text, for example 3.0 becomes "3.0".
                    selectedValue = new Pair<>(getFilter().getFilter(), rating + "");
                    EventBus.getDefault().post(selectedValue);
                }
            });
        }
    }

    public void initSelectedView() {
        inflatedView = mInflater.inflate(R.layout.filter_view, this, true);
        ButterKnife.bind(this);
        // The icon is loaded only when both the URL and the view exist, and it is tinted with the
        // accent color.
        if (getFilter().getIcon() != null && filterIcon != null) {
            Glide.with(this.getContext()).load(getFilter().getIcon()).into(filterIcon);
            filterIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }
        if (show_values_button != null) {
            show_values_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both select types share this layout, so the click handler picks the dialog
                    // from the type again.
                    switch (getFilter().getType()) {
                        case "select":
                            onSingleSelectedClicked();
                            break;
                        case "multi-select":
                            onViewClicked();
                            break;
                    }

                }
            });
        }
    }

    public void initCheckBoxView() {
        inflatedView = mInflater.inflate(R.layout.filter_checkbox_view, this, true);

        ButterKnife.bind(this);
        // Without an inactive icon, or if filterBtn is not bound, no click listener is attached
        // and the button never toggles.
        if (getFilter().getInactive_icon() != null && filterBtn != null) {
            Glide.with(this.getContext()).load(getFilter().getInactive_icon()).into(filterBtn);
            filterBtn.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            filterBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon shown is the one for the new state: when enable is still false, the
                    // active icon loads before the flag flips to true and "1" is posted.
                    if (enable) {
                        Glide.with(FilterView.this.getContext()).load(getFilter().getInactive_icon()).into(filterBtn);
                    } else {
                        Glide.with(FilterView.this.getContext()).load(getFilter().getActive_icon()).into(filterBtn);
                    }
                    enable = !enable;
                    selectedValue = new Pair<>(getFilter().getFilter(), enable ? "1" : "0");
                    EventBus.getDefault().post(selectedValue);
                }
            });
        }
    }

    /**
     * An empty array means the dialog opens with nothing checked.
     */
    public void onViewClicked() {
        if (selectedIndices == null) {
            selectedIndices = new Integer[]{};
        }
        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("SELECT") + " " + getFilter().getName())
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .items(getFilter().getData())
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .itemsCallbackMultiChoice(selectedIndices, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        if (which.length > 0) {
                            // Kept so the same items are checked the next time the dialog opens.
                            selectedIndices = which;
                            CountrySelectedEvent event = new CountrySelectedEvent();
                            StringBuilder b = new StringBuilder();
                            StringBuilder v = new StringBuilder();
                            // Builds ids joined by "," with no spaces for the posted value, and
                            // display text joined by ", " from each item's string form. For
                            // example, items 0 and 2 with ids "5" and "9" post "5,9".
                            for (int i = 0; i < which.length; i++) {
                                event.addItem(getFilter().getData().get(which[i]).getId());
                                if (i == which.length - 1) {

                                    b.append(getFilter().getData().get(which[i]).getId());
                                    v.append(getFilter().getData().get(which[i]));
                                } else {
                                    b.append(getFilter().getData().get(which[i]).getId());
                                    b.append(",");
                                    v.append(getFilter().getData().get(which[i]));
                                    v.append(", ");

                                }
                            }
                            filterValueTextView.setText(v.toString());
                            selectedValue = new Pair<>(getFilter().getFilter(), b.toString());
                            EventBus.getDefault().post(selectedValue);
                            // A CountrySelectedEvent with every chosen id is posted after the
                            // pair, but only when at least one item is chosen.
                            EventBus.getDefault().post(event);
                        } else {
                            // An empty choice posts an empty value and clears the shown text.
                            selectedIndices = which;
                            filterValueTextView.setText("");
                            selectedValue = new Pair<>(getFilter().getFilter(), "");
                            EventBus.getDefault().post(selectedValue);
                        }
                        return true;
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("DONE"))
                .negativeText(LanguageDictionary.getInstance().getText("cancel"))
                .show();
    }

    public void onSingleSelectedClicked() {
        // -1 opens the dialog with no item preselected.
        new MaterialDialog.Builder(getContext())
                .title(LanguageDictionary.getInstance().getText("SELECT") + " " + getFilter().getName())
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .items(getFilter().getData())
                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            if (filterValueTextView != null) {
                                filterValueTextView.setText(getFilter().getData().get(which).getName());
                            }
                            // Posts the chosen entry's id, while the shown text uses its name.
                            selectedValue = new Pair<>(getFilter().getFilter(), getFilter().getData().get(which).getId());
                            EventBus.getDefault().post(selectedValue);
                            return true;
                        } catch (Exception ex) {
                            // If which is out of range, such as -1 when nothing is chosen, get
                            // throws and returning false rejects the selection.
                            return false;
                        }
                    }
                })
                .positiveText(LanguageDictionary.getInstance().getText("DONE"))
                .negativeText(LanguageDictionary.getInstance().getText("cancel"))
                .show();
    }

    /**
     * Each reset step sits in its own try block, so a failure in one, such as a null ratingBar,
     * does not skip the others.
     */
    public void clearSelected() {
        try {
            if (filterValueTextView != null) {
                filterValueTextView.setText("");
            }
            this.selectedIndices = new Integer[]{};
            this.selectedValue = new Pair<>("", "");
        } catch (Exception ex) {

        }

        try {
            // Resetting enable means the next tap on the button shows the active icon again and
            // posts "1".
            this.enable = false;
            if (filterBtn != null) {
                Glide.with(this.getContext()).load(getFilter().getInactive_icon()).into(filterBtn);
            }
        } catch (Exception ex) {

        }

        try {
            this.ratingBar.setRating(0);
        } catch (Exception ex) {

        }

    }
}
