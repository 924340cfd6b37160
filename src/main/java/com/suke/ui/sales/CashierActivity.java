/*
 * Drives a cashier screen for one order passed in as the "order" intent extra: it shows the raw
 * and payable totals, adds one row per payment method, records each method's amount in the
 * payments map keyed by payment id, and turns that map into a remaining amount that sets the pay
 * button's state. For type 1 orders it also loads the member and a company setting; when that
 * setting's value is "1" (loop deduction), it loads integral rules. Rule choices flow through
 * refreshIntegralDeduction into the integral payment entry, then into refreshPayButton. Static
 * accessors expose the same state to code outside the class. Most methods read order, so bindOrder
 * must have received a non-null order before payments or rules arrive.
 */
package com.suke.ui.sales;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.entry.IntegralRule;
import com.suke.entry.SystemSettingEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.payment.PaymentEntry;
import com.suke.entry.vip.MemberEntry;

import app.common.dialog.ConfirmDialog;
import app.common.util.Logger;
import e.p.c.AppDataManager;
import core.business.mvp.contract.CashierPresenter;
import core.business.mvp.contract.CashierView;
import core.business.mvp.model.IntegralRuleRequest;
import core.business.mvp.model.SystemSettingRequest;
import core.business.mvp.presenter.CashierPresenterImpl;
import core.business.mvp.presenter.IntegralRuleCallback;
import core.business.mvp.presenter.OrderDetailCallback;
import core.business.mvp.presenter.OrderPageCallback;
import core.business.mvp.presenter.SystemSettingCallback;
import core.business.ui.sales.PayAmountErrorListener;
import core.business.ui.sales.PriceInputCancelListener;
import core.business.ui.sales.PriceInputConfirmListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import core.common.util.helper.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class CashierActivity extends DSActivity<CashierView, CashierPresenter> implements CashierView {
    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.layout_vip)
    public View layoutVip;
    @BindView(R.id.tv_raw_total_price)
    public TextView tvRawTotalPrice;
    @BindView(R.id.tv_pay_total_price)
    public TextView tvPayTotalPrice;
    @BindView(R.id.tv_top_name)
    public SuperTextView tvTopName;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.tv_reducer_price)
    public TextView tvReducerPrice;
    @BindView(R.id.layout_pament)
    public LinearLayout layoutPament;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;

    /**
     * Read from the intent extras; when it stays null, bindOrder returns at once and payOrder does
     * nothing.
     */
    public OrderEntity order;
    public DeviceInfo deviceInfo;
    // 积分规则
    public IntegralRule integralRule;
    // 会员
    public MemberEntry member;
    /**
     * First entry of the settings query result; a value of "1" turns on loop deduction, and null
     * means it is off.
     */
    public SystemSettingEntry systemSetting;
    public LayoutInflater inflater;
    // 各种支付方式
    public ArrayMap<String, PaymentEntry> payments;
    // 积分支付方式视图
    public SuperTextView integralView;
    /**
     * The same PaymentEntry object that createPaymentView stores in payments, so changing its
     * price changes the paid total as well.
     */
    public PaymentEntry integralPayment;
    /**
     * Taken from the "integral" extra and floored by getIntegralPoints.
     */
    public double integralPrice = 0;
    // 是否有负数菜品
    public boolean hasNegativeGoods = false;
    /**
     * Stays true until refreshPayButton finishes once, so the first time the remaining amount
     * reaches zero the order is not completed automatically.
     */
    public boolean firstLoad = true;

    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras, order stays null and integralPrice stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order = (OrderEntity) getIntent().getExtras().getSerializable("order");
            integralPrice = getIntent().getExtras().getDouble("integral");
        }

        titlebar.setBackViewOnClickListener(view -> finish());

        inflater = LayoutInflater.from(this);
        // Supplies the company id for the settings query in bindOrder.
        deviceInfo = AppDataManager.getInstance().getDeviceInfo();

        bindOrder(order);
    }

    /**
     * Fills the header from the order and starts the asynchronous loads; results come back through
     * showMember, showSystemSettings and showPayments.
     */
    public void bindOrder(OrderEntity order) {
        if (order == null) return;

        // 判断是否存在负数
        List<OrdersGoodsEntity> orderGoods = order.getOrderGoods();
        // Stops at the first goods line whose count is below zero; the flag is only ever set to
        // true here.
        if (!AppUtils.isEmpty(orderGoods)) {
            for (OrdersGoodsEntity og : orderGoods) {
                if (og.getGoodsNum() < 0) {
                    hasNegativeGoods = true;
                    break;
                }
            }
        }

        // Type 1 orders start with the pay button disabled; it is enabled again only by
        // refreshPayButton.
        if (order.getType() == 1) {
            // 暂时禁用支付按钮
            btnPay.setEnabled(false);
            tvTopName.setVisibility(View.GONE);
            // 加载会员信息
            presenter.loadMember(order.getConsumerId());
            // 查询积分循环抵扣设置
            String companyId = deviceInfo.getCompanyId();
            // The cast holds because createPresenter always returns a CashierPresenterImpl.
            CashierPresenterImpl settingPresenter = (CashierPresenterImpl) presenter;
            // A null view means the presenter has no view attached, so the settings query is
            // skipped.
            if (settingPresenter.getView() != null) {
                JSONObject params = new JSONObject();
                try {
                    // Asks for page 1 of up to 100 "INTERGAL_RULE_CIRCLE" settings for the
                    // device's company; the first entry is used in showSystemSettings.
                    params.put("pageNum", 1);
                    params.put("pageSize", 100);
                    JSONObject query = new JSONObject();
                    query.put("type", "INTERGAL_RULE_CIRCLE");
                    query.put("companyId", companyId);
                    params.put("obj", query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new SystemSettingRequest().query(params.toString(), new SystemSettingCallback(settingPresenter));
            }
        } else if (order.getType() == 2) {
            tvTopName.setVisibility(View.VISIBLE);
            tvTopName.b(order.getConsumerName());
        }

        // 加载各种支付方式
        CashierPresenterImpl paymentPresenter = (CashierPresenterImpl) presenter;
        // The loading dialog opens for every type, but a load starts only for type 1 (the payments
        // already attached to this order id) or type 2 (the payment list, called with 20).
        paymentPresenter.getView().showLoadingDialog();
        if (order.getType() == 1) {
            paymentPresenter.model.loadOrderPayments(order.getId(), new OrderDetailCallback(paymentPresenter));
        } else if (order.getType() == 2) {
            paymentPresenter.model.loadPayments(20, new OrderPageCallback(paymentPresenter));
        }

        // A pay status other than 1 shows the business id, for example "(#A123)".
        if (order.getPayStatus() != 1) {
            tvOrderNo.setVisibility(View.VISIBLE);
            tvOrderNo.setText("(#" + order.getBizId() + ")");
        } else {
            tvOrderNo.setVisibility(View.INVISIBLE);
        }

        // Prices arrive as strings; a value that does not parse as a number throws
        // NumberFormatException here.
        double rawTotal = Double.parseDouble(order.getWholePrice());
        double payPrice = Double.parseDouble(order.getTotalPrice());

        if (order.getType() == 1) {
            // The normalized discount appears as a label only when it is strictly between 0 and
            // 100, for example 85 shows "85折".
            int discount = AppUtils.normalizeDiscount(order.getDiscount());
            if (discount > 0 && discount < 100) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount + "折");

            } else {
                tvDiscount.setVisibility(View.INVISIBLE);
            }
            double reducePrice = Double.parseDouble(order.getDiscountPrice());
            if (reducePrice > 0) {
                tvReducerPrice.setVisibility(View.VISIBLE);
                tvReducerPrice.setText("减价" + AppUtils.formatMoney(order.getDiscountPrice()));
                // The crossed-out original price adds the reduction back, so a whole price of 90
                // with a reduction of 10 shows 100.
                rawTotal += reducePrice;
            } else {
                tvReducerPrice.setVisibility(View.INVISIBLE);
            }

            // 有打折或减价则划掉原价
            if ((discount > 0 && discount < 100) || reducePrice > 0) {
                tvRawTotalPrice.setPaintFlags(tvRawTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvRawTotalPrice.setPaintFlags(tvRawTotalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        tvRawTotalPrice.setText(AppUtils.formatPrice(rawTotal));
        tvPayTotalPrice.setText(AppUtils.formatPrice(payPrice));
        // A negative payable amount (a refund) disables the button here; refreshPayButton may
        // enable it again later.
        if (payPrice < 0) {
            btnPay.setEnabled(false);
        }
    }

    @Override
    public CashierPresenter createPresenter() {
        return new CashierPresenterImpl();
    }

    @Override
    public void showMember(MemberEntry member) {
        if (member == null) {
            layoutVip.setVisibility(View.GONE);
            return;
        }

        this.member = member;
        Integer source = member.getSource();
        if (source == null || source == 0) {
            layoutVip.setVisibility(View.GONE);
            return;
        }

        layoutVip.setVisibility(View.VISIBLE);

        // 会员券数量
        presenter.loadMemberCoupons(member.getId());
        ImageView imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvCard = (TextView) findViewById(R.id.tv_card);
        ImageView imgType = (ImageView) findViewById(R.id.img_type);
        TextView tvLevelName = (TextView) findViewById(R.id.tv_level_name);
        // 积分
        TextView tvIntegral = (TextView) findViewById(R.id.tv_integral);
        // 余额
        TextView tvBalance = (TextView) findViewById(R.id.tv_balance);
        AppUtils.loadImage(this, member.getImage(), imgAvatar);

        tvName.setText(member.getName());
        tvCard.setText(member.getCard());
        if (member.getLevelEntity() != null) {
            if (TextUtils.isEmpty(member.getLevelName())) {
                tvLevelName.setVisibility(View.INVISIBLE);
            } else {
                tvLevelName.setVisibility(View.VISIBLE);
                tvLevelName.setText(member.getLevelName());
            }
        } else {
            tvLevelName.setVisibility(View.INVISIBLE);
        }

        // The type badge is shown only for source 1.
        imgType.setVisibility(source == 1 ? View.VISIBLE : View.GONE);
        tvIntegral.setText(TextUtils.isEmpty(member.getIntegration()) ? "0" : member.getIntegration());
        tvBalance.setText(AppUtils.formatBalance(member.getBalance()));
    }

    @Override
    public void showIntegralRules(List<IntegralRule> rules) {
        // 取第一条积分规则
        if (!AppUtils.isEmpty(rules)) {
            integralRule = rules.get(0);
            refreshIntegralDeduction();
        }
    }

    @Override
    public void onOrderSubmitted(OrderEntity order) {
        // Posts to the "reset_page_data" and "refresh_bills" tags for any subscribers, then opens
        // the result screen with the submitted order and closes this one.
        EventBus.getDefault().post("清空下单数据", "reset_page_data");
        EventBus.getDefault().post("", "refresh_bills");

        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        navigateTo(PaymentResultActivity.class, bundle);
        finish();
    }

    @Override
    public void onMemberError(String msg) {
        showToast(msg);
        // Clearing the member makes getIntegral and calcIntegralUsed return 0.
        member = null;
        layoutVip.setVisibility(View.GONE);
    }

    @Override
    public void onSettingError(String msg) {
        // With no setting, isLoopIntegralEnabled returns false, so the fixed-rule deduction path
        // is used.
        systemSetting = null;
        Logger.error(Logger.TAG, msg);
    }

    @Override
    public void onIntegralRulesError(String msg) {
        // The deduction is not recomputed here; the next refreshIntegralDeduction call will see
        // the null rule.
        integralRule = null;
    }

    @Override
    public void showSystemSettings(List<SystemSettingEntry> systemSettings) {
        if (!AppUtils.isEmpty(systemSettings)) {
            systemSetting = systemSettings.get(0);

            if (isLoopIntegralEnabled()) { //打开积分循环抵现金开关
                String companyId = getOrder().getCompanyId();
                CashierPresenterImpl rulePresenter = (CashierPresenterImpl) presenter;
                if (rulePresenter.getView() != null) {
                    new IntegralRuleRequest().query(companyId, new IntegralRuleCallback(rulePresenter));
                }
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void onLoadError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPaymentError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPayments(List<PaymentEntry> payments) {
        // An empty list keeps the existing map and rows; otherwise both are rebuilt in list order.
        if (AppUtils.isEmpty((Collection) payments)) return;

        this.payments = new ArrayMap<>();
        layoutPament.removeAllViews();
        for (int i = 0; i < payments.size(); i++) {
            View paymentView = createPaymentView(payments.get(i));
            // createPaymentView also registers each entry in payments, so the map and the rows
            // stay in step.
            layoutPament.addView(paymentView, i);
        }

        // 刷新积分抵现
        if (integralRule != null) {
            // If the rule arrives after the payments, showIntegralRules does this refresh instead;
            // with no rule, the button state is not refreshed here.
            refreshIntegralDeduction();
        }
    }

    @Override
    public void showCouponsCount(MemberEntry member) {
        if (member == null) return;
        if (layoutVip.getVisibility() == View.VISIBLE) {
            TextView tvCouponCount = (TextView) findViewById(R.id.tv_coupon_count);
            tvCouponCount.setText(TextUtils.isEmpty(
                    member.getCouponsCount()) ? "0" : member.getCouponsCount());
        }
    }

    @OnClick({R.id.btn_pay})
    public void payOrder(View view) {
        if (this.order == null) return;

        // 应支付金额
        double totalPrice = Math.abs(Double.parseDouble(order.getTotalPrice()));
        // 已支付金额
        double payMount = AppUtils.round(getPaidAmount());
        if (this.order.getType() == 1) {
            double diff = totalPrice - payMount;
            if (diff == 0) {
                presenter.completeOrder();
            } else if (diff > 0) {
                new ConfirmDialog(this)
                        .show("温馨提示", "订单没有支付全部金额，确定完成？",
                                () -> presenter.completeOrder());
            } else {
                new ConfirmDialog(this)
                        .show("温馨提示", "支付金额不能大于订单金额！", new PayAmountErrorListener(this));
            }
        }
        else {
            presenter.completeOrder();
        }
    }

    @Override
    public double getPaidAmount() {
        if (payments == null) return 0;
        double amountPaid = 0;

        for (Map.Entry<String, PaymentEntry> payment : payments.entrySet()) {
            amountPaid += payment.getValue().getTransactionPrice();
        }
        return amountPaid;
    }

    /**
     * Returns the price of the first entry whose type is "integral", or 0 when there is none or no
     * payment list has loaded.
     */
    public double getIntegralPayment() {
        if (payments == null) return 0;
        double amountPaid = 0;

        for (Map.Entry<String, PaymentEntry> payment : payments.entrySet()) {
            if (payment.getValue().getType().equals("integral")) {
                amountPaid = payment.getValue().getTransactionPrice();
                break;
            }
        }
        return amountPaid;
    }

    @Override
    public OrderEntity getOrder() {
        return order;
    }

    // 获取已使用的积分
    @Override
    public int getIntegralUsed() {
        // Turns the integral entry's cash amount back into points using the current rule.
        return calcIntegralUsed(getIntegralPayment());
    }

    // 获取当前积分
    public final int getIntegral() {
        // Parses the member's points string; an empty string counts as 0, and non-numeric text
        // throws NumberFormatException.
        if (this.member == null) return 0;
        return Integer.parseInt(TextUtils.isEmpty(this.member.getIntegration()) ?
                "0" : this.member.getIntegration());
    }

    @Override
    public int getIntegralPoints() {
        // Drops the fraction, so 12.7 becomes 12.
        return (int) Math.floor(integralPrice);
    }

    @Override
    public ArrayMap<String, PaymentEntry> getPayments() {
        return payments;
    }

    /**
     * Builds one row and registers the entry under its id. A later entry with the same id replaces
     * the earlier one in the map, but both rows are still added.
     */
    public View createPaymentView(PaymentEntry payment) {
        View paymentView;
        if (payment.getType().equals("integral")) {
            paymentView = inflater.inflate(R.layout.item_payment_integral, null);
        } else {
            paymentView = inflater.inflate(R.layout.item_payment, null);
        }
        SuperTextView stvPayment = (SuperTextView) paymentView.findViewById(R.id.stv_payment);
        payments.put(payment.getId(), payment);
        // 抵现支付方式
        if (payment.getType().equals("integral")) {
            // Only one integral entry is tracked; if the list has several, the last one wins.
            integralPayment = payment;
            integralView = stvPayment;

            stvPayment.b("积分抵扣");
            stvPayment.d("不使用积分");
            if (getIntegral() > 0) {
                stvPayment.d("有积分可抵现");
            }
            stvPayment.a(v -> {
                // The target screens receive the absolute total and the member's points. Their
                // results return to onActivityResult as request 12 (loop rule) or request 11
                // (fixed rule).
                double totalPrice = Math.abs(Double.parseDouble(order.getTotalPrice()));
                int integration = getIntegral();
                Bundle bundle = new Bundle();
                bundle.putDouble("price", totalPrice);
                bundle.putInt("integral", integration);

                if (isLoopIntegralEnabled()) {
                    bundle.putSerializable("rule", integralRule);
                    navigateTo(LoopIntegralCrashSettingActivity.class, bundle, 12);
                } else { //设置积分抵现金规则
                    navigateTo(IntegralCashRuleChooseActivity.class, bundle, 11);
                }
            });
        }
        // 其它支付方式
        else {
            stvPayment.d("0.00");
            stvPayment.b(payment.getName());
            stvPayment.a(v -> {
                // The dialog is prefilled with the absolute remaining amount, so a total of 100
                // with 30 paid shows "70.0".
                String defaultValue = String.valueOf(Math.abs(getRemainingPrice()));
                showPriceInputDialog(payment.getId(), payment.getName(), defaultValue, stvPayment);
            });
        }
        return paymentView;
    }

    /**
     * Recomputes the integral deduction and then the button state. With no integral row it only
     * zeroes the deduction, and with no rule it also resets the row text.
     */
    public final void refreshIntegralDeduction() {
        // 如果没有积分抵现支付方式则只清空已抵现金额
        if (integralView == null) {
            applyIntegralPrice(0);
            refreshPayButton();
            return;
        }
        // 没有匹配规则
        if (integralRule == null) {
            integralView.d("不使用积分");
            integralView.c("");
            applyIntegralPrice(0);
            refreshPayButton();
            return;
        }

        // 先清空当前抵扣，使剩余金额包含原抵扣金额
        applyIntegralPrice(0);
        double integralCash = 0d;
        String str = "";
        // 剩余未支付金额
        double amount = Math.abs(getRemainingPrice());

        if (isLoopIntegralEnabled()) {
            // 开启了积分循环抵扣，按循环算法计算抵扣金额
            if (this.order != null && this.member != null && integralRule != null && amount != 0) {
                // 循环抵扣金额
                integralCash = AppUtils.computeDeduction(
                        amount,
                        this.getIntegral(),
                        this.integralRule.getIntegralAmount() != null ? this.integralRule.getIntegralAmount() : 0,
                        this.integralRule.getSaleAmount() != null ? this.integralRule.getSaleAmount() : 0d);
                System.out.println("循环抵扣金额：" + integralCash);
            }

            // 消耗积分数
            int integralUsed = calcIntegralUsed(integralCash);
            str = integralUsed + "积分抵扣" + integralCash + "元";
        }

        // 积分抵扣金额不可超过剩余金额
        else {
            // Missing rule amounts count as 0. The rule's full cash amount applies only when it
            // fits the remaining amount: with 100 points for 5.0 and 3.0 remaining, nothing is
            // deducted, but the label still reads "100积分抵扣5.0元".
            int integrationAmount = this.integralRule.getIntegralAmount() != null ? this.integralRule.getIntegralAmount() : 0;
            double saleAmount = this.integralRule.getSaleAmount() != null ? this.integralRule.getSaleAmount() : 0d;
            // 抵扣金额不超过剩余金额时才抵扣
            integralCash = saleAmount <= amount ? saleAmount : 0d;

            str = integrationAmount + "积分抵扣" + saleAmount + "元";
        }

        integralView.d(str);
        applyIntegralPrice(integralCash);
        refreshPayButton();
    }

    /**
     * Sets colour and enabled state from the remaining amount. Zero always enables the button, and
     * after the first call (without loop deduction) it completes the order and returns early,
     * skipping the text update. A positive remaining amount enables the button only for type 2. A
     * negative one enables type 2 and shows the error colour, while type 1 is disabled and shows
     * the default colour.
     */
    public final void refreshPayButton() {
        double remainingPrice = getRemainingPrice();

        boolean editable = this.order.getType() == 2 ? true : false;
        if (remainingPrice == 0) {
            tvPayTotalPrice.setTextColor(getResources().getColor(R.color.real_text_color_default));
            btnPay.setEnabled(true);
            if (!isLoopIntegralEnabled() && !firstLoad) {
                // 直接完成
                payOrder(null);
                return;
            }
        } else if (remainingPrice > 0) {
            tvPayTotalPrice.setTextColor(getResources().getColor(R.color.real_text_color_error));
            btnPay.setEnabled(editable);
        } else if (remainingPrice < 0) {
            int textColor = editable ?
                    getResources().getColor(R.color.real_text_color_error) :
                    getResources().getColor(R.color.real_text_color_default);
            tvPayTotalPrice.setTextColor(textColor);
            btnPay.setEnabled(editable);
        }
        tvPayTotalPrice.setText(AppUtils.formatPrice(remainingPrice));
        firstLoad = false;
    }

    public final boolean isLoopIntegralEnabled() {
        // Only the exact string "1" enables loop deduction.
        return systemSetting != null && TextUtils.equals(systemSetting.getValue(), "1");
    }

    // 计算剩余未支付金额=总金额-已支付金额
    public final double getRemainingPrice() {
        double total = Double.parseDouble(order.getTotalPrice());
        double payMount = AppUtils.round(getPaidAmount());
        double value = AppUtils.subtract(total, payMount);

        // 总金额负数退
        if (total < 0) {
            BigDecimal b1 = new BigDecimal(Double.toString(total));
            BigDecimal b2 = new BigDecimal(Double.toString(payMount));
            value = b1.add(b2).doubleValue();
        }
        return AppUtils.round(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) { //设置积分规则抵现金额
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    integralRule = (IntegralRule) bundle.getSerializable("integral");
                } else {
                    integralRule = null;
                }
                refreshIntegralDeduction();
            } else if (requestCode == 12) { //设置积分循环抵现金规则完成
                if (data != null) {
                    // 使用积分抵现的金额
                    double integralPrice = data.getExtras().getDouble("crashPrice");
                    // 使用的积分数
                    int integral = data.getExtras().getInt("integral");
                    // If either value is zero or less, both are zeroed, so 3.5 yuan with 0 points
                    // applies no deduction.
                    if (integralPrice <= 0 || integral <= 0) {
                        integral = 0;
                        integralPrice = 0;
                    }
                    integralView.d(integral + "积分抵扣" + integralPrice + "元");
                    applyIntegralPrice(integralPrice);
                    refreshPayButton();
                }
            }
        }
    }

    /**
     * 计算已使用的积分
     *
     * @param integralCash 抵现的金额
     * @return 使用的积分
     */
    public final int calcIntegralUsed(double integralCash) {
        // Returns 0 when order, member or rule is missing. Points = cash ÷ saleAmount × integralAmount,
        // floored to whole points.
        if (order == null || member == null || integralRule == null) return 0;
        // 可抵现的最大金额
        double integralAmount = integralRule.getSaleAmount() == null ?
                0 : integralRule.getSaleAmount();
        // 消耗的积分数
        int intUsed = integralAmount == 0 ? 0 : new BigDecimal(Double.toString(integralCash))
                .multiply(BigDecimal.valueOf(integralRule.getIntegralAmount() != null ? integralRule.getIntegralAmount() : 0))
                .divide(new BigDecimal(Double.toString(integralAmount)), 0, RoundingMode.FLOOR)
                .intValue();
        // With 100 points per 5.0 yuan, 3.33 yuan gives 333 ÷ 5 = 66.6, which floors to 66 points;
        // a missing or zero saleAmount returns 0 instead of dividing.
        System.out.println("消耗积分：" + intUsed);
        return intUsed;
    }

    // 是否有负数商品
    public static boolean isNegativeGoods(CashierActivity activity) {
        return activity.hasNegativeGoods;
    }

    /**
     * These static accessors take the activity as an argument and return its fields as they are at
     * the moment of the call.
     */
    public static OrderEntity getOrder(CashierActivity activity) {
        return activity.order;
    }

    public static MemberEntry getMember(CashierActivity activity) {
        return activity.member;
    }

    // 获取所有可用支付方式
    public static ArrayMap getPayments(CashierActivity activity) {
        return activity.payments;
    }

    // 刷新支付按钮状态
    public static void refreshPayState(CashierActivity activity) {
        // Lets code outside the class trigger the same recalculation, including an automatic
        // completion when nothing remains.
        activity.refreshPayButton();
    }

    /**
     * 展示价格输入窗口
     */
    public void showPriceInputDialog(String id, String name, String defaultValue, SuperTextView stvPayment) {
        // Opens a decimal-number input titled with the payment name. The confirm listener gets the
        // builder, the name, the row view and the payment id, so it can read the typed amount for
        // that entry.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle(name);
        builder.t = defaultValue;
        builder.a(0, "取消", 1, new PriceInputCancelListener(this));
        builder.a(0, "确定", 1, new PriceInputConfirmListener(
                        this, builder, name, stvPayment, id));

        final QMUIDialog dialog = builder.create();
        // The input settings are applied after create() and before show().
        builder.inputView.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.inputView.setText(defaultValue);
        if (!TextUtils.isEmpty(defaultValue)) {
            // Puts the cursor after the prefilled amount.
            builder.inputView.setSelection(defaultValue.length());
        }
        dialog.show();
    }

    /**
     * Does nothing without an integral entry. Otherwise it sets the amount and marks deduction as
     * on only when the amount is above zero, so an amount of 0 turns it off.
     */
    public final void applyIntegralPrice(double amount) {
        if (integralPayment != null) {
            integralPayment.setTransactionPrice(amount);
            integralPayment.setOpenIntegralCash(amount > 0);
            payments.get(integralPayment.getId()).setTransactionPrice(amount);
            payments.get(integralPayment.getId()).setOpenIntegralCash(amount > 0);
        }
    }
}
