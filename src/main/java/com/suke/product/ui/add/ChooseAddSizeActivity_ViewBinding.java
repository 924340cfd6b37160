/*
 * Binds ChooseAddSizeActivity's title bar, group name text and size flexbox. It wires btn_next and
 * tv_check_all to listeners built from this binding and the activity. unbind clears the three view
 * fields and both listeners.
 */
package com.suke.product.ui.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.google.android.flexbox.FlexboxLayout;
import com.suke.product.R;
import com.suke.product.ui.listener.ChooseAddSizeCheckAllClickListener;
import com.suke.product.ui.listener.ChooseAddSizeNextClickListener;

public class ChooseAddSizeActivity_ViewBinding implements Unbinder {

    public ChooseAddSizeActivity target;

    public View btnNextView;
    public View checkAllView;

    @UiThread
    public ChooseAddSizeActivity_ViewBinding(ChooseAddSizeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // or the view there has another type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.tvSizeGroupName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvSizeGroupName'", TextView.class);
        target.flexSizeLayout = Utils.findRequiredViewAsType(source, R.id.flex_size, "field 'flexSizeLayout'", FlexboxLayout.class);
        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
        // Only checks that btn_next is a Button; the cast result is not kept.
        Utils.castView(btnNextView, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView.setOnClickListener(new ChooseAddSizeNextClickListener(this, target));
        checkAllView = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onCheckAll'");
        checkAllView.setOnClickListener(new ChooseAddSizeCheckAllClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddSizeActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvSizeGroupName = null;
        target.flexSizeLayout = null;

        // Removing both listeners stops the buttons from holding the binding and, through it, the
        // activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
