// Stand-in for SwipeStack (link.fls.swipestack): a stack of the adapter's views; the top one is swiped away left or right.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Shows up to three of the adapter's views on top of each other, starting at the current position.
 * Dragging the top view past a quarter of the stack's width (or swipeTopViewToLeft/Right) removes
 * it and tells the listener its position; when the last one is gone the listener hears
 * onStackEmpty. resetStack() starts again from the first view.
 */
public class SwipeStack extends ViewGroup {

    /**
     * This stub has only this listener; the library also offers a swipe progress listener (set
     * through setSwipeProgressListener) that reports the start, progress and end of a drag, and
     * this class has nothing like it.
     */
    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private static final int VISIBLE_VIEWS = 3;
    private static final long SWIPE_DURATION = 250L;

    private Adapter adapter;
    private SwipeStackListener listener;
    private int currentPosition;
    private boolean swiping;
    private View topView;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStack();
        }

        @Override
        public void onInvalidated() {
            fillStack();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores the attributes it is given, so none of the library's XML settings (stack
     * size, spacing, rotation, opacity, animation duration) take effect. It always shows three
     * views 8 dp apart, each 5% smaller than the one above and none faded, with 250 ms swipe
     * animations.
     */
    public SwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        currentPosition = 0;
        fillStack();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Shows the stack again from the adapter's first view. */
    public void resetStack() {
        currentPosition = 0;
        fillStack();
    }

    /** The adapter position of the view on top. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public View getTopView() {
        return topView;
    }

    public void swipeTopViewToLeft() {
        swipeTop(false);
    }

    public void swipeTopViewToRight() {
        swipeTop(true);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void fillStack() {
        swiping = false;
        removeAllViews();
        topView = null;
        int count = count();
        if (currentPosition > count) {
            currentPosition = count;
        }
        int last = Math.min(count, currentPosition + VISIBLE_VIEWS) - 1;
        // Bottom view first, so the top view is drawn last.
        for (int position = last; position >= currentPosition; position--) {
            View view = adapter.getView(position, null, this);
            LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            int depth = position - currentPosition;
            float scale = 1f - 0.05f * depth;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(0f);
            view.setRotation(0f);
            view.setTranslationY(dp(8) * depth);
            addView(view, params);
            if (depth == 0) {
                topView = view;
                view.setOnTouchListener(new DragListener());
            } else {
                view.setOnTouchListener(null);
            }
        }
    }

    private void swipeTop(final boolean toRight) {
        final View view = topView;
        if (view == null || swiping) {
            return;
        }
        swiping = true;
        float distance = Math.max(getWidth(), view.getWidth()) * 1.5f + 1f;
        view.animate()
                .translationX(toRight ? distance : -distance)
                .rotation(toRight ? 15f : -15f)
                .setDuration(SWIPE_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (view == topView) {
                            onTopViewSwiped(toRight);
                        }
                    }
                });
    }

    private void onTopViewSwiped(boolean toRight) {
        int position = currentPosition;
        currentPosition++;
        fillStack();
        if (listener != null) {
            if (toRight) {
                listener.onViewSwipedToRight(position);
            } else {
                listener.onViewSwipedToLeft(position);
            }
            if (currentPosition >= count()) {
                listener.onStackEmpty();
            }
        }
    }

    /** Drags the top view sideways; a short touch counts as a click on it. */
    private class DragListener implements OnTouchListener {
        private float downX;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (swiping) {
                return true;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downX;
                    if (Math.abs(dx) > dp(8)) {
                        dragging = true;
                    }
                    v.setTranslationX(dx);
                    v.setRotation(getWidth() == 0 ? 0f : 15f * dx / getWidth());
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    float dx = event.getRawX() - downX;
                    if (Math.abs(dx) > getWidth() / 4f && getWidth() > 0) {
                        swipeTop(dx > 0);
                    } else {
                        v.animate().translationX(0f).rotation(0f).setDuration(SWIPE_DURATION);
                        if (!dragging) {
                            v.performClick();
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    v.animate().translationX(0f).rotation(0f).setDuration(SWIPE_DURATION);
                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            child.measure(childSpec(params.width, innerWidth), childSpec(params.height, innerHeight));
        }
        setMeasuredDimension(width, height);
    }

    private static int childSpec(int wanted, int available) {
        if (wanted >= 0) {
            return MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
        }
        if (wanted == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (innerWidth - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
