/*
 * Screen side of the coupon list: a page with its total, or an error.
 */
package ext.app.mvp.contract;

import com.suke.entry.CouponEntry;

import java.util.List;

public interface CouponListView {

    void showCouponList(List<CouponEntry> list, int total);

    void showCouponListError(String msg);
}
