/*
 * Shows bill totals grouped into customer, supplier and daily-expense sections for a query the
 * caller passes under "flow_query". initData reads the cached DeviceInfo for the company id and
 * store name, writes the company id into the query and asks the presenter for statistics.
 * showStatistics then appends one inflated section to layoutContent for each non-empty group, with
 * a summed header and one row for each entry.
 */
package com.suke.ui.bill.flow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.data.param.QueryFlowListParam;
import com.suke.entry.DeviceInfo;
import com.suke.entry.flow.BillsStatisticsEntity;
import com.suke.entry.flow.BillsStatisticsResultEntity;

import com.annimon.stream.Stream;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import app.display.core.util.DensityUtil;
import app.main.flow.contract.FlowStatisticsPresenter;
import app.main.flow.contract.FlowStatisticsView;
import app.main.flow.presenter.FlowStatisticsPresenterImpl;
import core.common.util.helper.AppUtils;

import java.util.List;

public class FlowStatisticsActivity extends DSActivity<FlowStatisticsView, FlowStatisticsPresenter>  implements FlowStatisticsView {

    @BindView(R.id.titlebar)
    public CommonTitlebar titleBar;
    @BindView(R.id.stvName)
    public SuperTextView stvName;
    @BindView(R.id.layoutContent)
    public LinearLayout layoutContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_statistics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setBackViewOnClickListener(v -> finish());
        // Assumes the cache holds a DeviceInfo under this key; its fields are read without a null
        // check.
        DeviceInfo deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        String companyId = deviceInfo.getCompanyId();
        String name = deviceInfo.getStoreName();
        // The header label is the store name followed by " . 订单".
        String storeName = name + " . 订单";
        stvName.b(storeName);
        QueryFlowListParam queryFlowListParam = (QueryFlowListParam)getIntent().getSerializableExtra("flow_query");
        // The company id from the cache replaces whatever the passed query held before it is sent.
        queryFlowListParam.companyId(companyId);
        presenter.queryStatistics(queryFlowListParam);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public FlowStatisticsPresenter createPresenter() {
        return new FlowStatisticsPresenterImpl();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void showStatistics(BillsStatisticsResultEntity entity) {
        List<BillsStatisticsEntity> member = entity.getMember();
        List<BillsStatisticsEntity> supplier = entity.getSupplier();
        List<BillsStatisticsEntity> self = entity.getSelf();
        // Groups are added in a fixed order (customer, supplier, daily expense), and empty groups
        // are skipped; sections are appended without clearing layoutContent first.
        if (!AppUtils.isEmpty(member)) {
            addStatisticsSection("客户：", formatTotalCost(member), member);
        }
        if (!AppUtils.isEmpty(supplier)) {
            addStatisticsSection("供货商：", formatTotalCost(supplier), supplier);
        }
        if (!AppUtils.isEmpty(self)) {
            addStatisticsSection("日常支出：", formatTotalCost(self), self);
        }
    }

    /**
     * Sums the cost strings, counting empty ones as 0, so costs "12.5", "" and "7.5" give 20.0
     * before formatAmount; a non-numeric cost makes parseDouble throw NumberFormatException.
     */
    public final String formatTotalCost(List<BillsStatisticsEntity> list) {
        String amount = AppUtils.formatAmount(Stream.of(list)
                .mapToDouble(v -> TextUtils.isEmpty(v.getCost()) ? 0.0D : Double.parseDouble(v.getCost()))
                .sum());
        return amount;
    }

    public final void addStatisticsSection(String title, String money, List<BillsStatisticsEntity> list) {
        // The section layout must have a SuperTextView as child 0 and a LinearLayout as child 1,
        // or the casts below fail; because it is inflated with a null parent, its root layout
        // attributes are not applied.
        LinearLayout sectionView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_flow_statistics_section, null);
        SuperTextView heardItemView = (SuperTextView) sectionView.getChildAt(0);
        LinearLayout contentView = (LinearLayout) sectionView.getChildAt(1);
        heardItemView.b(title).d(money);
        Stream.of(list).forEach(v -> {
            SuperTextView item = (SuperTextView) LayoutInflater.from(this).inflate(R.layout.item_flow_statistics, null);
            item.b(v.getName()).d(AppUtils.formatMoney(v.getCost()));
            // Each entry row fills the width and has a fixed height of 46dp, converted to pixels
            // by DensityUtil.
            contentView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 46)));
        });
        layoutContent.addView(sectionView);
    }

    @Override
    public void showWarningMessage(String msg) {
        showWarning(msg);
    }
}
