/*
 * Confirm action of the scan screen's dialog: it dismisses the dialog and then calls l on the
 * activity's scanner view, the same call the camera grant makes on its scanner view.
 */
package app.main.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.ui.scan.ScanActivity;

/** 确定: scans again. */
public class RescanConfirmListener implements QMUIDialogAction.ActionListener {

    public final ScanActivity activity;

    public RescanConfirmListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        activity.mZBarView.l();
    }
}
