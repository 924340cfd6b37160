package core.app.ui.main.fragment;

import com.suke.ui.main.fragment.CartFragment;

import org.simple.eventbus.EventBus;

import app.common.dialog.ConfirmDialog;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;

/**
 * 确定 on "进入…模式，将清空购物车": the cart is emptied and the cart tab turns to the new order type.
 */
public class OrderTypeSwitchListener implements ConfirmDialog.OnConfirmListener {

    public final CartFragment fragment;
    public final CartMode mode;

    public OrderTypeSwitchListener(CartFragment fragment, CartMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        CartManager.getInstance().clear();
        EventBus.getDefault().post("清空购物车", "goods_cart_clear");
        CartFragment.setOrderType(fragment, mode);
        CartFragment.reloadOrderFragment(fragment);
        CartFragment.notifyOrderTypeChanged(fragment);
    }
}
