/*
 * Empty presenter type bound to LoginView, extended by LoginPresenterImpl.
 */
package app.shop.login.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {
}
