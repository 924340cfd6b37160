/*
 * Connects PasswordSetActivity to its views. The constructor looks up the title bar, both password
 * fields and both eye icons by id, then hooks click listeners onto the two icons and the submit
 * button. unbind clears the activity's fields and the three listeners, and may run only once.
 */
package com.suke.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.R;

import app.shop.ui.account.NewPwdAgainVisibleClickListener;
import app.shop.ui.account.NewPwdVisibleClickListener;
import app.shop.ui.account.SubmitClickListener;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public PasswordSetActivity target;

  public View viewNewPwdVisible;

  public View viewNewPwdAgainVisible;

  public View viewSubmit;

  @UiThread
  public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitlebar.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newPwdAgain, "field 'etNewPwdAgain'", EditText.class);
    // findRequiredView throws if the id is absent. castView then checks that the view is an
    // ImageView before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_newPwdVisible, "field 'ivNewPwdVisible' and method 'onVisibleNewPwdClick'");
    target.ivNewPwdVisible = Utils.castView(view, R.id.iv_newPwdVisible, "field 'ivNewPwdVisible'", ImageView.class);
    viewNewPwdVisible = view;
    view.setOnClickListener(new NewPwdVisibleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_newPwdAgainVisible, "field 'ivNewPwdAgainVisible' and method 'onVisibleNewPwdAgainClick'");
    target.ivNewPwdAgainVisible = Utils.castView(view, R.id.iv_newPwdAgainVisible, "field 'ivNewPwdAgainVisible'", ImageView.class);
    viewNewPwdAgainVisible = view;
    view.setOnClickListener(new NewPwdAgainVisibleClickListener(this, target));
    // The submit button is kept here only for its listener and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    viewSubmit = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.ivNewPwdVisible = null;
    target.ivNewPwdAgainVisible = null;

    // Detaching the listeners drops their hold on this binding and the activity.
    viewNewPwdVisible.setOnClickListener(null);
    viewNewPwdVisible = null;
    viewNewPwdAgainVisible.setOnClickListener(null);
    viewNewPwdAgainVisible = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
