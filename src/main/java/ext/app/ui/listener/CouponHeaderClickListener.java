/*
 * Closes the coupon list with an OK result whose "use" extra is false, so the caller can tell that
 * no coupon was chosen.
 */
package ext.app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.suke.ui.coupons.CouponListActivity;

/** 不使用优惠券: goes back with "use" = false. */
public class CouponHeaderClickListener implements View.OnClickListener {

    public final CouponListActivity activity;

    public CouponHeaderClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so that it is delivered to the calling activity.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("use", false));
        activity.finish();
    }
}
