package app.shop.login.presenter;

import app.shop.login.contract.LoginPresenter;
import app.shop.login.model.LoginModel;

/**
 * The login screen's presenter: the sign-in requests (loginModel) and the demo store (storeModel).
 */
public class LoginPresenterImpl extends LoginPresenter {

    public final LoginModel loginModel = new LoginModel();
    public final LoginModel storeModel = loginModel;
}
