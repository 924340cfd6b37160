/*
 * Contract for the presenter that loads deposit history; the query travels as a
 * DepositHistoryParam.
 */
package app.module.member.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.member.params.DepositHistoryParam;

public abstract class DepositHistoryPresenter extends BasePresenter<DepositHistoryView> {

    public abstract void loadDepositHistory(DepositHistoryParam param);
}
