/*
 * Gets the scanner view through ScanCodeBarActivity's static accessor when the runnable runs. The
 * null check covers the case where no scanner view is present at that moment.
 */
package app.module.product.view.listener;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.suke.product.ui.news.ScanCodeBarActivity;

/**
 * Starts spotting again a moment after a scan.
 */
public class ScanRestartRunnable implements Runnable {

    public final ScanCodeBarActivity activity;

    public ScanRestartRunnable(ScanCodeBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ZBarView zbarView = ScanCodeBarActivity.getZbarView(activity);
        if (zbarView != null) {
            zbarView.l();
        }
    }
}
