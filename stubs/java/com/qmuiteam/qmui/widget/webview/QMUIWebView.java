// Stand-in for QMUI's QMUIWebView (library not served here): the platform WebView as it is.
package com.qmuiteam.qmui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class QMUIWebView extends WebView {

    public QMUIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
