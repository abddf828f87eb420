/*
 * Fills seven view fields of the elite store card holder from its item view when constructed, and
 * sets them all back to null when unbind is called. Utils.findRequiredViewAsType throws, quoting
 * the field name, if an id is absent from the inflated layout or its view is not of the requested
 * class. Every id below must therefore exist in the card layout with a matching view type.
 */
package com.galtanix.eliteclub.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

/**
 * Binds the views of StoreDataAdapter.EliteStoreDataItemViewHolder. The file name holds the binary name
 * of the nested class, which is where ButterKnife looks for its binding.
 */
public class StoreDataAdapter$EliteStoreDataItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private StoreDataAdapter.EliteStoreDataItemViewHolder target;

  public StoreDataAdapter$EliteStoreDataItemViewHolder_ViewBinding(final StoreDataAdapter.EliteStoreDataItemViewHolder target, View source) {
    this.target = target;

    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageView'", ImageView.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favoriteBtn, "field 'favoriteBtn'", ImageView.class);
    target.headerPriceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.headerPriceNexaBoldTextView, "field 'headerPriceNexaBoldTextView'", NexaBoldTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    // The holder field is spelled memberShipName and the layout id membershipName; both must stay
    // as they are for the binding to compile and find the view.
    target.memberShipNameNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.membershipNameNexaBoldTextView, "field 'memberShipNameNexaBoldTextView'", NexaBoldTextView.class);
    // The sub-header price view is looked up as a NexaLightTextView, so the holder field must
    // accept that class.
    target.subHeaderPriceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.subHeaderPriceNexaBoldTextView, "field 'subHeaderPriceNexaBoldTextView'", NexaLightTextView.class);
    // The view is cast to ViewFlipper, so this id must name a ViewFlipper in the card, or
    // construction fails.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    StoreDataAdapter.EliteStoreDataItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails on the check above instead of nulling
    // the holder's fields again.
    this.target = null;

    target.cardImageView = null;
    target.favoriteBtn = null;
    target.headerPriceNexaBoldTextView = null;
    target.loadingView = null;
    target.memberShipNameNexaBoldTextView = null;
    target.subHeaderPriceNexaBoldTextView = null;
    target.viewFlipper = null;
  }
}
