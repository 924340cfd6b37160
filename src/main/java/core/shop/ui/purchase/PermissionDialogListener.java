/*
 * Confirm handler of the no-permission dialog; onConfirm has an empty body, so confirming leaves
 * the cart and price unchanged.
 */
package core.shop.ui.purchase;

import com.suke.ui.purchase.PurchaseOrderFragment;

import app.common.dialog.ConfirmDialog;

/** 确定 on "暂无修改进货价权限！": nothing changes. */
public class PermissionDialogListener implements ConfirmDialog.OnConfirmListener {

    public final PurchaseOrderFragment fragment;

    public PermissionDialogListener(PurchaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }
}
