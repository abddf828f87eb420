/*
 * Shows a mixed list of store items (elite club memberships, coin packs and gifts) in a
 * RecyclerView, choosing a row layout and view holder from each item's runtime class. The adapter
 * keeps the list it is given, and it both reads and changes that list. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each dispatch on the item or its type, while deleteItem
 * and updateItem find an item by matching an event id against the item's id and then notify the
 * view. onCreateViewHolder saves the parent's context, which binding later uses to build image
 * views and start Glide loads. Row taps and heart taps go to the AdapterListener along with the
 * bound model object.
 */
package com.galtanix.eliteclub.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.StoreItemStateChangeEvent;
import com.galtanix.eliteclub.models.store.data.BestCoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItemResponseDataImages;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

public class StoreDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set on every onCreateViewHolder call and read by onBindViewHolder; RecyclerView creates a
     * holder before binding it, so the field is filled by the time binding needs it.
     */
    Context context;
    /**
     * Click handlers read this field at click time, so a later setListener call takes effect
     * without rebinding; while it is null, taps are ignored.
     */
    AdapterListener listener;

    /**
     * The same list object the caller passed in, not a copy, so changes made here or by the caller
     * are shared.
     */
    private ArrayList<Object> data;

    /**
     * View type codes returned by getItemViewType; 0 is used for any other item class, and
     * onCreateViewHolder gives that code the gift holder.
     */
    static final int COINS_TYPE = 1;
    static final int BEST_COINS_TYPE = 2;
    static final int ELITE_CLUB_TYPE = 3;
    static final int GIFTS_TYPE = 4;

    /**
     * The listener may be null, since every click handler checks it first.
     */
    public StoreDataAdapter(AdapterListener listener, ArrayList<Object> data) {
        this.listener = listener;
        this.data = data;
    }

    /**
     * Removes only the first item whose id matches the event id, ignoring case, and notifies that
     * one position. Items of other classes are never matched.
     */
    public void deleteItem(StoreItemStateChangeEvent event) {
        // stays -1 when no item matches, and then nothing is removed or notified
        int position = -1;
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i) instanceof EliteClubStoreItem) {

                // Prefixing "" turns the package id into its string form, so an event id "42"
                // matches a package id of 42. A null id becomes "null". A null event id throws
                // here.
                if (event.getId().equalsIgnoreCase("" + ((EliteClubStoreItem) data.get(i)).getPackageId())) {
                    position = i;
                    data.remove(i);
                    break;
                }
            } else if (data.get(i) instanceof CoinsStoreItem) {

                if (event.getId().equalsIgnoreCase("" + ((CoinsStoreItem) data.get(i)).getId())) {
                    position = i;
                    data.remove(i);
                    break;
                }
            } else if (data.get(i) instanceof GiftStoreItem) {

                if (event.getId().equalsIgnoreCase("" + ((GiftStoreItem) data.get(i)).getId())) {
                    position = i;
                    data.remove(i);
                    break;
                }
            }
        }
        // No match was found, so the list and the view are left unchanged.
        if (position < 0) {
            return;
        }
        // The removal animation is notified first; the range change then rebinds rows from the
        // removed position onward, so their stored positions and click targets refresh.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }


    /**
     * Copies the event's new wishlist state onto the first item with a matching id, using the same
     * matching rule as deleteItem.
     */
    public void updateItem(StoreItemStateChangeEvent event) {

        for (int i = 0; i < data.size(); i++) {

            if (data.get(i) instanceof EliteClubStoreItem) {

                if (event.getId().equalsIgnoreCase("" + ((EliteClubStoreItem) data.get(i)).getPackageId())) {
                    ((EliteClubStoreItem) data.get(i)).setWishlist(event.isNewWishListState());
                    break;
                }
            } else if (data.get(i) instanceof CoinsStoreItem) {

                if (event.getId().equalsIgnoreCase("" + ((CoinsStoreItem) data.get(i)).getId())) {
                    ((CoinsStoreItem) data.get(i)).setWishlist(event.isNewWishListState());
                    break;
                }
            } else if (data.get(i) instanceof GiftStoreItem) {

                if (event.getId().equalsIgnoreCase("" + ((GiftStoreItem) data.get(i)).getId())) {
                    ((GiftStoreItem) data.get(i)).setWishlist(event.isNewWishListState());
                    break;
                }
            }
        }

        // A full refresh runs even when no item matched, which redraws every heart icon from the
        // model.
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in order, so when an item is an instance of more than one of these
        // classes, the first matching check decides its type.
        if (data.get(position) instanceof EliteClubStoreItem) {
            return ELITE_CLUB_TYPE;
        } else if (data.get(position) instanceof BestCoinsStoreItem) {
            return BEST_COINS_TYPE;
        } else if (data.get(position) instanceof CoinsStoreItem) {
            return COINS_TYPE;
        } else if (data.get(position) instanceof GiftStoreItem) {
            return GIFTS_TYPE;
        } else
            return 0;

    }

    /**
     * Best-coins and plain coins rows share one holder class but inflate different layouts. Any
     * code other than 1 to 3 falls through to the gift holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs a context to create image views and start Glide
        // loads.
        context = parent.getContext();

        if (viewType == ELITE_CLUB_TYPE) {
            return new EliteStoreDataItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.store_eliteclub_item, parent, false));
        } else if (viewType == BEST_COINS_TYPE) {
            // The best-coins layout must contain every id that CoinsStoreDataItemViewHolder binds,
            // or ButterKnife fails when it builds the holder.
            return new CoinsStoreDataItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.store_coins_best_item, parent, false));
        } else if (viewType == COINS_TYPE) {
            return new CoinsStoreDataItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.store_coins_item, parent, false));
        }

        // gift items reuse the elite club row layout
        return new GiftsStoreDataItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.store_eliteclub_item, parent, false));

    }

    /**
     * Dispatches on the item's class and casts the holder to match, which relies on
     * getItemViewType and onCreateViewHolder pairing each class with that holder. An item of any
     * other class is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {


        if (data.get(position) instanceof EliteClubStoreItem) {
            final EliteStoreDataItemViewHolder holder = (EliteStoreDataItemViewHolder) rawHolder;
            final EliteClubStoreItem item = (EliteClubStoreItem) data.get(position);

            // Each field is set in its own try block, so a missing or malformed value only leaves
            // that one view unset, and the rest of the row still binds.
            try {
                holder.memberShipNameNexaBoldTextView.setText(item.getTitle());
            } catch (Exception js) {
                js.printStackTrace();
            }
            try {
                // Only the first price entry is shown. An empty price list throws and is caught,
                // so the text keeps whatever it held before.
                holder.headerPriceNexaBoldTextView.setText(item.getPrice().get(0).getCurrency() + " " + item.getPrice().get(0).getPrice());
            } catch (Exception js) {
                js.printStackTrace();
            }
            try {
                // For a price of 100 with currency USD, a duration period of 3, a duration type
                // "monthly" and 500 points, this shows "100 USD/3 Month OR 500 Points". With a
                // period of 1 the count is dropped, giving "100 USD/Month OR 500 Points". Any
                // duration type other than monthly, matched without regard to case, shows "Year".
                holder.subHeaderPriceNexaBoldTextView.setText(item.getPrice().get(0).getPrice() + " " + item.getPrice().get(0).getCurrency() + "/" + (item.getPrice().get(0).getDurationPeriod() > 1 ? item.getPrice().get(0).getDurationPeriod() + " " : "") + (item.getPrice().get(0).getDurationType().equalsIgnoreCase("monthly") ? "Month" : "Year") + " OR " + item.getPrice().get(0).getPriceInPoints() + " Points");
            } catch (Exception js) {
                js.printStackTrace();
            }

            try {
                // The filled heart marks an item already on the wishlist. Both the icon and the
                // listener are reset on every bind, so a recycled row reflects the current item.
                if (item.isWishlist()) {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_fill_heart);
                } else {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);
                }

                holder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemFavoriteClick(item);
                    }
                });

            } catch (Exception js) {
                js.printStackTrace();
            }

            try{
                // With more than one card image, each image becomes a page of the flipper. With
                // zero or one image, or a null list, the single card image view is loaded from the
                // membership card image instead.
                if (item.getMembership().getCardImages() != null && item.getMembership().getCardImages().size() > 1){

                    try {

                        holder.viewFlipper.setVisibility(View.VISIBLE);
                        holder.cardImageView.setVisibility(View.GONE);
                        // Clears the pages added when this recycled row showed an earlier item, so
                        // pages do not pile up.
                        holder.viewFlipper.removeAllViews();

                        for (final String imageUrl : item.getMembership().getCardImages()) {

                            final ImageView imageView = new ImageView(context);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_img));

                            imageView.setClipToOutline(true);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                            try {

                                // The load fills a freshly created image view that is not yet
                                // attached, so a plain SimpleTarget sets the drawable by hand. The
                                // first image to arrive hides the loading overlay.
                                Glide.with(context).load(imageUrl).
                                        override(500, 500).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        try {

                                            holder.loadingView.setVisibility(View.GONE);
                                            imageView.setImageDrawable(resource);

                                        } catch (Exception pla) {
                                            pla.printStackTrace();
                                        }
                                    }

                                });

                            } catch (Exception js) {
                                js.printStackTrace();
                            }

                            holder.viewFlipper.addView(imageView);
                        }

                    } catch (Exception js) {
                        js.printStackTrace();
                    }
                }else{
                    try {

                        // Hides the flipper in case this recycled row last showed a multi-image
                        // card.
                        holder.viewFlipper.setVisibility(View.GONE);
                        holder.cardImageView.setVisibility(View.VISIBLE);

                        // Targeting the row's own card image view lets Glide replace that view's
                        // earlier request when the row is rebound.
                        Glide.with(context).load(item.getMembership().getMembershipCardImage()).override(500, 500).into(new GlideDrawableImageViewTarget(holder.cardImageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                holder.loadingView.setVisibility(View.GONE);
                                holder.cardImageView.setImageDrawable(resource);
                            }
                        });


                    } catch (Exception js) {
                        js.printStackTrace();
                    }

                }

            }catch(Exception js){
                js.printStackTrace();
            }
            // Set outside the try blocks, so the row stays clickable even if every field above
            // failed to bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item);
                }
            });

        } else if (data.get(position) instanceof GiftStoreItem) {
            final GiftsStoreDataItemViewHolder holder = (GiftsStoreDataItemViewHolder) rawHolder;
            final GiftStoreItem item = (GiftStoreItem) data.get(position);

            // Uses the gift's name, or the brand name when the name is null or empty. When both
            // are null or empty, the title is not set in this bind.
            if(item.getName() != null && item.getName().length() > 0) {
                holder.memberShipNameNexaBoldTextView.setText(item.getName());
            }else if(item.getBrandName() != null && item.getBrandName().length() > 0) {
                holder.memberShipNameNexaBoldTextView.setText(item.getBrandName());
            }

            try {

                // Gift rows always use the flipper, even for a single image, because they share
                // the elite club layout, which also holds the single card image view.
                holder.viewFlipper.setVisibility(View.VISIBLE);
                holder.cardImageView.setVisibility(View.GONE);

            } catch (Exception js) {
            }

            try {

                // As with cards, old pages are removed first. A null image list throws inside this
                // block, which leaves the flipper empty.
                holder.viewFlipper.removeAllViews();

                for (final GiftStoreItemResponseDataImages imageUrl : item.getImages()) {

                    final ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_img));

                    imageView.setClipToOutline(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    try {

                        Glide.with(context).load(imageUrl.getImageUrl()).
                                override(500, 500).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                try {

                                    holder.loadingView.setVisibility(View.GONE);
                                    imageView.setImageDrawable(resource);

                                } catch (Exception pla) {
                                    pla.printStackTrace();
                                }
                            }

                        });

                    } catch (Exception js) {
                        js.printStackTrace();
                    }

                    holder.viewFlipper.addView(imageView);
                }

                // Automatic paging starts only when there is more than one image to cycle through.
                if (item.getImages().size() > 1) {
                    holder.viewFlipper.startFlipping();
                }

            } catch (Exception js) {
                js.printStackTrace();
            }

            try {

                // Price type is matched without regard to case. "Multiple" shows the first entry
                // of the multiple price list, "Fixed" shows the single fixed price, and any other
                // value shows the range minimum. A null price type throws, is caught by the outer
                // block, and leaves both price texts unset.
                if (item.getPriceType().equalsIgnoreCase("Multiple")) {

                    try {
                        holder.headerPriceNexaBoldTextView.setText(item.getMultiplePriceWithVat().get(0).getCurrency() + " " + item.getMultiplePriceWithVat().get(0).getPrice());
                    } catch (Exception js) {
                        js.printStackTrace();
                    }
                    try {
                        holder.subHeaderPriceNexaBoldTextView.setText(item.getMultiplePriceWithVat().get(0).getPrice() + " " + item.getMultiplePriceWithVat().get(0).getCurrency() + " OR " + item.getMultiplePriceWithVat().get(0).getPriceInPoints() + " Points");
                    } catch (Exception js) {
                        js.printStackTrace();
                    }
                } else if (item.getPriceType().equalsIgnoreCase("Fixed")) {

                    try {
                        holder.headerPriceNexaBoldTextView.setText(item.getFixedPriceWithVat().getCurrency() + " " + item.getFixedPriceWithVat().getPrice());
                    } catch (Exception js) {
                        js.printStackTrace();
                    }
                    try {
                        holder.subHeaderPriceNexaBoldTextView.setText(item.getFixedPriceWithVat().getPrice() + " " + item.getFixedPriceWithVat().getCurrency() + " OR " + item.getFixedPriceWithVat().getPriceInPoints() + " Points");
                    } catch (Exception js) {
                        js.printStackTrace();
                    }

                } else {

                    try {
                        // A range price is shown by its minimum value only.
                        holder.headerPriceNexaBoldTextView.setText(item.getRangePrice().getCurrency() + " " + item.getRangePrice().getMinValue());
                    } catch (Exception js) {
                        js.printStackTrace();
                    }
                    try {
                        // Points are the minimum value times the gift's currency points rate,
                        // rounded up. A minimum of 25 at a rate of 4.5 gives 112.5, which rounds
                        // up to 113.0; Math.ceil returns a double, so the text reads "113.0
                        // Points".
                        holder.subHeaderPriceNexaBoldTextView.setText(item.getRangePrice().getMinValue() + " " + item.getRangePrice().getCurrency() + " OR " + (Math.ceil(Float.valueOf(item.getRangePrice().getMinValue()) * item.getCurrencyPointsRate())) + " Points");
                    } catch (Exception js) {
                        js.printStackTrace();
                    }
                }

            } catch (Exception js) {
                js.printStackTrace();
            }

            try {
                if (item.isWishlist()) {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_fill_heart);
                } else {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);
                }

                holder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemFavoriteClick(item);
                    }
                });

            } catch (Exception js) {
                js.printStackTrace();
            }


            // The gift model object itself is passed to the listener, as with the other item
            // kinds.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item);
                }
            });


        } else if (data.get(position) instanceof CoinsStoreItem) {

            // Both best-coins and plain coins rows arrive here through this holder, whichever
            // layout they were inflated from.
            final CoinsStoreDataItemViewHolder holder = (CoinsStoreDataItemViewHolder) rawHolder;
            final CoinsStoreItem item = (CoinsStoreItem) data.get(position);


            try {
                holder.coinsTextView.setText(item.getCoins());
            } catch (Exception js) {
                js.printStackTrace();
            }
            try {
                holder.priceNexaBoldTextView.setText(item.getPriceWithVat().getCurrency() + " " + item.getPriceWithVat().getPrice());
            } catch (Exception js) {
                js.printStackTrace();
            }
            try {
                // For USD 10 and 1000 points, the footer reads "USD 10 | OR 1000 Points".
                holder.footerNexaBoldTextView.setText(item.getPriceWithVat().getCurrency() + " " + item.getPriceWithVat().getPrice() + " | OR " + item.getPriceWithVat().getPriceInPoints() + " Points");
            } catch (Exception js) {
                js.printStackTrace();
            }
            try {
                if (item.isWishlist()) {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_fill_heart);
                } else {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_stat_heart_white);
                }

                holder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemFavoriteClick(item);
                    }
                });

            } catch (Exception js) {
                js.printStackTrace();
            }

            try {
                // Coin images are requested at 200 by 100, while card and gift images use 500 by
                // 500. A target on the row's own image view cancels the load of the item it showed
                // before, so a recycled row never gets an earlier item's image.
                Glide.with(context).load(item.getImageUrl()).override(200, 100).into(new GlideDrawableImageViewTarget(holder.imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        holder.loadingView.setVisibility(View.GONE);
                        holder.imageView.setImageDrawable(resource);
                    }
                });
            } catch (Exception js) {
                js.printStackTrace();
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Returns the current listener, which may be null.
     */
    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The count is read from the shared list, so a change made to it without a notify call leaves
     * the view out of step.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Appends to the shared list and refreshes every row, not just the new one.
     */
    public void addItem(Object member) {
        data.add(member);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content. Because clear runs before addAll, passing the adapter's own list
     * leaves it empty.
     */
    public void addItems(ArrayList<Object> members) {
        data.clear();
        data.addAll(members);
        notifyDataSetChanged();
    }

    /**
     * Receives the model object of the tapped row, and callers check its class to tell
     * memberships, coins and gifts apart.
     */
    public interface AdapterListener {
        void onItemClick(Object object);

        void onItemFavoriteClick(Object object);
    }

    /**
     * ButterKnife.bind fills the annotated field from the given view, so that view needs a child
     * with the icon id.
     */
    class StoreDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;

        StoreDataItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fields are bound by id from either coins layout, so both layouts must define all six ids.
     */
    class CoinsStoreDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coinsTextView)
        NexaBoldTextView coinsTextView;
        @BindView(R.id.favoriteBtn)
        ImageView favoriteBtn;
        @BindView(R.id.footerNexaBoldTextView)
        NexaLightTextView footerNexaBoldTextView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.loadingView)
        RelativeLayout loadingView;
        @BindView(R.id.priceNexaBoldTextView)
        NexaBoldTextView priceNexaBoldTextView;

        CoinsStoreDataItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindData(Object object) {

        }

    }

    /**
     * The loading overlay stays visible until the first image of the row finishes loading.
     */
    class EliteStoreDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardImageView)
        ImageView cardImageView;
        @BindView(R.id.favoriteBtn)
        ImageView favoriteBtn;
        @BindView(R.id.headerPriceNexaBoldTextView)
        NexaBoldTextView headerPriceNexaBoldTextView;
        @BindView(R.id.loadingView)
        RelativeLayout loadingView;
        @BindView(R.id.membershipNameNexaBoldTextView)
        NexaBoldTextView memberShipNameNexaBoldTextView;
        @BindView(R.id.subHeaderPriceNexaBoldTextView)
        NexaLightTextView subHeaderPriceNexaBoldTextView;
        @BindView(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        EliteStoreDataItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Object object) {
        }

    }

    /**
     * Binds the same ids as the elite club holder, since gift rows inflate the elite club layout.
     */
    class GiftsStoreDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardImageView)
        ImageView cardImageView;
        @BindView(R.id.favoriteBtn)
        ImageView favoriteBtn;
        @BindView(R.id.headerPriceNexaBoldTextView)
        NexaBoldTextView headerPriceNexaBoldTextView;
        @BindView(R.id.loadingView)
        RelativeLayout loadingView;
        @BindView(R.id.membershipNameNexaBoldTextView)
        NexaBoldTextView memberShipNameNexaBoldTextView;
        @BindView(R.id.subHeaderPriceNexaBoldTextView)
        NexaLightTextView subHeaderPriceNexaBoldTextView;
        @BindView(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        GiftsStoreDataItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Object object) {
        }

    }


}
