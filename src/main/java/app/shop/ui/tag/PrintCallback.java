/*
 * Print listener for the tag screen: success shows a confirmation and empties the cart for the
 * next tags, and failure shows the printer's tips as a warning.
 */
package app.shop.ui.tag;

import com.suke.ui.tag.PrintTagFragment;

import app.business.order.model.PrintManager;

/**
 * Printed: the cart is emptied for the next tags; failed: the printer's message.
 */
public class PrintCallback implements PrintManager.PrintListener {

    public final PrintTagFragment fragment;

    public PrintCallback(PrintTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrintResult(boolean success, String tips) {
        // The result can arrive after the fragment has left its activity; then no message is shown
        // and the cart is left alone.
        if (!fragment.isAdded()) {
            return;
        }
        if (success) {
            fragment.showSuccess("打印成功");
            PrintTagFragment.clearCart(fragment);
        } else {
            fragment.showWarning(tips);
        }
    }
}
