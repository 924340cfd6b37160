/*
 * Lists SMS rules, binding each rule's name into the single text view of an item_sms_rule row.
 */
package com.suke.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.SmsRuleListEntry;
import com.suke.member.R;

import java.util.ArrayList;

public class SmsRuleListAdapter extends BaseQuickAdapter<SmsRuleListEntry, BaseViewHolder> {

    public SmsRuleListAdapter(@Nullable ArrayList<SmsRuleListEntry> data) {
        super(R.layout.item_sms_rule, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SmsRuleListEntry item) {
       // Only the name is shown, and the adapter keeps no state of its own.
       helper.setText(R.id.tv_sms_rule,item.getName());
    }
}
