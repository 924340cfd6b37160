package ext.app.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.CouponEntry;

import app.framework.http.ResultCallback;
import ext.app.mvp.contract.CouponListView;

/**
 * A page of coupons for the view; refresh tells whether it replaces the list (the screen itself
 * clears the list before a refresh, so it passes false).
 */
public class CouponListCallback extends ResultCallback<RspListData<CouponEntry>> {

    public final CouponListPresenterImpl presenter;
    public final boolean refresh;

    public CouponListCallback(CouponListPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(RspListData<CouponEntry> page) {
        CouponListView view = presenter.getView();
        if (view != null) {
            view.showCouponList(page.getList(), page.getTotal());
        }
    }

    @Override
    public void onError(int code, String message) {
        CouponListView view = presenter.getView();
        if (view != null) {
            view.showError11(message);
        }
    }
}
