/*
 * A bottom popup for the shipping cart that shows the total price and remark kept in a
 * CartBottomPopupData and sends button taps on to a listener. n() looks up the views and wires
 * their handlers, and p() copies bottomData into those views. The setters always write to
 * bottomData and update a view only once n() has found it. Each handler casts the listener to
 * ShippingPopupListener and works through its fragment to submit the order, reset the shipping
 * state or refresh.
 */
package com.suke.ui.shipping;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.suke.R;
import com.suke.entry.CartBottomPopupData;

import modules.app.ui.shipping.ShippingPopupListener;

import core.common.util.helper.AppUtils;

public class ShipBottomPopup extends BottomPopupView {

    /**
     * This interface has no methods. The handlers cast it to ShippingPopupListener, so whatever is
     * passed to setOnPopupViewClick must be one.
     */
    public interface PopupViewClickListener {
    }

    /**
     * The popup starts with a fresh data object, and setBottomData may replace it. setOrderId,
     * setRemark and setTotalPrice all write into whichever instance is current at the time.
     */
    public CartBottomPopupData bottomData = new CartBottomPopupData();

    public View btnConfirm;
    public TextView tvTotalPrice;
    public SuperTextView stvRemark;
    public View btnSubmit;
    public View btnRefresh;

    public PopupViewClickListener popupViewClickListener;

    public ShipBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_ship_bottom_popup;
    }

    @Override
    public void n() {
        btnConfirm = findViewById(R.id.btnConfirm);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        stvRemark = findViewById(R.id.stvRemark);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnRefresh = findViewById(R.id.btnRefresh);

        btnConfirm.setOnClickListener(v -> {
                    // When m() returns true the tap is ignored. Otherwise c() is called, which the
                    // popup's other handlers use to close it.
                    if(m())
                        return;
                    c();
        }
        );

        // The remark row hands the current bottomData to the listener, so the listener sees the
        // order id, remark and price held here.
        stvRemark.a(v -> {
            if (popupViewClickListener != null) {
                ((ShippingPopupListener) popupViewClickListener).onRemarkClick(bottomData);
            }
        });

        btnSubmit.setOnClickListener(v -> {
            c();//先关闭底部弹框
            if (popupViewClickListener != null) {
                ShippingPopupListener listener = (ShippingPopupListener) popupViewClickListener;
                // Submits only when the cart has goods. Otherwise the fragment's shipping
                // state is reset instead, after the popup was already asked to close.
                if (!AppUtils.isEmpty(listener.fragment.getCartData())) {
                    listener.fragment.presenter.submitOrder();
                } else {
                    ShippingFragment.resetShipping(listener.fragment);
                }
            }
        });

        btnRefresh.setOnClickListener(v -> {
            c();//先关闭底部弹框
            // The refresh reaches through the listener's fragment and calls a() on its
            // refreshLayout.
            if (popupViewClickListener != null) {
                ((ShippingPopupListener) popupViewClickListener).fragment.refreshLayout.a();
            }
        });
    }

    @Override
    public void p() {
        // The total is read with getTotalPrice but stored back with setCurrentTotalPrice. For
        // example, a totalPrice of 12.5 becomes the current total 12.5 and is shown through
        // AppUtils.formatPrice.
        if (bottomData != null) {
            setTotalPrice(bottomData.getTotalPrice());
            setRemark(bottomData.getRemark());
        }
    }

    public CartBottomPopupData getBottomData() {
        return bottomData;
    }

    public void setBottomData(CartBottomPopupData bottomData) {
        this.bottomData = bottomData;
    }

    public void setOnPopupViewClick(PopupViewClickListener popupViewClickListener) {
        this.popupViewClickListener = popupViewClickListener;
    }

    public void setOrderId(String orderId) {
        bottomData.setOrderId(orderId);
    }

    public void setRemark(String remark) {
        bottomData.setRemark(remark);
        // If setRemark is called before n() has found the view, only the data is kept, and p()
        // shows it later.
        if (stvRemark != null) {
            stvRemark.d(remark);
        }
    }

    public void setTotalPrice(double totalPrice) {
        bottomData.setCurrentTotalPrice(totalPrice);
        // As with setRemark, the label is updated only after n() has looked it up. Until then the
        // price lives only in bottomData.
        if (tvTotalPrice != null) {
            tvTotalPrice.setText(AppUtils.formatPrice(totalPrice));
        }
    }
}
