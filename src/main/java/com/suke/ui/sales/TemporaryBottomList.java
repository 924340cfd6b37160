/*
 * Bottom popup that lists held orders in a RecyclerView and shows their count in the title. The
 * caller supplies the list with setBottomData before showing. n() binds the views and creates an
 * empty adapter whose item and child click listeners receive this popup. p() refreshes the title
 * and replaces the adapter rows with that list. Deleting is two steps: setDeleteIndex records a
 * position, and removeDeletedItem later removes that row from the adapter.
 */
package com.suke.ui.sales;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.suke.R;
import com.suke.adapter.TemporaryListAdapter;
import com.suke.entry.TemporaryEntry;

import core.common.util.helper.AppUtils;

import feature.app.ui.sales.TemporaryChildClickListener;
import feature.app.ui.sales.TemporaryListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂单列表
 */
public class TemporaryBottomList extends BottomPopupView {

    public TextView titleView;
    public View closeView;
    public RecyclerView recyclerView;
    public TemporaryListAdapter adapter;
    public TemporaryItemClickListener itemClickListener;
    public List<TemporaryEntry> bottomData;
    /**
     * -1 means no row is marked; removeDeletedItem ignores any negative value.
     */
    public int deleteIndex = -1;
    public TemporaryBottomList(@NonNull Context context) {
        super(context);
    }

    public static TemporaryItemClickListener getItemClickListener(TemporaryBottomList list) {
        return list.itemClickListener;
    }

    public static TemporaryListAdapter getAdapter(TemporaryBottomList list) {
        return list.adapter;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.temporary_bottome_list;
    }

    @Override
    public void n() {

        closeView = findViewById(R.id.temporary_list_close);
        titleView = findViewById(R.id.temporary_list_title);
        recyclerView = findViewById(R.id.temporary_list_recyclerView);

        // c() is called only while m() returns false.
        closeView.setOnClickListener(view -> {
            if (!TemporaryBottomList.this.m()) {
                TemporaryBottomList.this.c();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new TemporaryListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Both listeners get this popup, so they can reach the adapter, the list and deleteIndex.
        adapter.setOnItemClickListener(new TemporaryListItemClickListener(TemporaryBottomList.this));
        adapter.setOnItemChildClickListener(new TemporaryChildClickListener(TemporaryBottomList.this));
    }

    /**
     * The adapter is cleared and notified before adding, so it shows exactly bottomData even when
     * the popup is shown more than once. A null list leaves the old rows in place.
     */
    @Override
    public void p() {
        updateTitle();

        if (null != bottomData && null != adapter) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.addData(bottomData);
        }

    }

    /**
     * Removes only from the adapter, and deleteIndex keeps its value afterwards.
     */
    public void removeDeletedItem() {

        if (null != adapter) {
            if (deleteIndex >= 0) {
                adapter.remove(deleteIndex);
            }
        }
    }

    /**
     * Counts bottomData, not the adapter rows, so 3 entries give 挂单列表 (3). An empty or null list
     * shows the empty text. titleView must already be bound by n().
     */
    public void updateTitle() {
        if (AppUtils.isEmpty(bottomData)) {
            titleView.setText("暂无挂单信息 ");
        } else {
            titleView.setText(new StringBuilder("挂单列表 (")
                    .append(bottomData.size()).append(")").toString());
        }
    }

    public void setBottomData(List<TemporaryEntry> bottomData) {
        this.bottomData = bottomData;
    }

    public void setOnTemporaryItemClick(TemporaryItemClickListener temporaryItemClickListener) {
        this.itemClickListener = temporaryItemClickListener;
    }

    public interface TemporaryItemClickListener {
    }

    public List<TemporaryEntry> getBottomData() {
        return bottomData;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }

    /**
     * Static setter that returns the index it stored.
     */
    public static int setDeleteIndex(TemporaryBottomList list, int deleteIndex) {
        list.deleteIndex = deleteIndex;
        return deleteIndex;
    }
}
