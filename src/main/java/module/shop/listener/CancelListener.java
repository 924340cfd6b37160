/*
 * Handles the cancel action of the stock-count dialog; it only dismisses the dialog, so nothing in
 * the adapter changes.
 */
package module.shop.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.adapter.GoodsStockEditAdapter;

public class CancelListener implements QMUIDialogAction.ActionListener {

    public final GoodsStockEditAdapter adapter;

    public CancelListener(GoodsStockEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
