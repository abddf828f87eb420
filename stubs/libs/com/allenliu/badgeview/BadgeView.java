// Stand-in for BadgeView (com.allenliu.badgeview): a count drawn in a coloured circle over the corner of another view.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * bind(target) draws the badge in the overlay of the target's parent, at the corner named by the
 * badge gravity, so the layout around the target stays as it is; it follows the target when that
 * is laid out again. unbind() removes it. Sizes are in dp, the text size in sp. (A View rather
 * than a TextView: the chained setters return the badge, which TextView's setTextColor cannot.)
 */
public class BadgeView extends View {

    /** Shapes for setShape. */
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_CIRCLE = 1;

    private int widthDp = 16;
    private int heightDp = 16;
    private int badgeColor = Color.RED;
    private int shape = SHAPE_CIRCLE;
    private int badgeGravity = Gravity.TOP | Gravity.RIGHT;
    private int spaceXDp;
    private int spaceYDp;
    private int count;
    private String text = "0";
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private View target;
    private ViewGroup host;
    private final View.OnLayoutChangeListener followTarget = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(badgeColor);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(10);
    }

    public BadgeView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        place();
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        this.badgeColor = color;
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setTextSize(int sizeSp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics()));
        invalidate();
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        place();
        return this;
    }

    /** Shows the count; counts over 99 show as "99+". */
    public BadgeView setBadgeCount(int count) {
        this.count = count;
        this.text = count > 99 ? "99+" : String.valueOf(count);
        setContentDescription(text);
        place();
        invalidate();
        return this;
    }

    public int getBadgeCount() {
        return count;
    }

    /** The text the badge shows. */
    public String getText() {
        return text;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        invalidate();
        return this;
    }

    /** Distance in dp from the target's edges, horizontally and vertically. */
    public BadgeView setSpace(int spaceXDp, int spaceYDp) {
        this.spaceXDp = spaceXDp;
        this.spaceYDp = spaceYDp;
        place();
        return this;
    }

    /** Shows the badge over the target; a badge bound elsewhere moves. */
    public BadgeView bind(View target) {
        if (target == null) {
            throw new IllegalArgumentException("target is null");
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("The target must be inside a ViewGroup");
        }
        unbind();
        this.target = target;
        this.host = (ViewGroup) target.getParent();
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener(followTarget);
        place();
        return this;
    }

    public void unbind() {
        if (host != null) {
            host.getOverlay().remove(this);
        }
        if (target != null) {
            target.removeOnLayoutChangeListener(followTarget);
        }
        host = null;
        target = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        if (shape == SHAPE_CIRCLE) {
            canvas.drawOval(bounds, backgroundPaint);
        } else {
            float radius = dp(3);
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        }
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    /** Measures the badge and lays it out over the target's corner, in the parent's coordinates. */
    private void place() {
        if (target == null) {
            return;
        }
        int width = dp(widthDp);
        int height = dp(heightDp);
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int horizontal = badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int left;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            left = target.getLeft() + dp(spaceXDp);
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = target.getLeft() + (target.getWidth() - width) / 2;
        } else {
            left = target.getRight() - width - dp(spaceXDp);
        }
        int top;
        if (vertical == Gravity.BOTTOM) {
            top = target.getBottom() - height - dp(spaceYDp);
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = target.getTop() + (target.getHeight() - height) / 2;
        } else {
            top = target.getTop() + dp(spaceYDp);
        }
        layout(left, top, left + width, top + height);
        invalidate();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
