/*
 * Expands or collapses a view by animating its layout height over 300 ms and keeps a flag for
 * callers to read. expand measures the view's natural height against its parent's width. It grows
 * the view from its current height, or from 0 if hidden, then restores wrap_content. collapse
 * shrinks the view from its current height to 0 and then sets it GONE. Only one animator is kept:
 * starting a new animation cancels the old one, whose end actions are then skipped.
 */
package com.galtanix.eliteclub.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes a panel by animating its height between 0 and its natural (wrap_content)
 * height. The panel counts as expanded when it is visible at construction.
 */
public class DropDownAnimation {

    private static final long DURATION = 300;

    private final View view;
    /**
     * Set as soon as expand or collapse is called, before the animation ends.
     */
    private boolean expanded;
    private ValueAnimator animator;

    public DropDownAnimation(View view) {
        this.view = view;
        this.expanded = view.getVisibility() == View.VISIBLE;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        // Measures at the parent's exact width so wrapped content reports its true height; before
        // the parent is laid out (width 0) the width is left unspecified.
        int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Starts from the current height when visible, so reversing a half-done collapse continues
        // smoothly; for example, a collapse stopped at 120 px expands from 120 px to the measured
        // height.
        int from = view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
        // Height is set before the view turns visible, so a hidden panel does not flash at full
        // size.
        setHeight(from);
        view.setVisibility(View.VISIBLE);
        animate(from, view.getMeasuredHeight(), true);
    }

    public void collapse() {
        expanded = false;
        animate(view.getHeight(), 0, false);
    }

    private void animate(int from, int to, final boolean opening) {
        // Cancelling makes the old animation's end listener do nothing, so an interrupted collapse
        // cannot set the view GONE after a new expand.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Needed because an Animator also calls onAnimationEnd after it is cancelled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (opening) {
                    // Back to wrap_content, so that the panel follows later changes of its content.
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet (not attached) keeps its height unchanged.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
