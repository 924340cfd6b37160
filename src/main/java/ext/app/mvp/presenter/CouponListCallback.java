/*
 * Delivers a page of coupons to the presenter's view: the list and total on success, the message
 * on error. Once the view is gone, nothing is delivered.
 */
package ext.app.mvp.presenter;

import com.common.entry.RspListData;
import com.suke.entry.CouponEntry;

import app.framework.http.ResultCallback;

public class CouponListCallback extends ResultCallback<RspListData<CouponEntry>> {

    public final CouponListPresenterImpl presenter;
    public final boolean showLoading;

    public CouponListCallback(CouponListPresenterImpl presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(RspListData<CouponEntry> page) {
        if (presenter.getView() != null) {
            // A null page is shown as a null list with a total of 0.
            presenter.getView().showCouponList(page == null ? null : page.getList(), page == null ? 0 : page.getTotal());
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().showCouponListError(message);
        }
    }
}
