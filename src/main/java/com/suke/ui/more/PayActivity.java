/*
 * Form for recording a payment-in or payment-out document. The user picks a direction, enters a
 * title and a remark, types an amount for each payment type loaded from the server, and saves. The
 * payment types arrive asynchronously through LoadPaymentsCallback and PaymentListListener and end
 * in showPaymentItems, which builds one row per type and indexes the entries by id in
 * paymentEntries. Each row's amount edit writes into that map and recomputes the rounded total in
 * etTotal. On save, buildSavePayParam joins the direction, cached DeviceInfo, text fields and
 * per-type details into JSON posted through savePay.
 */
package com.suke.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.R2;
import com.suke.entry.DeviceInfo;
import com.suke.entry.payment.PaymentDetail;
import com.suke.entry.payment.PaymentEntry;
import com.suke.member.params.SavePayParam;

import app.common.util.CacheKey;
import app.common.util.Logger;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;
import app.main.payment.PaymentAdapter;
import app.main.payment.api.PaymentApi;
import app.main.payment.data.model.LoadPaymentsCallback;
import app.main.payment.data.model.PaymentModel;
import app.main.payment.data.model.SavePayCallback;
import app.main.ui.more.PaymentListListener;
import app.main.ui.more.SaveResultListener;
import app.storage.cache.core.util.CacheUtils;
import e.c.a.a.StringUtils;
import core.common.util.helper.AppUtils;
import com.annimon.stream.Stream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class PayActivity extends DSActivity {
    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.group)
    public RadioGroup group;

    @BindView(R2.id.et_title)
    public EditText etTitle;
    @BindView(R2.id.layout_content)
    public LinearLayout layoutContent;
    @BindView(R2.id.et_total)
    public TextView etTotal;
    @BindView(R2.id.et_remark)
    public EditText etRemark;

    /**
     * -1 means pay-out and 1 means pay-in, as set by the radio group; the starting -1 matches the
     * default check of btn_pay_out.
     */
    public int payType = -1;
    /**
     * Read from the cache in initData; buildSavePayParam dereferences it, so it must be non-null
     * by save time.
     */
    public DeviceInfo deviceInfo;
    public PaymentAdapter paymentAdapter;
    public LayoutInflater inflater;
    /**
     * Maps payment type id to its entry and is the only source of getTotalPrice. It is null until
     * a non-empty list arrives, and a duplicate id keeps the last entry.
     */
    public ArrayMap<String, PaymentEntry> paymentEntries;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_pay_record;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; both network calls are built and enqueued directly in this class.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceInfo = (DeviceInfo) CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        inflater = LayoutInflater.from(this);

        titlebar.setBackViewOnClickListener(v -> {
            finish();
        });

        group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_pay_out) {
                payType = -1;
            } else if (checkedId == R.id.btn_pay_in) {
                payType = 1;
            }
        });
        // Checking the button fires the listener above, so payType is set through the same path as
        // a user tap.
        group.check(R.id.btn_pay_out);
        loadPaymentsFromServer();
    }

    private void loadPaymentsFromServer() {
        showLoading();

        PaymentModel model = new PaymentModel();
        PaymentListListener listener = new PaymentListListener(this);
        Call call = ApiManager.Holder.INSTANCE.create(PaymentApi.class).listPayTypes("3");
        ApiManager.Holder.INSTANCE.enqueue(call, new LoadPaymentsCallback(model, listener));
    }

    /**
     * Static entry point that forwards to showPaymentItems.
     */
    public static void refreshPaymentItems(PayActivity activity, List<PaymentEntry> paymentEntries) {
        activity.showPaymentItems(paymentEntries);
    }

    /**
     * 显示收款项
     */
    public final void showPaymentItems(List<PaymentEntry> paymentEntris) {
        // An empty list returns early, leaving any earlier rows and map untouched.
        if (AppUtils.isEmpty((Collection) paymentEntris)) {
            return;
        }

        // The adapter and map are rebuilt, and old rows removed, so a repeated load replaces the
        // rows instead of adding to them.
        paymentAdapter = new PaymentAdapter(this);
        paymentEntries = new ArrayMap<>();
        layoutContent.removeAllViews();

        for (int i = 0; i < paymentEntris.size(); i++) {
            // The callback looks up pid in paymentEntries when an edit happens; the put below has
            // already run by then. For amounts 10.5 and 4.25 the total is 14.75, rounded by
            // AppUtils.round before display.
            View itemView = paymentAdapter.createItemView(paymentEntris.get(i), inflater, (pid, money, v) -> {
                paymentEntries.get(pid).setTransactionPrice(money);

                double price = getTotalPrice();
                etTotal.setText(String.valueOf(AppUtils.round(price)));
            });
            paymentEntries.put(paymentEntris.get(i).getId(), paymentEntris.get(i));
            // Inserting at index i keeps rows in list order.
            layoutContent.addView(itemView, i);
        }
    }

    /**
     * 获取总价
     */
    public double getTotalPrice() {
        // Returns 0 before any list has loaded.
        if (paymentEntries == null) return 0;

        double totalPrice = 0;
        for (Map.Entry<String, PaymentEntry> entry : paymentEntries.entrySet()) {
            totalPrice += entry.getValue().getTransactionPrice();
        }
        return totalPrice;
    }

    @OnClick(R2.id.stv_save)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etTitle.getText())) {
            showToast("请填写单据标题");
            return;
        }

        // The check is on the text only: "0.00" is non-empty, so a zero total still passes.
        if (TextUtils.isEmpty(etTotal.getText())) {
            showToast("请填写金额");
            return;
        }

        showLoading();
        SavePayParam param = buildSavePayParam();
        PaymentModel model = new PaymentModel();
        SaveResultListener listener = new SaveResultListener(this);
        // The same JSON string is logged and then sent as an application/json request body.
        String json = param.buildToJson();
        String logText = StringUtils.format("jzw", json);
        Logger.log(Logger.TAG, logText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Call call = ApiManager.Holder.INSTANCE.create(PaymentApi.class).savePay(body);
        ApiManager.Holder.INSTANCE.enqueue(call, new SavePayCallback(model, listener));
    }

    public final SavePayParam buildSavePayParam() {
        SavePayParam param = new SavePayParam();
        param.setType(payType);
        param.setMemberId(deviceInfo.getCompanyId());
        param.setMemberName(deviceInfo.getCompanyName());
        param.setName(etTitle.getText().toString());
        param.setRemark(etRemark.getText().toString());
        param.setSalerId(deviceInfo.getCreatorId());
        param.setSalerName(deviceInfo.getCreatorName());
        // The total is recomputed from the map rather than parsed from etTotal.
        param.setTransactionPrice(AppUtils.round(getTotalPrice()));
        param.setPrintOrder(1);

        //支付详情
        List<PaymentDetail> payDetails = null;
        if (paymentEntries != null) {
            payDetails = Stream.of(paymentEntries.values())
                    .map(n -> {
                        PaymentDetail detail = new PaymentDetail();
                        detail.setPayTypeId(n.getId());
                        detail.setPayName(n.getName());
                        detail.setTransactionPrice(n.getTransactionPrice());
                        return detail;
                    }).toList();
        }
        param.setPayDetailList(payDetails);
        return param;
    }

    /**
     * Clears the text fields, resets each row's pay-way view, and zeroes the map entries. Both are
     * reset because getTotalPrice reads only the map.
     */
    public static void resetForm(PayActivity activity) {
        activity.etTitle.setText("");
        activity.etTotal.setText("0.00");
        activity.etRemark.setText("");

        for (int i = 0; i < activity.layoutContent.getChildCount(); i++) {
            View itemView = activity.layoutContent.getChildAt(i);
            // Every row must contain item_sale_checkout_pay_way; a row without it would yield null
            // here.
            SuperTextView child = itemView.findViewById(R.id.item_sale_checkout_pay_way);
            child.d("0.00");
        }

        if (activity.paymentEntries != null) {
            Set<Map.Entry<String, PaymentEntry>> set = activity.paymentEntries.entrySet();
            for (Map.Entry<String, PaymentEntry> entry : set) {
                entry.getValue().setTransactionPrice(0);
            }
        }
    }
}
