/*
 * Connects MemberSearchListActivity to its layout by assigning four required views to its fields,
 * and unbind clears those fields once, throwing if it is called again.
 */
package com.suke.member.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.member.R;

import e.o.a.b.a.i_2;

public class MemberSearchListActivity_ViewBinding implements Unbinder {
  public MemberSearchListActivity target;

  @UiThread
  public MemberSearchListActivity_ViewBinding(MemberSearchListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name is spelled as the activity declares it.
    target.ivBaCK = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBaCK'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", i_2.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivBaCK = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etSearch = null;
  }
}
