/*
 * Lets the user create a member level or edit an existing one. A level passed in the intent extra
 * "level" puts the screen into edit mode: the form is filled in from that level and the title
 * changes. Clicking the title bar's right text reads the name, remark and discount fields into a
 * MemberLevel. It then serializes that level to JSON with the shared Gson and enqueues an update
 * or add call through the ApiManager singleton. The result goes to an UpdateLevelCallback or
 * AddLevelCallback, each paired with a listener that wraps this activity.
 */
package com.suke.member.ui.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.google.gson.Gson;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;
import com.suke.member.R2;

import e.c.a.a.StringUtils;
import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.member.api.MemberLevelApi;
import app.member.model.details.AddLevelCallback;
import app.member.model.details.MemberLevelModel;
import app.member.model.details.UpdateLevelCallback;
import app.member.view.details.AddLevelListener;
import app.member.view.details.DiscountWatcher;
import app.member.view.details.UpdateLevelListener;
import core.common.util.helper.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * @description: 会员等级新增
 */
public class MemberLevelNewActivity extends DSActivity {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.et_levelName)
    public EditText etLevelName;
    @BindView(R2.id.et_member_discount)
    public EditText etDiscount;
    @BindView(R2.id.et_levelRemark)
    public EditText etRemark;

    /**
     * Null unless the launching intent carried a "level" extra; when it is non-null, the click
     * handler sends an update instead of an add, and the form is filled in from it.
     */
    public MemberLevel memberLevel;

    @Override
    public int getLayoutId() {
        return R.layout.act_member_level_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        // getExtras returns null when the intent has no extras, so memberLevel stays null and the
        // screen stays in add mode.
        if (getIntent().getExtras() != null){
            memberLevel = (MemberLevel) getIntent().getExtras().getSerializable("level");
        }

        titlebar.setBackViewOnClickListener(v -> finish());

        // The handler reads the fields only when clicked, so it sees any values the edit-mode
        // block below writes into them.
        titlebar.setRightTextOnClickListener(v -> {
            // 修改会员等级
            if(memberLevel != null){
                // The passed-in level is changed in place, so its id and any fields not touched
                // here go into the update body unchanged.
                memberLevel.setName(etLevelName.getText().toString().trim());
                memberLevel.setRemark(etRemark.getText().toString().trim());
                memberLevel.setDiscount(getDiscountValue());
                // These three fields are cleared so their current values are not sent back in the
                // update body.
                memberLevel.setCreateTime(null);
                memberLevel.setCreatorId(null);
                memberLevel.setCompanyId(null);
                showLoading();
                // A fresh model and a listener wrapping this activity are handed to the callback,
                // which receives the call's result.
                MemberLevelModel levelUpdateRequest = new MemberLevelModel();
                MemberLevel updatedLevel = memberLevel;
                UpdateLevelListener updateListener = new UpdateLevelListener(this);
                Gson gson = StringUtils.getGson();
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(updatedLevel));
                Call call = ApiManager.Holder.INSTANCE.create(MemberLevelApi.class).updateLevel(body);
                ApiManager.Holder.INSTANCE.enqueue(call, new UpdateLevelCallback(levelUpdateRequest, updateListener));
                // Returning here keeps the add branch below from also running for the same click.
                return;
            }

            // Add mode: a new MemberLevel carrying only the name, remark and discount.
            MemberLevel level = new MemberLevel();
            level.setName(etLevelName.getText().toString().trim());
            level.setRemark(etRemark.getText().toString().trim());
            level.setDiscount(getDiscountValue());
            showLoading();
            MemberLevelModel levelAddRequest = new MemberLevelModel();
            AddLevelListener addListener = new AddLevelListener(this);
            Gson gson = StringUtils.getGson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(level));
            Call call = ApiManager.Holder.INSTANCE.create(MemberLevelApi.class).addLevel(body);
            ApiManager.Holder.INSTANCE.enqueue(call, new AddLevelCallback(levelAddRequest, addListener));
        });

        // Edit mode: the discount int is shown as text, so a level with discount 85 shows "85" and
        // is read back by getDiscountValue.
        if(memberLevel != null){
            titlebar.setTitleText("等级修改");
            etLevelName.setText(memberLevel.getName());
            etRemark.setText(AppUtils.nullToEmpty(memberLevel.getRemark()));
            etDiscount.setText(String.valueOf(memberLevel.getDiscount()));
        }

        // The watcher is attached after the prefill, so the setText calls above do not trigger it.
        etDiscount.addTextChangedListener(new DiscountWatcher(this));
    }

    /**
     * An empty or blank field yields 100, for example "" becomes "100" and then 100, while " 85 "
     * is trimmed to 85. Text that is not a plain integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final int getDiscountValue(){
        String discountStr = etDiscount.getText().toString().trim();
        discountStr = TextUtils.isEmpty(discountStr) ? "100" : discountStr;
        return Integer.parseInt(discountStr);
    }

    /**
     * 重写此方法,返回null
     */
    @Override
    public BasePresenter createPresenter() {
        // With no presenter, requests go straight through ApiManager from the click handlers.
        return null;
    }
}
