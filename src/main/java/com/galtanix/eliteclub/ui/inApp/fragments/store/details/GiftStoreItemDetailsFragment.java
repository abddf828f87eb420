/*
 * Shows the detail screen for one gift store item: a flipping image gallery, name, country,
 * validity, description or terms, a wishlist heart, and a price summary that can apply reward
 * points as a discount. The item must be handed in through setData (newCardsInstance does this)
 * before the view is built. onCreateView branches on the item's price type ("Multiple", "Fixed",
 * or anything else, treated as a min/max range) and fills the shared string fields Price,
 * PriceWithVat, currency and priceInPoints. selectPrice, the range editor, the points checkbox and
 * requestDiscount then all read and rewrite those same fields. The checkout button hands the item
 * and the chosen price index to the host BaseActivity.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store.details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaBoldEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.StoreItemStateChangeEvent;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItemResponseDataImages;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItemResponseDataMultiplePriceWithVat;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItemResponseDataMultiplePriceWithoutVat;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftStoreItemDetailsFragment extends Fragment {
    /**
     * Item shown by this screen; set only through setData and read without null checks throughout
     * onCreateView, so it must be set before the view is created.
     */
    private GiftStoreItem data;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.cardImageView)
    ImageView cardImageView;
    @BindView(R.id.dateTextView)
    NexaLightTextView dateTextView;
    @BindView(R.id.countryNexaLightTextView)
    NexaLightTextView countryNexaLightTextView;
    @BindView(R.id.itemDescription)
    NexaLightTextView itemDescription;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.expandTextIcon)
    ImageView expandTextIcon;
    @BindView(R.id.gradientView)
    View gradientView;
    @BindView(R.id.checkoutBtn)
    NexaBoldTextView checkoutBtn;
    /**
     * True while the description shows all of its lines; flipped by toggleDescription and set once
     * by the layout check in onCreateView.
     */
    private boolean isDescriptionExpanded = false;
    @BindView(R.id.memberShipNameNexaBoldTextView)
    NexaBoldTextView memberShipNameNexaBoldTextView;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.favoriteBtn)
    ImageView favoriteBtn;
    @BindView(R.id.minMaxPriceNexaLightTextView)
    NexaLightTextView minMaxPriceNexaLightTextView;
    @BindView(R.id.termsBtn)
    NexaLightTextView termsBtn;
    @BindView(R.id.aboutBtn)
    NexaBoldTextView aboutBtn;
    @BindView(R.id.priceNexaLightTextView)
    NexaLightTextView priceNexaLightTextView;
    @BindView(R.id.discountNexaLightTextView)
    NexaLightTextView discountNexaLightTextView;
    @BindView(R.id.totalNexaBoldTextView)
    NexaBoldTextView totalNexaBoldTextView;
    @BindView(R.id.useRewardsPointsAppCompatCheckBox)
    AppCompatCheckBox useRewardsPointsAppCompatCheckBox;
    @BindView(R.id.rewardsPointsTextView)
    NexaLightTextView rewardsPointsTextView;
    @BindView(R.id.priceNexaBoldEditText)
    NexaBoldEditText priceNexaBoldEditText;
    @BindView(R.id.vatNexaLightTextView)
    NexaLightTextView vatNexaLightTextView;
    @BindView(R.id.spinnerTextView)
    NexaBoldTextView spinnerTextView;
    @BindView(R.id.subHeaderPriceNexaBoldTextView)
    NexaLightTextView subHeaderPriceNexaBoldTextView;
    @BindView(R.id.headerPriceNexaBoldTextView)
    NexaBoldTextView headerPriceNexaBoldTextView;
    @BindView(R.id.openBtn)
    LinearLayout openBtn;
    @BindView(R.id.vatView)
    PercentRelativeLayout vatView;
    @BindView(R.id.priceView)
    PercentLinearLayout priceView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.spinnerBtn)
    RelativeLayout spinnerBtn;

    /**
     * Set only in the "Multiple" price branch; tells the checkout handler that a price must be
     * picked first.
     */
    boolean isMultiPrice;
    /**
     * Set by selectPrice; in multiple-price mode checkout is refused until this is true.
     */
    boolean selectPrice;
    /**
     * Price strings shared by every pricing path: Price is without VAT and PriceWithVat includes
     * it. In range mode both hold the same value. They are kept as text and parsed with
     * Float.valueOf wherever arithmetic is needed.
     */
    String PriceWithVat = "";
    String currency = "";
    String Price = "";
    /**
     * Points cost of the current price, used only in the sub-header text; in range mode it is
     * derived from the amount and the currency points rate.
     */
    String priceInPoints="";

    /**
     * Progress dialog created by showDialog and cancelled by the logout callbacks; it is only
     * non-null after showDialog has run.
     */
    Dialog pDialog;
    /**
     * API client fetched once when the fragment is created; used here only for the logout call.
     */
    private ApiService client = NetworkService.getInstance().getAPI();

    /**
     * Applies the user's reward points as a discount. It converts the stored point balance into
     * currency, caps it at PriceWithVat, shows it as the discount line and shows the remaining
     * total. It reads Price, PriceWithVat and currency as left by whichever pricing path ran last,
     * so it must run after onCreateView has filled them.
     */
    public void requestDiscount() {

        DecimalFormat formatter = new DecimalFormat("0.00");
        // Marks the item as paid partly with points; the unchecked branch of the checkbox listener
        // and every price change set this back to false.
        data.setUserPoints(true);
        float balance = 0;

        float itemValue = 0;

        // The points discount is capped at the price including VAT
        try {
            // Points are divided by the currency points rate to get money. For example 200 points
            // at a rate of 10 give 20.0, and 500 points at that rate give 50.0, which a
            // PriceWithVat of "40" caps to 40.
            itemValue = Float.valueOf(AppRecord.get("account.points", "0")) / data.getCurrencyPointsRate();

            if (itemValue > Float.valueOf(PriceWithVat)) {
                itemValue = Float.valueOf(PriceWithVat);
            }
            // DecimalFormat "0.00" always shows two decimals, so a discount of 20 is shown as
            // "-USD 20.00".
            discountNexaLightTextView.setText("-" + currency + " " + formatter.format(itemValue));

        } catch (Exception e) {
            // Fallback path: the same value is worked out again and shown without the two-decimal
            // formatter.
            itemValue = Float.valueOf(AppRecord.get("account.points", "0")) / data.getCurrencyPointsRate();
            if (itemValue > Float.valueOf(PriceWithVat)) {
                itemValue = Float.valueOf(PriceWithVat);
            }
            discountNexaLightTextView.setText("-" + currency + " " + itemValue);
        }


        try {
            // The VAT part (PriceWithVat minus Price) is added back to Price before the discount
            // is taken, so balance equals PriceWithVat minus the discount. With Price "35",
            // PriceWithVat "40" and a discount of 20 this gives 5 + 35 - 20 = 20. If parsing
            // fails, balance stays 0.
            float pricePointsValue = Float.valueOf(PriceWithVat) - Float.valueOf(Price);
            balance = pricePointsValue + Float.valueOf(Price) - itemValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            data.setUserPoints(true);
        } catch (Exception e) {
        }


        try {
            // The total uses the same two-decimal format as the discount, for example "USD 20.00".
            totalNexaBoldTextView.setText(currency + " " + formatter.format(balance));
        } catch (Exception e) {
            totalNexaBoldTextView.setText(currency + " " + balance);

        }

    }

    /**
     * Factory that creates the fragment and attaches the item through setData; the item is held in
     * a field and is not put into the argument Bundle.
     */
    public static GiftStoreItemDetailsFragment newCardsInstance(GiftStoreItem data) {
        GiftStoreItemDetailsFragment fragment = new GiftStoreItemDetailsFragment();
        fragment.setData(data);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the whole screen from data: gallery, price section by price type, name,
        // listeners, text fields, wishlist state and the description expand check. Most steps sit
        // in their own try/catch, so a failing step is logged and the rest of the screen still
        // gets filled.
        View view = inflater.inflate(R.layout.gifts_store_item_details_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        try {
            // Clears whatever children the layout declared in the flipper, so it holds only the
            // item's images.
            viewFlipper.removeAllViews();
            for (final GiftStoreItemResponseDataImages imageUrl : data.getImages()) {
                final ImageView imageView = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                // The rounded drawable gives the view an outline, and setClipToOutline makes the
                // loaded image follow those rounded corners.
                imageView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_img));


                imageView.setClipToOutline(true);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                try {
                    // Each image is loaded at a 300x300 override into a SimpleTarget, and the
                    // drawable is set by hand when it is ready. The ImageView is added to the
                    // flipper straight away, so the slides stay in the same order as getImages.
                    Glide.with(getActivity()).load(imageUrl.getImageUrl()).override(300, 300).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            try {
                                // The loading overlay is hidden by whichever image finishes first;
                                // later images only set their own drawable.
                                loadingView.setVisibility(View.GONE);
                                imageView.setImageDrawable(resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                viewFlipper.addView(imageView);

            }

            // With a single image there is nothing to flip, so automatic flipping starts only for
            // two or more images.
            if (data.getImages().size() > 1) {
                viewFlipper.startFlipping();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The price type decides the layout. "Multiple" gives a picker of preset amounts,
            // "Fixed" gives one amount with VAT, and any other value gives a free amount between
            // min and max with no VAT.
            if (data.getPriceType().equalsIgnoreCase("Multiple")) {
                // Index 0 of the without-VAT and with-VAT lists fills the shared fields as
                // defaults. The two lists are read at the same index, so they are expected to line
                // up entry for entry.
                Price = data.getMultiplePriceWithoutVat().get(0).getPrice() + "";
                PriceWithVat = data.getMultiplePriceWithVat().get(0).getPrice() + "";
                currency = data.getMultiplePriceWithoutVat().get(0).getCurrency();
                priceInPoints = data.getMultiplePriceWithoutVat().get(0).getPriceInPoints();


                try {
                    spinnerTextView.setText("select Price");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    headerPriceNexaBoldTextView.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Records the price before any discount on the item; the later price paths and
                // selectPrice overwrite it whenever Price changes.
                data.setSetPriceAfterDiscount(Price);
                try {
                    subHeaderPriceNexaBoldTextView.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In multiple mode the amount field and min/max hint are hidden, and the price
                // summary stays hidden until selectPrice shows it.
                isMultiPrice = true;
                priceNexaBoldEditText.setVisibility(View.GONE);
                minMaxPriceNexaLightTextView.setVisibility(View.GONE);
                openBtn.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);

                // Opens a single-choice dialog listing every preset. Each row shows currency,
                // price and the VAT difference (with-VAT price minus without-VAT price at the same
                // index). The shorter "currency price" label is passed on to selectPrice.
                spinnerBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        List<String> stringsNormalPrice = new ArrayList<String>();
                        List<String> stringsPrice = new ArrayList<String>();

                        // Both labels are built from the same index of the two lists; a with-VAT
                        // list shorter than the without-VAT list would throw here.
                        for (int i = 0; i < data.getMultiplePriceWithoutVat().size(); i++) {

                            stringsNormalPrice.add(data.getMultiplePriceWithoutVat().get(i).getCurrency() + " " + data.getMultiplePriceWithoutVat().get(i).getPrice() + " + Vat: " + (data.getMultiplePriceWithVat().get(i).getPrice() - data.getMultiplePriceWithoutVat().get(i).getPrice()));
                            stringsPrice.add(data.getMultiplePriceWithoutVat().get(i).getCurrency() + " " + data.getMultiplePriceWithoutVat().get(i).getPrice());
                        }

                        new MaterialDialog.Builder(getContext())
                                .title("How long would you like to gift ?")
                                .itemsColor(Color.parseColor("#BE662B"))
                                .backgroundColor(Color.WHITE)
                                .titleColor(Color.parseColor("#BE662B"))
                                .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                                .items(stringsNormalPrice)
                                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // -1 is passed as the initially selected index, so the
                                        // guard skips the case where no row is chosen.
                                        if (which > -1)
                                            selectPrice(stringsPrice.get(which), which);
                                        return true;
                                    }
                                })
                                .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                                .show();

                    }
                });

                // With exactly one preset there is nothing to choose, so it is selected
                // automatically. This runs before the points checkbox listener is attached further
                // down.
                if (data.getMultiplePriceWithoutVat().size() == 1) {
                    selectPrice(data.getMultiplePriceWithoutVat().get(0).getCurrency() + " " + data.getMultiplePriceWithoutVat().get(0).getPrice() + " + Vat: " + (data.getMultiplePriceWithVat().get(0).getPrice() - data.getMultiplePriceWithoutVat().get(0).getPrice()), 0);
                }







            } else if (data.getPriceType().equalsIgnoreCase("Fixed")){
                // Fixed mode uses single with-VAT and without-VAT prices; the amount field and
                // min/max hint are hidden, and isMultiPrice stays false, so checkout needs no
                // selection.
                Price = data.getFixedPriceWithoutVat().getPrice() + "";
                PriceWithVat = data.getFixedPriceWithVat().getPrice() + "";
                currency = data.getFixedPriceWithoutVat().getCurrency();
                priceInPoints = data.getFixedPriceWithoutVat().getPriceInPoints();
                priceNexaBoldEditText.setVisibility(View.GONE);
                minMaxPriceNexaLightTextView.setVisibility(View.GONE);


                try {
                    DecimalFormat formatter = new DecimalFormat("0.00");
                    // VAT is shown as the difference of the two prices, for example 105 and 100
                    // give "USD 5.00"; if formatting fails, the raw difference is shown instead.
                    vatNexaLightTextView.setText(data.getFixedPriceWithoutVat().getCurrency() + " " + formatter.format(data.getFixedPriceWithVat().getPrice() - data.getFixedPriceWithoutVat().getPrice()));
                } catch (Exception e) {
                    vatNexaLightTextView.setText(data.getFixedPriceWithoutVat().getCurrency() + " " + (data.getFixedPriceWithVat().getPrice() - data.getFixedPriceWithoutVat().getPrice()));

                }


                try {
                    spinnerTextView.setText(currency + " " + Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    headerPriceNexaBoldTextView.setText(currency + " " + PriceWithVat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.setSetPriceAfterDiscount(Price);

                try {
                    // Sub-header reads "<price with VAT> <currency> OR <points> Points", for
                    // example "105 USD OR 1050 Points".
                    subHeaderPriceNexaBoldTextView.setText(PriceWithVat + " " + currency + " OR " + priceInPoints + " Points");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else  {
                // Range mode starts at the minimum value, with Price and PriceWithVat both set to
                // it because no VAT is added here. The points flag is cleared up front.
                PriceWithVat = Price = data.getRangePrice().getMinValue();
                data.setUserPoints(false);
                data.setSetPriceAfterDiscount(Price);
                currency = data.getRangePrice().getCurrency();
                // Math.ceil returns a double, so the text ends in ".0". For example a minimum of
                // "15" at a rate of 10 gives "150.0", and 12.5 at a rate of 10 gives "125.0".
                priceInPoints = Math.ceil(Float.valueOf(data.getRangePrice().getMinValue()) * data.getCurrencyPointsRate()) + "";


                try {
                    vatView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                try {
                    priceNexaBoldEditText.setText(Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hint shows both bounds, for example "Min USD 10 / Max USD 500".
                minMaxPriceNexaLightTextView.setText("Min " + currency + " " + Price + " / Max " + currency + " " + data.getRangePrice().getMaxValue());
                priceNexaBoldEditText.requestFocus();


                try {
                    spinnerTextView.setText(currency);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Entered amount is clamped to the allowed min/max range
                priceNexaBoldEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's Done action applies the typed amount; other actions
                        // return false and are left to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                // The amount is parsed as a whole number. Text such as "12.5" or
                                // an empty field throws, is logged, and leaves every price field
                                // unchanged.
                                int newValue = Integer.valueOf(priceNexaBoldEditText.getText().toString());

                                // With min "10" and max "500": typing 5 stores "10", typing 700
                                // stores "500", and typing 42 keeps the typed text itself. The
                                // field is then rewritten with the stored value.
                                if (newValue < Integer.valueOf(data.getRangePrice().getMinValue())) {
                                    Price = data.getRangePrice().getMinValue();
                                } else if (newValue > Integer.valueOf(data.getRangePrice().getMaxValue())) {
                                    Price = data.getRangePrice().getMaxValue();
                                } else {
                                    Price = priceNexaBoldEditText.getText().toString();
                                }
                                // No VAT applies to a free amount, so the with-VAT price mirrors
                                // Price and the VAT row was hidden above.
                                PriceWithVat = Price;

                                data.setUserPoints(false);
                                data.setSetPriceAfterDiscount(Price);
                                priceInPoints = Math.ceil(Float.valueOf(Price) * data.getCurrencyPointsRate()) + "";
                                priceNexaBoldEditText.setText(Price);

                                try {
                                    headerPriceNexaBoldTextView.setText(currency + " " + PriceWithVat);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    subHeaderPriceNexaBoldTextView.setText(PriceWithVat + " " + currency + " OR " + priceInPoints + " Points");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                priceNexaLightTextView.setText(currency + " " + Price);
                                totalNexaBoldTextView.setText(currency + " " + PriceWithVat);
                                discountNexaLightTextView.setText("-" + currency + " 0");
                                // Unchecking the points box runs its listener only if it was
                                // checked; that listener then redraws the summary from the new
                                // Price, so a discount worked out for the old amount is dropped.
                                useRewardsPointsAppCompatCheckBox.setChecked(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Returning true consumes Done even when parsing failed, so the
                            // keyboard's default Done handling does not run.
                            return true;
                        }
                        return false;
                    }
                });

                try {
                    headerPriceNexaBoldTextView.setText(currency + " " + PriceWithVat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.setSetPriceAfterDiscount(Price);

                try {
                    subHeaderPriceNexaBoldTextView.setText(PriceWithVat + " " + currency + " OR " + priceInPoints + " Points");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The brand name is used as the title only when the item name is null or empty.
            if (data.getName() != null && data.getName().length() > 0)
                memberShipNameNexaBoldTextView.setText(data.getName());
            else if (data.getBrandName() != null && data.getBrandName().length() > 0)
                memberShipNameNexaBoldTextView.setText(data.getBrandName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checking runs requestDiscount. Unchecking clears the points flag and resets the price,
        // total and a zero discount line from the shared fields. selectPrice and the range editor
        // uncheck the box after updating those fields, so this branch shows the new amounts.
        useRewardsPointsAppCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    requestDiscount();
                } else {
                    data.setUserPoints(false);
                    data.setSetPriceAfterDiscount(Price);
                    try {
                        priceNexaLightTextView.setText(currency + " " + Price);
                        totalNexaBoldTextView.setText(currency + " " + PriceWithVat);
                        discountNexaLightTextView.setText("-" + currency + " 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Every screen starts with the points discount off; this also covers the Multiple and
        // Fixed paths, which do not clear the flag themselves.
        data.setUserPoints(false);
        try {
            countryNexaLightTextView.setText(data.getCountry());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dateTextView.setText(data.getValidity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The description is HTML and is rendered to styled text; a null description throws
            // and leaves the field empty.
            itemDescription.setText(Html.fromHtml(data.getDescription()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        screenTitleTextView.setText(data.getBrandName());

        try {
            // The heart icon reflects the item's current wishlist flag; the click handler below
            // reads the same flag to choose between add and delete.
            if (data.isWishlist()) {
                favoriteBtn.setImageResource(R.drawable.ic_fill_heart);
            } else {
                favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);
            }
            favoriteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both calls send the saved token, the item id as text and the item type. On
                    // success the flag and icon flip, and a StoreItemStateChangeEvent with the new
                    // state is posted so other subscribers can update. A failed response changes
                    // nothing.
                    if (!data.isWishlist())
                        NetworkService.getInstance().getAPI().addItemWishList(AppRecord.get("token", ""), data.getId() + "", data.getType()).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                // The response can arrive after the fragment has left its
                                // activity; isAdded skips the view updates in that case.
                                if (isAdded()) {
                                    try {
                                        if (response.isSuccessful()) {
                                            data.setWishlist(true);
                                            favoriteBtn.setImageResource(R.drawable.ic_fill_heart);
                                            EventBus.getDefault().post(new StoreItemStateChangeEvent(data.getId() + "", -1, true));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Network failures are ignored, so the heart keeps its old state and
                            // no message is shown.
                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {

                            }
                        });
                    else {
                        NetworkService.getInstance().getAPI().deleteItemWishList(AppRecord.get("token", ""), data.getId() + "", data.getType()).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                if (isAdded()) {
                                    try {
                                        if (response.isSuccessful()) {
                                            data.setWishlist(false);
                                            favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);
                                            EventBus.getDefault().post(new StoreItemStateChangeEvent(data.getId() + "", -1, false));

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {

                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The initial summary uses whatever Price and PriceWithVat the pricing branch left:
            // index 0 in multiple mode unless a single preset was auto-selected, the fixed prices,
            // or the range minimum.
            rewardsPointsTextView.setText(AppRecord.get("account.points", "0") + " points available");
            priceNexaLightTextView.setText(currency + " " + Price);
            totalNexaBoldTextView.setText(currency + " " + PriceWithVat);
            discountNexaLightTextView.setText("-" + currency + " 0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hide the expand controls when the description fits without ellipsizing
        itemDescription.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // getLayout is null until the text has been laid out, so nothing is
                        // decided on such a pass.
                        Layout layout = itemDescription.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {
                                // Only the last visible line is checked, because with end
                                // ellipsizing only that line can be cut.
                                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                                if (ellipsisCount > 0) {
                                    isDescriptionExpanded = false;
                                } else {
                                    expandTextIcon.setVisibility(View.GONE);
                                    gradientView.setVisibility(View.GONE);
                                    isDescriptionExpanded = true;
                                }
                            }
                        }
                        // The listener removes itself after its first call, so the check runs
                        // once. removeOnGlobalLayoutListener exists from Jelly Bean on, hence the
                        // version guard.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            itemDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        expandTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDescription();
            }
        });
        return view;
    }

    /**
     * Index into the multiple-price lists passed to checkout; it changes only in selectPrice, so
     * fixed and range items are checked out with 0.
     */
    int pricePosition = 0;

    /**
     * Makes preset i the active price. It shows the VAT and the label, copies the price pair at
     * index i into Price and PriceWithVat, clears any points discount, fills the summary and
     * headers, and reveals the price summary. It is called from the preset dialog and from the
     * single-preset auto-select.
     */
    public void selectPrice(String name, int i) {
        try {
            DecimalFormat formatter = new DecimalFormat("0.00");
            selectPrice = true;
            try {
                // VAT for the chosen preset, two decimals when formatting works, for example
                // with-VAT 110 and without-VAT 100 give "USD 10.00".
                vatNexaLightTextView.setText(data.getMultiplePriceWithoutVat().get(i).getCurrency() + " " + formatter.format(data.getMultiplePriceWithVat().get(i).getPrice() - data.getMultiplePriceWithoutVat().get(i).getPrice()));
            } catch (Exception e) {
                vatNexaLightTextView.setText(data.getMultiplePriceWithoutVat().get(i).getCurrency() + " " + (data.getMultiplePriceWithVat().get(i).getPrice() - data.getMultiplePriceWithoutVat().get(i).getPrice()));
            }

            spinnerTextView.setText(name);
            // Price and PriceWithVat must be updated before the checkbox is unchecked below,
            // because the uncheck listener redraws the summary from these fields.
            Price = data.getMultiplePriceWithoutVat().get(i).getPrice() + "";
            PriceWithVat = data.getMultiplePriceWithVat().get(i).getPrice() + "";
            pricePosition = i;

            // Selecting a new price drops any points discount; requestDiscount only runs again if
            // the user checks the box.
            useRewardsPointsAppCompatCheckBox.setChecked(false);
            data.setUserPoints(false);
            data.setSetPriceAfterDiscount(Price);

            priceNexaLightTextView.setText(data.getMultiplePriceWithoutVat().get(i).getCurrency() + " " + data.getMultiplePriceWithoutVat().get(i).getPrice());
            totalNexaBoldTextView.setText(data.getMultiplePriceWithVat().get(i).getCurrency() + " " + data.getMultiplePriceWithVat().get(i).getPrice());
            discountNexaLightTextView.setText("-" + data.getMultiplePriceWithoutVat().get(i).getCurrency() + " 0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Header and sub-header are filled in their own try blocks, so they are attempted even
            // when the block above failed.
            headerPriceNexaBoldTextView.setText(data.getMultiplePriceWithVat().get(i).getCurrency() + " " + data.getMultiplePriceWithVat().get(i).getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            subHeaderPriceNexaBoldTextView.setText(data.getMultiplePriceWithVat().get(i).getPrice() + " " + data.getMultiplePriceWithVat().get(i).getCurrency() + " OR " + data.getMultiplePriceWithVat().get(i).getPriceInPoints() + " Points");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The summary was hidden in multiple mode until a price was chosen; from here on it stays
        // visible.
        priceView.setVisibility(View.VISIBLE);
    }

    /**
     * Receives ProgramsResponse events posted on the EventBus while the fragment is resumed. On
     * code 200 the host BaseActivity's menu adapter is refreshed, so the host must be a
     * BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgramsResponse programsResponse) {
        if (programsResponse.getCode() == 200) {
            ((BaseActivity) getActivity()).menuAdapter.updateData();
        }
    }

    /**
     * Multiple-price items need a prior selectPrice call before checkout; fixed and range items go
     * straight to the host's checkout screen with the item and pricePosition.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.checkoutBtn})
    public void onButtonsCheckClicked(View view) {
        switch (view.getId()) {
            case R.id.checkoutBtn:
                if (!isMultiPrice) {
                    ((BaseActivity) getActivity()).openCheckoutFragment(data, pricePosition);
                } else {
                    if (selectPrice) {
                        ((BaseActivity) getActivity()).openCheckoutFragment(data, pricePosition);
                    } else {
                        // Without a chosen preset an error toast asks the user to select a price
                        // and no checkout is opened.
                        MDToast.makeText(getActivity(), "Please Select Price", 11, MDToast.TYPE_ERROR).show();
                    }

                }
                break;
        }
    }

    /**
     * Shows a full-screen progress layout in a dialog that the back key can cancel but a tap
     * outside cannot. The cancel listener does nothing, so cancelling only hides the dialog and
     * the request keeps running. Each call replaces pDialog with a new dialog.
     */
    public void showDialog() {
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        pDialog.show();
    }

    /**
     * The fragment only listens for events while resumed: it unregisters here and re-registers in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check prevents registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the view fields must not be touched after this.
        unbinder.unbind();
    }

    /**
     * Switches the description between two lines with an end ellipsis (gradient shown, arrow at 0
     * degrees) and unlimited lines without ellipsis (gradient faded out, arrow turned 180 degrees
     * around X), and keeps isDescriptionExpanded in step.
     */
    private void toggleDescription() {
        if (isDescriptionExpanded) {
            gradientView.animate().alpha(1f).start();
            expandTextIcon.animate().rotationX(0f).start();
            itemDescription.setMaxLines(2);
            itemDescription.setEllipsize(TextUtils.TruncateAt.END);
            isDescriptionExpanded = false;
        } else {
            gradientView.animate().alpha(0f).start();
            expandTextIcon.animate().rotationX(180f).start();
            itemDescription.setMaxLines(Integer.MAX_VALUE);
            itemDescription.setEllipsize(null);
            isDescriptionExpanded = true;
        }
    }

    /**
     * Back button delegates to the host activity's own back handling.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.backBtn})
    public void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }


    @OnClick({R.id.openBtn})
    public void onButtonsClicked(View view) {
        view.getId();
    }

    /**
     * Asks for sign-out confirmation. On yes it shows the progress dialog and sends the logout
     * request with the saved token and device id; on cancel it only closes the prompt.
     */
    public void doLogOutServer() {
        new MaterialDialog.Builder(getActivity())
                .backgroundColor(Color.WHITE)
                .titleColor(Color.parseColor("#BE662B"))
                .contentColor(Color.parseColor("#BE662B"))
                .content("Are you sure you want to sign out?")
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        showDialog();

                        // Both values come from AppRecord with "" as the default, so a missing
                        // token or device id is sent as an empty string.
                        client.logout(AppRecord.get("token", ""), AppRecord.get("devce.id", "")).

                                enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        if (isAdded()) {
                                            // The progress dialog is cancelled for HTTP 200
                                            // with a successful body,
                                            if (response.code() == 200) {
                                                if (response.body().isSuccessful()) {
                                                    pDialog.cancel();
                                                }
                                            }
                                            // and for any other answer as well.
                                            pDialog.cancel();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        // On a network failure the progress dialog is closed and a
                                        // localized connection-error toast is shown, but only
                                        // while the fragment is still attached.
                                        if (isAdded()) {
                                            pDialog.cancel();
                                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Must be called before the view is created; newCardsInstance does this right after
     * construction.
     */
    public void setData(GiftStoreItem data) {
        this.data = data;
    }

    /**
     * Works as two tabs over the same text view: bold type marks the active one, and the view
     * shows the HTML description for About or the HTML terms for Terms.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.aboutBtn, R.id.termsBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutBtn:
                termsBtn.setTypeface(Fonts.getTypeFace(getContext(),"nexa_light"));
                aboutBtn.setTypeface(Fonts.getTypeFace(getContext(),"nexa_bold"));
                try {
                    itemDescription.setText(Html.fromHtml(data.getDescription()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.termsBtn:
                termsBtn.setTypeface(Fonts.getTypeFace(getContext(),"nexa_bold"));
                aboutBtn.setTypeface(Fonts.getTypeFace(getContext(),"nexa_light"));

                try {
                    itemDescription.setText(Html.fromHtml(data.getTermsConditions()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
