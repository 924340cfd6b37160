/*
 * Butter Knife binding for LoopIntegralCrashSettingActivity. It assigns the title bar, points
 * input, cash text and rule text to the activity. It finds the save button and attaches a
 * LoopIntegralCrashSaveListener built from this binding and the activity. unbind nulls the four
 * fields, detaches that listener and throws if called twice.
 */
package com.suke.ui.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import modules.business.ui.listener.LoopIntegralCrashSaveListener;

public class LoopIntegralCrashSettingActivity_ViewBinding implements Unbinder {
  public LoopIntegralCrashSettingActivity target;

  public View saveView;

  @UiThread
  public LoopIntegralCrashSettingActivity_ViewBinding(final LoopIntegralCrashSettingActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitlebar.class);
    target.etIntegralAmount = Utils.findRequiredViewAsType(source, R.id.etIntegralAmount, "field 'etIntegralAmount'", EditText.class);
    target.tvCrashValue = Utils.findRequiredViewAsType(source, R.id.tvCrashValue, "field 'tvCrashValue'", TextView.class);
    target.tvCrashRule = Utils.findRequiredViewAsType(source, R.id.tvCrashRule, "field 'tvCrashRule'", TextView.class);
    View view;
    // The description names the save method and appears only in the error thrown when btnSave is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'save'");
    // Held so that unbind can detach the listener; the activity has no field for this button.
    saveView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new LoopIntegralCrashSaveListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopIntegralCrashSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etIntegralAmount = null;
    target.tvCrashValue = null;
    target.tvCrashRule = null;

    // Clearing the listener before dropping the view keeps the button from holding the listener,
    // and through it the activity, after unbind.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
