/*
 * Sends a remark for an order. submitRemark starts the loading indicator, checks the order id and
 * the text, and enqueues OrderApi.remarkOrder with a RemarkCallback wrapping a presenter callback.
 * The RemarkView methods then show the outcome, and onSuccess shows a toast and closes the screen.
 */
package com.suke.ui.bill.order;

import android.text.TextUtils;

import com.suke.ui.common.AbstractRemarkActivity;

import app.common.util.Logger;
import app.business.api.OrderApi;
import app.main.mvp.contract.RemarkPresenter;
import app.main.mvp.contract.RemarkView;
import app.main.mvp.model.RemarkCallback;
import app.main.mvp.model.RemarkModel;
import app.main.mvp.presenter.RemarkPresenterCallback;
import app.main.mvp.presenter.RemarkPresenterImpl;
import app.framework.http.ApiManager;

import app.framework.http.ApiResult;
import retrofit2.Call;

public class RemarkOrderActivity extends AbstractRemarkActivity<RemarkView, RemarkPresenter> implements RemarkView {
    @Override
    public void submitRemark(String inputText) {
        RemarkPresenterImpl remarkPresenter = (RemarkPresenterImpl) this.presenter;
        String orderId = getOrderId();
        // With no attached view, nothing is validated or sent.
        if (remarkPresenter.getView() != null) {
            remarkPresenter.getView().onLoadingStarted();
            // An empty order id only logs and stops loading; the user sees no message.
            if (TextUtils.isEmpty(orderId)) {
                Logger.log("order", "订单id不能为空");
                remarkPresenter.getView().onLoadingFinished();
            } else if (TextUtils.isEmpty(inputText)) {
                remarkPresenter.getView().onLoadingFinished();
                remarkPresenter.getView().onError("备注不能为空");
            } else {
                RemarkModel model = new RemarkModel();
                RemarkPresenterCallback callback = new RemarkPresenterCallback(remarkPresenter);
                Call<ApiResult<Object>> call = ApiManager.Holder.INSTANCE.create(OrderApi.class).remarkOrder(orderId, inputText);
                // Loading stays on until the enqueued callback reports back through the presenter.
                ApiManager.Holder.INSTANCE.enqueue(call, new RemarkCallback(model, callback));
            }
        }
    }

    @Override
    public void onSuccess() {
        showToast("备注成功");
        finish();
    }

    @Override
    public void onWarning(String message) {
        showWarning(message);
    }

    @Override
    public void onError(String message) {
        showToast(message);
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
