package app.suke.mvp.presenter;

import app.suke.mvp.contract.RemarkFlowPresenter;

/**
 * The flow remark screen sends the request itself; the answer comes back through
 * RemarkFlowListener.
 */
public class RemarkFlowPresenterImpl extends RemarkFlowPresenter {
}
