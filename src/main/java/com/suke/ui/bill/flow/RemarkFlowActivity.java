package com.suke.ui.bill.flow;

import android.text.TextUtils;

import com.suke.ui.common.AbstractRemarkActivity;

import app.common.log.Logger;
import app.net.http.core.client.HttpManager;
import app.suke.api.BillApi;
import app.suke.mvp.contract.RemarkFlowPresenter;
import app.suke.mvp.contract.RemarkFlowView;
import app.suke.mvp.model.RemarkFlowCallback;
import app.suke.mvp.model.RemarkFlowModel;
import app.suke.mvp.presenter.RemarkFlowListener;
import app.suke.mvp.presenter.RemarkFlowPresenterImpl;

import l.b_2;

public class RemarkFlowActivity extends AbstractRemarkActivity<RemarkFlowView, RemarkFlowPresenter>
        implements RemarkFlowView {

  @Override
  public RemarkFlowPresenter createPresenter() {
    return new RemarkFlowPresenterImpl();
  }

  /**
   * Sends only while the presenter still has a view. A missing flow id is only logged, and an
   * empty remark goes back through onRemarkInvalid. Otherwise the remark is posted asynchronously,
   * with the result routed to the presenter's listener.
   */
  @Override
  public void submitRemark(String content) {
    // Assumes createPresenter returned this implementation; any other presenter type throws
    // ClassCastException here.
    RemarkFlowPresenterImpl remarkPresenter = (RemarkFlowPresenterImpl) presenter;
    String flowId = getOrderId();
    if (remarkPresenter.getView() != null) {
      remarkPresenter.getView().showLoading();
      if (TextUtils.isEmpty(flowId)) {
        Logger.log("order", "流水id不能为空");
      } else if (TextUtils.isEmpty(content)) {
        remarkPresenter.getView().onRemarkInvalid("备注不能为空");
      } else {
        RemarkFlowModel model = new RemarkFlowModel();
        RemarkFlowListener listener = new RemarkFlowListener(remarkPresenter);
        b_2 call = HttpManager.INSTANCE.create(BillApi.class).remarkFlow(flowId, content);
        HttpManager.INSTANCE.enqueue(call, new RemarkFlowCallback(model, listener));
      }
    }
  }

  @Override
  public void showLoading() {
    showLoadingText("请稍候..");
  }

  @Override
  public void hideLoading() {
    dismissDialog();
  }

  @Override
  public void onRemarkSuccess() {
    showError("备注成功");
    finish();
  }

  @Override
  public void onRemarkFailed(String msg) {
    showWarning(msg);
  }

  @Override
  public void onRemarkInvalid(String msg) {
    showError(msg);
  }
}
