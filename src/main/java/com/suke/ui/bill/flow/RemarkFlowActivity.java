/*
 * Lets the user enter a remark for a flow and posts it to the bill API. The presenter built in
 * createPresenter is cast back to its concrete class in submitRemark, and every loading and result
 * call there goes to the view that presenter holds. The rest of the methods show a loading dialog,
 * a message, or close the screen once the remark succeeds.
 */
package com.suke.ui.bill.flow;

import android.text.TextUtils;

import com.suke.ui.common.AbstractRemarkActivity;

import app.common.util.Logger;
import app.framework.http.ApiManager;
import app.main.api.BillApi;
import app.suke.mvp.contract.RemarkFlowPresenter;
import app.suke.mvp.contract.RemarkFlowView;
import app.suke.mvp.model.RemarkFlowCallback;
import app.suke.mvp.model.RemarkFlowModel;
import app.suke.mvp.presenter.RemarkFlowListener;
import app.suke.mvp.presenter.RemarkFlowPresenterImpl;

import app.framework.http.ApiResult;
import retrofit2.Call;

public class RemarkFlowActivity extends AbstractRemarkActivity<RemarkFlowView, RemarkFlowPresenter>
        implements RemarkFlowView {

  @Override
  public RemarkFlowPresenter createPresenter() {
    return new RemarkFlowPresenterImpl();
  }

  /**
   * Sends only while the presenter still has a view. A missing flow id is logged, and an
   * empty remark goes back through onRemarkInvalid. Otherwise the remark is posted asynchronously,
   * with the result routed to the presenter's listener.
   */
  @Override
  public void submitRemark(String content) {
    // The cast relies on createPresenter returning RemarkFlowPresenterImpl; any other presenter
    // type would throw ClassCastException here.
    RemarkFlowPresenterImpl remarkPresenter = (RemarkFlowPresenterImpl) presenter;
    String flowId = getOrderId();
    if (remarkPresenter.getView() != null) {
      remarkPresenter.getView().showLoading();
      // Loading is shown before validation, so each rejecting branch has to hide it again itself.
      if (TextUtils.isEmpty(flowId)) {
        remarkPresenter.getView().hideLoading();
        Logger.log("order", "流水id不能为空");
      } else if (TextUtils.isEmpty(content)) {
        remarkPresenter.getView().hideLoading();
        remarkPresenter.getView().onRemarkInvalid("备注不能为空");
      } else {
        RemarkFlowModel model = new RemarkFlowModel();
        RemarkFlowListener listener = new RemarkFlowListener(remarkPresenter);
        // The flow id comes from getOrderId and the text is sent unchanged.
        Call<ApiResult<Object>> call = ApiManager.Holder.INSTANCE.create(BillApi.class).remarkFlow(flowId, content);
        ApiManager.Holder.INSTANCE.enqueue(call, new RemarkFlowCallback(model, listener));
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
    // Success is reported through showError, and then the screen closes.
    showError("备注成功");
    finish();
  }

  @Override
  public void onRemarkFailed(String msg) {
    // Server failures use the warning style, while invalid input uses the error style.
    showWarning(msg);
  }

  @Override
  public void onRemarkInvalid(String msg) {
    showError(msg);
  }
}
