/*
 * Base screen for entering a remark on an order. initData takes the order id from the "orderId"
 * intent extra and wires the title bar. The back view finishes the screen, and the right text
 * passes the edit text's current content to the subclass's submitRemark.
 */
package com.suke.ui.common;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class AbstractRemarkActivity<V,P extends BasePresenter<V>> extends DSActivity<V, P> {

    @BindView(R.id.titleBar) public CommonTitlebar commonTitlebar;
    @BindView(R.id.etRemark) public EditText etRemark;
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // getStringExtra returns null when the extra is absent, so getOrderId can return null.
        orderId = getIntent().getStringExtra("orderId");
        commonTitlebar.setBackViewOnClickListener(v -> finish());
        commonTitlebar.setRightTextOnClickListener(v->{
            submitRemark(etRemark.getText().toString());
        });
    }

    public String getOrderId(){
        return orderId;
    }

    /**
     * Receives the text exactly as typed, which may be empty; any checks or trimming are left to
     * the subclass.
     */
    public abstract void submitRemark(String remark);
}
