/*
 * Connects the views of the login fragment's layout to fields on a MainLoginFragment, and routes
 * clicks on five of those views to its handlers through Butter Knife. The constructor does all the
 * lookups and listener setup against the given root view. unbind undoes this exactly once: it
 * clears the fragment's view fields and detaches the listeners, so the views no longer hold the
 * fragment. Calling unbind a second time throws.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.facebook.login.widget.LoginButton;

public class MainLoginFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that is how a second unbind is detected.
   */
  private MainLoginFragment target;

  /**
   * These keep the clicked views so that unbind can remove their listeners. The fragment's own
   * fields are nulled separately.
   */
  private View loginBtnListenerView;
  private View signUpBtnListenerView;
  private View privacyPolicyListenerView;
  private View liveChatListenerView;
  private View facebookBtnListenerView;

  public MainLoginFragment_ViewBinding(final MainLoginFragment target, View source) {
    this.target = target;

    // The required lookups fail with an exception naming the field when the id is absent from the
    // view tree, or when the view has the wrong class.
    target.facebookLoginHiddenBtn = Utils.findRequiredViewAsType(source, R.id.facebookLoginHiddenBtn, "field 'facebookLoginHiddenBtn'", LoginButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    View view;
    // The description string mentions both the field and the method, so a missing view is reported
    // with both uses.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", NexaBoldTextView.class);
    loginBtnListenerView = view;
    // The debouncing listener drops rapid repeat clicks. Login, sign-up, live chat and the
    // Facebook button all share the fragment's onViewClicked, which receives the clicked view so
    // it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'onViewClicked'");
    target.signUpBtn = Utils.castView(view, R.id.signUpBtn, "field 'signUpBtn'", NexaBoldTextView.class);
    signUpBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signUpLabelTextView = Utils.findRequiredViewAsType(source, R.id.signUpLabelTextView, "field 'signUpLabelTextView'", NexaLightTextView.class);
    target.orLabelTextView = Utils.findRequiredViewAsType(source, R.id.orLabelTextView, "field 'orLabelTextView'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.privacyPolicyText, "field 'privacyPolicyText' and method 'privacyPolicyText'");
    target.privacyPolicyText = Utils.castView(view, R.id.privacyPolicyText, "field 'privacyPolicyText'", NexaLightTextView.class);
    privacyPolicyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The privacy policy text calls its own handler, and that handler takes no view argument.
        target.privacyPolicyText();
      }
    });
    target.signUpFacebookBtn = Utils.findRequiredViewAsType(source, R.id.signUpFacebookBtn, "field 'signUpFacebookBtn'", NexaBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.open_live_chat_button, "field 'openLiveChatButton' and method 'onViewClicked'");
    target.openLiveChatButton = Utils.castView(view, R.id.open_live_chat_button, "field 'openLiveChatButton'", FrameLayout.class);
    liveChatListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The Facebook button is looked up only to attach its click handler. It is not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.facebookBtn, "method 'onViewClicked'");
    facebookBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainLoginFragment target = this.target;
    // The target is cleared before anything else, so a repeat call fails at this check instead of
    // touching null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookLoginHiddenBtn = null;
    target.progressBar = null;
    target.loadingView = null;
    target.loginBtn = null;
    target.signUpBtn = null;
    target.signUpLabelTextView = null;
    target.orLabelTextView = null;
    target.privacyPolicyText = null;
    target.signUpFacebookBtn = null;
    target.openLiveChatButton = null;
    target.image = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // fragment.
    loginBtnListenerView.setOnClickListener(null);
    loginBtnListenerView = null;
    signUpBtnListenerView.setOnClickListener(null);
    signUpBtnListenerView = null;
    privacyPolicyListenerView.setOnClickListener(null);
    privacyPolicyListenerView = null;
    liveChatListenerView.setOnClickListener(null);
    liveChatListenerView = null;
    facebookBtnListenerView.setOnClickListener(null);
    facebookBtnListenerView = null;
  }
}
