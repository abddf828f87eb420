/*
 * Fills six view fields of the coins card holder from its item view when constructed, and sets
 * them back to null when unbind is called. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws, naming the quoted field, if the id is missing from the layout or the view has
 * another type. The layout and the holder's field types must therefore agree.
 */
package com.galtanix.eliteclub.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

/**
 * Binds the views of StoreDataAdapter.CoinsStoreDataItemViewHolder. The file name holds the binary name
 * of the nested class, which is where ButterKnife looks for its binding.
 */
public class StoreDataAdapter$CoinsStoreDataItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the already-unbound flag.
   */
  private StoreDataAdapter.CoinsStoreDataItemViewHolder target;

  public StoreDataAdapter$CoinsStoreDataItemViewHolder_ViewBinding(final StoreDataAdapter.CoinsStoreDataItemViewHolder target, View source) {
    this.target = target;

    target.coinsTextView = Utils.findRequiredViewAsType(source, R.id.coinsTextView, "field 'coinsTextView'", NexaBoldTextView.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favoriteBtn, "field 'favoriteBtn'", ImageView.class);
    // This field receives a NexaLightTextView, so the holder must declare it with a type that
    // accepts that class.
    target.footerNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.footerNexaBoldTextView, "field 'footerNexaBoldTextView'", NexaLightTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.priceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.priceNexaBoldTextView, "field 'priceNexaBoldTextView'", NexaBoldTextView.class);
  }

  @Override
  public void unbind() {
    StoreDataAdapter.CoinsStoreDataItemViewHolder target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails on the check above rather than
    // touching the holder again.
    this.target = null;

    target.coinsTextView = null;
    target.favoriteBtn = null;
    target.footerNexaBoldTextView = null;
    target.imageView = null;
    target.loadingView = null;
    target.priceNexaBoldTextView = null;
  }
}
