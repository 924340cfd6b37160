/*
 * Puts a vertical column inside the horizontal scroll view, with the header row on top and a
 * vertical RecyclerView below, so scrolling sideways moves the header and the rows together.
 * setHeaderListData rebuilds the header and setAdapter hands the rows to the inner list. Row cells
 * must match the header widths for the columns to line up.
 */
package com.common.widget.hrecycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.ui.kit.util.DensityUtil;

/**
 * A table that scrolls sideways as a whole: a header row (a first column, then one 60 dp cell per
 * name) above the rows of its adapter.
 */
public class HRecyclerView extends HorizontalScrollView {

    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(headerLayout);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        content.addView(recyclerView);
        addView(content);
    }

    public void setHeaderListData(String[] names) {
        // Clearing first lets each call reset the header without cells piling up; with three names
        // the row is 100 + 3 × 60 = 280 dp wide.
        headerLayout.removeAllViews();
        headerLayout.addView(cell("门店", 100));
        for (String name : names) {
            headerLayout.addView(cell(name, 60));
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    private TextView cell(String text, int widthDp) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        Context context = getContext();
        // Both the width and the fixed 42 dp height go through dp2px, so cells keep their size
        // across screen densities.
        cell.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, widthDp), DensityUtil.dp2px(context, 42)));
        return cell;
    }
}
