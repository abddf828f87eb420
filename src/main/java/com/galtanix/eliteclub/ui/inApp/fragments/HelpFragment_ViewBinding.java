/*
 * ButterKnife binding for HelpFragment: the constructor looks up four required views by id and
 * stores them in the fragment's fields, then routes backBtn clicks to onViewClicked. unbind
 * reverses this, clearing the fields and the click listener.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees the null and throws.
   */
  private HelpFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backBtnView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or has a different type, and
    // the quoted name goes into that message.
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    View view;
    // backBtn has no field in the fragment, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // Binding is single use: after one unbind the target is gone, and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.recycleView = null;
    target.loadingView = null;
    target.mWebView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
