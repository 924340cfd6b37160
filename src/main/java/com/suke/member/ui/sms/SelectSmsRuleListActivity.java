/*
 * Lists SMS template groups and relays a template picked on the details screen back to this
 * screen's caller. The list is loaded by posting pagingParam as JSON when the screen opens and on
 * pull-to-refresh. Tapping a group opens SelectSmsRuleDetailsActivity with request code 100. When
 * that screen returns RESULT_OK with extras, they are copied into this screen's own result and it
 * finishes, so a two-level pick goes straight back to GroupSmsActivity.
 */
package com.suke.member.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.common.DSActivity;
import com.common.entry.param.BasePagingParam;
import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.entry.vip.SmsRuleListEntry;
import com.suke.member.R;
import com.suke.member.adapter.SmsRuleListAdapter;

import app.common.widget.RecyclerHelper;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import e.app.member.api.SmsApi;
import e.app.member.data.remote.RulesCallback;
import e.app.member.data.remote.RulesHolder;
import e.app.member.ui.sms.RulesLoadListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;

import retrofit2.Call;

public class SelectSmsRuleListActivity extends DSActivity {
    public CommonTitlebar titlebar;
    public JSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public RecyclerHelper listHelper;

    /**
     * One paging object is reused for every request and is not changed in this class, so a refresh
     * sends the same body as the first load.
     */
    public BasePagingParam pagingParam = new BasePagingParam();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sms_rule_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the code used when the details screen is started. A result without extras is
        // ignored and this list stays open.
        if (requestCode == 100 && resultCode == RESULT_OK && null != data && null != data.getExtras()) {
            Intent intent = new Intent();
            // The extras are copied as they are, so the "data" entry from the details screen
            // reaches the caller.
            intent.putExtras(data.getExtras());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar = (CommonTitlebar) findViewById(R.id.titlebar);
        titlebar.setBackViewOnClickListener(v -> finish());
        refreshLayout = (JSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        listHelper = new RecyclerHelper(this, recyclerView, refreshLayout,
                new SmsRuleListAdapter(new ArrayList<>()));
        listHelper.addOnItemClickListener((adapter, view, position) -> {
            SmsRuleListEntry item = (SmsRuleListEntry) adapter.getItem(position);
            if (item == null) {
                showToast("此条数据异常");
                return;
            }
            // 进入详情页面
            Intent intent = new Intent(this, SelectSmsRuleDetailsActivity.class);
            intent.putExtra("details", item);
            startActivityForResult(intent, 100);
        });

        listHelper.addRefreshListener(() -> loadRules(pagingParam));
        listHelper.build();

        loadRules(pagingParam);
    }

    public static RecyclerHelper getListHelper(SelectSmsRuleListActivity activity) {
        return activity.listHelper;
    }

    public final void loadRules(BasePagingParam pagingParam) {
        RulesHolder holder = new RulesHolder();
        RulesLoadListener listener = new RulesLoadListener(this);

        // A null paging object sends no request.
        if (null != pagingParam) {
            String jsonString = pagingParam.buildToJson();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json")
                    , jsonString.toString());

            Call call = ApiManager.Holder.INSTANCE.create(SmsApi.class).getRuleList(requestBody);
            ApiManager.Holder.INSTANCE.enqueue(call, new RulesCallback(holder, listener));
        }

    }


}
