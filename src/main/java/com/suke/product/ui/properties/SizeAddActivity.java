/*
 * Screen for editing the sizes inside one size group, which arrives as the serialized "group"
 * extra. initData wires the title bar, builds a query for that group's sizes and starts it through
 * the presenter's model; results come back through showSizes or showSizeError. Adding, renaming
 * and deleting go through the presenter, which calls back addSize, notifyItemUpdated or
 * removeSize, and each of those marks the data as changed. Every way out (back arrow, back key,
 * Next button) runs save, which either sends the whole reordered list as one batch update or
 * finishes with or without RESULT_OK.
 */
package com.suke.product.ui.properties;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.SizeEditAdapter;
import com.suke.product.params.GoodsUpdateBathParams;
import com.suke.product.params.QueryGoodsPropertiesParams;

import app.common.dialog.ConfirmDialog;
import app.store.product.api.GoodsApi;
import app.store.product.mvp.contract.ISizeEditPresenter;
import app.store.product.mvp.contract.ISizeEditView;
import app.store.product.mvp.model.GoodsPropertiesModel;
import app.store.product.mvp.model.ResponseCallback;
import app.store.product.mvp.presenter.QuerySizeCallback;
import app.store.product.mvp.presenter.SizeEditPresenter;
import app.store.product.ui.properties.BatchUpdateCallback;
import app.store.product.ui.properties.PropertiesType;

import core.common.util.helper.AppUtils;
import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import e.c.a.a.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 尺码编辑
 */
public class SizeAddActivity extends DSActivity<ISizeEditView, ISizeEditPresenter> implements ISizeEditView {
    /**
     * Filled by SizeAddActivity_ViewBinding before initData uses them, and set back to null by its
     * unbind.
     */
    @BindView(R2.id.titlebar)
    CommonTitlebar titlebar;
    @BindView(R2.id.rcv_size)
    RecyclerView recyclerView;

    /**
     * 尺码组
     */
    private GoodsProperties goodsProperties;
    /**
     * 查询参数
     */
    private QueryGoodsPropertiesParams queryParams;

    /**
     * Created in initData; save still checks it for null before reading its data.
     */
    private SizeEditAdapter adapter;
    /**
     * 数据是否已修改
     */
    private boolean dataChanged = false;
    /**
     * 批量修改模式
     */
    private boolean batchMode = false;

    @Override
    public void showNotice(String message) {
        showWarning(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_size;
    }

    @Override
    public ISizeEditPresenter createPresenter() {
        return new SizeEditPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        // Without extras goodsProperties stays null, so the add button only shows a toast and no
        // query is sent.
        if (getIntent().getExtras() != null) {
            this.goodsProperties = (GoodsProperties) getIntent().getExtras().getSerializable("group");
        }

        // 标题栏
        titlebar.setBackViewOnClickListener(v -> save());
        // The name typed into the dialog goes to presenter.addSize together with the group; the
        // new row arrives later through addSize.
        titlebar.setRightImageOnClickListener(v -> {
            if (this.goodsProperties == null) {
                showToast("没有对应尺码组");
                return;
            }
            new ConfirmDialog(SizeAddActivity.this)
                    .showInput("尺码编辑", "输入尺码名称", 10, (d, b, text) ->
                            presenter.addSize(SizeAddActivity.this.goodsProperties, text)
                    );
        });

        // Only the first page of 50 is requested; nothing on this screen asks for a later page.
        queryParams = new QueryGoodsPropertiesParams();
        queryParams.pageNum(1);
        queryParams.pageSize(50);
        QueryGoodsPropertiesParams.QueryObj queryObj = new QueryGoodsPropertiesParams.QueryObj();
        // The type id is lowercased here, while SizeGroupAddActivity passes the same type id
        // unchanged.
        queryObj.setTypeId(PropertiesType.SIZE.getTypeId().toLowerCase());
        if (goodsProperties != null) {
            // The group's id is the parent filter, where the group list itself filters on parent
            // "0".
            queryObj.setPid(goodsProperties.getId());
        }
        queryParams.setObj(queryObj);


        //列表编辑
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SizeEditAdapter(new ArrayList<>());
        adapter.setEmptyView(R.layout.layout_empty_data, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data, recyclerView);
        // Row taps open a rename dialog and delete taps open a confirmation; position is captured
        // at tap time and handed on so the presenter can report back which row to refresh or
        // remove.
        adapter.setOnItemChildClickListener((tmpAdapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.layout_size_item) {
                if (adapter != null) {
                    new ConfirmDialog(SizeAddActivity.this)
                            .showInput("尺码编辑", "输入新的尺码名称", 10, (d, b, text) ->
                                    presenter.updateSize(SizeAddActivity.this.adapter.getItem(position), text, position)
                            );
                }
            } else if (viewId == R.id.btn_delete) {
                // The id is read before the dialog opens, so the delete request uses the item that
                // was tapped.
                GoodsProperties item = adapter.getItem(position);
                String id = item.getId();
                new ConfirmDialog(this)
                        .show("温馨提示", "是否要删除此尺码？", () ->
                                presenter.deleteSize(id, position)
                        );
            }
        });

        // ItemTouchHelper performs the drag; enableDragItem makes rows draggable by their
        // layout_size_item view.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        adapter.enableDragItem(touchHelper, R.id.layout_size_item, true);

        // dragListener is a field initializer, so it already exists by the time initData runs.
        adapter.setOnItemDragListener(dragListener);

        // With no group the list keeps only its empty view.
        if (this.goodsProperties == null) {
            return;
        }

        // This loading dialog is closed by showSizes, dismissLoading or showSizeError.
        this.showLoading();
        // The cast relies on createPresenter returning a SizeEditPresenter; the query goes
        // straight to its model with a QuerySizeCallback built on that presenter.
        SizeEditPresenter sizePresenter = (SizeEditPresenter) this.presenter;
        sizePresenter.model.queryProperties(queryParams, new QuerySizeCallback(sizePresenter));
    }

