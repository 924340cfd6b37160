/*
 * Lets a clerk top up a member's stored balance. initData fills the member header from the
 * "details" intent extra and wires the print-choice radio group, the commit button and the
 * salesperson picker. It then starts an asynchronous fetch of payment methods, and loadPayments
 * builds one input row per method into paymentMap and keeps the total label in sync. A commit
 * click validates the form, turns paymentMap into an AddDepositParams held in depositParams, and
 * shows a confirmation dialog. Confirming calls submitDeposit, which rebuilds the params and posts
 * them as JSON; saler must be picked through the employee screen (request 100) first, since
 * buildSavePayParam reads it.
 */
package com.suke.member.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.common.DSActivity;
import com.common.entry.param.BaseParam;
import com.common.widget.CommonTitlebar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.EmployeeEntry;
import com.suke.entry.payment.PaymentDetail;
import com.suke.entry.payment.PaymentEntry;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.params.AddDepositParams;
import com.suke.member.params.SavePayParam;

import core.common.util.helper.AppUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;
import lib.module.member.PaymentItemAdapter;
import lib.module.member.api.DepositApi;
import lib.module.member.data.model.CommitCallback;
import lib.module.member.data.model.DepositModel;
import lib.module.member.data.model.PaymentsCallback;
import lib.module.member.ui.listener.CommitClickListener;
import lib.module.member.ui.listener.DepositCommitListener;
import lib.module.member.ui.listener.PaymentsLoadListener;
import lib.module.member.ui.listener.PrintOrderListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;

