/*
 * Contract for loading a single member by id into a MemberDetailsView.
 */
package app.module.member.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class MemberDetailsPresenter extends BasePresenter<MemberDetailsView> {

    public abstract void loadMember(String memberId);
}
