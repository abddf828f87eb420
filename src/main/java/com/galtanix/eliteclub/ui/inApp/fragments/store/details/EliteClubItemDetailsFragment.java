/*
 * Shows the details screen for one club membership store item: its benefit images, card image or
 * image carousel, HTML description, wishlist heart and a period picker. It derives price, VAT,
 * reward-point discount and total from the item. The item must be set through newCardsInstance
 * before onCreateView runs, because view setup reads it right away. The fields which, price,
 * pricePosition and selectedPrice are written by selectPrice. The checkbox listener,
 * requestDiscount and the checkout handler then read them back. A checkout is refused until a
 * period has been picked, either by the user in the dialog or automatically when the item has only
 * one price entry.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store.details;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.StoreItemStateChangeEvent;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteStoreItemResponseDataMembershipBenefitsImages;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteStoreItemResponseDataPrice;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose bound views are filled in onCreateView and released in onDestroyView; EventBus
 * delivery is active only between onResume and onPause.
 */
public class EliteClubItemDetailsFragment extends Fragment {


    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;

    @BindView(R.id.foodsImageView)
    ImageView foodsImageView;

    @BindView(R.id.hotelsImageView)
    ImageView hotelsImageView;

    @BindView(R.id.spaImageView)
    ImageView spaImageView;

    @BindView(R.id.voucherImageView)
    ImageView voucherImageView;

    @BindView(R.id.loadingFoodsView)
    RelativeLayout loadingFoodsView;

    @BindView(R.id.loadingHotelsView)
    RelativeLayout loadingHotelsView;

    @BindView(R.id.loadingSpaView)
    RelativeLayout loadingSpaView;

    @BindView(R.id.loadingVoucherView)
    RelativeLayout loadingVoucherView;

    @BindView(R.id.spinnerBtn)
    RelativeLayout spinnerBtn;

    @BindView(R.id.cardImageView)
    ImageView cardImageView;

    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    @BindView(R.id.spinnerTextView)
    NexaLightTextView spinnerTextView;

