/*
 * Presenter for the reset-password screen; it owns a LoginModel for the requests it sends.
 */
package modules.app.mvp.presenter;

import app.shop.login.model.LoginModel;
import modules.app.mvp.contract.ResetPasswordPresenter;

public class ResetPasswordPresenterImpl extends ResetPasswordPresenter {

    public final LoginModel model = new LoginModel();
}
