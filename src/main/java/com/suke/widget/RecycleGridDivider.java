/*
 * Gives every RecyclerView item the same inset on all four sides, so two neighbouring items end up
 * separated by twice the configured space.
 */
package com.suke.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleGridDivider extends RecyclerView.ItemDecoration{
    public int space = 10;

    public RecycleGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