public class VipDepositActivity extends DSActivity {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.tv_sale_man)
    public TextView tvSaleMan;
    @BindView(R2.id.et_remark_vip)
    public EditText etRemarkVip;
    @BindView(R2.id.stvCommit)
    public SuperButton stvCommit;
    @BindView(R2.id.et_total_deposit)
    public TextView etTotal;
    @BindView(R2.id.layoutContent)
    public LinearLayout layoutContent;
    @BindView(R2.id.btn_group)
    public RadioGroup btnGroup;

    /**
     * Member being topped up, read from the "details" extra; initData dereferences it at once, so
     * the intent must carry one.
     */
    public MemberEntry member;
    /**
     * Chosen salesperson, null until onActivityResult receives one; buildSavePayParam reads its id
     * and name without a check.
     */
    public EmployeeEntry saler;
    /**
     * Confirmation dialog, created anew on every valid commit click; submitDeposit dismisses it
     * before sending.
     */
    public QMUIDialog depositDialog;
    /**
     * Last params built by buildSavePayParam; onCommitClick fills its dialog from this field, so
     * it is rebuilt just before.
     */
    public AddDepositParams depositParams;

    /**
     * Copied into each request's type field; the shown code never changes it from 1.
     */
    public int depositType = 1;
    /**
     * Print choice copied into the params by buildSavePayParam; setPrintOrder replaces it.
     */
    public int printOrder = 1;
    /**
     * Payment rows keyed by payment id, rebuilt by loadPayments, and null until payments load. The
     * row callback updates each entry's transaction price in place, and both the total and the
     * request body are read from here.
     */
    public ArrayMap<String, PaymentEntry> paymentMap;
    public LayoutInflater inflater;

    // payment whose amount is booked as sale price instead of being part of the paid total
    public String ignoredPayId = "-10000";
    public PaymentItemAdapter contentAdapter;

    /**
     * Static setter that takes the activity explicitly, so code outside the class can change the
     * print choice; it returns the value it stored.
     */
    public static int setPrintOrder(VipDepositActivity activity, int printOrder) {
        activity.printOrder = printOrder;
        return printOrder;
    }

    public static String getIgnoredPayId(VipDepositActivity activity) {
        return activity.ignoredPayId;
    }

    /**
     * Static bridge into loadPayments; the raw List is passed on unchecked, so it must hold
     * PaymentEntry items.
     */
    public static void showPayments(VipDepositActivity activity, List list) {
        activity.loadPayments(list);
    }

    @Override
    public void initData(Bundle bundle) {
        super.applyDefaultStatusBar();
        inflater = LayoutInflater.from(this);

        if (getIntent() != null) {
            member = (MemberEntry) getIntent().getSerializableExtra("details");
            QMUIRadiusImageView ivHead = findViewById(R.id.iv_vip_head);
            AppUtils.loadImage(this, member.getImage(), ivHead);

            TextView tvName = findViewById(R.id.tv_vip_name);
            TextView tvPhone = findViewById(R.id.tv_vip_number);

            TextView tvCenterLabel = findViewById(R.id.tv_center_label);
            TextView tvCenterValue = findViewById(R.id.tv_center_value);
            TextView tvBottomLabel = findViewById(R.id.tv_bottom_label);
            TextView tvBottomValue = findViewById(R.id.tv_bottom_value);

            tvName.setText(member.getName());
            tvPhone.setText(member.getTelephone());

            tvCenterLabel.setText("当前余额：");
            tvCenterValue.setText(AppUtils.formatAmount(member.getBalance()) + "元");
            tvBottomLabel.setText("累计充值：");
            tvBottomValue.setText(AppUtils.formatAmount(member.getTotalIncoming()) + "元");
        }

        // The listener is attached before check, so the initial selection of btn_print_not also
        // passes through PrintOrderListener.
        btnGroup.setOnCheckedChangeListener(new PrintOrderListener(this));
        btnGroup.check(R.id.btn_print_not);

        initCommitListener();
        initSaleManListener();

        // The fetch is queued asynchronously with PaymentsCallback and a listener built around
        // this activity, so the payment rows appear later, not by the end of initData.
        showLoading();
        DepositModel depositModel = new DepositModel();
        PaymentsLoadListener listener = new PaymentsLoadListener(this);
        Call call = ApiManager.Holder.INSTANCE.create(DepositApi.class).getPayments("31");
        ApiManager.Holder.INSTANCE.enqueue(call, new PaymentsCallback(depositModel, listener));

        titlebar.setBackViewOnClickListener(v -> finish());
    }

    public void initCommitListener() {
        stvCommit.setOnClickListener(new CommitClickListener(this));
    }

    public void initSaleManListener() {
        // Request code 100 pairs with the check in onActivityResult, which reads the picked
        // employee from the result.
        tvSaleMan.setOnClickListener(v -> ARouter.getInstance()
                .build("/app/employee/list").navigation(this, 100));
    }

    /**
     * An empty list returns early and leaves earlier rows and paymentMap as they were; otherwise
     * the adapter, the map and the rows are all replaced.
     */
    public final void loadPayments(List<PaymentEntry> list) {
        if (AppUtils.isEmpty(list)) return;
        contentAdapter = new PaymentItemAdapter(this);
        paymentMap = new ArrayMap<>();
        layoutContent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // The row callback stores the new price on the matching entry and recomputes the whole
            // total, e.g. rows at 100 and 50 show 150. The lookup by id works because the entry is
            // put into the map right after its view is made, before any edit can fire.
            View convertView = contentAdapter.createItemView(list.get(i), inflater, (id, price, v) -> {
                paymentMap.get(id).setTransactionPrice(price);
                double total = AppUtils.round(getTotalPrice());
                etTotal.setText(String.valueOf(total));
            });
            // If two entries share an id, the map keeps the later one while both rows stay on
            // screen.
            paymentMap.put(list.get(i).getId(), list.get(i));
            layoutContent.addView(convertView, i);
        }
    }

    /**
     * Sums every row, the ignoredPayId row included, so the on-screen total counts it and
     * buildSavePayParam subtracts it later; returns 0 before payments have loaded.
     */
    public double getTotalPrice() {
        if (paymentMap == null) return 0d;
        double price = 0d;
        for (ArrayMap.Entry<String, PaymentEntry> map : paymentMap.entrySet())
            price += map.getValue().getTransactionPrice();
        return price;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_deposit;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Static handler for the commit button. The checks run in order, salesperson text first and
     * then the total, and only the first missing item is reported.
     */
    public static void onCommitClick(VipDepositActivity activity) {
        if (TextUtils.isEmpty(activity.tvSaleMan.getText()))
            activity.showToast("请选择销售员");
        else if (TextUtils.isEmpty(activity.etTotal.getText()))
            activity.showToast("请填写金额");
        else {
            // depositParams is built first because every dialog value below is read from it.
            activity.buildSavePayParam();
            QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(activity);
            builder.childLayoutId = R.layout.layout_vip_deposit_hint;
            activity.depositDialog = builder.create();

            LinearLayout rootView = activity.depositDialog.findViewById(R.id.ll_vip_dialog_root_view);
            TextView tvName = activity.depositDialog.findViewById(R.id.tvNameHint);
            TextView tvPhone = activity.depositDialog.findViewById(R.id.tvPhoneHint);
            TextView tvPayValue = activity.depositDialog.findViewById(R.id.tvPayValue);
            TextView tvGiveHint = activity.depositDialog.findViewById(R.id.tvGiveHint);
            TextView tvDepositMount = activity.depositDialog.findViewById(R.id.tvDepositTotalHint);
            TextView tvPayType = activity.depositDialog.findViewById(R.id.tvPayTypeHint);
            TextView tvSalerName = activity.depositDialog.findViewById(R.id.tvSaleManHint);
            TextView tvRemark = activity.depositDialog.findViewById(R.id.tvRemarkHint);

            String mountValue = "";
            String payType = "";
            tvName.setText(activity.depositParams.getMemberName());
            tvPhone.setText(activity.member.getTelephone());
            tvSalerName.setText(activity.depositParams.getSalerName());
            tvRemark.setText(TextUtils.isEmpty(activity.depositParams.getRemark()) ? "无" : activity.depositParams.getRemark());
            // Lines are built only for payments with a positive amount. Example: cash 100, card 0
            // and transfer 50 give the pay types "cash、transfer" and the details "cash：100" and
            // "transfer：50" on two lines, with amounts as AppUtils.formatAmount renders them.
            if (!AppUtils.isEmpty(activity.depositParams.getPayDetailList())) {
                StringBuilder sbPayType = new StringBuilder();
                StringBuilder sbPayDetail = new StringBuilder();
                for (int i = 0; i < activity.depositParams.getPayDetailList().size(); i++) {
                    double m = activity.depositParams.getPayDetailList().get(i).getTransactionPrice();
                    if (m <= 0d) continue;

                    String price = String.valueOf(m);
                    String name = activity.depositParams.getPayDetailList().get(i).getPayName();

                    if (activity.depositParams.getPayDetailList().get(i).getTransactionPrice() >= 0d)
                        sbPayType.append(name + "、");

                    // The last index gets no newline; when the last entries are skipped, the trim
                    // below removes the trailing newline instead.
                    if (i == activity.depositParams.getPayDetailList().size() - 1) {
                        sbPayDetail.append(name + "：");
                        sbPayDetail.append(AppUtils.formatAmount(price));
                    } else {
                        sbPayDetail.append(name + "：");
                        sbPayDetail.append(AppUtils.formatAmount(price) + "\n");
                    }
                }
                mountValue = sbPayDetail.toString().trim();
                // Drops the separator left after the final name.
                payType = sbPayType.toString().replaceAll("、$", "");
            }
            tvPayType.setText(payType);
            tvPayValue.setText(mountValue);
            // The ignoredPayId amount gets its own line, while the total line shows etTotal, which
            // still includes it.
            tvGiveHint.setText(AppUtils.formatAmount(activity.depositParams.getSalePrice()) + "元");
            tvDepositMount.setText(activity.etTotal.getText().toString());

            activity.dismissDialog();
            TextView tvCommit = activity.depositDialog.findViewById(R.id.tv_confirm);
            // Confirming hands off to submitDeposit, which builds the params again from the
            // current form.
            tvCommit.setOnClickListener(view -> activity.submitDeposit(view));
            activity.depositDialog.show();
        }
    }

    /**
     * Example: rows cash 100, card 50 and the ignoredPayId row at 20 give a screen total of 170, a
     * transaction price of 150 (passed through AppUtils.round), a sale price of 20, and a detail
     * list holding only cash and card. Rows at zero stay in the list. The method returns the same
     * object it stores in depositParams.
     */
    public final SavePayParam buildSavePayParam() {
        depositParams = new AddDepositParams();
        depositParams.setType(depositType);
        depositParams.setMemberId(member.getId());
        depositParams.setMemberName(member.getName());
        depositParams.setRemark(etRemarkVip.getText().toString());
        depositParams.setSalerId(saler.getId());
        depositParams.setSalerName(saler.getName());
        double transactionPrice = getTotalPrice();
        // paymentMap must already be loaded here; the null test covers only a missing ignoredPayId
        // row.
        PaymentEntry ignoredPayment = paymentMap.get(ignoredPayId);
        double ignoredPrice = ignoredPayment != null ? ignoredPayment.getTransactionPrice() : 0d;
        transactionPrice -= ignoredPrice;
        depositParams.setTransactionPrice(AppUtils.round(transactionPrice));
        depositParams.setSalePrice(ignoredPrice);
        depositParams.setPrintOrder(printOrder);
        depositParams.setPayDetailList(paymentMap == null ? null : Stream.of(paymentMap.values())
                .filter((Predicate<PaymentEntry>) payment -> !TextUtils.equals(ignoredPayId, payment.getId()))
                .map(paymentEntry -> {
                    PaymentDetail paymentDetail = new PaymentDetail();
                    paymentDetail.setPayTypeId(paymentEntry.getId());
                    paymentDetail.setPayName(paymentEntry.getName());
                    paymentDetail.setTransactionPrice(paymentEntry.getTransactionPrice());
                    return paymentDetail;
                }).toList());
        return depositParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            saler = (EmployeeEntry) data.getSerializableExtra("employee");
            if (saler != null) {
                tvSaleMan.setText(saler.getName());
            }
        }
    }

    /**
     * Runs from the dialog's confirm click. The body is built from the current form rather than
     * from the stored depositParams, and the reply goes through CommitCallback to a
     * DepositCommitListener built around this activity.
     */
    public void submitDeposit(View view) {
        depositDialog.dismiss();
        showLoading();
        buildSavePayParam();
        DepositModel depositModel = new DepositModel();
        BaseParam depositParam = buildSavePayParam();
        DepositCommitListener commitListener = new DepositCommitListener(this);
        if (depositParam != null) {
            String jsonStr = depositParam.buildToJson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
            Call call = ApiManager.Holder.INSTANCE.create(DepositApi.class).saveDeposit(body);
            ApiManager.Holder.INSTANCE.enqueue(call, new CommitCallback(depositModel, commitListener));
        }
    }
}
