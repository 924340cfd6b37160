/*
 * Shows the details of one bill record that the caller passes in the intent under "flow". initData
 * fills the views at once from that entity through bindBill, then, when billId is not empty,
 * requests the same bill by id with BillApi.findBill and hands the response to a
 * DetailResponseListener built around a FlowDetailLoader. The FlowDetailView callbacks carry the
 * outcome back: showBill re-runs bindBill with the fetched entity, and showLoadingView and
 * hideLoading wrap the request. orderId and orderBizId are overwritten on every bindBill and read
 * only when the order row is tapped.
 */
package com.suke.ui.bill.flow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.entry.flow.BillsEntity;
import com.suke.ui.bill.order.OrderDetailActivity;

import app.common.util.Logger;
import app.main.api.BillApi;
import app.main.flow.contract.FlowDetailPresenter;
import app.main.flow.contract.FlowDetailView;
import app.main.flow.model.DetailResponseListener;
import app.main.flow.model.DetailResult;
import app.main.flow.presenter.FlowDetailLoader;
import app.main.flow.presenter.FlowDetailPresenterImpl;
import app.framework.http.ApiManager;
import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;
import app.framework.http.ApiResult;
import retrofit2.Call;

public class FLowDetailActivity extends DSActivity<FlowDetailView, FlowDetailPresenter> implements FlowDetailView {
    @BindView(R.id.titlebar)
    public CommonTitlebar commonTitlebar;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvCategory)
    public TextView tvCategory;
    @BindView(R.id.tvConsumerName)
    public TextView tvConsumerName;
    @BindView(R.id.tvTotalMoney)
    public TextView tvTotalMoney;
    @BindView(R.id.tvDes)
    public TextView tvDes;
    @BindView(R.id.tvCreator)
    public TextView tvCreator;
    @BindView(R.id.stvPayment)
    public SuperTextView stvPayment;
    @BindView(R.id.tvRemark)
    public TextView tvRemark;
    @BindView(R.id.stvOrder)
    public SuperTextView stvOrder;
    /**
     * Id of the bill from the intent, used as the key of the detail request; when it is empty the
     * request is skipped and only a log line is written.
     */
    public String billId;
    /**
     * Set by bindBill and read when the order row is clicked, so navigation always uses the order
     * of the entity bound last.
     */
    public String orderId;
    public String orderBizId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must put a BillsEntity under "flow"; the next line dereferences it with no
        // null check.
        BillsEntity flow = (BillsEntity) getIntent().getSerializableExtra("flow");
        billId = flow.getId();
        commonTitlebar.setBackViewOnClickListener(v -> finish());
        // The bundle is built at click time, so it picks up ids replaced later by showBill rather
        // than the ones present when the listener was set.
        stvOrder.a(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("orderBizId", orderBizId);
            navigateTo(OrderDetailActivity.class, bundle);
        });
        // Binding the intent's copy first fills the screen before the network reply arrives; the
        // reply then rebinds every view.
        bindBill(flow);
        // 加载流水详情
        FlowDetailPresenterImpl detailPresenter = (FlowDetailPresenterImpl) presenter;
        if (detailPresenter.getView() != null) {
            if (TextUtils.isEmpty(billId)) {
                Logger.log("order", "订单id不能为空");
            } else {
                detailPresenter.getView().showLoadingView();
                DetailResult result = new DetailResult();
                FlowDetailLoader loader = new FlowDetailLoader(detailPresenter);
                // The call and the listener both go through the shared ApiManager instance, and
                // the listener receives a fresh DetailResult together with the loader that wraps
                // this presenter.
                Call<ApiResult<BillsEntity>> call = ApiManager.Holder.INSTANCE.create(BillApi.class).findBill(billId);
                ApiManager.Holder.INSTANCE.enqueue(call, new DetailResponseListener(result, loader));
            }
        }
    }

    public final void bindBill(BillsEntity entity) {
        orderId = entity.getOrderId();
        orderBizId = entity.getOrderBizId();
        // Concatenating with "" makes a null orderId show as the text "null" instead of passing
        // null on.
        stvOrder.d("" + orderId);

        // The title is "#" followed by the business id, so bizId 1024 gives "#1024".
        commonTitlebar.setTitleText(new StringBuilder("#")
                .append(entity.getBizId())
                .toString());
        tvTime.setText(entity.getCreateTime());
        tvConsumerName.setText(entity.getConsumerName());
        String title;
        // Order types 5, 6 and 7 hide the order row and each pick their own fallback title; every
        // other type shows the row and uses the generic title.
        if (entity.getOrderType() == 5) {
            stvOrder.setVisibility(View.GONE);
            title = "收入单收银";
        } else if (entity.getOrderType() == 6) {
            stvOrder.setVisibility(View.GONE);
            title = "支出单收银";
        } else if (entity.getOrderType() == 7) {
            stvOrder.setVisibility(View.GONE);
            title = "会员充值收银";
        } else {
            stvOrder.setVisibility(View.VISIBLE);
            title = "单据收银";
        }
        String typeName = entity.getTypeName();
        // The fallback also covers the literal string "null", so a type-6 entity whose typeName is
        // "null" shows the type-6 title.
        if (TextUtils.isEmpty(typeName) || TextUtils.equals("null", typeName)) {
            typeName = title;
        }
        tvCategory.setText(typeName);
        tvTotalMoney.setText(AppUtils.formatMoney(entity.getCost()));
        // Builds "[ store ] 入账，[ creator ] 收银", with the store name looked up by the entity's
        // storeId through AppDataManager.
        String des = new StringBuilder("[ ")
                .append(AppDataManager.getInstance().getStoreName(entity.getStoreId()))
                .append(" ] 入账，")
                .append("[ ")
                .append(entity.getCreatorName())
                .append(" ] 收银")
                .toString();
        tvDes.setText(des);
        // Produces "createTime creatorName 创建", reusing the same creation time that tvTime shows.
        String createTime = new StringBuilder()
                .append(entity.getCreateTime())
                .append(" ")
                .append(entity.getCreatorName())
                .append(" 创建")
                .toString();
        tvCreator.setText(createTime);
        stvPayment.d(entity.getPaymentName());
        // An empty or null remark shows the placeholder "无".
        tvRemark.setText(TextUtils.isEmpty(entity.getRemark()) ? "无" : entity.getRemark());
    }

    @Override
    public FlowDetailPresenter createPresenter() {
        return new FlowDetailPresenterImpl();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    /**
     * Receives the fetched entity and rebinds everything, which also replaces orderId and
     * orderBizId for the order row.
     */
    @Override
    public void showBill(BillsEntity entity) {
        bindBill(entity);
    }

    @Override
    public void showWarningMessage(String msg) {
        showWarning(msg);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }
}