    /**
     * 拖动监听
     */
    private OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        // Any finished drag, even one dropped back at its start, switches save into batch mode.
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // 顺序已改变，保存时整体提交
            batchMode = true;
        }
    };

    /**
     * The Next button exits through save, the same as the back arrow and the back key.
     */
    @OnClick(R2.id.btn_next)
    public void onAdd(View view) {
        save();
    }

    @Override
    public void onBackPressed() {
        save();
    }

    /**
     * Replaces the whole list with the query result and closes the loading dialog opened in
     * initData.
     */
    @Override
    public void showSizes(List<GoodsProperties> list) {
        this.dismissDialog();
        adapter.setNewData(list);
    }

    @Override
    public void addSize(GoodsProperties item) {
        // Setting dataChanged makes save return RESULT_OK, which tells SizeGroupAddActivity to
        // reload.
        adapter.addData(item);
        dataChanged = true;
    }

    @Override
    public void removeSize(int position) {
        adapter.remove(position);
        dataChanged = true;
    }

    @Override
    public void notifyItemUpdated(int position) {
        adapter.notifyItemChanged(position);
        dataChanged = true;
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    @Override
    public void showSizeError(String msg) {
        dismissDialog();
        showToast(msg);
    }

    /**
     * Batch mode takes priority: once a drag has ended, the full current list is sent even if no
     * rows were added or renamed.
     */
    private void save() {
        if (batchMode) {
            // An empty list sends no request and still returns RESULT_OK.
            if (adapter == null || AppUtils.isEmpty(adapter.getData())) {
                returnResult();
                return;
            }
            showSizeLoading();
            GoodsPropertiesModel model = new GoodsPropertiesModel();
            // Each row becomes an id and value pair in current adapter order, so order carries the
            // new sequence: rows S, M dragged to M, S produce an array with M's entry first.
            List<GoodsUpdateBathParams> paramsList = Stream.of(adapter.getData())
                    .map(newItem -> {
                        GoodsUpdateBathParams params = new GoodsUpdateBathParams();
                        params.setId(newItem.getId());
                        params.setValue(newItem.getValue());
                        return params;
                    })
                    .toList();
            BatchUpdateCallback updateCallback = new BatchUpdateCallback(this);
            Gson gson = StringUtils.getGson();
            // The list is serialized with the shared Gson and posted as an application/json body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramsList));
            Call<ApiResult<Boolean>> call = ApiManager.Holder.INSTANCE.create(GoodsApi.class).updateBatch(body);
            // This branch does not finish the activity itself; the response goes through
            // ResponseCallback to a BatchUpdateCallback built on this activity.
            ApiManager.Holder.INSTANCE.enqueue(call, new ResponseCallback(model, updateCallback));
        } else {
            // Without a drag, the caller gets RESULT_OK only if a size was added, renamed or
            // removed; otherwise the activity finishes with no result set.
            if (dataChanged)
                returnResult();
            else
                finish();
        }
    }

    /**
     * SizeGroupAddActivity reloads its list when it receives this RESULT_OK for request code 100.
     */
    private void returnResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showSizeLoading() {
        showLoading();
    }

    @Override
    public void showTip(String text) {
        showWarning(text);
    }

    @Override
    public void showSizeInfo(String mag) {
        showWarning(mag);
    }
}
