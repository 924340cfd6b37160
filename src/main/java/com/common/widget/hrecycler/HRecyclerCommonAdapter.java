/*
 * Binds a list to rows that all come from one layout. onCreateViewHolder inflates layoutId into a
 * HRecyclerCommonViewHolder, onBindViewHolder hands the row's item to the subclass's convert, and
 * getItemCount reports the list's size.
 */
package com.common.widget.hrecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * The rows of an HRecyclerView, each inflated from one layout and filled by convert.
 */
public abstract class HRecyclerCommonAdapter<T> extends RecyclerView.Adapter<HRecyclerCommonViewHolder> {

    public final Context mContext;
    /**
     * The list is kept by reference, so changes to the caller's list show after a notify call; a
     * null list counts as no rows.
     */
    public final List<T> mDatas;
    public final int layoutId;

    public HRecyclerCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(HRecyclerCommonViewHolder holder, T item);

    @Override
    public HRecyclerCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply the layout params while the RecyclerView attaches
        // the row itself.
        return new HRecyclerCommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(HRecyclerCommonViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
