// Stand-in for CountAnimationTextView (com.daasuu.cat): a text view that counts from one number to another.
package com.daasuu.cat;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * countAnimation(from, to) shows the numbers from "from" to "to" over the duration, formatted
 * with the decimal format (plain digits without one), and ends on "to".
 */
public class CountAnimationTextView extends TextView {

    /**
     * countAnimation cancels any running count, which also fires the old end listener, and only
     * then shows "from", so "from" is what stays; a ValueAnimator then rewrites the text each
     * frame through format and ends on "to". The setters only affect later calls, and detaching
     * ends the count at once.
     */
    private static final long DEFAULT_DURATION = 1000L;

    private DecimalFormat decimalFormat;
    private long duration = DEFAULT_DURATION;
    private TimeInterpolator interpolator;
    private ValueAnimator animator;

    public CountAnimationTextView(Context context) {
        super(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountAnimationTextView setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
        return this;
    }

    public CountAnimationTextView setAnimationDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CountAnimationTextView setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void countAnimation(int from, final int to) {
        if (animator != null) {
            animator.cancel();
        }
        setText(format(from));
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format((Integer) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setText(format(to));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    private String format(int value) {
        return decimalFormat == null ? String.valueOf(value) : decimalFormat.format(value);
    }
}
