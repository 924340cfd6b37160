/*
 * Sets how many points to redeem in a loop under one points-to-cash rule. The maximum points,
 * maximum cash and the rule come from the "integral", "price" and "rule" extras. A text watcher on
 * the points field works with calculateDeduction, which returns 0 or hands the rule's figures to
 * AppUtils.computeDeduction. save reads the entered points and the displayed cash and checks them
 * against the limits. On success it returns "integral" and "crashPrice" with RESULT_OK.
 */
package com.suke.ui.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.entry.IntegralRule;

import core.common.util.helper.AppUtils;
import modules.business.ui.listener.LoopIntegralCrashTextWatcher;
import com.jzw.mvp.core.presenter.BasePresenter;

/**
 * 循环抵现，积分设置
 */
public class LoopIntegralCrashSettingActivity extends DSActivity {
    @BindView(R.id.titleBar)
    public CommonTitlebar titleBar;
    @BindView(R.id.etIntegralAmount)
    public EditText etIntegralAmount;
    @BindView(R.id.tvCrashValue)
    public TextView tvCrashValue;
    @BindView(R.id.tvCrashRule)
    public TextView tvCrashRule;

    /**
     * Deserialized from the "rule" extra. It may be null, in which case no rule text is shown and
     * calculateDeduction returns 0.
     */
    public IntegralRule rule;
    public int maxIntegral = 0;// 最大可使用积分数量
    public double maxCash = 0;// 最多可抵现金额

    @Override
    public int getLayoutId() {
        return R.layout.activity_loop_integral_crash_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setBackViewOnClickListener(v -> finish());

        if (getIntent().getExtras() != null) {
            maxIntegral = getIntent().getExtras().getInt("integral");
            maxCash = getIntent().getExtras().getDouble("price");

            rule = (IntegralRule) getIntent().getExtras().getSerializable("rule");
        }

        if (rule != null) {
            int integralAmount = rule.getIntegralAmount() == null ? 0 : rule.getIntegralAmount();
            double saleAmount = rule.getSaleAmount() == null ? 0.0d : rule.getSaleAmount();
            String ruleStr = integralAmount + "积分=" + saleAmount + "元";
            tvCrashRule.setText("当前积分规则：" + ruleStr);
        }

        etIntegralAmount.addTextChangedListener(new LoopIntegralCrashTextWatcher(this));
    }

    @OnClick(R.id.btnSave)
    public void save(View v) {
        // Treated as 0 when there is no rule or the rule has no point amount.
        Integer integralAmount = rule == null || rule.getIntegralAmount() == null ? 0 : rule.getIntegralAmount();

        String strIntegral = etIntegralAmount.getText().toString();
        int currentIntegral = TextUtils.isEmpty(strIntegral) ? 0 : Integer.parseInt(strIntegral);

        String strCash = tvCrashValue.getText().toString();
        // The cash value is parsed from the displayed text, not recomputed here, so it reflects
        // whatever was last written to tvCrashValue.
        double currentDeduction = TextUtils.isEmpty(strCash) ? 0 : Double.parseDouble(strCash);

        // Checks run in order: points limit, then multiple of the rule, then cash limit. For
        // example, with maxIntegral 300, entering 400 shows a toast and keeps the screen open.
        if (currentIntegral > maxIntegral) {
            showToast("最大可抵扣积分为：" + maxIntegral);
            return;
        }

        // 验证是否超过抵现金额、或不按照抵现规则的
        if (currentIntegral > 0 && currentDeduction > 0) {
            if ((currentIntegral % integralAmount) != 0) {
                showToast("抵扣积分必须为" + integralAmount + "的整数倍");
                return;
            }
        }

        if (currentDeduction > maxCash) {
            showToast("最多只能抵现：" + maxCash + "元");
            return;
        }

        // Returns the points as an int and the cash as a double.
        Intent intent = new Intent();
        intent.putExtra("integral", currentIntegral);
        intent.putExtra("crashPrice", currentDeduction);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns 0 when there is no rule, when maxPrice is 0, or when the points are below one rule
     * unit. For example, with a 100-point rule, entering 50 returns 0. Otherwise it passes
     * maxPrice, the entered points and the rule's points and amount to AppUtils.computeDeduction.
     */
    public static double calculateDeduction(LoopIntegralCrashSettingActivity activity, int modifyIntegral, double maxPrice) {
        double deduction = 0;

        IntegralRule rule = activity.rule;

        if (rule != null && maxPrice != 0) {
            int integralAmount = rule.getIntegralAmount() == null ? 0 : rule.getIntegralAmount();
            double saleAmount = rule.getSaleAmount() == null ? 0.0d : rule.getSaleAmount();
            if (modifyIntegral >= integralAmount) {
                deduction = AppUtils.computeDeduction(maxPrice, modifyIntegral, integralAmount, saleAmount);
                System.out.println("抵扣金额：" + deduction);
            }
        }
        return deduction;
    }

    public static double getMaxCash(LoopIntegralCrashSettingActivity activity) {
        return activity.maxCash;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the reference to the deserialized rule once the screen is destroyed.
        if (rule != null) {
            rule = null;
        }
    }
}
