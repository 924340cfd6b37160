/*
 * Lets the user change a member's points. The member comes from the "details" extra, and its
 * current points are shown. A PointsInputWatcher that holds this activity is attached to the input
 * field, and the static getters give code holding the activity access to three of its views. On
 * save, a ModifyPointsParams is built from inputValue, pointValue, the member's id and current
 * points, and the remark. It is posted as JSON to MemberApi.modifyPoints through ApiManager, and a
 * ModifyPointsCallback hands the result to a listener wrapping this activity.
 */
package com.suke.member.ui.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.common.DSActivity;
import com.common.entry.param.BaseParam;
import com.common.widget.CommonTitlebar;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.R;
import com.suke.member.params.ModifyPointsParams;

import app.framework.http.ApiManager;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.member.api.MemberApi;
import app.member.model.details.ModifyPointsCallback;
import app.member.model.details.PointsModel;
import app.member.view.details.ModifyPointsListener;
import app.member.view.details.PointsInputWatcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * @description: 会员积分修改
 */
public class ModifyPointsActivity extends DSActivity {

    public long extraValue = 0;
    /**
     * Sent as the request's value; keeps its initial 0 unless assigned from outside the class,
     * since nothing here changes it.
     */
    public long pointValue = 0;
    public CommonTitlebar titlebar;
    public TextView pointsValueView;
    public TextView pointsModifyView;
    public EditText modifyPointEdit;
    public EditText remarkEdit;
    public SuperButton saveButton;
    /**
     * Read at save time; null or empty is sent as 0, otherwise it must parse as an int.
     */
    public String inputValue;
    public MemberEntry memberEntry;
    public ModifyPointsParams modifyParams;

    /**
     * Static accessors hand out the views to any code that holds the activity.
     */
    public static TextView getPointsValueView(ModifyPointsActivity activity) {
        return activity.pointsValueView;
    }

    public static EditText getModifyPointEdit(ModifyPointsActivity activity) {
        return activity.modifyPointEdit;
    }

    public static TextView getPointsModifyView(ModifyPointsActivity activity) {
        return activity.pointsModifyView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_points;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();

        titlebar = findViewById(R.id.titlebar);
        titlebar.setBackViewOnClickListener(v -> finish());

        pointsValueView = findViewById(R.id.tv_points_value);
        pointsModifyView = findViewById(R.id.tv_points_modify_value);
        modifyPointEdit = findViewById(R.id.et_modify_point);
        remarkEdit = findViewById(R.id.et_remark_vip);
        saveButton = findViewById(R.id.stvSave);

        modifyPointEdit.addTextChangedListener(new PointsInputWatcher(this));

        if (getIntent() != null) {
            memberEntry = (MemberEntry) getIntent().getSerializableExtra("details");
            // A member with null or empty integration shows "0".
            String points = memberEntry.getIntegration();
            points = TextUtils.isEmpty(points) ? "0" : points;
            pointsValueView.setText(points);
        }

        saveButton.setOnClickListener(v -> {
            modifyParams = new ModifyPointsParams();
            // For example, an inputValue of "50" gives 50. Non-numeric text makes Integer.parseInt
            // throw, and the click fails before any request is sent.
            modifyParams.setExsitValue(TextUtils.isEmpty(inputValue) ? 0 : Integer.parseInt("" + inputValue));
            modifyParams.setMemberId(memberEntry.getId());
            // The points before the change are the current points the screen shows.
            modifyParams.setOrginValue(Integer.parseInt(TextUtils.isEmpty(memberEntry.getIntegration()) ? "0" : memberEntry.getIntegration()));
            // An empty remark is sent as "" rather than null.
            modifyParams.setRemark(!TextUtils.isEmpty(remarkEdit.getText()) ? remarkEdit.getText().toString() : "");
            // The long is narrowed to int, so values beyond the int range keep only their low 32
            // bits.
            modifyParams.setValue((int) pointValue);
            BaseParam param = modifyParams;
            showLoading();
            PointsModel pointsModel = new PointsModel();
            ModifyPointsListener listener = new ModifyPointsListener(this);
            if (param != null) {
                String json = param.buildToJson();
                // The params' own JSON is posted as an application/json body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                Call call = ApiManager.Holder.INSTANCE.create(MemberApi.class).modifyPoints(body);
                // A fresh PointsModel and a listener wrapping this activity receive the call's
                // outcome.
                ApiManager.Holder.INSTANCE.enqueue(call, new ModifyPointsCallback(pointsModel, listener));
            }
        });
    }

    /**
     * 重写此方法,返回null
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
