// Stand-in for BottomBarLayout (library not served here): a row of BottomBarItems from the layout;
// a click selects an item, and with setViewPager the items and the pages follow each other.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    private int current = -1;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            int position = indexOfChild(v);
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
            select(position);
        });
        if (current < 0) {
            select(0);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    public void setUnread(int position, int count) {
        getBottomItem(position).setUnreadNum(count);
    }

    public void setMsg(int position, String text) {
        getBottomItem(position).setMsg(text);
    }

    /** hideNotify: takes the red dot off the item */
    public void b(int position) {
        getBottomItem(position).setNotify(false);
    }

    /** showNotify: puts a red dot on the item */
    public void c(int position) {
        getBottomItem(position).setNotify(true);
    }

    private void select(int position) {
        if (position == current || position < 0 || position >= getChildCount()) {
            return;
        }
        int previous = current;
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getBottomItem(i).setStatus(i == position);
        }
        if (listener != null && previous >= 0) {
            listener.onItemSelected(getBottomItem(previous), previous, position);
        }
    }
}
