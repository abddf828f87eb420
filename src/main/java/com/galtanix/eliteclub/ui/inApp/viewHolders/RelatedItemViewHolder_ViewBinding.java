/*
 * Fills the view fields of a RelatedItemViewHolder from the row view passed as source, and clears
 * them again in unbind. No listeners are set, so unbind only has to null fields and the target
 * reference.
 */
package com.galtanix.eliteclub.ui.inApp.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

/**
 * Binds RelatedItemViewHolder's views. The name and image are required; the title, coins and
 * icons are optional, as their @Nullable fields say, so row layouts without them still bind.
 */
public class RelatedItemViewHolder_ViewBinding implements Unbinder {
  private RelatedItemViewHolder target;

  public RelatedItemViewHolder_ViewBinding(RelatedItemViewHolder target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException when the id is absent or the view has another
    // type, so every row layout bound here must contain these two views.
    target.relatedItemNameTextView = Utils.findRequiredViewAsType(source, R.id.relatedItemNameTextView, "field 'relatedItemNameTextView'", TextView.class);
    target.relatedItemImageView = Utils.findRequiredViewAsType(source, R.id.relatedItemImageView, "field 'relatedItemImageView'", ImageView.class);
    // findOptionalViewAsType returns null for a missing id but still fails on a view of the wrong
    // type. Code using these five fields must check for null.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.titleTextView, "field 'titleTextView'", NexaBoldTextView.class);
    target.coinsNexaLightTextView = Utils.findOptionalViewAsType(source, R.id.coinsNexaLightTextView, "field 'coinsNexaLightTextView'", NexaLightTextView.class);
    target.instantIcon = Utils.findOptionalViewAsType(source, R.id.instantIcon, "field 'instantIcon'", ImageView.class);
    target.forIcon = Utils.findOptionalViewAsType(source, R.id.forIcon, "field 'forIcon'", ImageView.class);
    target.lockIcon = Utils.findOptionalViewAsType(source, R.id.lockIcon, "field 'lockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelatedItemViewHolder target = this.target;
    // A null target means unbind already ran once, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedItemNameTextView = null;
    target.relatedItemImageView = null;
    target.titleTextView = null;
    target.coinsNexaLightTextView = null;
    target.instantIcon = null;
    target.forIcon = null;
    target.lockIcon = null;
  }
}
