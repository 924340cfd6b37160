package ext.app.mvp.model;

import com.common.entry.RspListData;
import com.suke.entry.CouponEntry;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;

/**
 * A member's coupons, 20 a page.
 */
public class CouponModel {

    public static final int PAGE_SIZE = 20;

    public void getCouponList(int page, String memberId, ResultCallback<RspListData<CouponEntry>> callback) {
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(CouponApi.class).list(memberId, page, PAGE_SIZE), callback);
    }
}
