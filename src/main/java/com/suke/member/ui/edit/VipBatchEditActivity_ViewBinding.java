/*
 * Binds VipBatchEditActivity's views and click handlers from its inflated layout and later undoes
 * that binding. The constructor looks up each view by id and throws when a required one is
 * missing. It stores the views in the activity's public fields and wires five clickable views to
 * listener objects that receive both this binding and the activity. unbind nulls those fields,
 * removes the click listeners and drops the target, so it can run only once.
 */
package com.suke.member.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.ScreenVipBatchEditSearchView;
import com.suke.member.R;

import e.o.a.b.a.i_2;
import app.module.member.ui.listener.CancelClickListener;
import app.module.member.ui.listener.DeleteClickListener;
import app.module.member.ui.listener.ModifyClickListener;
import app.module.member.ui.listener.SelectAllClickListener;
import app.module.member.ui.listener.SendSmsClickListener;

public class VipBatchEditActivity_ViewBinding implements Unbinder {
  public VipBatchEditActivity target;

  public View cancelView;

  public View modifyView;

  public View deleteView;

  public View sendSmsView;

  public View selectAllView;

  @UiThread
  public VipBatchEditActivity_ViewBinding(final VipBatchEditActivity target, View source) {
    this.target = target;

    View view;
    // layout_edit and tvSelectionAll are only checked for presence; neither is kept.
    Utils.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", i_2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vipSearchView = Utils.findRequiredViewAsType(source, R.id.screenVipBatchEditSearchView, "field 'vipSearchView'", ScreenVipBatchEditSearchView.class);
    target.ivSelectionAll = Utils.findRequiredViewAsType(source, R.id.ivSelectionAll, "field 'ivSelectionAll'", ImageView.class);
    view = Utils.findRequiredViewAsType(source, R.id.tvSelectionAll, "field 'tvSelectionAll'", TextView.class);
    target.tvSelectionNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectionNumber, "field 'tvSelectionNumber'", TextView.class);
    target.layoutListTotal = Utils.findRequiredView(source, R.id.layout_total, "field 'layoutListTotal'");
    target.tvLeftTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_left_value, "field 'tvLeftTotalValue'", TextView.class);
    target.tvRightTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvRightTotalValue'", TextView.class);
    // Each clickable view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tvModify, "method 'onModifyMemberClick'");
    modifyView = view;
    view.setOnClickListener(new ModifyClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onBatchDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tvSendSms, "method 'onSendSmsClick'");
    sendSmsView = view;
    view.setOnClickListener(new SendSmsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.selectionAllLayout, "method 'onSelectAllClick'");
    selectAllView = view;
    view.setOnClickListener(new SelectAllClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBatchEditActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.refreshLayout = null;
    target.recyclerView = null;
    target.vipSearchView = null;
    target.ivSelectionAll = null;
    target.tvSelectionNumber = null;
    target.layoutListTotal = null;
    target.tvLeftTotalValue = null;
    target.tvRightTotalValue = null;

    // Removing the listeners stops the views from holding this binding and the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
