/*
 * Connects MemberSearchChooseActivity to its layout. The constructor looks up each required view
 * by id, assigns it to the activity's field, and attaches click listeners to the confirm button
 * and the select-all layout, keeping those two views so unbind can detach them. unbind reverses
 * this once, clearing the activity's fields and both listeners.
 */
package com.suke.member.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.common.widget.ScreenVipBatchEditSearchView;
import com.suke.member.R;

import e.o.a.b.a.i_2;
import app.modules.member.ui.search.ChooseOkClickListener;
import app.modules.member.ui.search.SelectionAllClickListener;

public class MemberSearchChooseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value is what makes a second unbind throw.
   */
  public MemberSearchChooseActivity target;

  /**
   * Kept only so unbind can remove the listener set on the confirm button.
   */
  public View chooseOkView;

  public View selectionAllView;

  @UiThread
  public MemberSearchChooseActivity_ViewBinding(final MemberSearchChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so binding fails at
    // once instead of leaving a null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", i_2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vipSearchView = Utils.findRequiredViewAsType(source, R.id.screenVipBatchEditSearchView, "field 'vipSearchView'", ScreenVipBatchEditSearchView.class);
    target.layoutListTotal = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutListTotal'");
    target.tvLeftTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_left_value, "field 'tvLeftTotalValue'", TextView.class);
    target.tvRightTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvRightTotalValue'", TextView.class);
    target.ivSelectionAll = Utils.findRequiredViewAsType(source, R.id.ivSelectionAll, "field 'ivSelectionAll'", ImageView.class);
    TextView tvSelectionAll = Utils.findRequiredViewAsType(source, R.id.tvSelectionAll, "field 'tvSelectionAll'", TextView.class);
    target.tvSelectionNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectionNumber, "field 'tvSelectionNumber'", TextView.class);
    // The description names both the field and the click method, and it is the text used in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnChooseOk, "field 'btnChooseOk' and method 'onChooseOkClick'");
    Button btnChooseOk = Utils.castView(view, R.id.btnChooseOk, "field 'btnChooseOk'", Button.class);
    chooseOkView = view;
    // The listener is given both this binding and the activity.
    view.setOnClickListener(new ChooseOkClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.selectionAllLayout, "method 'onSelectionAllClick'");
    selectionAllView = view;
    view.setOnClickListener(new SelectionAllClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.vipSearchView = null;
    target.layoutListTotal = null;
    target.tvLeftTotalValue = null;
    target.tvRightTotalValue = null;
    target.ivSelectionAll = null;
    target.tvSelectionNumber = null;

    // Removing the listeners drops the listener objects built with the activity, so these views no
    // longer lead back to it.
    chooseOkView.setOnClickListener(null);
    chooseOkView = null;
    selectionAllView.setOnClickListener(null);
    selectionAllView = null;
  }
}
