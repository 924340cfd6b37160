package ext.app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.suke.ui.coupons.CouponListActivity;

/**
 * "不使用优惠券": answers the caller with use=false.
 */
public class CouponHeaderClickListener implements View.OnClickListener {

    public final CouponListActivity activity;

    public CouponHeaderClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("use", false);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
