/*
 * Binds the avatar image into the add-by-hand fragment and routes clicks on the avatar layout to
 * an AvatarClickListener holding this binding and the fragment. The click view is kept so unbind
 * can detach its listener, and unbind throws if it is called a second time.
 */
package com.suke.member.ui.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.member.R;

import internal.feature.member.ui.add.AvatarClickListener;

public class AddHandFragment_ViewBinding implements Unbinder {
  public AddHandFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View avatarLayoutView;

  @UiThread
  public AddHandFragment_ViewBinding(final AddHandFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onAvatarClick'");
    avatarLayoutView = view;
    view.setOnClickListener(new AvatarClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;

    // Removing the listener drops the reference from the view to this binding and to the fragment.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
  }
}
