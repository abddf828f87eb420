// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator): a scrolling row of tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Lays the adapter's title views out in a horizontal row that scrolls. When a page is selected,
 * its title hears onSelected and onEnter, every other title onDeselected and onLeave, and the row
 * scrolls the selected title to the middle. The left and right paddings let the first and last
 * titles reach the middle.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private boolean skimOver;
    private int leftPadding;
    private int rightPadding;
    private int selectedIndex = -1;
    private int lastPosition;
    private boolean attached;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(titleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The flag is stored but read nowhere in this stub; in the library it changes how titles react
     * while pages scroll.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    }

    /**
     * The library also registers an observer on the adapter, so that the adapter's
     * notifyDataSetChanged rebuilds the titles; here the titles are rebuilt only by this call
     * while attached, or on attach.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            buildTitles();
        }
    }

    /** The title view at the index, or null. */
    private IPagerTitleView getPagerTitleView(int index) {
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    private void buildTitles() {
        titleContainer.removeAllViews();
        removeIndicatorViews();
        selectedIndex = -1;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The indicator view is added but never gets title positions or scroll offsets, which the
        // library passes to it.
        IPagerIndicator indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            select(Math.min(lastPosition, count - 1));
        }
    }

    private void removeIndicatorViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != scrollView) {
                removeViewAt(i);
            }
        }
    }

    private void select(int index) {
        int count = titleContainer.getChildCount();
        if (index < 0 || index >= count) {
            return;
        }
        boolean leftToRight = selectedIndex < 0 || index >= selectedIndex;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == index) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, leftToRight);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        selectedIndex = index;
        final View selected = titleContainer.getChildAt(index);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int target = selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2;
                scrollView.smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    /**
     * Empty here, whereas the library passes scroll fractions to the titles' onEnter/onLeave and
     * to the indicator; in this stub titles change only on selection and always with a fraction of
     * 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        lastPosition = position;
        if (attached) {
            select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        buildTitles();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }
}
