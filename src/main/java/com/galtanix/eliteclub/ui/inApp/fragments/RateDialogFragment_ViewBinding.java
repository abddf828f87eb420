/*
 * Wires a RateDialogFragment to its layout. Seven clickable views share one debouncing listener
 * that forwards the tapped view to onViewClicked, and five text and input views are only looked
 * up. Each clickable view is recorded so unbind can detach its listener; unbind also clears every
 * field and can run only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a RateDialogFragment's views; the five faces, submit and close go to onViewClicked.
 */
public class RateDialogFragment_ViewBinding implements Unbinder {
  private RateDialogFragment target;

  /**
   * Holds every view that click gave a listener, so unbind can set each of those listeners back to
   * null.
   */
  private final List<View> clickViews = new ArrayList<>();

  public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
    this.target = target;

    // A single instance serves all seven views; the debouncing base drops clicks that arrive right
    // after an accepted one, and onViewClicked tells the views apart by the view passed in.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // click finds and registers the view, then castView checks that it has the declared type; the
    // description names both the field and onViewClicked for the error message.
    target.veryUnHappy = Utils.castView(click(source, R.id.very_un_happy, "field 'veryUnHappy'", listener), R.id.very_un_happy, "field 'veryUnHappy'", ImageView.class);
    target.unHappy = Utils.castView(click(source, R.id.un_happy, "field 'unHappy'", listener), R.id.un_happy, "field 'unHappy'", ImageView.class);
    target.neutral = Utils.castView(click(source, R.id.neutral, "field 'neutral'", listener), R.id.neutral, "field 'neutral'", ImageView.class);
    target.happy = Utils.castView(click(source, R.id.happy, "field 'happy'", listener), R.id.happy, "field 'happy'", ImageView.class);
    target.veryHappy = Utils.castView(click(source, R.id.very_happy, "field 'veryHappy'", listener), R.id.very_happy, "field 'veryHappy'", ImageView.class);
    target.submitReviewButton = Utils.castView(click(source, R.id.submit_review_button, "field 'submitReviewButton'", listener), R.id.submit_review_button, "field 'submitReviewButton'", NexaLightTextView.class);
    target.closeButton = Utils.castView(click(source, R.id.close_button, "field 'closeButton'", listener), R.id.close_button, "field 'closeButton'", ImageView.class);
    // These five have no click handling; findRequiredViewAsType both finds them and checks their
    // type.
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", NexaLightTextView.class);
    target.howDoYouRateQuestion = Utils.findRequiredViewAsType(source, R.id.how_do_you_rate_question, "field 'howDoYouRateQuestion'", NexaLightTextView.class);
    target.rateFeedbackHeader = Utils.findRequiredViewAsType(source, R.id.rate_feedback_header, "field 'rateFeedbackHeader'", NexaLightTextView.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedback_edit_text, "field 'feedbackEditText'", NexaLightEditText.class);
    target.writeLineOrTwo = Utils.findRequiredViewAsType(source, R.id.write_line_or_two, "field 'writeLineOrTwo'", NexaLightTextView.class);
  }

  /**
   * Fails through findRequiredView if the id is absent, so a layout without one of these views
   * stops binding at once.
   */
  private View click(View source, int id, String field, DebouncingOnClickListener listener) {
    View view = Utils.findRequiredView(source, id, field + " and method 'onViewClicked'");
    view.setOnClickListener(listener);
    clickViews.add(view);
    return view;
  }

  @Override
  public void unbind() {
    RateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veryUnHappy = null;
    target.unHappy = null;
    target.neutral = null;
    target.happy = null;
    target.veryHappy = null;
    target.submitReviewButton = null;
    target.closeButton = null;
    target.hotelName = null;
    target.howDoYouRateQuestion = null;
    target.rateFeedbackHeader = null;
    target.feedbackEditText = null;
    target.writeLineOrTwo = null;

    // Detaching the listeners stops the views from referring to this binding and its target after
    // unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
