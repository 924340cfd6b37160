// Stand-in for QMUI's QMUITabSegment (library not served here): a row of text tabs with an indicator
// line, tied to a ViewPager: a tab click turns the page, a page change selects the tab.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    /** setMode(0): tabs as wide as their text, itemSpace apart, scrolling; 1 (default): equal widths */
    private static final int MODE_SCROLLABLE = 0;

    public static class Tab {
        final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    /**
     * This stub's listener has only onTabSelected. The library's interface also has
     * onTabUnselected, onTabReselected and onDoubleTap. Here, tapping the tab that is already
     * selected tells no listener, because select returns early.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint();
    private boolean hasIndicator = true;
    private boolean indicatorTop;
    private boolean indicatorFitsText;
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF3478F7;
    private float textSizePx;
    private int mode = 1;
    private int itemSpace;
    private int selected = -1;
    private ViewPager viewPager;
    /**
     * Only onPageSelected is handled, so the indicator jumps to the new tab once the page is
     * selected. In the library, the indicator follows the page scroll while the pager is dragged.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        container = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        container.setWillNotDraw(false);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        rebuild();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    /** true: the indicator above the text; false: below */
    public void setIndicatorPosition(boolean top) {
        indicatorTop = top;
        container.invalidate();
    }

    /** true: the indicator as wide as the tab's text; false: as the tab */
    public void setIndicatorWidthAdjustContent(boolean fitsText) {
        indicatorFitsText = fitsText;
        container.invalidate();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refreshColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refreshColors();
    }

    /** size in pixels */
    public void setTabTextSize(int px) {
        textSizePx = px;
        rebuild();
    }

    public void setMode(int mode) {
        this.mode = mode;
        rebuild();
    }

    public void setItemSpaceInScrollMode(int px) {
        itemSpace = px;
        rebuild();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Tabs from the adapter's page titles. */
    public void setupWithViewPager(ViewPager pager) {
        setupWithViewPager(pager, true);
    }

    /** useAdapterTitle false keeps the tabs added with addTab. */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        // The adapter's titles are read only here. The library watches the adapter for data
        // changes and rebuilds its tabs, but in this stub a later notifyDataSetChanged leaves the
        // tabs unchanged.
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                tabs.add(new Tab(title == null ? "" : title));
            }
        }
        selected = -1;
        rebuild();
        if (!tabs.isEmpty()) {
            select(pager.getCurrentItem());
        }
    }

    private void rebuild() {
        container.removeAllViews();
        boolean scroll = mode == MODE_SCROLLABLE;
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            // Each tab is a plain TextView with text only. Tab icons and the sign counts that the
            // library can show on a tab are not built.
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            view.setPadding(pad, 0, pad, 0);
            int index = i;
            view.setOnClickListener(v -> {
                if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            });
            LinearLayout.LayoutParams params = scroll
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (scroll && i > 0) {
                params.leftMargin = itemSpace;
            }
            container.addView(view, params);
        }
        refreshColors();
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= tabs.size()) {
            return;
        }
        selected = index;
        refreshColors();
        View tab = container.getChildAt(index);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(index);
        }
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
        container.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        View tab = container.getChildAt(selected);
        if (!hasIndicator || tab == null) {
            return;
        }
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        int left = tab.getLeft();
        int right = tab.getRight();
        if (indicatorFitsText) {
            TextView text = (TextView) tab;
            int width = (int) text.getPaint().measureText(text.getText().toString());
            left = tab.getLeft() + (tab.getWidth() - width) / 2;
            right = left + width;
        }
        int top = indicatorTop ? 0 : container.getHeight() - height;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, top, right, top + height, indicatorPaint);
    }
}
