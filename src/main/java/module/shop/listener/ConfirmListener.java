/*
 * Handles the confirm action of the stock-count dialog. It reads and trims the typed text, closes
 * the dialog, and applies the number to the row at the stored position.
 */
package module.shop.listener;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.adapter.GoodsStockEditAdapter;

/**
 * The count typed for a colour (a signed whole number; empty leaves it).
 */
public class ConfirmListener implements QMUIDialogAction.ActionListener {

    public final GoodsStockEditAdapter adapter;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final int position;

    public ConfirmListener(GoodsStockEditAdapter adapter, QMUIDialog.EditTextDialogBuilder builder, int position) {
        this.adapter = adapter;
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // The text is read before dismiss, while the builder's input view is still filled in.
        String text = builder.inputView.getText().toString().trim();
        dialog.dismiss();
        // Empty text or a lone minus sign changes nothing. For example, "-3" sets -3, " 7 " trims
        // to 7, and "-" is skipped.
        if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            GoodsStockEditAdapter.updateStockNumber(adapter, position, Integer.parseInt(text));
        }
    }
}
