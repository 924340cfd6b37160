package core.app.ui.main.fragment;

import com.suke.ui.main.fragment.CartFragment;

import app.common.dialog.ConfirmDialog;

/**
 * The "编辑状态下无法…" notice of CartFragment: only acknowledged, the dialog closes itself.
 */
public class OrderTypeWarningListener implements ConfirmDialog.OnConfirmListener {

    public final CartFragment fragment;

    public OrderTypeWarningListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }
}
