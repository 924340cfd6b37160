/*
 * Changes the level of a batch of members chosen on the previous screen. initData reads the id
 * list, select-all flag, total count and search condition from the intent, shows the affected
 * count in the title, and sets up the right title action to post the update. Tapping the level
 * text opens VipLevelActivity for a result, and onActivityResult stores the returned level's id
 * and name. The update is sent only once a level name is shown.
 */
package com.suke.member.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.params.MemberUpdateParams;

import core.common.util.helper.AppUtils;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.member.api.MemberApi;
import app.module.member.mvp.callback.LevelUpdateCallback;
import app.module.member.mvp.callback.LoadingHelper;
import app.module.member.ui.listener.UpdateLevelAction;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class VipEditLevelActivity extends DSActivity {

    public String levelName;
    public String levelId;
    public TextView levelText, remarkText;
    /**
     * Starts as an empty list so the count works when the intent has no extras.
     */
    public List<String> ids = new ArrayList<>();
    public boolean selectAll;
    public CommonTitlebar titleBar;
    public MemberSearchConditionParams searchParams;
    public long totalCount = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        if (getIntent().getExtras() != null) {
            ids = getIntent().getExtras().getStringArrayList("ids");
            selectAll = getIntent().getExtras().getBoolean("selectAll", false);
            searchParams = (MemberSearchConditionParams) getIntent().getExtras().getSerializable("condition");
            totalCount = getIntent().getExtras().getLong("totalCount");
        }

        // With selectAll the ids are exclusions, so totalCount 250 with 3 ids shows 247; otherwise
        // 5 ids show 5.
        long count = selectAll ? totalCount - ids.size() : ids.size();

        titleBar = findViewById(R.id.titlebar);
        titleBar.setBackViewOnClickListener(v -> finish());
        titleBar.setTitleText("修改会员等级" + count + "名");
        // levelText and remarkText are assigned further down, but this lambda reads them only on
        // click, after initData has finished.
        titleBar.setRightTextOnClickListener(v -> {

            // The check uses the shown text, which onActivityResult sets together with levelId.
            if (TextUtils.isEmpty(levelText.getText().toString())) {
                showToast("请选择会员等级");
                return;
            }
            if (!selectAll && AppUtils.isEmpty(ids)) {
                showToast("请选择会员");
                return;
            }
            // The body carries the level id and remark plus the same selection fields as the batch
            // screen; with selectAll, the condition minus the ids defines the targets.
            MemberUpdateParams updateParams = new MemberUpdateParams();
            updateParams.setLevelId(levelId);
            updateParams.setRemark(remarkText.getText().toString());
            updateParams.setSelectAll(selectAll);
            updateParams.setIds(ids);
            updateParams.setMemberSearchCondition(searchParams);
            LoadingHelper requestState = new LoadingHelper();
            UpdateLevelAction updateMembersCallback = new UpdateLevelAction(VipEditLevelActivity.this);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                    updateParams.buildToJson());

            MemberApi api = ApiManager.Holder.INSTANCE.create(MemberApi.class);
            Call call = api.updateLevel(requestBody);

            ApiManager.Holder.INSTANCE.enqueue(call,
                    new LevelUpdateCallback(requestState, updateMembersCallback));
        });

        levelText = findViewById(R.id.tv_level_vip);
        remarkText = findViewById(R.id.et_remark_vip);
        // Request code 1 identifies the level picker in onActivityResult.
        levelText.setOnClickListener(v ->
                startActivityForResult(new Intent(this, VipLevelActivity.class), 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_edit_level;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picker returns a MemberLevel object under the "levelName" key.
            MemberLevel level = (MemberLevel) data.getSerializableExtra("levelName");
            levelId = level.getId();
            levelName = level.getName();
            levelText.setText(levelName);
        }
    }


}