    @BindView(R.id.checkoutBtn)
    NexaBoldTextView checkoutBtn;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.favoriteBtn)
    ImageView favoriteBtn;

    @BindView(R.id.itemDescription)
    NexaLightTextView itemDescription;

    @BindView(R.id.expandTextIcon)
    ImageView expandTextIcon;

    @BindView(R.id.gradientView)
    View gradientView;

    @BindView(R.id.benefitsBtn)
    NexaBoldTextView benefitsBtn;

    @BindView(R.id.headerPriceNexaBoldTextView)
    NexaBoldTextView headerPriceNexaBoldTextView;

    @BindView(R.id.subHeaderPriceNexaBoldTextView)
    NexaLightTextView subHeaderPriceNexaBoldTextView;

    @BindView(R.id.priceView)
    PercentLinearLayout priceView;

    @BindView(R.id.priceNexaLightTextView)
    NexaLightTextView priceNexaLightTextView;

    @BindView(R.id.vatNexaLightTextView)
    NexaLightTextView vatNexaLightTextView;

    @BindView(R.id.totalNexaBoldTextView)
    NexaBoldTextView totalNexaBoldTextView;

    @BindView(R.id.memberShipNameNexaBoldTextView)
    NexaBoldTextView memberShipNameNexaBoldTextView;

    @BindView(R.id.discountNexaLightTextView)
    NexaLightTextView discountNexaLightTextView;

    @BindView(R.id.rewardsPointsTextView)
    NexaLightTextView rewardsPointsTextView;

    /**
     * Progress dialog created by showDialog; it stays null until that method runs.
     */
    Dialog pDialog;

    /**
     * Item being shown, set before the view is created; its price lists are read by index and its
     * points and discount fields are changed by this screen.
     */
    private EliteClubStoreItem data;

    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * Entry from the price-without-VAT list for the current period: index 0 at first, then the
     * picked index. The unchecked-points branch uses it for currency and base price.
     */
    EliteStoreItemResponseDataPrice price;

    /**
     * Index passed to openCheckoutFragment; selectPrice keeps it equal to which.
     */
    int pricePosition = 0;

    /**
     * Toggling this checkbox applies or removes the reward-point discount. selectPrice also clears
     * it programmatically, which runs its listener too.
     */
    @BindView(R.id.useRewardsPointsAppCompatCheckBox)
    AppCompatCheckBox useRewardsPointsAppCompatCheckBox;

    /**
     * True when the full description is shown, or when it fits without truncation. The layout
     * listener sets it first, and toggleDescription flips it.
     */
    private boolean isDescriptionExpanded = false;

    /**
     * Builds the fragment by handing the item to setData rather than through an arguments Bundle.
     */
    public static EliteClubItemDetailsFragment newCardsInstance(EliteClubStoreItem data) {
        EliteClubItemDetailsFragment fragment = new EliteClubItemDetailsFragment();
        fragment.setData(data);
        return fragment;
    }

    /**
     * Set to true only at the end of selectPrice; the checkout click refuses to proceed while it
     * is false.
     */
    boolean selectedPrice;

    /**
     * Selected price index; -1 means no period chosen yet. requestDiscount and the
     * unchecked-points branch index the price lists with it, so they rely on selectPrice having
     * set it first.
     */
    int which = -1;


    // Applies the user's reward points as a discount, capped at the item price
    public void requestDiscount() {

        // The "0.00" pattern always gives two decimals, for example 12.5 becomes "12.50".
        DecimalFormat df = new DecimalFormat("0.00");

        // Records on the item that points are used, so whatever receives the item later can see
        // it.
        data.setUserPoints(true);

        float discount;
        try {
            // Discount equals the stored points divided by the item's points-per-currency rate. It
            // is then capped at the VAT-inclusive price of the selected entry. For example, 500
            // points at rate 10 gives 50; 2000 points gives 200, which is capped to a price of
            // 120.
            discount = (Float.valueOf(AppRecord.get("account.points", "0")) / data.getCurrencyPointsRate());
            if (discount > Float.valueOf(data.getPrice().get(which).getPrice())) {
                discount = Float.valueOf(data.getPrice().get(which).getPrice());
            }
            // The discount is shown with the currency of the without-VAT entry, even though the
            // cap uses the with-VAT price.
            discountNexaLightTextView.setText("-" + data.getPriceWithoutVat().get(which).getCurrency() + " " + df.format(discount));


        } catch (Exception e) {

            // Fallback path: it repeats the same calculation but writes the discount without
            // DecimalFormat, so the raw float text is shown.
            discount = Float.valueOf(AppRecord.get("account.points", "0")) / data.getCurrencyPointsRate();
            if (discount > Float.valueOf(data.getPrice().get(which).getPrice())) {
                discount = Float.valueOf(data.getPrice().get(which).getPrice());
            }

            discountNexaLightTextView.setText("-" + data.getPriceWithoutVat().get(which).getCurrency() + " " + discount);
        }
        // This local float shadows the price field, so the field's selected entry is not changed
        // here. If the calculation below throws, the total stays 0.
        float price = 0;
        try {

            // VAT is the difference between the with-VAT and without-VAT entries at the same
            // index, so both lists must line up by index.
            float vat = Float.valueOf(data.getPrice().get(which).getPrice()) - Float.valueOf(data.getPriceWithoutVat().get(which).getPrice());

            price = Float.valueOf(data.getPriceWithoutVat().get(which).getPrice());

            // Base plus VAT minus discount simplifies to the with-VAT price minus the discount.
            // With 120 gross, 100 net and a 50 discount: vat 20, total 100 + 20 - 50 = 70. When
            // the discount is capped at the gross price, the total comes to 0.
            price = (price + vat - discount);


        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // If two-decimal formatting throws, the catch below prints the raw float instead.
            totalNexaBoldTextView.setText(data.getPriceWithoutVat().get(which).getCurrency() + " " + df.format(price));

        } catch (Exception e) {
            totalNexaBoldTextView.setText(data.getPriceWithoutVat().get(which).getCurrency() + " " + price);
        }

    }


    /**
     * Switches between a two-line ellipsized preview, with the gradient shown and the icon
     * unrotated, and the full text, with the gradient faded and the icon flipped 180 degrees on
     * the X axis. Every call ends with isDescriptionExpanded inverted.
     */
    private void toggleDescription() {
        if (isDescriptionExpanded) {
            gradientView.animate().alpha(1).start();
            expandTextIcon.animate().rotationX(0).start();
            itemDescription.setMaxLines(2);
            itemDescription.setEllipsize(TextUtils.TruncateAt.END);
            isDescriptionExpanded = false;
        } else {
            gradientView.animate().alpha(0).start();
            expandTextIcon.animate().rotationX(180).start();
            itemDescription.setMaxLines(Integer.MAX_VALUE);
            itemDescription.setEllipsize(null);
            isDescriptionExpanded = true;
        }
    }


    /**
     * Opens the membership's benefit PDF URL in the activity's web view screen, titled with the
     * item title. Any failure, such as a missing membership, is only printed.
     */
    public void benefitsBtn() {
        try {
            ((BaseActivity) getActivity()).openWebViewFragment(data.getMembership().getBenefitPdfUrl(), data.getTitle(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must run before any bound view is used; every access below depends
        // on it.
        View view = inflater.inflate(R.layout.elite_club_item_details_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The price breakdown stays hidden until selectPrice makes it visible.
        priceView.setVisibility(View.GONE);

        // A checked box applies the discount through requestDiscount. An unchecked box clears the
        // points flag and the stored discounted price, then restores the undiscounted price, total
        // and a zero discount. This also runs when selectPrice unchecks the box.
        useRewardsPointsAppCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    requestDiscount();
                } else {
                    data.setUserPoints(false);

                    try {
                        DecimalFormat df = new DecimalFormat("0.00");
                        data.setPriceAfterDiscount(null);

                        try {
                            // The base price comes from the price field, which holds the
                            // without-VAT entry. The total below reads the with-VAT list at index
                            // which.
                            priceNexaLightTextView.setText(price.getCurrency() + " " + df.format(price.getPrice()));

                        } catch (Exception e) {
                            priceNexaLightTextView.setText(price.getCurrency() + " " + price.getPrice());
                        }
                        try {
                            totalNexaBoldTextView.setText(price.getCurrency() + " " + df.format(data.getPrice().get(which).getPrice()));
                        } catch (Exception e) {
                            totalNexaBoldTextView.setText(price.getCurrency() + " " + data.getPrice().get(which).getPrice());
                        }
                        discountNexaLightTextView.setText("-" + price.getCurrency() + " 0");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        try {

            // The benefits button is shown only for a non-null, non-empty PDF URL. Any exception
            // while checking, such as a null membership, hides it.
            if (data.getMembership().getBenefitPdfUrl() != null && data.getMembership().getBenefitPdfUrl().length() > 0) {
                benefitsBtn.setVisibility(View.VISIBLE);
            } else {
                benefitsBtn.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            benefitsBtn.setVisibility(View.GONE);
            e.printStackTrace();
        }


        // Each opening of the screen starts with points not applied, to match the unchecked box.
        data.setUserPoints(false);

        screenTitleTextView.setText(data.getTitle());

        // Each benefit image is routed by its exact, case-sensitive type string into one of four
        // tiles: food, hotel, voucher or spa. Any other type is ignored. The four branches work
        // the same way.
        for (EliteStoreItemResponseDataMembershipBenefitsImages memberShip : data.getMembership().getBenefitsImages()) {
            if (memberShip.getType().equals("food")) {

                try {

                    // An empty URL hides both the tile and its loading view, and continue moves to
                    // the next image without loading. An exception thrown in this try is only
                    // printed, and the loading view stays.
                    if (memberShip.getImageUrl().length() == 0) {
                        loadingFoodsView.setVisibility(View.GONE);
                        foodsImageView.setVisibility(View.GONE);
                        continue;
                    }

                    // Glide loads the image at a requested 500x500 size into a SimpleTarget. The
                    // loading view is hidden only once the drawable is ready, so a load that never
                    // completes leaves it visible.
                    Glide
                            .with(getActivity())
                            .load(memberShip.getImageUrl())
                            .override(500,500)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        // The try guards the callback in case it fires after the
                                        // bound views have been released.
                                        loadingFoodsView.setVisibility(View.GONE);
                                        foodsImageView.setImageDrawable(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (memberShip.getType().equals("hotel")) {
                try {

                    // Same handling as the food tile: an empty URL hides the hotel tile and skips
                    // it.
                    if (memberShip.getImageUrl().length() == 0) {
                        loadingHotelsView.setVisibility(View.GONE);
                        hotelsImageView.setVisibility(View.GONE);
                        continue;
                    }

                    Glide
                            .with(getActivity())
                            .load(memberShip.getImageUrl())
                            .override(500,500)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        loadingHotelsView.setVisibility(View.GONE);

                                        hotelsImageView.setImageDrawable(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (memberShip.getType().equals("voucher")) {
                try {

                    // Same handling for the voucher tile.
                    if (memberShip.getImageUrl().length() == 0) {
                        loadingVoucherView.setVisibility(View.GONE);
                        voucherImageView.setVisibility(View.GONE);
                        continue;
                    }

                    Glide
                            .with(getActivity())
                            .load(memberShip.getImageUrl())
                            .override(500,500)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        loadingVoucherView.setVisibility(View.GONE);

                                        voucherImageView.setImageDrawable(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (memberShip.getType().equals("spa")) {
                try {

                    // Same handling for the spa tile.
                    if (memberShip.getImageUrl().length() == 0) {
                        loadingSpaView.setVisibility(View.GONE);
                        spaImageView.setVisibility(View.GONE);
                        continue;
                    }

                    Glide
                            .with(getActivity())
                            .load(memberShip.getImageUrl())
                            .override(500,500)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        loadingSpaView.setVisibility(View.GONE);

                                        spaImageView.setImageDrawable(resource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Index 0 is the default entry until a period is chosen. This line has no try, so an empty
        // or missing without-VAT list throws out of onCreateView.
        price = data.getPriceWithoutVat().get(0);

        try {

            memberShipNameNexaBoldTextView.setText(data.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Placeholder header values; selectPrice replaces them with the real price and points.
            headerPriceNexaBoldTextView.setText("0");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            subHeaderPriceNexaBoldTextView.setText("0" + " OR 0 Points");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // The heart icon starts in the item's current wishlist state.
            if (data.isWishlist()) {
                favoriteBtn.setImageResource(R.drawable.ic_fill_heart);

            } else {
                favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);
            }

            favoriteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current flag decides whether the tap sends an add or a delete request.
                    // The flag only flips on a successful response, so taps made before a response
                    // arrives send the same request again.
                    if (!data.isWishlist()) {

                        NetworkService.getInstance()
                                .getAPI()
                                .addItemWishList(AppRecord.get("token", ""), data.getPackageId() + "", data.getType())
                                .enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        // isAdded stops the response from touching views or
                                        // posting once the fragment has left its activity.
                                        if (isAdded()) {
                                            try {

                                                if (response.isSuccessful()) {
                                                    // Only a successful HTTP response updates the local
                                                    // flag and icon. A failure, or an unsuccessful code,
                                                    // leaves both as they were.
                                                    data.setWishlist(true);
                                                    favoriteBtn.setImageResource(R.drawable.ic_fill_heart);

                                                    // The event carries the package id as a string, -1
                                                    // in the middle slot, and the new wishlist state, so
                                                    // other subscribed screens can update the same item.
                                                    EventBus.getDefault().post(new StoreItemStateChangeEvent(data.getPackageId() + "", -1, true));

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
                    } else {
                        NetworkService.getInstance()
                                .getAPI()
                                .deleteItemWishList(AppRecord.get("token", ""), data.getPackageId() + "", data.getType())
                                .enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        if (isAdded()) {

                                            try {

                                                if (response.isSuccessful()) {
                                                    // Mirror of the add path: on success the flag is
                                                    // cleared and the outline heart is shown.
                                                    data.setWishlist(false);
                                                    favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);

                                                    EventBus.getDefault().post(new StoreItemStateChangeEvent(data.getPackageId() + "", -1, false));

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

        // With no card image list, or only one entry, the single membership card image goes into
        // cardImageView. With two or more, each URL becomes a page of the ViewFlipper.
        if (data.getMembership().getCardImages() == null || data.getMembership().getCardImages().size() <= 1) {
            try {

                Glide
                        .with(getActivity())
                        .load(data.getMembership().getMembershipCardImage())
                        .override(500,500)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                try {

                                    // The shared loading view is hidden by the first card image to
                                    // finish loading.
                                    loadingView.setVisibility(View.GONE);
                                    cardImageView.setImageDrawable(resource);

                                } catch (Exception e) {
                                }
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {

                viewFlipper.setVisibility(View.VISIBLE);
                cardImageView.setVisibility(View.GONE);

                // Clears any earlier pages so the flipper holds exactly one page per URL in list
                // order.
                viewFlipper.removeAllViews();
                for (String url : data.getMembership().getCardImages()) {

                    // Each page is a new ImageView that fills the flipper and stretches its image
                    // with FIT_XY. The page is added right away and receives its drawable later
                    // from Glide.
                    final ImageView imageView = new ImageView(getActivity());

                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    try {
                        Glide
                                .with(getActivity())
                                .load(url)
                                .override(500,500)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        try {

                                            // Any page that finishes loading hides the shared
                                            // loading view, so a later page may still be blank
                                            // when it disappears.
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

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {

            spinnerTextView.setText("Select Period");

            // Shows the points balance as stored, for example "250 points available". The default
            // is "0" when no value is stored.
            rewardsPointsTextView.setText(AppRecord.get("account.points", "0") + " points available");

            // Until a period is picked, price and total both show the without-VAT entry at index 0
            // as its raw value. selectPrice later replaces the total with the with-VAT price.
            priceNexaLightTextView.setText(data.getPriceWithoutVat().get(0).getCurrency() + " " + data.getPriceWithoutVat().get(0).getPrice());
            totalNexaBoldTextView.setText(data.getPriceWithoutVat().get(0).getCurrency() + " " + data.getPriceWithoutVat().get(0).getPrice());

            discountNexaLightTextView.setText("-" + data.getPriceWithoutVat().get(0).getCurrency() + " 0");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With exactly one price entry there is nothing to choose, so that entry is selected at
        // once. The label matches the dialog's format, for example period 12 with type "monthly"
        // and a VAT difference of 20 gives "12 Month: <currency> <price>+ Vat: 20.00".
        if (data.getPriceWithoutVat().size() == 1) {

            DecimalFormat df = new DecimalFormat("0.00");

            selectPrice(data.getPriceWithoutVat().get(0).getDurationPeriod() + " " + ((data.getPriceWithoutVat().get(0).getDurationType().equalsIgnoreCase("monthly")) ? "Month" : "Year") + ": " + data.getPriceWithoutVat().get(0).getCurrency() + " " + data.getPriceWithoutVat().get(0).getPrice() + "+ Vat: " + df.format((data.getPrice().get(0).getPrice() - data.getPriceWithoutVat().get(0).getPrice())), 0);
        }

        spinnerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One label is built per without-VAT entry, so the dialog position equals the
                // index in both price lists. Any duration type other than "monthly" (ignoring
                // case) is labelled "Year".
                final List<String> items = new ArrayList<String>();

                DecimalFormat df = new DecimalFormat("0.00");

                for (int i = 0; i < data.getPriceWithoutVat().size(); i++) {
                    items.add(data.getPriceWithoutVat().get(i).getDurationPeriod() + " " + ((data.getPriceWithoutVat().get(i).getDurationType().equalsIgnoreCase("monthly")) ? "Month" : "Year") + ": " + data.getPriceWithoutVat().get(i).getCurrency() + " " + data.getPriceWithoutVat().get(i).getPrice() + "+ Vat: " + df.format((data.getPrice().get(i).getPrice() - data.getPriceWithoutVat().get(i).getPrice())));
                }

                MaterialDialog materialDialog = new MaterialDialog.Builder(EliteClubItemDetailsFragment.this.getContext())
                        .title("How long would you like to save ?")
                        .itemsColor(Color.parseColor("#BE662B"))
                        .backgroundColor(Color.WHITE)
                        .titleColor(Color.parseColor("#BE662B"))
                        .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                        .items(items)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Only a real position (0 or more) selects a price; a selection of
                                // -1 changes nothing.
                                if (which > -1) {

                                    selectPrice(items.get(which), which);

                                }
                                return true; // allow selection
                            }
                        })
                        .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                        .show();
            }
        });

        try {
            // The description is rendered as HTML; a null or failing description is only printed
            // and the view stays unchanged.
            itemDescription.setText(Html.fromHtml(data.getDescription()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after layout so the line count and ellipsis are known. If the last line is
        // ellipsized, the text is truncated and stays collapsed. Otherwise the text fits, so the
        // expand icon and gradient are hidden and it counts as expanded.
        itemDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final Layout layout = itemDescription.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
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

                // removeOnGlobalLayoutListener exists from API 16 on. Below that the listener is
                // not removed and runs again on later layouts.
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
     * Applies a period choice. It stores the index, label and without-VAT entry, resets the points
     * state, and fills in VAT, base price, total, header and sub-header. Finally it marks a price
     * as chosen, which allows checkout.
     */
    public void selectPrice(String text, int select) {

        DecimalFormat df = new DecimalFormat("0.00");

        try {

            // which and price are assigned before the checkbox is cleared, so if unchecking runs
            // the listener, it already reads the new index.
            which = select;
            priceView.setVisibility(View.VISIBLE);

            spinnerTextView.setText(text);

            price = data.getPriceWithoutVat().get(select);
            pricePosition = select;

            // Any earlier discount is dropped: setChecked(false) runs the unchecked branch only if
            // the box was checked, and the line below clears the stored discounted price either
            // way.
            useRewardsPointsAppCompatCheckBox.setChecked(false);

            data.setPriceAfterDiscount(null);

            try {
                // VAT shown is the with-VAT price minus the without-VAT price at the same index,
                // for example 120 - 100 = "20.00".
                vatNexaLightTextView.setText(data.getPriceWithoutVat().get(select).getCurrency() + " " + df.format(data.getPrice().get(select).getPrice() - data.getPriceWithoutVat().get(select).getPrice()));

            } catch (Exception e) {
                vatNexaLightTextView.setText(data.getPriceWithoutVat().get(select).getCurrency() + " " + (data.getPrice().get(select).getPrice() - data.getPriceWithoutVat().get(select).getPrice()));
            }

            try {
                priceNexaLightTextView.setText(data.getPriceWithoutVat().get(select).getCurrency() + " " + df.format(data.getPriceWithoutVat().get(select).getPrice()));

            } catch (Exception e) {
                priceNexaLightTextView.setText(data.getPriceWithoutVat().get(select).getCurrency() + " " + data.getPriceWithoutVat().get(select).getPrice());
            }


            try {
                // The total starts as the full with-VAT price, because a new selection never keeps
                // the points discount.
                totalNexaBoldTextView.setText(data.getPrice().get(select).getCurrency() + " " + df.format(data.getPrice().get(select).getPrice()));
            } catch (Exception e) {
                totalNexaBoldTextView.setText(data.getPrice().get(select).getCurrency() + " " + data.getPrice().get(select).getPrice());
            }


            discountNexaLightTextView.setText("-" + data.getPriceWithoutVat().get(select).getCurrency() + " 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The header repeats the with-VAT price. This block sits outside the outer try, so an
            // invalid index would throw from here.
            headerPriceNexaBoldTextView.setText(data.getPrice().get(select).getCurrency() + " " + df.format(data.getPrice().get(select).getPrice()));

        } catch (Exception e) {
            e.printStackTrace();
            headerPriceNexaBoldTextView.setText(data.getPrice().get(select).getCurrency() + " " + data.getPrice().get(select).getPrice());
        }

        try {
            // The sub-header combines the raw price, its currency and the period unit with the
            // points price, for example "<price> <currency>/Month OR <points> Points".
            subHeaderPriceNexaBoldTextView.setText(data.getPrice().get(select).getPrice() + " " + data.getPrice().get(select).getCurrency() + "/" + ((data.getPrice().get(select).getDurationType().equalsIgnoreCase("monthly")) ? "Month" : "Year") + " OR " + data.getPrice().get(select).getPriceInPoints() + " Points");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set last; checkout needs this flag to be true.
        selectedPrice = true;
    }

    /**
     * Delivered on the main thread only while registered, that is between onResume and onPause. A
     * response with code 200 makes the host activity refresh its menu adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgramsResponse event) {

        if (event.getCode() == 200) {
            ((BaseActivity) getActivity()).menuAdapter.updateData();
        }
    }


    public void showDialog() {

        // Progress dialog: the back key can cancel it, but touches outside it cannot. The cancel
        // listener does nothing.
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

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here matches the registration in onResume, so no events arrive while the
        // screen is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The isRegistered check prevents a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(EliteClubItemDetailsFragment.this)) {
            EventBus.getDefault().register(EliteClubItemDetailsFragment.this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Glide callbacks that arrive later hit released views
        // inside their try blocks.
        unbinder.unbind();
    }

    @OnClick({R.id.backBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    @OnClick({R.id.checkoutBtn})
    public void onButtonsClicked(View view) {
        switch (view.getId()) {
            case R.id.checkoutBtn:

                // Checkout goes ahead only after selectPrice has run. It passes the item, which
                // carries the points flag, along with the chosen index.
                if (selectedPrice) {
                    ((BaseActivity) getActivity()).openCheckoutFragment(data, pricePosition);
                } else {
                    MDToast.makeText(getActivity(), "Please Select Period", 11, MDToast.TYPE_ERROR).show();
                }
                break;
        }
    }

    /**
     * Must be called before the view is created, since onCreateView dereferences data without a
     * null check.
     */
    public void setData(EliteClubStoreItem data) {
        this.data = data;
    }

    @OnClick({R.id.termsBtn})
    public void onViewTapClicked(View view) {
        switch (view.getId()) {
            case R.id.termsBtn:
                // Opens the activity's legal screen; a failure, such as a missing or different
                // host activity, is only printed.
                try {
                    ((BaseActivity) getActivity()).openLegalsFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick({R.id.foodsImageView,R.id.hotelsImageView,R.id.spaImageView,R.id.voucherImageView})
    public void onViewImagesClicked(View view) {
        // The food, hotel and spa tiles each open the data list screen with their own fixed code
        // and the package id as a string. The voucher tile opens the voucher list for the package
        // instead.
        switch (view.getId()) {
            case R.id.foodsImageView:
                ((BaseActivity) getActivity()).openDataListFragment(340002,data.getPackageId()+"");
                break;
            case R.id.hotelsImageView:
                ((BaseActivity) getActivity()).openDataListFragment(340000,data.getPackageId()+"");
                break;
            case R.id.spaImageView:
                ((BaseActivity) getActivity()).openDataListFragment(340001,data.getPackageId()+"");
                break;
            case R.id.voucherImageView:
                ((BaseActivity) getActivity()).openStoreVouchersListFragment(data.getPackageId()+"");
                break;
        }
    }
}
