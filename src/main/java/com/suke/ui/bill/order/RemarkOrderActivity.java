package com.suke.ui.bill.order;

import android.text.TextUtils;

import com.suke.ui.common.AbstractRemarkActivity;

import app.common.log.Logger;
import app.main.api.VipType;
import app.main.mvp.contract.RemarkPresenter;
import app.main.mvp.contract.RemarkView;
import app.main.mvp.model.RemarkCallback;
import app.main.mvp.model.RemarkModel;
import app.main.mvp.presenter.RemarkPresenterCallback;
import app.main.mvp.presenter.RemarkPresenterImpl;
import app.network.http.client.ApiManager;

import l.b_2;

/**
 * Posts the entered remark for the order id supplied by the base remark screen.
 */
public class RemarkOrderActivity extends AbstractRemarkActivity<RemarkView, RemarkPresenter> implements RemarkView {
    @Override
    public void submitRemark(String inputText) {
        // Relies on createPresenter returning RemarkPresenterImpl.
        RemarkPresenterImpl remarkPresenter = (RemarkPresenterImpl) this.presenter;
        String orderId = getOrderId();
        // Nothing happens once the view is detached from the presenter.
        if (remarkPresenter.getView() != null) {
            remarkPresenter.getView().onLoadingStarted();
            // Loading has already started. An empty order id is only logged, and no message is
            // shown.
            if (TextUtils.isEmpty(orderId)) {
                Logger.log("order", "订单id不能为空");
            } else if (TextUtils.isEmpty(inputText)) {
                // An empty remark reports an error and sends nothing.
                remarkPresenter.getView().onError("备注不能为空");
            } else {
                RemarkModel model = new RemarkModel();
                RemarkPresenterCallback callback = new RemarkPresenterCallback(remarkPresenter);
                b_2 call = ApiManager.ApiClient.INSTANCE.create(VipType.class).remarkOrder(orderId, inputText);
                ApiManager.ApiClient.INSTANCE.enqueue(call, new RemarkCallback(model, callback));
            }
        }
    }

    @Override
    public void onSuccess() {
        showMessage("备注成功");
        finish();
    }

    @Override
    public void onWarning(String message) {
        showWarning(message);
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void onLoadingStarted() {
        showLoadingText("请稍候..");
    }

    @Override
    public void onLoadingFinished() {
        dismissDialog();
    }

    @Override
    public RemarkPresenter createPresenter() {
        return new RemarkPresenterImpl();
    }
}
