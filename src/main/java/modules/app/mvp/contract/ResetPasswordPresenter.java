/*
 * Base presenter for the reset-password screen, bound to a ResetPasswordView.
 */
package modules.app.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
}
