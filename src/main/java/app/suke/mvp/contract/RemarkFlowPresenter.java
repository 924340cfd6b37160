/*
 * Presenter contract for the flow remark screen; it declares no methods.
 */
package app.suke.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class RemarkFlowPresenter extends BasePresenter<RemarkFlowView> {
}
