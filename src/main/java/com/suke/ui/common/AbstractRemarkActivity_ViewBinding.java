/*
 * Butter Knife binder for AbstractRemarkActivity. The constructor finds the title bar and the
 * remark EditText in the source view and assigns them to the activity's fields. Each lookup fails
 * if the id is missing or the view has another type. unbind nulls both fields and clears its own
 * target.
 */
package com.suke.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

public class AbstractRemarkActivity_ViewBinding implements Unbinder {

    public AbstractRemarkActivity target;

    @UiThread
    public AbstractRemarkActivity_ViewBinding(AbstractRemarkActivity target,
            View source) {
        this.target = target;

        target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar,
                "field 'commonTitlebar'", CommonTitlebar.class);

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'",
                EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbstractRemarkActivity localActivity = this.target;
        // The first unbind nulls target, so a repeated call is rejected here.
        if (localActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binder no longer holds the activity even
        // if the field clearing is interrupted.
        this.target = null;

        localActivity.commonTitlebar = null;
        localActivity.etRemark = null;
    }
}
