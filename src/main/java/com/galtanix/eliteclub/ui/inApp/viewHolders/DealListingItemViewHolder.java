/*
 * Binds one hot-deal listing into a reused RecyclerView row. The constructor looks up the row's
 * views through findViews and then strikes through the original price once. bindData is then
 * called for each item shown: it fills text, toggles visibility and starts Glide image loads using
 * the context stored at construction. Four views (price row, date row, rounded supplier image and
 * best-seller badge) are looked up inside try blocks whose exceptions are discarded, and three of
 * them are also used that way. The getters hand the bound views to callers.
 */
package com.galtanix.eliteclub.ui.inApp.viewHolders;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.hotDeals.HotDealListingItem;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DealListingItemViewHolder extends RecyclerView.ViewHolder {


    /**
     * Context passed to the constructor; bindData gives it to Glide for both image loads.
     */
    private Context context;
    private ImageView itemMainImage;
    private ImageView coinIcon;
    private NexaBoldTextView dealCoinPrice;

    private NexaBoldTextView dealName;

    private ImageView locationIcon;
    private NexaLightTextView dealLocationName;

    private View verticalSeparator;
    private NexaBoldTextView locationDistanceNumber;
    private NexaLightTextView locationDistanceUnit;

    private ImageView calendarIcon;
    private NexaLightTextView dealDate;

    private NexaLightTextView dealOriginalPrice;
    private View dealPriceVerticalSeparator;
    private NexaBoldTextView dealCurrentPrice;

    private NexaBoldTextView numberOfItemsInDeals;
    private ImageView ticketIcon;
    private ImageView instantIcon;
    private RelativeLayout dateView;
    private RelativeLayout priceView;
    private SelectableRoundedImageView selectableRoundedImageView;
    private RelativeLayout bestSellerContainer;

    /**
     * Looks up the row's child views by id. priceView is hidden as soon as it is found, and
     * bindData never shows it again, so the price row stays gone unless other code makes it
     * visible.
     */
    private void findViews(View view) {


        try {
            priceView = (RelativeLayout) view.findViewById(R.id.priceView);
            priceView.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        try {
            dateView = (RelativeLayout) view.findViewById(R.id.dateView);
        } catch (Exception e) {
        }
        try {
            selectableRoundedImageView = (SelectableRoundedImageView) view.findViewById(R.id.selectableRoundedImageView);
        } catch (Exception e) {
        }
        try {
            bestSellerContainer = (RelativeLayout) view.findViewById(R.id.bestSellerContainer);
        } catch (Exception e) {
        }
        itemMainImage = (ImageView) view.findViewById(R.id.item_main_image);
        dealCoinPrice = (NexaBoldTextView) view.findViewById(R.id.deal_coin_price);
        coinIcon = (ImageView) view.findViewById(R.id.coin_icon);
        dealOriginalPrice = (NexaLightTextView) view.findViewById(R.id.deal_original_price);
        dealPriceVerticalSeparator = view.findViewById(R.id.deal_price_vertical_separator);
        dealCurrentPrice = (NexaBoldTextView) view.findViewById(R.id.deal_current_price);
        numberOfItemsInDeals = (NexaBoldTextView) view.findViewById(R.id.number_of_items_in_deals);
        ticketIcon = (ImageView) view.findViewById(R.id.ticket_icon);
        dealName = (NexaBoldTextView) view.findViewById(R.id.deal_name);
        locationIcon = (ImageView) view.findViewById(R.id.location_icon);
        dealLocationName = (NexaLightTextView) view.findViewById(R.id.deal_location_name);
        verticalSeparator = view.findViewById(R.id.vertical_separator);
        locationDistanceNumber = (NexaBoldTextView) view.findViewById(R.id.location_distance_number);
        locationDistanceUnit = (NexaLightTextView) view.findViewById(R.id.location_distance_unit);
        calendarIcon = (ImageView) view.findViewById(R.id.calendar_icon);
        dealDate = (NexaLightTextView) view.findViewById(R.id.deal_date);
        instantIcon = (ImageView) view.findViewById(R.id.instant_icon);

    }

    public DealListingItemViewHolder(Context context, View view) {
        super(view);
        findViews(view);
        // Set once here rather than in bindData because the flag stays on the view across reuse;
        // OR-ing with the current flags keeps any flags already set.
        dealOriginalPrice.setPaintFlags(dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.context = context;
    }

    /**
     * Each call overwrites the views it touches, so a recycled row keeps nothing from the previous
     * item in those views. priceView, locationIcon, coinIcon, ticketIcon, calendarIcon and
     * dealPriceVerticalSeparator are not changed here.
     */
    public void bindData(HotDealListingItem obj) {
        dealName.setText(obj.getTitle());
        // Outlet address is applied second, so it wins when both addresses are non-empty. With
        // neither, the label is empty.
        dealLocationName.setText("");
        if (obj.getHotelAddress() != null && obj.getHotelAddress().length() > 0) {
            dealLocationName.setText(obj.getHotelAddress());
        }
        if (obj.getOutletAddress() != null && obj.getOutletAddress().length() > 0) {
            dealLocationName.setText(obj.getOutletAddress());
        }

        // Only a positive distance is shown, written as its plain string form with the separator
        // and unit made visible. A distance of zero or below blanks the number and hides both. The
        // else branch is needed because a reused row may still show the last item's distance.
        if (obj.getDistance() > 0) {
            locationDistanceNumber.setText("" + obj.getDistance());
            verticalSeparator.setVisibility(View.VISIBLE);
            locationDistanceUnit.setVisibility(View.VISIBLE);
        } else {
            locationDistanceNumber.setText("");
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        }

        // Concatenating with "" turns the coin count into text for setText.
        dealCoinPrice.setText("" + (obj.getCoins()));

        // The currency and amount are joined with no space between them. The original price keeps
        // the strike-through set in the constructor.
        dealOriginalPrice.setText(obj.getCurrency() + (obj.getPrice()));
        dealCurrentPrice.setText(obj.getCurrency() + (obj.getDiscountPrice()));

        // Reads as the available count, a slash, then the total count.
        numberOfItemsInDeals.setText(obj.getAvailableQuantity() + "/" + obj.getQuantity());


    /* Load Image: */
        Glide.with(context)
                .load(obj.getImage())
                .placeholder(R.drawable.placeholder_image)
                .into(itemMainImage);

        // The supplier logo is loaded into the rounded view as a bitmap. Any exception from this
        // load is discarded, so a failure here does not stop the rest of the row from binding.
        try {
            Glide.with(context)
                    .load(obj
                            .getSupplier_image())
                    .asBitmap()
                    .into(selectableRoundedImageView);
        } catch (Exception e) {
        }
        try {
            // The best-seller badge follows the flag on every bind. If an exception is thrown, for
            // example by a layout without the container, it is discarded and the badge is left as
            // it was.
            if (obj.isBest_seller()) {
                bestSellerContainer.setVisibility(View.VISIBLE);
            } else {
                bestSellerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Only the "range" duration type shows an end date, read as day-month-year with dashes and
        // shown as short month, day, year in the default locale. A null type or unparsable date
        // hides the date.
        try {
            if (obj.getDuration_type().equals("range")) {
                Date d = new SimpleDateFormat("dd-MM-yyyy").parse(obj.getToDate());
                String strDate = new SimpleDateFormat("MMM dd, yyyy").format(d);
                // The label is "till : " followed by the formatted end date. The date row is shown
                // only after both the parse and the format have succeeded.
                dealDate.setText("till : " + strDate);
                dateView.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            dateView.setVisibility(View.GONE);
        }
        // Case is ignored, so "instant" matches in any letter case. Unlike the blocks above, this
        // check has no try, so a null type throws out of bindData.
        if (obj.getType().equalsIgnoreCase("instant")) {
            instantIcon.setVisibility(View.VISIBLE);
        } else {
            instantIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The getters return the live views, so changes a caller makes stay on this row until the next
     * bindData overwrites them.
     */
    public ImageView getItemMainImage() {
        return itemMainImage;
    }

    public ImageView getCoinIcon() {
        return coinIcon;
    }

    public NexaBoldTextView getDealCoinPrice() {
        return dealCoinPrice;
    }

    public NexaBoldTextView getDealName() {
        return dealName;
    }

    public ImageView getLocationIcon() {
        return locationIcon;
    }

    public NexaLightTextView getDealLocationName() {
        return dealLocationName;
    }

    public View getVerticalSeparator() {
        return verticalSeparator;
    }

    public NexaBoldTextView getLocationDistanceNumber() {
        return locationDistanceNumber;
    }

    public NexaLightTextView getLocationDistanceUnit() {
        return locationDistanceUnit;
    }

    public ImageView getCalendarIcon() {
        return calendarIcon;
    }

    public NexaLightTextView getDealDate() {
        return dealDate;
    }

    public NexaLightTextView getDealOriginalPrice() {
        return dealOriginalPrice;
    }

    public View getDealPriceVerticalSeparator() {
        return dealPriceVerticalSeparator;
    }

    public NexaBoldTextView getDealCurrentPrice() {
        return dealCurrentPrice;
    }

    public NexaBoldTextView getNumberOfItemsInDeals() {
        return numberOfItemsInDeals;
    }
}
