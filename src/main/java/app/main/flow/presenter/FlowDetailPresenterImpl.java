package app.main.flow.presenter;

import app.main.flow.contract.FlowDetailPresenter;

/**
 * The flow detail screen sends the request itself; the answer comes back through FlowDetailLoader.
 */
public class FlowDetailPresenterImpl extends FlowDetailPresenter {
}
