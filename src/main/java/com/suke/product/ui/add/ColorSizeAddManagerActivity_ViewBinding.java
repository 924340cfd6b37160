/*
 * Binds the activity's views and clicks. The constructor looks up the titlebar and the stock list
 * into the activity's fields, then wires the tv_addColor and tv_addSize clicks to addColor and
 * addSize. unbind undoes all of this once and throws if it is called again.
 */
package com.suke.product.ui.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.product.R;

public class ColorSizeAddManagerActivity_ViewBinding implements Unbinder {
  public ColorSizeAddManagerActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  public View addColorView;

  public View addSizeView;

  @UiThread
  public ColorSizeAddManagerActivity_ViewBinding(final ColorSizeAddManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_stock, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addColor, "method 'addColor'");
    addColorView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addSize, "method 'addSize'");
    addSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorSizeAddManagerActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;

    addColorView.setOnClickListener(null);
    addColorView = null;
    addSizeView.setOnClickListener(null);
    addSizeView = null;
  }
}
