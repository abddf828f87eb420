/*
 * Binds NotificationDetailsFragment's view fields to its inflated layout and routes taps on the
 * navigation, back and link buttons to the fragment's handlers. The constructor looks up each view
 * by id, assigns it to the target's field and attaches a debouncing click listener, and unbind
 * reverses all of this. ButterKnife.bind creates this object, and the fragment's unbinder keeps it
 * until onDestroyView.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class NotificationDetailsFragment_ViewBinding implements Unbinder {
  private NotificationDetailsFragment target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View navigationBtnView;

  private View backBtnView;

  private View openLinkBtnView;

  public NotificationDetailsFragment_ViewBinding(final NotificationDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", NexaBoldTextView.class);
    // A required lookup fails with an exception quoting this description string when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.navigationBtn, "field 'navigationBtn', method 'onViewClicked', and method 'onViewClicked'");
    target.navigationBtn = Utils.castView(view, R.id.navigationBtn, "field 'navigationBtn'", ImageButton.class);
    navigationBtnView = view;
    // Each navigation tap runs both overloads in order, first the one taking the view and then the
    // no-argument one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", NexaLightTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.openLinkBtn, "field 'openLinkBtn' and method 'onLinkClicked'");
    target.openLinkBtn = Utils.castView(view, R.id.openLinkBtn, "field 'openLinkBtn'", NexaBoldTextView.class);
    openLinkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDetailsFragment target = this.target;
    // The first call clears the target reference, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.title = null;
    target.navigationBtn = null;
    target.backBtn = null;
    target.imageView = null;
    target.date = null;
    target.body = null;
    target.openLinkBtn = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    navigationBtnView.setOnClickListener(null);
    navigationBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    openLinkBtnView.setOnClickListener(null);
    openLinkBtnView = null;
  }
}
