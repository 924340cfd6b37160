/*
 * Binds the activity's views from the given root view. The constructor looks up the title bar and
 * radio group into the target's fields; findRequiredViewAsType fails if a view is absent or of the
 * wrong type. unbind clears those fields.
 */
package com.suke.product.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.product.R;

public class NewProductActivity_ViewBinding implements Unbinder {
    public NewProductActivity target;

    @UiThread
    public NewProductActivity_ViewBinding(NewProductActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
        // Both radio buttons are looked up only to require that they exist. They are held in
        // locals and not kept.
        RadioButton btnProfile = Utils.findRequiredViewAsType(source, R.id.btn_profile, "field 'btnProfile'", RadioButton.class);
        RadioButton btnStock = Utils.findRequiredViewAsType(source, R.id.btn_stock, "field 'btnStock'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewProductActivity target = this.target;
        // unbind works once. A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.group = null;
    }
}
