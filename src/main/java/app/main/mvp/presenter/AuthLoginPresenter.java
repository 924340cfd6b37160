/*
 * Presenter for web login; it holds the AuthLoginModel that sends the scan, confirm and cancel
 * requests.
 */
package app.main.mvp.presenter;

import app.main.mvp.contract.AuthLoginContract;
import app.main.mvp.model.AuthLoginModel;

public class AuthLoginPresenter extends AuthLoginContract {

    public final AuthLoginModel model = new AuthLoginModel();
}
