/*
 * Lists the company's points-to-cash rules and preselects one for the current order. The available
 * points and order total come from the "integral" and "price" extras. The rules are requested
 * through the presenter's model, and showRules receives them. showRules keeps only the rules
 * isAffordable accepts and marks the one with the largest point amount in the adapter. Row clicks
 * go to IntegralRuleItemClickListener. The "not use" view returns RESULT_OK with no data.
 */
package com.suke.ui.sales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;
import com.suke.entry.DeviceInfo;
import com.suke.entry.IntegralRule;

import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;
import modules.business.mvp.contract.IntegralCashRuleContract;
import modules.business.mvp.contract.IntegralCashRuleView;
import modules.business.mvp.presenter.IntegralCashRuleLoadCallback;
import modules.business.mvp.presenter.IntegralCashRulePresenter;
import modules.business.ui.listener.IntegralRuleItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 积分抵现规则选择界面：所有可以使用的规则中选择抵现最多的；
 */
public class IntegralCashRuleChooseActivity extends DSActivity<IntegralCashRuleView, IntegralCashRuleContract> implements IntegralCashRuleView {
    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Stays 0 when the intent has no extras. In that case only rules needing 0 points and a 0 sale
     * amount pass isAffordable.
     */
    public int availablePoints = 0;
    public double totalPrice = 0;

    public IntegralRuleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_cash_rule_choose;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            availablePoints = getIntent().getExtras().getInt("integral");
            totalPrice = getIntent().getExtras().getDouble("price");
        }

        titlebar.setBackViewOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new IntegralRuleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IntegralRuleItemClickListener(this));

        // The company id is taken from AppDataManager here, not from the disk cache.
        DeviceInfo device = AppDataManager.getInstance().getDeviceInfo();
        // The loading dialog stays up until showRules or onError, and both call hideLoading.
        showRulesLoading();
        IntegralCashRulePresenter rulePresenter = (IntegralCashRulePresenter) presenter;
        rulePresenter.model.getIntegralRules(device.getCompanyId(), new IntegralCashRuleLoadCallback(rulePresenter));
    }

    @Override
    public IntegralCashRuleContract createPresenter() {
        return new IntegralCashRulePresenter();
    }

    @OnClick({R.id.tvUnUse})
    public void onUnUseClick(View v) {
        // RESULT_OK with no intent tells the caller that no rule is to be used.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    public void showRules(List<IntegralRule> ruleList) {
        hideLoading();

        // 如果不是启用的规则，则清空
        if (!AppUtils.isEmpty((Collection) ruleList) && ruleList.get(0).getStatus() != 1) {
            ruleList = null;
        }
        adapter.setNewData(ruleList);

        // With no rules nothing is preselected, and selectedId keeps its previous value.
        if (AppUtils.isEmpty((Collection) ruleList)) {
            return;
        }

        // 获取符合抵现条件的集合
        List<IntegralRule> availables = new ArrayList<>();
        for (IntegralRule temp : ruleList) {
            if (isAffordable(temp)) {
                availables.add(temp);
            }
        }

        if (AppUtils.isEmpty((Collection) availables)) {
            return;
        }

        // 选择可使用积分规则中抵现最多的
        IntegralRule most = availables.get(0);
        // Because the test uses >=, a later rule with an equal point amount replaces an earlier
        // one. For example, affordable amounts 100, 200 and 200 select the third rule. A rule with
        // a null amount is never picked over another rule, and a null first rule is never
        // replaced.
        for (IntegralRule temp : availables) {
            Integer tempIntegral = temp.getIntegralAmount();
            if (most.getIntegralAmount() != null && tempIntegral != null
                    && tempIntegral >= most.getIntegralAmount()) {
                // 此规则的积分不少于当前规则
                most = temp;
            }
        }

        adapter.setSelectedId(most.getId());
    }

    /**
     * Renders each rule as "points积分=amount元" and shows a selected flag on the row whose id equals
     * selectedId.
     */
    public static class IntegralRuleAdapter extends BaseQuickAdapter<IntegralRule, BaseViewHolder> {
        public String selectedId = "";

        public IntegralRuleAdapter(@Nullable List<IntegralRule> data) {
            super(R.layout.item_integral_cash_rule, data);
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
            // Redraws every row so the flag moves from the old selection to the new one.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, IntegralRule item) {
            // Null amounts display as 0. For example, 100 points and 5.0 show as "100积分=5.0元".
            int integralAmount = item.getIntegralAmount() == null ? 0 : item.getIntegralAmount();
            double saleAmount = item.getSaleAmount() == null ? 0.0d : item.getSaleAmount();
            String ruleStr = integralAmount + "积分=" + saleAmount + "元";
            helper.setText(R.id.tvIntegralRule, ruleStr)
                    .setVisible(R.id.tvRuleSelectedFlag, TextUtils.equals(selectedId, item.getId()));
        }
    }

    @Override
    public void showRulesLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * 是否符合使用条件
     */
    public final boolean isAffordable(IntegralRule rule) {
        if (rule == null) {
            return false;
        }

        int integralAmount = rule.getIntegralAmount() == null ? 0 : rule.getIntegralAmount();
        double saleAmount = rule.getSaleAmount() == null ? 0 : rule.getSaleAmount();

        // A rule is usable when its points fit the customer's points and its cash amount fits the
        // order total. With 300 points and a total of 50, a rule of 100 points for 5.0 passes,
        // while 500 points for 10 fails on points.
        return integralAmount <= availablePoints && saleAmount <= totalPrice;
    }

    public static IntegralRuleAdapter getAdapter(IntegralCashRuleChooseActivity activity) {
        return activity.adapter;
    }

    /**
     * Static wrapper around isAffordable for callers that hold only the activity.
     */
    public static boolean checkAffordable(IntegralCashRuleChooseActivity activity, IntegralRule rule) {
        return activity.isAffordable(rule);
    }
}
