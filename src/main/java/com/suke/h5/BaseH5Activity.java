/*
 * Base screen for web pages. onCreate inflates activity_base_h5, finds the title bar and the
 * WebView, and prepares the WebView. Subclasses must therefore call super.onCreate before touching
 * titleBar or webView.
 */
package com.suke.h5;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.widget.CommonTitlebar;
import com.suke.R;

/**
 * A title bar over a WebView; subclasses set the title and load the page. Back closes the screen.
 */
public class BaseH5Activity extends AppCompatActivity {

    public CommonTitlebar titleBar;
    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_h5);
        titleBar = findViewById(R.id.titlebar);
        webView = findViewById(R.id.web_view);
        titleBar.setBackViewOnClickListener(v -> finish());
        // JavaScript and DOM storage are both turned on for every page this screen loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
