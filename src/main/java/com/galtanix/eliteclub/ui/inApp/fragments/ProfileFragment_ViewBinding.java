/*
 * Connects a ProfileFragment to its inflated layout. The constructor looks up each view in source
 * by id, casts it to the declared type and stores it in the matching field of target. It then
 * gives the navigation and back buttons debounced click listeners that both forward to
 * target.onViewClicked. It keeps target and those two buttons so that unbind can later clear every
 * field it set and remove both listeners. Binding happens once per layout, and unbind may run only
 * once, because a second call finds target already null and throws.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks this binding as already cleared.
   */
  private ProfileFragment target;

  /**
   * Kept only so unbind can detach its click listener, since this button is not stored on the
   * fragment.
   */
  private View viewNavigationBtn;

  private View viewBackBtn;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if source lacks the id or the view has another type, and
    // the quoted description names the field in the message.
    target.facebookIcon = Utils.findRequiredViewAsType(source, R.id.facebookIcon, "field 'facebookIcon'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.cardNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.cardNumberValueTextView, "field 'cardNumberValueTextView'", TextView.class);
    target.cardValidValueTextView = Utils.findRequiredViewAsType(source, R.id.cardValidValueTextView, "field 'cardValidValueTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
    target.connectToFacebookTextView = Utils.findRequiredViewAsType(source, R.id.connectToFacebookTextView, "field 'connectToFacebookTextView'", TextView.class);
    target.cardLabelTextView = Utils.findRequiredViewAsType(source, R.id.cardLabelTextView, "field 'cardLabelTextView'", TextView.class);
    target.expTextView = Utils.findRequiredViewAsType(source, R.id.expTextView, "field 'expTextView'", TextView.class);
    // secondaryPanel is bound from the id x, so a failure message for this view names x rather
    // than secondaryPanel.
    target.secondaryPanel = Utils.findRequiredViewAsType(source, R.id.x, "field 'x'", RelativeLayout.class);
    target.tabsTrangleView = Utils.findRequiredViewAsType(source, R.id.tabsTrangleView, "field 'tabsTrangleView'", ImageView.class);
    target.tabsView = Utils.findRequiredViewAsType(source, R.id.tabsView, "field 'tabsView'", LinearLayout.class);
    target.membershipPanel = Utils.findRequiredViewAsType(source, R.id.membershipPanel, "field 'membershipPanel'", RelativeLayout.class);
    target.dataPanel = Utils.findRequiredViewAsType(source, R.id.dataPanel, "field 'dataPanel'", LinearLayout.class);
    target.connectBtn = Utils.findRequiredViewAsType(source, R.id.connectBtn, "field 'connectBtn'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tabsIndicator = Utils.findRequiredViewAsType(source, R.id.tabs_indicator, "field 'tabsIndicator'", MagicIndicator.class);
    target.profileCompletionProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_completion_progress_bar, "field 'profileCompletionProgressBar'", MaterialProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", LinearLayout.class);
    target.profilePercentageTextView = Utils.findRequiredViewAsType(source, R.id.profile_percentage_text_view, "field 'profilePercentageTextView'", NexaLightTextView.class);
    // The local view is reused for both buttons, so each button is saved in its own field before
    // view is reassigned.
    view = Utils.findRequiredView(source, R.id.navigationBtn, "method 'onViewClicked'");
    viewNavigationBtn = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread re-enables it,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button calls the same fragment method, which gets the clicked view as its argument
    // to tell the two buttons apart.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fragment twice.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy after
    // its view is destroyed.
    target.facebookIcon = null;
    target.viewPager = null;
    target.screenTitleTextView = null;
    target.loadingView = null;
    target.profileImage = null;
    target.nameTextView = null;
    target.cardNumberValueTextView = null;
    target.cardValidValueTextView = null;
    target.pointsTextView = null;
    target.connectToFacebookTextView = null;
    target.cardLabelTextView = null;
    target.expTextView = null;
    target.secondaryPanel = null;
    target.tabsTrangleView = null;
    target.tabsView = null;
    target.membershipPanel = null;
    target.dataPanel = null;
    target.connectBtn = null;
    target.mScrollView = null;
    target.tabsIndicator = null;
    target.profileCompletionProgressBar = null;
    target.contentLayout = null;
    target.profilePercentageTextView = null;

    // Clearing the listeners removes each button's reference to the anonymous listener and,
    // through it, to the fragment.
    viewNavigationBtn.setOnClickListener(null);
    viewNavigationBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
