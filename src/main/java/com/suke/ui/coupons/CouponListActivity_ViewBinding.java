/*
 * Butter Knife binder for CouponListActivity. The constructor looks up the title bar, refresh
 * layout and RecyclerView in the source view and assigns them to the activity's fields. Each
 * lookup fails if the id is missing or the view has another type. unbind nulls all three fields
 * and its own target, and may only be called once.
 */
package com.suke.ui.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;

public class CouponListActivity_ViewBinding implements Unbinder {

    public CouponListActivity target;

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'",
                CommonTitlebar.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", JSwipeRefreshLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListActivity localTarget = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        localTarget.titlebar = null;
        localTarget.refreshLayout = null;
        // Once cleared, the activity's view fields must not be used by later callbacks, or they
        // will hit null references.
        localTarget.recyclerView = null;
    }
}
