/*
 * Confirm handler for the no-permission notice. onConfirm does nothing, so the notice closes and
 * the price stays as it was.
 */
package app.business.ui.quantity;

import com.suke.ui.quantity.QuantityInFragment;

import app.common.dialog.ConfirmDialog;

/** 确定 on "暂无修改进货价权限！": nothing changes. */
public class NoPermissionDialogListener implements ConfirmDialog.OnConfirmListener {

    public final QuantityInFragment fragment;

    public NoPermissionDialogListener(QuantityInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }
}
