/*
 * Shows the templates of one SMS rule group passed in the "details" extra and returns the one the
 * user taps. Templates are loaded by rule id when the screen opens and again on pull-to-refresh.
 * The tapped entry goes back under "data" with RESULT_OK. SelectSmsRuleListActivity forwards that
 * result unchanged to its own caller.
 */
package com.suke.member.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.vip.SmsRuleListDetailsEntry;
import com.suke.entry.vip.SmsRuleListEntry;
import com.suke.member.R;
import com.suke.member.adapter.SmsRuleListDetailsAdapter;

import app.common.widget.RecyclerHelper;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import e.app.member.api.SmsApi;
import e.app.member.data.remote.DetailsCallback;
import e.app.member.data.remote.DetailsHolder;
import e.app.member.ui.sms.DetailsLoadListener;

import java.util.ArrayList;

import retrofit2.Call;

public class SelectSmsRuleDetailsActivity extends DSActivity {

    public CommonTitlebar titlebar;
    public JSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public RecyclerHelper listHelper;
    public SmsRuleListEntry ruleEntry;
    public String ruleId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sms_rule_details;
    }

    @Override
    public BasePresenter createPresenter() {

        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar = (CommonTitlebar) findViewById(R.id.titlebar);
        titlebar.setBackViewOnClickListener(v -> finish());
        refreshLayout = (JSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        if (null != getIntent()) {
            // Only the id of the passed rule group is used, as the query key for its templates.
            ruleEntry = (SmsRuleListEntry) getIntent().getSerializableExtra("details");
            ruleId = ruleEntry.getId();
        }

        // Both listeners are registered on the helper before build() is called.
        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout,
                new SmsRuleListDetailsAdapter(new ArrayList<>()));
        listHelper.addOnItemClickListener((adapter, view, position) -> {
            SmsRuleListDetailsEntry item = (SmsRuleListDetailsEntry) adapter.getItem(position);
            // A null row shows a toast and leaves the screen open.
            if (null == item) {
                showToast("此条数据异常");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The "data" key is the one GroupSmsActivity reads for REQUEST_SELECT_MOULD after the
            // list screen forwards these extras.
            bundle.putSerializable("data", item);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Pull-to-refresh reloads the same rule id.
        listHelper.addRefreshListener(() -> loadDetails(ruleId));
        listHelper.build();
        loadDetails(ruleId);
    }

    public static RecyclerHelper getListHelper(SelectSmsRuleDetailsActivity activity) {
        return activity.listHelper;
    }


    /**
     * Each call creates a fresh holder and listener. The listener gets the activity, and the
     * static getListHelper gives outside code the list helper.
     */
    public final void loadDetails(String id) {
        DetailsHolder holder = new DetailsHolder();
        DetailsLoadListener listener = new DetailsLoadListener(this);

        Call call = ApiManager.Holder.INSTANCE.create(SmsApi.class).getRuleDetails(id);
        ApiManager.Holder.INSTANCE.enqueue(call, new DetailsCallback(holder, listener));
    }

}
