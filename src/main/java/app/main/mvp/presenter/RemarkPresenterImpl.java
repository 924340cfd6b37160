package app.main.mvp.presenter;

import app.main.mvp.contract.RemarkPresenter;

/**
 * The order remark screen sends the request itself; the answer comes back through
 * RemarkPresenterCallback.
 */
public class RemarkPresenterImpl extends RemarkPresenter {
}
