/*
 * Adds nothing to its parent popup listener; it only passes the sale order fragment to the
 * parent's constructor.
 */
package modules.sales.ui.order;

import com.suke.ui.sales.SaleOrderFragment;

import feature.app.ui.sales.SaleOrderPopupListener;

public class SalesPopupClickListener extends SaleOrderPopupListener {

    public SalesPopupClickListener(SaleOrderFragment fragment) {
        super(fragment);
    }
}
