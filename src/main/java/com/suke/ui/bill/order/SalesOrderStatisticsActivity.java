/*
 * Shows a sales statistics screen for the current store. On start it reads the store id from the
 * cached device info and asks the presenter to load statistics. The presenter reports back through
 * showStatisticsLoading, showMessage, refreshData and showStatistics. showStatistics builds four
 * lists of label/value pairs from the entity and hands each to addSection, which inflates a header
 * row plus one row per item and appends the block to layoutContent.
 */
package com.suke.ui.bill.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.data.param.SalesStatisticsParam;
import com.suke.entry.DeviceInfo;
import com.suke.entry.order.SalesStatisticEntity;

import com.annimon.stream.Stream;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import app.display.core.util.DensityUtil;
import ext.app.mvp.contract.SalesStatisticsPresenter;
import ext.app.mvp.contract.SalesStatisticsView;
import ext.app.mvp.presenter.SalesStatisticsPresenterImpl;
import core.common.util.helper.AppUtils;

import java.util.Arrays;
import java.util.List;

public class SalesOrderStatisticsActivity extends
        DSActivity<SalesStatisticsView, SalesStatisticsPresenter> implements SalesStatisticsView {

    @BindView(R.id.titleBar) public CommonTitlebar titleBar;
    @BindView(R.id.layoutContent) public LinearLayout layoutContent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_order_statics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setBackViewOnClickListener(v -> finish());

        // The cached device info is dereferenced without a null check, so it must already be
        // stored before this screen opens.
        String storeId = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class).getStoreId();
        // Start and end times are sent as empty strings, so only the store id narrows the request.
        presenter.loadStatistics(new SalesStatisticsParam().statTime("").endTime("").storeId(storeId));
    }

    @Override
    public void refreshData() {
        // refreshData only closes the dialog opened by the base activity, such as the loading text
        // from showStatisticsLoading.
        dismissDialog();
    }

    @Override
    public SalesStatisticsPresenter createPresenter() {
        return new SalesStatisticsPresenterImpl();
    }

    @Override
    public void showMessage(String msg) {
        showWarning(msg);
    }

    @Override
    public void showStatistics(SalesStatisticEntity entity) {
        // Only these three values feed the turnover total computed next.
        List<StatisticItem> salesData = Arrays.asList(
                new StatisticItem("已付", entity.getAssociationRate()),
                new StatisticItem("未付", entity.getAssociationRate()),
                new StatisticItem("退货单", entity.getReturnGoods()));

        // turnover is the sum of the section's values, empty values count as 0
        double total = Stream.of(salesData)
                .mapToDouble(statisticItem -> TextUtils.isEmpty(statisticItem.value) ? 0
                        : Double.parseDouble(statisticItem.value)).sum();

        // The total is formatted and passed as the header suffix. For example, values "10", "" and
        // "2.5" give 12.5. A non-empty value that is not numeric makes Double.parseDouble throw.
        addSection("营业额", AppUtils.formatAmount(total), salesData);

        List<StatisticItem> profitData = Arrays.asList(
                new StatisticItem("利润", entity.getProfile()),
                new StatisticItem("利润率", entity.getProfileRate()),
                new StatisticItem("总数量", entity.getNumber() + ""));

        // An empty title hides the header row in addSection, so this block shows only its three
        // rows.
        addSection("", "", profitData);

        List<StatisticItem> analysisData = Arrays.asList(
                new StatisticItem("会员占比(%)", entity.getMemberRate()),
                new StatisticItem("客单价", entity.getSinglePrice()),
                new StatisticItem("连带率", entity.getAssociationRate()));

        addSection("订单分析", "", analysisData);


        List<StatisticItem> orderData = Arrays.asList(
                new StatisticItem("已付款", entity.getSinglePrice()),
                new StatisticItem("未付款", entity.getAssociationRate()));

        addSection("订单数", "", orderData);
    }

    /**
     * The inflated container must have the header SuperTextView as child 0 and the row
     * LinearLayout as child 1, or the casts fail. The container is inflated without a parent and
     * only attached at the end.
     */
    public final void addSection(String title, String suf, List<StatisticItem> data) {
        LinearLayout vgContent = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_static_container, null);

        SuperTextView superTextView = (SuperTextView) vgContent.getChildAt(0);
        LinearLayout vgItem = (LinearLayout) vgContent.getChildAt(1);

        // The suffix is still set when the header is hidden; it just isn't visible.
        superTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        superTextView.b(title).d(suf);

        Stream.of(data).forEach(item -> {
            SuperTextView view = (SuperTextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_sales_order_statics, null);

            view.b(item.name).d(AppUtils.formatValue(item.value));
            // -1 is MATCH_PARENT, so each row spans the width and is 46dp tall, converted to
            // pixels for this screen's density.
            vgItem.addView(view,
                    new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(this, 46)));
        });

        // Nothing clears layoutContent first, so each showStatistics call appends another full set
        // of sections below the earlier ones.
        layoutContent.addView(vgContent);
    }

    @Override
    public void showStatisticsLoading() {
        showLoadingText("请稍候..");
    }


    /**
     * Holds a raw string value; empty values count as 0 in the turnover total, and display
     * formatting happens in addSection.
     */
    class StatisticItem {
        public String name;
        public String value;

        public StatisticItem(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
