/*
 * Presenter base bound to FlowDetailView; it declares no requests of its own.
 */
package app.main.flow.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class FlowDetailPresenter extends BasePresenter<FlowDetailView> {
}
