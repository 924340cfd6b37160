/*
 * Connects LoginActivity to its views. The constructor finds each view by id under source, stores
 * it in the activity's fields, and attaches a click listener to the six clickable views. It also
 * keeps those clickable views, so unbind can detach their listeners and clear every reference it
 * set. After unbind the binding cannot be used again.
 */
package com.suke.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.R;

import app.shop.ui.account.ExperienceClickListener;
import app.shop.ui.account.ForgetPwdClickListener;
import app.shop.ui.account.LoginClickListener;
import app.shop.ui.account.PwdVisibleClickListener;
import app.shop.ui.account.ScanLoginClickListener;
import app.shop.ui.account.SendCodeClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  public LoginActivity target;

  public View viewSendTelCode;

  public View viewPwdVisible;

  public View viewLogin;

  public View viewForgetPwd;

  public View viewScanLogin;

  public View viewExperience;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text only names the field in that error.
    target.modeGroup = Utils.findRequiredViewAsType(source, R.id.group_loginMode, "field 'modeGroup'", RadioGroup.class);
    target.codeLogin = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'codeLogin'", RadioButton.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.rb_pwd, "field 'pwdLogin'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_sendTelCode, "field 'tvSendTelCode' and method 'onSendCodeClick'");
    target.tvSendTelCode = Utils.castView(view, R.id.tv_sendTelCode, "field 'tvSendTelCode'", TextView.class);
    viewSendTelCode = view;
    // The view is kept here as well as in the activity field, so unbind can still clear its
    // listener after the activity field is nulled.
    view.setOnClickListener(new SendCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_pwdVisible, "field 'ivPwdVisible' and method 'onPwdVisibleClick'");
    target.ivPwdVisible = Utils.castView(view, R.id.iv_pwdVisible, "field 'ivPwdVisible'", ImageView.class);
    viewPwdVisible = view;
    view.setOnClickListener(new PwdVisibleClickListener(this, target));
    target.etPwdOrCode = Utils.findRequiredViewAsType(source, R.id.et_pwdOrCode, "field 'etPwdOrCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Views that only have a click method are not stored on the activity; they are kept here just
    // for their listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'onForgetPwdClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new ForgetPwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_scan_login, "method 'onScanLoginClick'");
    viewScanLogin = view;
    view.setOnClickListener(new ScanLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_dryForth, "method 'onExperienceClick'");
    viewExperience = view;
    view.setOnClickListener(new ExperienceClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeGroup = null;
    target.codeLogin = null;
    target.pwdLogin = null;
    target.tvSendTelCode = null;
    target.ivPwdVisible = null;
    target.etPwdOrCode = null;
    target.etPhone = null;

    // Listeners are removed so the views no longer hold listener objects built on this binding and
    // the activity.
    viewSendTelCode.setOnClickListener(null);
    viewSendTelCode = null;
    viewPwdVisible.setOnClickListener(null);
    viewPwdVisible = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewScanLogin.setOnClickListener(null);
    viewScanLogin = null;
    viewExperience.setOnClickListener(null);
    viewExperience = null;
  }
}
