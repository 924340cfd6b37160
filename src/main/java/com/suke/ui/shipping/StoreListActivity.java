/*
 * Lists the company's stores for selection. initData reads the fromShipping flag and the cached
 * DeviceInfo, sets up the list, and starts a refresh. Each pull-refresh empties the list and asks
 * StoreRequest for the stores of the device's company, passing StoreListCallback as the callback.
 * Tapping a row returns the chosen StoreInfo under "store" with RESULT_OK and closes the screen.
 */
package com.suke.ui.shipping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.entry.StoreInfo;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import core.app.mvp.model.StoreRequest;
import core.app.ui.shipping.StoreListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户名单
 */
public class StoreListActivity extends DSActivity {

	@BindView(R.id.titlebar)
	public CommonTitlebar titlebar;

	@BindView(R.id.refreshLayout)
	public JSwipeRefreshLayout refreshLayout;

	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;

	/**
	 * Read from the "fromShipping" extra and false when there are no extras.
	 */
	public boolean fromShipping = false;

	public StoreListAdapter storeAdapter;
	/**
	 * The refresh listener reads the company id from this value without a null check, so
	 * DeviceInfo must already be cached.
	 */
	public DeviceInfo deviceInfo;

	/**
	 * Static accessors that take the activity as an argument and return its fields.
	 */
	public static boolean isFromShipping(StoreListActivity activity) {
		return activity.fromShipping;
	}

	public static StoreListAdapter getStoreAdapter(StoreListActivity activity) {
		return activity.storeAdapter;
	}

	public static DeviceInfo getDeviceInfo(StoreListActivity activity) {
		return activity.deviceInfo;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_store_list;
	}

	@Override
	public BasePresenter createPresenter() {
		// This screen runs without a presenter.
		return null;
	}

	@Override
	public void initData(Bundle bundle) {
		if (getIntent().getExtras() != null) {
			fromShipping = getIntent().getExtras().getBoolean("fromShipping", false);
		}

		deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);

		titlebar.setBackViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


		storeAdapter = new StoreListAdapter(new ArrayList<>());
		recyclerView.setAdapter(storeAdapter);

		RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
		((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

		refreshLayout.setOnPullRefreshListener(() -> {
			// The list is emptied before the request, so each reload starts from an empty list.
			if (storeAdapter.getData().size() > 0) {
				storeAdapter.getData().clear();
				storeAdapter.notifyDataSetChanged();
			}

			new StoreRequest().getStores(deviceInfo.getCompanyId(), new StoreListCallback(StoreListActivity.this));
		});

		// The tapped store is returned to the caller; ShippingFragment reads it in its request-100
		// branch.
		storeAdapter.setOnItemClickListener((adapter, view, position) -> {
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("store", storeAdapter.getItem(position));

			Intent intent = new Intent();
			intent.putExtras(bundle1);

			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		refreshLayout.a();
	}

	/**
	 * Each row shows only the store name.
	 */
	public static class StoreListAdapter extends BaseQuickAdapter<StoreInfo, BaseViewHolder> {

		public StoreListAdapter(@Nullable List<StoreInfo> data) {
			super(R.layout.item_store_list, data);
		}

		@Override
		public void convert(BaseViewHolder helper, StoreInfo item) {
			helper.setText(R.id.textView, item.getName());
		}
	}
}
