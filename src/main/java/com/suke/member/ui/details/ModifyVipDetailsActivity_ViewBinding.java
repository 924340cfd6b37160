/*
 * Binds the activity's avatar image view and routes clicks on the avatar layout to onAvatarClick;
 * unbind nulls the image field and detaches that click listener.
 */
package com.suke.member.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.member.R;

public class ModifyVipDetailsActivity_ViewBinding implements Unbinder {
  public ModifyVipDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View avatarLayout;

  @UiThread
  public ModifyVipDetailsActivity_ViewBinding(final ModifyVipDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onAvatarClick'");
    avatarLayout = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyVipDetailsActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;

    // Removing the listener drops its reference to the activity held by the layout view.
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
  }
}
