/*
 * Row holder whose lookups search the item view on each call, without caching; setText casts the
 * found view to TextView and returns the holder so calls chain.
 */
package com.common.widget.hrecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HRecyclerCommonViewHolder extends RecyclerView.ViewHolder {

    public HRecyclerCommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public HRecyclerCommonViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
