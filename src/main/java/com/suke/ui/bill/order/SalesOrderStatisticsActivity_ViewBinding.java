/*
 * Butter Knife binder for SalesOrderStatisticsActivity. The constructor finds the title bar and
 * content layout in the source view and stores them in the activity's fields, failing if an id is
 * missing or has another type. unbind clears both fields and may run only once per binder.
 */
package com.suke.ui.bill.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

public class SalesOrderStatisticsActivity_ViewBinding implements Unbinder {
    public SalesOrderStatisticsActivity target;

    @UiThread
    public SalesOrderStatisticsActivity_ViewBinding(SalesOrderStatisticsActivity target,
            View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",
                CommonTitlebar.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent,
                "field 'layoutContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesOrderStatisticsActivity target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.layoutContent = null;
    }
}
