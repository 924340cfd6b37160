/*
 * Shows a video page inside a web view. The title extra sets the title bar text, falling back to a
 * fixed label when empty. The url extra is loaded after the web settings and a custom web view
 * client are applied. An empty url shows a toast and finishes the activity before any settings are
 * touched.
 */
package com.suke.ui.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.common.widget.CommonTitlebar;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.suke.R;

import core.shop.ui.more.VideoWebViewClient;
import core.common.util.helper.AppUtils;

public class VideoWebPlayerActivity extends AppCompatActivity {

  public CommonTitlebar titleBar;

  public QMUIWebView webView;

  public String title;
  public String url;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_web_player);

    titleBar = (CommonTitlebar) findViewById(R.id.video_title_bar);
    webView = (QMUIWebView) findViewById(R.id.video_web_view);

    title = getIntent().getExtras().getString("title");
    url = getIntent().getExtras().getString("url");

    titleBar.setTitleText(TextUtils.isEmpty(title) ? "视频讲解" : title);

    if (TextUtils.isEmpty(url)) {
      AppUtils.showToast(getApplicationContext(), "视频地址无效");
      finish();
      return;
    }

    titleBar.setBackViewOnClickListener(v -> finish());

    // JavaScript, DOM storage and autoplay without a user gesture are enabled for in-page players.
    // File URLs are kept from reading other files or other origins.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setCacheMode(-1);
    webView.getSettings().setAllowContentAccess(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setNeedInitialFocus(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLoadsImagesAutomatically(true);

    webView.setWebViewClient(new VideoWebViewClient(this, false, true));

    webView.loadUrl(url);
  }

  @Override
  public void onDestroy() {
    // The web view is destroyed on every exit, including the early finish on an empty url, because
    // it is looked up before that check.
    super.onDestroy();
    if (webView != null) {
      webView.destroy();
    }
  }
}
