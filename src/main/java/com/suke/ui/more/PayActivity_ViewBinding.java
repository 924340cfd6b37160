/*
 * Binds PayActivity's titlebar, direction radio group, title, payment rows container, total and
 * remark fields by id, and routes stv_save clicks through SaveClickListener. The two radio buttons
 * and the save button are checked for presence and type but not stored on the activity; only the
 * save view is kept, so unbind can detach its listener. unbind clears every assigned activity
 * field and may run only once.
 */
package com.suke.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import app.main.ui.more.SaveClickListener;

public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity target;

    public View viewSave;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        // These lookups only require the radio buttons to exist with the right type; their results
        // are discarded.
        Utils.findRequiredViewAsType(source, R.id.btn_pay_out, "field 'btnPayOut'", RadioButton.class);
        Utils.findRequiredViewAsType(source, R.id.btn_pay_in, "field 'btnPayIn'", RadioButton.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);

        View view;
        // castView enforces that stv_save is a SuperButton, while the view itself is kept as a
        // plain View for unbind.
        view = Utils.findRequiredView(source, R.id.stv_save, "field 'stvSave' and method 'onViewClicked'");
        Utils.castView(view, R.id.stv_save, "field 'stvSave'", SuperButton.class);
        viewSave = view;
        view.setOnClickListener(new SaveClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // target is nulled on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.group = null;
        target.etTitle = null;
        target.layoutContent = null;
        target.etTotal = null;
        target.etRemark = null;

        // Only the save view had a listener set here, so it is the only one cleared.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
