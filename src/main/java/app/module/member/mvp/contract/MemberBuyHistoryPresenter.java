/*
 * Contract for loading one page of a member's purchased goods by id, page number and page size.
 */
package app.module.member.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;

public abstract class MemberBuyHistoryPresenter extends BasePresenter<MemberBuyHistoryView> {

    public abstract void loadBuyHistory(String memberId, int pageNum, int pageSize);
}
