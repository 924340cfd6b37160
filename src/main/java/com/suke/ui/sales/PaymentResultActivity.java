/*
 * Shows the result screen for a paid order. initData reads the OrderEntity passed in the intent
 * extras under "order" and fills the header views from it. It then enqueues a request for the
 * order's payment details, which the presenter side can deliver to showPayments. The buttons
 * either post a "switch_tab" event on EventBus and close the screen, or start printing through
 * PrintManager, with listeners built on the presenter. The order field is shared by all of these:
 * printing and the bill button refuse to act while it is null.
 */
package com.suke.ui.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.data.param.PrintTagParam;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.payment.PaymentDetail;

import core.common.util.helper.AppUtils;

import app.framework.http.ApiManager;
import app.business.api.OrderApi;
import modules.sales.mvp.contract.PaymentResultPresenter;
import modules.sales.mvp.contract.PaymentResultView;
import modules.sales.mvp.model.OrderDetail;
import modules.sales.mvp.model.OrderDetailSubscriber;
import app.business.order.model.PrintManager;
import modules.sales.mvp.presenter.OrderDetailListener;
import modules.sales.mvp.presenter.PrintOrderListener;
import modules.sales.mvp.presenter.PrintTagListener;
import modules.sales.mvp.presenter.PaymentResultPresenterImpl;
import modules.sales.ui.listener.BillMenuListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PaymentResultActivity extends DSActivity<PaymentResultView, PaymentResultPresenter> implements PaymentResultView {

    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.tvMemberName)
    public TextView tvMemberName;
    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    @BindView(R.id.tvRemark)
    public TextView tvRemark;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.layoutPayment)
    public LinearLayout layoutPayment;

    /**
     * Order shown on this screen. It is set from the intent in initData and cleared by nextClick,
     * and it is read by the print methods and by the static print helpers.
     */
    public OrderEntity order;

    @Override public PaymentResultPresenter createPresenter() {
        return new PaymentResultPresenterImpl();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @OnClick(R.id.btnNext)
    public void nextClick(View view){
        // Clearing the order first means any later print or bill click on this instance is stopped
        // by the null checks.
        order = null;
        // Posts tab index 0 under the "switch_tab" tag before closing, so subscribers to that tag
        // can change tabs.
        EventBus.getDefault().post(0, "switch_tab");
        onBackPressed();
    }

    @OnClick(R.id.orderBill)
    public void orderBill(View view){
        if (order == null){
            showError("暂无单据信息");
            return;
        }
        // Same event as nextClick but with index 3, and only when an order exists.
        EventBus.getDefault().post(3,"switch_tab");
        onBackPressed();
    }

    @OnClick(R.id.printOrder)
    public void printOrder(View view){
        if (order == null){
            showError("暂无可打印的订单");
            return;
        }

        // Type 2 orders, which initData also labels as supplier orders, get a bottom menu with two
        // choices (order or tags) handled by BillMenuListener. Every other type prints the order
        // straight away.
        if(order.getType() == 2){
            List<String> types = new ArrayList<>();
            types.add("打印订单");
            types.add("打印标签");
            AppUtils.showBottomMenu(this, types, "取消", new BillMenuListener(this)).show();
        } else {
            printCurrentOrder();
        }
    }

    /**
     * Requires a non-null order. The loading text is shown first, but the print job is sent only
     * while the presenter still has an attached view.
     */
    public final void printCurrentOrder(){
        showLoadingText("正在打印...");
        String id = order.getId();
        // The cast holds because createPresenter always returns a PaymentResultPresenterImpl, and
        // getView plus the listener constructors need that concrete type.
        PaymentResultPresenterImpl presenterImpl = (PaymentResultPresenterImpl) presenter;
        if (presenterImpl.getView() != null) {
            new PrintManager().printOrder(id, new PrintOrderListener(presenterImpl));
        }
    }

    @Override public void initData(Bundle savedInstanceState) {
        // Without extras, order keeps its previous value.
        if (getIntent().getExtras() != null) {
            order = (OrderEntity) getIntent().getExtras().getSerializable("order");
        }

        titlebar.setBackViewOnClickListener(v -> finish());
        titlebar.setTitleText("#" + order.getBizId());

        // For type 2 orders, the name label and the next button are relabelled for a supplier.
        if (order.getType() == 2) {
            tvName.setText("供货商");
            btnNext.setText("下一位供货商");
        }
        tvMemberName.setText(order.getConsumerName());
        // Shows the price followed by the creator name in parentheses, for example "128.5
        // (creator)".
        tvTotalPrice.setText(order.getTransactionPrice() + " (" + order.getCreatorName() + ")");
        // A null or empty remark is shown as "无".
        tvRemark.setText(TextUtils.isEmpty(order.getRemark()) ? "无" : order.getRemark());
        if (order != null) {
            String id = order.getId();
            PaymentResultPresenterImpl presenterImpl = (PaymentResultPresenterImpl) presenter;
            if (presenterImpl.getView() != null) {
                OrderDetail model = new OrderDetail();
                presenterImpl.getView().showProgress();
                OrderDetailListener listener = new OrderDetailListener(presenterImpl);
                // Request the payment details of this order
                JSONObject params = new JSONObject();
                try {
                    // Asks for one page of up to 200 payment records, with the order id nested
                    // under "obj": {"pageNum":1,"pageSize":200,"obj":{"orderId":id}}.
                    params.put("pageNum", 1);
                    params.put("pageSize", 200);
                    JSONObject obj = new JSONObject();
                    obj.put("orderId", id);
                    params.put("obj", obj);
                } catch (JSONException e) {
                    // The exception is only printed, and the request still goes out with whatever
                    // fields were already put.
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
                Call call = ApiManager.Holder.INSTANCE.create(OrderApi.class).getPaymentDetails(body);
                // Asynchronous: the response goes to OrderDetailSubscriber along with the empty
                // OrderDetail model and the listener tied to the presenter.
                ApiManager.Holder.INSTANCE.enqueue(call, new OrderDetailSubscriber(model, listener));
            }
        }
    }

    @Override public void showProgress() {
        showLoading();
    }

    @Override public void hideProgress() {
        dismissDialog();
    }

    @Override public void showMessage(String msg) {
        // Callbacks can arrive after the screen starts closing, so UI is skipped once finishing.
        if (isFinishing()) return;
        showToast(msg);
    }

    @Override
    public void showPayments(List<PaymentDetail> payments) {
        // A finishing screen, an empty or null list, or an unbound layout returns early and leaves
        // any earlier rows in place.
        if (isFinishing()) return;
        if(AppUtils.isEmpty(payments)) return;
        if (layoutPayment == null) return;
        // Old rows are removed first so that repeated calls replace the list rather than add
        // duplicates.
        layoutPayment.removeAllViews();
        for (PaymentDetail payment:payments){
            if (payment == null) continue;
            TextView tvPayment = new TextView(this);
            // Each row is wrap-content wide, 34dp tall and right-aligned. Its text is "payName
            // (formatted price)", and null entries are skipped.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    AppUtils.dp2px(this, 34f));
            param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            tvPayment.setLayoutParams(param);
            tvPayment.setTextSize(14f);
            tvPayment.setTextColor(getResources().getColor(R.color.colorText));
            String money = AppUtils.formatPrice(payment.getTransactionPrice());
            tvPayment.setText(payment.getPayName() + " ("+money+")");
            layoutPayment.addView(tvPayment);
        }
    }

    /**
     * On success a fixed message is shown; otherwise errorMsg is shown as a warning.
     */
    @Override public void onPrintDone(boolean isTaskComplete, String errorMsg) {
        if(isFinishing()) return;
        if(isTaskComplete){
            showSuccess("打印完成");
        } else {
            showWarning(errorMsg);
        }
    }

    /**
     * Behaves the same as onPrintDone.
     */
    @Override public void onPrintFinished(boolean isTaskComplete, String errorMsg) {
        if(isFinishing()) return;
        if(isTaskComplete){
            showSuccess("打印完成");
        } else {
            showWarning(errorMsg);
        }
    }

    /**
     * Static entry point that takes the activity and delegates to printCurrentOrder.
     */
    public static void startPrintOrder(PaymentResultActivity context){
        context.printCurrentOrder();
    }

    /**
     * Builds one PrintTagParam per order line, with count from goodsNum and id from stockId; two
     * lines with 3 and 1 items give two params. Requires the order and its goods list to be
     * non-null.
     */
    public static void printPriceTags(PaymentResultActivity context){
        context.showLoadingText("正在打印...");
        List<PrintTagParam> params = new ArrayList<>();
        for (OrdersGoodsEntity ordersGoods:context.order.getOrderGoods()){
            PrintTagParam param = new PrintTagParam();
            param.setCount(ordersGoods.getGoodsNum());
            param.setId(ordersGoods.getStockId());
            params.add(param);
        }
        PaymentResultPresenterImpl presenterImpl = (PaymentResultPresenterImpl) context.presenter;
        if (presenterImpl.getView() != null) {
            new PrintManager().printTags(params, new PrintTagListener(presenterImpl));
        }
    }
}
