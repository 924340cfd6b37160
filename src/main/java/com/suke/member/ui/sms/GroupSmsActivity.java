/*
 * A group SMS screen for composing a message, choosing recipients and an optional template, and
 * sending. On open it reads the preselected members from the "members" extra and queries the
 * company's SMS count. Member and template pickers report back through onActivityResult; a chosen
 * template's text fills the content field. sendMessage checks recipients, content, signature and
 * remaining balance before posting the parameters as JSON. The text watchers and listeners get the
 * activity, and the static getters and setters give them the counters and count views;
 * updateBillText maps a character count to the number of billed messages.
 */
package com.suke.member.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.entry.DeviceInfo;
import com.suke.entry.vip.MemberEntry;
import com.suke.entry.vip.SmsRuleListDetailsEntry;
import com.suke.member.R;
import com.suke.member.R2;
import com.suke.member.params.SendSmsParams;
import com.suke.member.ui.ChooseMemberActivity;

import com.annimon.stream.Stream;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.framework.http.ApiManager;
import e.app.member.api.SmsApi;
import e.app.member.data.remote.LoadCountCallback;
import e.app.member.data.remote.RequestCallback;
import e.app.member.data.remote.SendMessageCallback;
import e.app.member.ui.sms.ContentTextWatcher;
import e.app.member.ui.sms.LoadCountListener;
import e.app.member.ui.sms.SendMessageListener;
import e.app.member.ui.sms.SignTextWatcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import core.common.util.helper.AppUtils;

import java.util.List;

import retrofit2.Call;

public class GroupSmsActivity extends DSActivity {

    /**
     * Request codes that tell onActivityResult which picker is answering.
     */
    public static final int REQUEST_CHOOSE_MEMBER = 1001;
    public static final int REQUEST_SELECT_MOULD = 1002;

    public CommonTitlebar titlebar;

    public TextView levelSelectView;
    public TextView msgCountView;
    public TextView writeMsgCountView;
    public TextView billCountView;
    public EditText sendMsgEdit;
    public EditText signEdit;


    /**
     * Null until members arrive through the intent or the picker. sendMessage refuses to send
     * while it is null or empty.
     */
    public List<MemberEntry> selectedMembers;
    /**
     * When set, its id is sent as the template id. Otherwise no template id is attached.
     */
    public SmsRuleListDetailsEntry selectedRule;

    public DeviceInfo deviceInfo;

