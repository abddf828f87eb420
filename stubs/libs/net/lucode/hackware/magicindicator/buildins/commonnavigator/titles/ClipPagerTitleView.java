// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles): a tab title whose text turns the clip colour when selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Draws its text in the text colour, and the entered part (all of it once selected) in the clip
 * colour.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.GRAY;
    private int clipColor = Color.BLACK;
    private float clipPercent;
    private boolean clipLeft;

    public ClipPagerTitleView(Context context) {
        super(context);
        // The text size stays at 16 sp, since this stub has no setTextSize, unlike the library's
        // ClipPagerTitleView.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
        setPadding(padding, 0, padding, 0);
        setClickable(true);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        setContentDescription(this.text);
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** The colour the whole text currently shows in: the clip colour once half of it is entered. */
    public int getCurrentTextColor() {
        return clipPercent >= 0.5f ? clipColor : textColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int wantedWidth = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = paint.measureText(text);
        float x = (getWidth() - textWidth) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = getHeight() / 2f - (metrics.descent + metrics.ascent) / 2f;

        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);

        if (clipPercent > 0f) {
            canvas.save();
            float clipWidth = textWidth * clipPercent;
            if (clipLeft) {
                canvas.clipRect(x, 0, x + clipWidth, getHeight());
            } else {
                canvas.clipRect(x + textWidth - clipWidth, 0, x + textWidth, getHeight());
            }
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        clipLeft = !leftToRight;
        clipPercent = 1f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clipLeft = leftToRight;
        clipPercent = enterPercent;
        invalidate();
    }
}
