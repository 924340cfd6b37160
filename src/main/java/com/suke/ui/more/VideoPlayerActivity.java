/*
 * Plays the video URL from the launching intent in a full-screen VideoView with a title, a back
 * button and a tinted loading spinner. initData reads the title and url extras and finishes early
 * on an empty url. It then binds the views and either requests storage permissions through a
 * callback object (Android M and later) or calls setupPlayer directly. setupPlayer wires the
 * player listeners and sets the path; the spinner hides on the first rendered frame or on an
 * error.
 */
package com.suke.ui.more;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.R;

import com.common.DSActivity;
import com.jzw.mvp.core.presenter.BasePresenter;
import core.shop.ui.more.PlayerCompletionListener;
import core.shop.ui.more.PlayerPermissionCallback;
import core.common.util.helper.AppUtils;

public class VideoPlayerActivity extends DSActivity {

  public ContentLoadingProgressBar loadingView;

  public ImageView backView;

  public VideoView videoView;

  public TextView titleView;

  public String title;
  public String url;
  public MediaController mediaController;

  /**
   * Static wrapper around setupPlayer for callers that hold only the activity reference.
   */
  public static void startPlayer(VideoPlayerActivity activity) {
    activity.setupPlayer();
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  /**
   * Listeners are attached before setVideoPath starts preparing the stream, so the prepared and
   * error events already have handlers when they fire.
   */
  public final void setupPlayer() {
    videoView.setOnPreparedListener(mp -> videoView.start());
    videoView.setOnCompletionListener(new PlayerCompletionListener(this));

    videoView.setOnInfoListener((mp, what, extra) -> {
      if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
        loadingView.hide();
      }
      // Returning false marks the info event as not consumed here.
      return false;
    });

    videoView.setOnErrorListener((mp, what, extra) -> {
      loadingView.hide();
      // Returning false lets VideoView carry on with its own error handling after the spinner is
      // hidden.
      return false;
    });

    mediaController = new MediaController(this);
    mediaController.setMediaPlayer(videoView);
    videoView.setMediaController(mediaController);
    videoView.setVideoPath(url);
  }

  @Override
  public void onConfigurationChanged(Configuration paramConfiguration) {
    super.onConfigurationChanged(paramConfiguration);
    if (paramConfiguration.orientation == 1) {
      return;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Called ahead of super.onCreate because window features must be requested before any content
    // is added. Keep-screen-on stops the device sleeping during playback.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // References are released before super.onDestroy; stopPlayback runs only while a video is
    // actually playing.
    if (mediaController != null) {
      mediaController.hide();
      mediaController = null;
    }

    if (videoView != null) {
      if (videoView.isPlaying()) {
        videoView.stopPlayback();
      }
      videoView = null;
    }
    super.onDestroy();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    title = getIntent().getExtras().getString("title");
    url = getIntent().getExtras().getString("url");

    // An empty or missing url ends the screen before any view is looked up. The view fields stay
    // null, and onDestroy's null checks skip them.
    if (TextUtils.isEmpty(url)) {
      AppUtils.showToast(getApplicationContext(), "视频地址无效");
      finish();
      return;
    }

    loadingView = (ContentLoadingProgressBar) findViewById(R.id.video_loading);
    backView = (ImageView) findViewById(R.id.top_back);
    videoView = (VideoView) findViewById(R.id.full_screen_view);
    titleView = (TextView) findViewById(R.id.title);

    backView.setOnClickListener(v -> finish());

    titleView.setText(title);

    loadingView.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.video_loading_tint), PorterDuff.Mode.MULTIPLY);

    loadingView.show();

    // Runtime permissions exist from Android M; on older versions they are granted at install, so
    // the player is set up right away.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PlayerPermissionCallback(this));
    } else {
      setupPlayer();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_player;
  }
}
