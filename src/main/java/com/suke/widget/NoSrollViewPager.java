/*
 * A ViewPager whose finger swiping stays off unless scrollEnabled is set through setScroll, and it
 * starts off.
 */
package com.suke.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSrollViewPager extends ViewPager {
    public boolean scrollEnabled = false;


    public NoSrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Not intercepting lets child views still receive their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true consumes the event so no paging gesture starts; page changes made in code
        // are not affected.
        return true;
    }

    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }
}
