/*
 * Lists the templates of an SMS rule's details, one template text per row of the
 * item_sms_rule_details layout.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.SmsRuleListDetailsEntry;
import com.suke.member.R;

import java.util.ArrayList;

public class SmsRuleListDetailsAdapter extends BaseQuickAdapter<SmsRuleListDetailsEntry, BaseViewHolder> {

    public SmsRuleListDetailsAdapter(@Nullable ArrayList<SmsRuleListDetailsEntry> data) {
        super(R.layout.item_sms_rule_details, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SmsRuleListDetailsEntry item) {
        // The details layout reuses the tv_sms_rule id, so the template goes into a view with the
        // same id as the rule name in the rule list.
        helper.setText(R.id.tv_sms_rule, item.getTemplate());
    }
}