    /**
     * 短信统计基础数据
     */
    public int contentLength = 0;
    public int smsUnits = 0;
    public int smsCount = 0;
    /**
     * Starts at 0. sendMessage refuses to send while it is below the number of selected
     * recipients.
     */
    public int remainingSmsCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_sms;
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
        titlebar.setRightTextOnClickListener(v -> navigateTo(SmsNoticeActivity.class));
        levelSelectView = (TextView) findViewById(R.id.tv_level_select_vip);
        sendMsgEdit = (EditText) findViewById(R.id.et_send_msg);
        signEdit = (EditText) findViewById(R.id.et_sign);
        msgCountView = (TextView) findViewById(R.id.tv_msg_count);
        writeMsgCountView = (TextView) findViewById(R.id.tv_write_msg_count);
        billCountView = (TextView) findViewById(R.id.tv_msg_bill_count);
        // The watchers receive the activity and work on its counters and count views through the
        // static accessors below.
        signEdit.addTextChangedListener(new SignTextWatcher(this));
        sendMsgEdit.addTextChangedListener(new ContentTextWatcher(this));

        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);

        // Members passed in by the caller are preselected, and the label shows their count, for
        // example "12人".
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("members")){
            selectedMembers = (List<MemberEntry>) getIntent().getExtras().getSerializable("members");
            levelSelectView.setText(selectedMembers.size() + "人");
        }

        // The count query is sent asynchronously with the company id from the cached device info.
        // The outcome goes to LoadCountListener, which holds this activity.
        showLoading();
        RequestCallback callback = new RequestCallback();
        String companyId = deviceInfo.getCompanyId();
        LoadCountListener listener = new LoadCountListener(this);
        Call call = ApiManager.Holder.INSTANCE.create(SmsApi.class).querySmsCount(companyId);
        ApiManager.Holder.INSTANCE.enqueue(call, new LoadCountCallback(callback, listener));
    }

    // ------------------ Actions ---------------------------- //

    @OnClick(R2.id.tv_level_select_vip)
    public void chooseMember(View v) {
        navigateTo(ChooseMemberActivity.class, REQUEST_CHOOSE_MEMBER);
    }

    @OnClick(R2.id.tv_select_msg_mould)
    public void chooseTheme(View v) {
        navigateTo(SelectSmsRuleListActivity.class, REQUEST_SELECT_MOULD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK, or that carries no intent, is ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CHOOSE_MEMBER) {
            /* 已选择会员数据回调 */
                selectedMembers = (List<MemberEntry>) data.getExtras().getSerializable("data");
                // The label only changes for a non-empty selection.
                if (!AppUtils.isEmpty(selectedMembers)) {
                    levelSelectView.setText(selectedMembers.size() + "人");
                }
            } else if (requestCode == REQUEST_SELECT_MOULD) {
            /* 已选取短信模板数据回调 */
                selectedRule = (SmsRuleListDetailsEntry) data.getExtras().getSerializable("data");
                if (null != selectedRule && sendMsgEdit != null) {
                    // Setting the text fires the content TextWatcher, so the character and bill
                    // counts follow the template.
                    sendMsgEdit.setText(selectedRule.getTemplate().trim());
                }
            }
        }
    }

    @OnClick(R2.id.stvSend)
    public void sendMessage(View v) {
        final String msg = sendMsgEdit.getText().toString();
        final String sign = signEdit.getText().toString();

        // The checks run in this order, and the first one that fails shows its toast and stops the
        // send.
        if (AppUtils.isEmpty(selectedMembers)) {
            showToast("请选择要发送的会员");
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            showToast("短信内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            showToast("短信签名不能为空");
            return;
        }
        // One unit per recipient is required. For example, 50 remaining and 60 selected members
        // refuses the send.
        if (remainingSmsCount < selectedMembers.size()) {
            showToast("剩余短信条数不足，请联系客服或减少发送对象数量");
            return;
        }

        SendSmsParams params = new SendSmsParams();
        params.setContent(msg);
        params.setSingnature(sign);
        params.setType(1);

        if (null != selectedRule) {
            params.setTemplateId(selectedRule.getId());
        }
        // Only the member ids are sent, not the full entries.
        params.setMemberIdList(Stream.of(selectedMembers)
                .map(MemberEntry::getId).toList());

        showLoading();

        RequestCallback callback = new RequestCallback();
        SendMessageListener listener = new SendMessageListener(this);
        // The parameters are serialized to JSON and posted as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.buildToJson());
        Call call = ApiManager.Holder.INSTANCE.create(SmsApi.class).sendSms(requestBody);
        ApiManager.Holder.INSTANCE.enqueue(call, new SendMessageCallback(callback, listener));
    }


    // ------------------ Adapters ---------------------------- //

    public static int getSmsCount(GroupSmsActivity activity) {
        return activity.smsCount;
    }

    public static int getSmsUnits(GroupSmsActivity activity) {
        return activity.smsUnits;
    }

    public static TextView getMsgCountView(GroupSmsActivity activity) {
        return activity.msgCountView;
    }

    public static int getContentLength(GroupSmsActivity activity) {
        return activity.contentLength;
    }

    public static int setSmsUnits(GroupSmsActivity activity, int value) {
        return activity.smsUnits = value;
    }

    public static int setSmsCount(GroupSmsActivity activity, int value) {
        return activity.smsCount = value;
    }

    public static int setContentLength(GroupSmsActivity activity, int value) {
        return activity.contentLength = value;
    }

    public static void updateBillCount(GroupSmsActivity activity, int count) {
        activity.updateBillText(count);
    }

    public static TextView getWriteMsgCountView(GroupSmsActivity activity) {
        return activity.writeMsgCountView;
    }

    /**
     * Maps a character count to the number of billed messages. For example, 0 or 70 gives "1", 71
     * gives "2", and 141 gives "3".
     */
    public final void updateBillText(int count) {
        /**
         * 70字以内需支付一条短信费用
         * 70~140字需支付两条短信费用
         * 140~210字需支付三条短信费用
         */
        if (count == 0 || count <= 70) {
            billCountView.setText("1");
        } else if (70 < count && count <= 140) {
            billCountView.setText("2");
        } else if (140 < count && count <= 210) {
            billCountView.setText("3");
        }
    }
}
