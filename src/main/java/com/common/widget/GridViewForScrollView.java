/*
 * GridView that measures itself at the full height of its content. Inside a scrolling parent it
 * then lays out every row instead of a single one.
 */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST and the largest size a MeasureSpec can
        // hold, so GridView adds up all rows. The mode takes the top two bits, which is why the
        // size is shifted right by 2 to fit the remaining 30.
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        //在不增加其他配置项的情况下，解决gridview只显示一行的效果。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
