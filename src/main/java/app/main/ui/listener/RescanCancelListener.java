/*
 * Back action of the scan screen's dialog: it dismisses the dialog before finishing the activity,
 * so no dialog is still showing when the screen goes away.
 */
package app.main.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.scan.ScanActivity;

/** 返回: leaves the scan screen. */
public class RescanCancelListener implements QMUIDialogAction.ActionListener {

    public final ScanActivity activity;

    public RescanCancelListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        activity.finish();
    }
}
