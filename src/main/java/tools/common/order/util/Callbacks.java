package tools.common.order.util;

import app.common.dialog.ConfirmDialog;

/**
 * Dialog callbacks that do nothing more than close the dialog.
 */
public class Callbacks {

    public static final ConfirmDialog.OnConfirmListener NONE = () -> {
    };
}
