/*
 * Screen for creating a supplier: the user fills in name, phone, opening arrears, address and
 * remark, and the save button turns them into a SupplierEntry that is posted as JSON through
 * SupplierApi.addSupplier. Form values are read back through the presenter's view
 * (CreateSupplierView, which this activity implements), so this activity's getters decide which
 * defaults are sent. The result goes to SaveSupplierCallback together with a SaveSupplierListener
 * that wraps the presenter. onCreateSuccess then shows a success notice and schedules
 * CreateSupplierRunnable 1800 ms later.
 */
package com.suke.ui.supplier;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.google.gson.Gson;
import com.suke.R;
import com.suke.entry.SupplierEntry;

import core.common.util.helper.AppUtils;

import e.c.a.a.StringUtils;
import app.framework.http.ApiManager;
import base.app.api.SupplierApi;
import base.app.mvp.contract.CreateSupplierView;
import base.app.mvp.contract.SupplierPresenter;
import base.app.mvp.model.SaveSupplierCallback;
import base.app.mvp.model.SupplierModel;
import base.app.mvp.presenter.CreateSupplierPresenter;
import base.app.mvp.presenter.SaveSupplierListener;
import base.app.ui.supplier.CreateSupplierRunnable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 新增供应商
 */
public class CreateSupplierActivity extends DSActivity<CreateSupplierView, SupplierPresenter> implements CreateSupplierView {

    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.et_name)
    public SuperEditText etName;
    @BindView(R.id.et_tel)
    public SuperEditText etTel;
    @BindView(R.id.et_arrears)
    public SuperEditText etArrears;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.et_remark)
    public EditText etRemark;

    /**
     * Must stay a CreateSupplierPresenter, because saveSupplier casts the presenter to that type
     * and would throw ClassCastException otherwise.
     */
    @Override
    public SupplierPresenter createPresenter() {
        return new CreateSupplierPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_supplier;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setBackViewOnClickListener(v -> finish());

        //set edit text input type
        etTel.setEditInputType(InputType.TYPE_CLASS_PHONE);
        // Decimal number keyboard, so opening arrears such as 120.50 can be typed; a blank field
        // is replaced by "0.00" in getBeginCost.
        etArrears.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

    }

    @OnClick(R.id.btn_save)
    public void saveSupplier() {
        CreateSupplierPresenter supplierPresenter = (CreateSupplierPresenter) presenter;
        // When the presenter has no view attached, a tap does nothing and no request is sent.
        if (supplierPresenter.getView() != null) {
            String name = supplierPresenter.getView().getSupplierName();
            // Name is the only required field; an empty or null name shows a warning and stops
            // before any entry is built.
            if (TextUtils.isEmpty(name)) {
                supplierPresenter.getView().showMessage("供货商名称不能为空");
            } else {
                String telephone = supplierPresenter.getView().getTelephone();
                String beginCost = supplierPresenter.getView().getBeginCost();
                String address = supplierPresenter.getView().getAddress();
                String remark = supplierPresenter.getView().getRemark();
                SupplierEntry entry = new SupplierEntry();
                entry.setName(name);
                entry.setTelephone(telephone);
                entry.setBeginCost(beginCost);
                entry.setAddress(address);
                entry.setRemark(remark);
                // Loading is shown before the request is queued, and this method does not hide it
                // again.
                supplierPresenter.getView().showLoading();
                SupplierModel model = new SupplierModel();
                SaveSupplierListener listener = new SaveSupplierListener(supplierPresenter);
                //以JSON提交新建供货商请求
                Gson gson = StringUtils.getGson();
                // The whole entry is serialized with the shared Gson from StringUtils and sent as
                // an application/json body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(entry));
                Call call = ApiManager.Holder.INSTANCE.create(SupplierApi.class).addSupplier(body);
                // The callback receives the model, the listener and the same entry that was sent,
                // so the result can be matched to it.
                ApiManager.Holder.INSTANCE.enqueue(call, new SaveSupplierCallback(model, listener, entry));
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showWarning(msg);
    }

    @Override
    public String getSupplierName() {
        return etName.getEditValue();
    }

    @Override
    public String getTelephone() {
        // Optional fields pass through nullToEmpty, so an absent value is sent as an empty string
        // rather than null.
        return AppUtils.nullToEmpty(etTel.getEditValue());
    }

    @Override
    public String getBeginCost() {
        String cost = AppUtils.nullToEmpty(etArrears.getEditValue());
        // Blank opening arrears become "0.00": empty input sends beginCost "0.00", while "35" is
        // sent unchanged.
        return TextUtils.isEmpty(cost) ? "0.00" : cost;
    }

    @Override
    public String getAddress() {
        return AppUtils.nullToEmpty(etAddress.getText().toString());
    }

    @Override
    public String getRemark() {
        return AppUtils.nullToEmpty(etRemark.getText().toString());
    }

    @Override
    public void onCreateSuccess(SupplierEntry entry) {
        showSuccess("创建完成");
        // new Handler() binds to the calling thread's looper, here the UI thread, so
        // CreateSupplierRunnable runs there 1.8 seconds later with this activity as its argument.
        new Handler().postDelayed(new CreateSupplierRunnable(this), 1800);
    }
}
