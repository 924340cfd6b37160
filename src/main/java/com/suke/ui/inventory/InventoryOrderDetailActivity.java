/*
 * Shows one inventory-count order: a header with operator, time and remark, the summary counts,
 * and a paged list of counted goods flattened so that each stock entry gets its own row. The order
 * and an optional ChangeStockParam come in through the intent. Detail pages of 50 are fetched by
 * orderId through the presenter. loadData restarts at page 1, and the page-number listener
 * advances pageNum for load-more. The title bar's right button asks for confirmation, then closes
 * the screen, but only when stockParam was passed.
 */
package com.suke.ui.inventory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;
import com.suke.adapter.InventoryDetailAdapter;
import com.suke.data.param.ChangeStockParam;
import com.suke.entry.inventory.InventoryDetailEntity;
import com.suke.entry.inventory.InventoryGoodsEntity;
import com.suke.entry.order.OrderEntity;

import core.common.util.helper.AppUtils;
import com.annimon.stream.Stream;
import app.common.dialog.ConfirmDialog;
import app.common.widget.RecyclerHelper;
import core.app.mvp.contract.InventoryOrderDetailPresenter;
import core.app.mvp.contract.InventoryOrderDetailView;
import core.app.mvp.presenter.InventoryOrderDetailPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点单详情
 */
public class InventoryOrderDetailActivity extends DSActivity<InventoryOrderDetailView, InventoryOrderDetailPresenter> implements InventoryOrderDetailView {

    @BindView(R.id.titlebar)
    public CommonTitlebar commonTitlebar;
    @BindView(R.id.refreshLayout)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvInventoryChange)
    public TextView tvInventoryChange;
    @BindView(R.id.tvIncomeNumber)
    public TextView tvIncomeNumber;
    @BindView(R.id.tvExpenseNumber)
    public TextView tvExpenseNumber;

    public RecyclerHelper pageHelper;
    public TextView tvOperator;
    public TextView tvTime;
    public TextView tvRemark;

    /**
     * Id of the order from the intent; every detail request uses it.
     */
    public String orderId;
    public int pageNum = 1;
    /**
     * May be null, in which case the right title button does nothing.
     */
    public ChangeStockParam stockParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_order_detail;
    }

    @Override
    public InventoryOrderDetailPresenter createPresenter() {
        return new InventoryOrderDetailPresenterImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        stockParam = (ChangeStockParam) getIntent().getSerializableExtra("param");
        OrderEntity task = (OrderEntity) getIntent().getSerializableExtra("order");
        // The "order" extra is a precondition: it is dereferenced here without a null check.
        orderId = task.getId();

        commonTitlebar.setBackViewOnClickListener(v -> finish());
        // The title is "#" followed by the order's biz id.
        commonTitlebar.setTitleText(new StringBuilder("#").append(task.getBizId()).toString());
        commonTitlebar.setRightTextOnClickListener(v -> {
            if (null != stockParam) new ConfirmDialog(this).show("温馨提示", "是否确认已完成该项盘点任务？", this::close);
        });

        pageHelper = new RecyclerHelper(this, recyclerView, refreshLayout, new InventoryDetailAdapter(new ArrayList<>()));
        // The header is inflated without a parent, and its text views are kept in fields so that
        // showDetail can fill them on every reply.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_inventory_detail_header, null);
        tvOperator = headerView.findViewById(R.id.tvOperator);
        tvTime = headerView.findViewById(R.id.tvTime);
        tvRemark = headerView.findViewById(R.id.tvRemark);
        pageHelper.getAdapter().addHeaderView(headerView);
        pageHelper.addRefreshListener(this::loadData);
        // Load-more asks for the current pageNum with a page size of 50, relying on the
        // page-number listener to have advanced it.
        pageHelper.addLoadMoreListener(() -> presenter.getDetail(orderId, pageNum, 50));
        pageHelper.addOnPageNumberChangedListener(() -> {
            ++pageNum;
        });
        refreshLayout.a();
    }

    @Override
    public void showDetail(InventoryDetailEntity data) {
        refreshLayout.setRefreshing(false);
        // Null data stops the refresh indicator but leaves the header and rows unchanged.
        if (null == data) return;
        tvOperator.setText(new StringBuilder("操作人：").append(AppUtils.nullToEmpty(data.getCreatorName())).toString());
        tvTime.setText(new StringBuilder("时间：").append(AppUtils.nullToEmpty(data.getCreatTime())).toString());
        tvRemark.setText(new StringBuilder("备注：").append(AppUtils.nullToEmpty(data.getRemark())).toString());

        tvInventoryChange.setText(new StringBuilder("盘前后：").append(AppUtils.nullToEmpty(data.getBeforeAfter())).toString());
        // Concatenating with "" turns the counts into strings first, so nullToEmpty always
        // receives a non-null string.
        tvIncomeNumber.setText(new StringBuilder("盘盈数量：").append(AppUtils.nullToEmpty("" + data.getOverage())).toString());
        tvExpenseNumber.setText(new StringBuilder("盘亏数量：").append(AppUtils.nullToEmpty("" + data.getDish())).toString());

        List<InventoryGoodsEntity> goodsList = data.getList();
        List<InventoryGoodsEntity> flatInventory = new ArrayList<>();
        if (!AppUtils.isEmpty(goodsList)) {
            for (InventoryGoodsEntity goods : goodsList) {
                List<InventoryGoodsEntity> colors = goods.getStocks();
                // Goods without stock entries become one row themselves; goods with stock entries
                // are replaced by those entries. E.g. a goods with 3 entries gives 3 rows, each
                // carrying its color id and name.
                if (AppUtils.isEmpty(colors)) {
                    flatInventory.add(goods);
                    continue;
                }
                // 每一个商品对应一个拆分的尺码
                flatInventory.addAll(Stream.of(colors).map(color -> copyColorInfo(goods, color)).toList());
            }
        }
        // Rows are stock entries rather than goods, so one page of 50 goods can produce more than
        // 50 rows.
        pageHelper.setData(flatInventory);
    }

    @Override
    public void showDetailError(String error) {
        showWarning(error);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Writes the goods' color id and name onto the stock entry itself, overwriting its own values,
     * and returns the same object rather than a new one.
     */
    public static InventoryGoodsEntity copyColorInfo(InventoryGoodsEntity goods, InventoryGoodsEntity color) {
        color.setColorId(goods.getColorId());
        color.setColorName(goods.getColorName());
        return color;
    }

    public final void loadData() {
        // The assignment resets pageNum to 1 and passes it in the same call.
        presenter.getDetail(orderId, pageNum = 1, 50);
    }

    /**
     * Passed to the confirm dialog as the action run after confirmation.
     */
    public void close() {
        finish();
    }
}
