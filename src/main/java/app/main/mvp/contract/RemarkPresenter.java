/*
 * Presenter base bound to RemarkView; it declares no requests.
 */
package app.main.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class RemarkPresenter extends BasePresenter<RemarkView> {
}
