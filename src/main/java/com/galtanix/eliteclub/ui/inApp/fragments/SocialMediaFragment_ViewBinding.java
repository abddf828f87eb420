/*
 * Binds a SocialMediaFragment to its inflated view tree. The constructor looks up six views by id
 * and writes them into the fragment's fields. It then attaches a debounced click listener to the
 * back button and to five social buttons. Each button is kept in a private field here, because the
 * fragment has no field for it. Back clicks go to onViewClicked and every social click goes to
 * onSocialClicked, each with the clicked view. unbind() undoes all of this once, and calling it a
 * second time throws.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class SocialMediaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private SocialMediaFragment target;

  private View viewBackBtn;

  private View viewFacebookBtn;

  private View viewInstgramBtn;

  private View viewTwitterBtn;

  private View viewLinkedBtn;

  private View viewYoutubeBtn;

  public SocialMediaFragment_ViewBinding(final SocialMediaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class. The quoted text names the field in that error.
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.weAreTextView = Utils.findRequiredViewAsType(source, R.id.weAreTextView, "field 'weAreTextView'", NexaBoldTextView.class);
    target.socialTextView = Utils.findRequiredViewAsType(source, R.id.socialTextView, "field 'socialTextView'", NexaBoldTextView.class);
    target.likeShareCommentWinTextView = Utils.findRequiredViewAsType(source, R.id.likeShareCommentWinTextView, "field 'likeShareCommentWinTextView'", NexaBoldTextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.bodyTextView, "field 'bodyTextView'", NexaLightTextView.class);
    // The back button has no field on the fragment. It is kept only in viewBackBtn so that
    // unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    viewBackBtn = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so a quick
    // double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All five social buttons share onSocialClicked, so the fragment can tell them apart only
    // through the view v it is handed.
    view = Utils.findRequiredView(source, R.id.facebookBtn, "method 'onSocialClicked'");
    viewFacebookBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.instgramBtn, "method 'onSocialClicked'");
    viewInstgramBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitterBtn, "method 'onSocialClicked'");
    viewTwitterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkedBtn, "method 'onSocialClicked'");
    viewLinkedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtubeBtn, "method 'onSocialClicked'");
    viewYoutubeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SocialMediaFragment target = this.target;
    // this.target is cleared right after this check, so a second unbind() fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.loadingView = null;
    target.weAreTextView = null;
    target.socialTextView = null;
    target.likeShareCommentWinTextView = null;
    target.bodyTextView = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // the fragment, so leaving them on the views would keep the fragment reachable from the old
    // view tree.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewFacebookBtn.setOnClickListener(null);
    viewFacebookBtn = null;
    viewInstgramBtn.setOnClickListener(null);
    viewInstgramBtn = null;
    viewTwitterBtn.setOnClickListener(null);
    viewTwitterBtn = null;
    viewLinkedBtn.setOnClickListener(null);
    viewLinkedBtn = null;
    viewYoutubeBtn.setOnClickListener(null);
    viewYoutubeBtn = null;
  }
}
