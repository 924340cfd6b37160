/*
 * Concrete presenter base bound to AuthLoginView; it adds no methods.
 */
package app.main.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public class AuthLoginContract extends BasePresenter<AuthLoginView> {
}
