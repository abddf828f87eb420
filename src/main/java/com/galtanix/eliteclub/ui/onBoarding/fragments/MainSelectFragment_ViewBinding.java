/*
 * Connects a MainSelectFragment to its inflated view tree. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's fields. It also sends clicks on the
 * language, next and country buttons to the fragment's one onViewClicked(View) handler. The three
 * clickable views are kept here as well, so unbind can detach their listeners. unbind clears both
 * the fragment's fields and those listeners; it works once, and a second call throws.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class MainSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private MainSelectFragment target;

  /**
   * Held apart from the fragment's own field so unbind can still reach the view after it has
   * nulled the fragment's reference.
   */
  private View selectLanguageBtnClick;
  private View nextBtnClick;
  private View selectCountryBtnClick;

  public MainSelectFragment_ViewBinding(final MainSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is absent from
    // source, so a layout that lacks this view fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.selectLanguageBtn, "field 'selectLanguageBtn' and method 'onViewClicked'");
    target.selectLanguageBtn = Utils.castView(view, R.id.selectLanguageBtn, "field 'selectLanguageBtn'", NexaBoldTextView.class);
    selectLanguageBtnClick = view;
    // DebouncingOnClickListener hands the click to doClick. The clicked view is passed on, so the
    // one shared handler receives which of the three buttons was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", NexaBoldTextView.class);
    nextBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCountryBtn, "field 'selectCountryBtn' and method 'onViewClicked'");
    target.selectCountryBtn = Utils.castView(view, R.id.selectCountryBtn, "field 'selectCountryBtn'", NexaBoldTextView.class);
    selectCountryBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views take no click handler, so lookup and cast are done in one call.
    target.languageNameTextView = Utils.findRequiredViewAsType(source, R.id.languageNameTextView, "field 'languageNameTextView'", NexaLightTextView.class);
    target.flagIcon = Utils.findRequiredViewAsType(source, R.id.flagIcon, "field 'flagIcon'", ImageView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", NexaLightTextView.class);
    target.countryPanel = Utils.findRequiredViewAsType(source, R.id.countryPanel, "field 'countryPanel'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainSelectFragment target = this.target;
    // The first unbind nulls target, so any later call throws here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectLanguageBtn = null;
    target.nextBtn = null;
    target.selectCountryBtn = null;
    target.languageNameTextView = null;
    target.flagIcon = null;
    target.countryTextView = null;
    target.countryPanel = null;
    target.image = null;

    // The stored views are used rather than the fragment's fields, because those fields were
    // nulled just above.
    selectLanguageBtnClick.setOnClickListener(null);
    selectLanguageBtnClick = null;
    nextBtnClick.setOnClickListener(null);
    nextBtnClick = null;
    selectCountryBtnClick.setOnClickListener(null);
    selectCountryBtnClick = null;
  }
}
