/*
 * Wires ChooseSizeActivity's views: the constructor fills the title bar and list and requires the
 * next button, routing its clicks through a debouncing listener to onNextClick. unbind clears
 * those fields and the listener. It can run only once, because it nulls target first.
 */
package com.suke.product.ui.properties;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.suke.product.R;

public class ChooseSizeActivity_ViewBinding implements Unbinder {
  public ChooseSizeActivity target;

  public View btnNextView;

  @UiThread
  public ChooseSizeActivity_ViewBinding(final ChooseSizeActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_size_stock, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    // The cast only checks the view's type; the button is not kept on the activity.
    Button btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSizeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;

    // Removing the listener stops the view calling back into the released activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
