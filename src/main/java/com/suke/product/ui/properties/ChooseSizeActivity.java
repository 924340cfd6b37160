/*
 * Lets the user pick a size group and returns it to the caller. initData fills a SizeChooseAdapter
 * from the injected goodsSyncService's local properties. The title bar's right image opens
 * SizeGroupAddActivity with request code 100, and onActivityResult reloads the list when that page
 * returns RESULT_OK. The next button sends the adapter's checked item back serialized under
 * "size".
 */
package com.suke.product.ui.properties;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.product.R;
import com.suke.product.R2;
import com.suke.product.adapter.SizeChooseAdapter;
import com.suke.product.service.IGoodsSyncService;

import com.jzw.mvp.core.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺码选择
 */
public class ChooseSizeActivity extends DSActivity {

    /**
     * Filled in by the ARouter Autowired class. initData and onActivityResult dereference it
     * without a null check.
     */
    public IGoodsSyncService goodsSyncService;


    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;

    @BindView(R2.id.rcv_size_stock)
    public RecyclerView recyclerView;

    public SizeChooseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_size_stock_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar.setBackViewOnClickListener(v -> {
            finish();
        });
        titlebar.setRightImageOnClickListener(v -> {
            navigateTo(SizeGroupAddActivity.class, 100);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // When the local cache returns null, the adapter gets an empty list, so adapter is never
        // left null after initData.
        GoodsAllProperties properties = goodsSyncService.getLocalGoodsProperties();
        if (properties != null) {
            List<ProSizeProperties> sizeVos = properties.getSizeVos();
            adapter = new SizeChooseAdapter(sizeVos, this);
        } else {
            adapter = new SizeChooseAdapter(new ArrayList<>(), this);
        }
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, hence this.adapter below.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int id = view.getId();
            if (id == R.id.tv_check_all) {
                // Passes the negation of isAllChildrenChecked, so a fully checked group is sent
                // false and any other group true.
                boolean childrenChecked = this.adapter.isAllChildrenChecked(position);
                this.adapter.selectItem(position, !childrenChecked);
            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used for SizeGroupAddActivity; other results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Reads the full property set here, not the local cache used in initData.
            GoodsAllProperties allProperties = goodsSyncService.getGoodsAllProperties();
            List<ProSizeProperties> sizeVos = allProperties.getSizeVos();
            adapter.setNewData(sizeVos);
        }
    }

    @OnClick({R2.id.btn_next})
    public void onNextClick(View view) {
        // adapter is only set in initData, so this guards a click before it has run.
        if (adapter == null) {
            showError("请选择尺码");
            return;
        }
        ProSizeProperties checkedItem = adapter.getCheckedItem();
        if (checkedItem == null) {
            showError("请选择尺码");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("size", checkedItem);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // onBackPressed closes the page, and the caller receives the result set just before.
        onBackPressed();
    }

}
