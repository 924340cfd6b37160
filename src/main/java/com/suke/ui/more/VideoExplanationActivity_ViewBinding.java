/*
 * Binds the title bar and recycler view of a video-explanation screen from a source view onto the
 * target activity's fields, and releases them on unbind. Unbind must come after the constructor,
 * and a second unbind fails.
 */
package com.suke.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTitlebar;
import com.luck.picture.lib.R;

/**
 * 视频讲解
 */
public class VideoExplanationActivity_ViewBinding implements Unbinder {
  public VideoExplanationActivity target;

  @UiThread
  public VideoExplanationActivity_ViewBinding(VideoExplanationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitlebar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExplanationActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
