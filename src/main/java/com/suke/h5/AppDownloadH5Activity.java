/*
 * Shows a download page in the base activity's web view: it runs base setup and the helper init,
 * sets a fixed title and loads the address passed in the intent's "url" extra.
 */
package com.suke.h5;

import android.os.Bundle;
import android.support.annotation.Nullable;

import base.ui.common.util.ActivityHelper;

public class AppDownloadH5Activity extends BaseH5Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);

        titleBar.setTitleText("星铺管理下载");

        String url = getIntent().getExtras().getString("url");
        webView.loadUrl(url);
    }
}
