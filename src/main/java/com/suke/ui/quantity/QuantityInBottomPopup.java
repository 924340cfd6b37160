/*
 * Bottom popup that shows a total price and a remark taken from a CartBottomPopupData, and reports
 * remark, submit and cancel taps to a PopupClickListener. n() reads the cached role, looks up the
 * views and wires their clicks; p() copies the data's total and remark into those views. setRemark
 * and setTotalPrice always write into bottomData, but they touch the views only after n() has
 * found them.
 */
package com.suke.ui.quantity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.suke.R;
import com.suke.entry.CartBottomPopupData;
import com.suke.entry.RoleEntry;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

import core.common.util.helper.AppUtils;

public class QuantityInBottomPopup extends BottomPopupView {
    /**
     * Starts as an empty instance, so setRemark, setTotalPrice and setOrderId can write to it
     * before any data is supplied.
     */
    public CartBottomPopupData bottomData = new CartBottomPopupData();

    public RoleEntry roleEntry;

    public CartBottomPopupData getBottomData() {
        return bottomData;
    }

    public void setBottomData(CartBottomPopupData data) {
        this.bottomData = data;
    }

    public QuantityInBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_quantity_in_bottom_confirm;
    }

    public View bgView;
    public TextView tvTotalPrice;
    public SuperTextView stvRemark;
    public View btnSubmit;
    public View btnCancel;

    /**
     * Each callback receives the popup's current bottomData; onSubmit follows the submit button,
     * and onConfirm follows the cancel button.
     */
    public interface PopupClickListener {
        void onSubmit(CartBottomPopupData data);
        void onConfirm(CartBottomPopupData data);
        void onRemarkClick(CartBottomPopupData data);
    }

    public PopupClickListener popupClickListener;

    public void setOnPopupViewClick(PopupClickListener listener) {
        this.popupClickListener = listener;
    }

    @Override
    public void n() {
        // The role is read once here. If it comes back null, setTotalPrice shows the real total.
        roleEntry = CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
        bgView = findViewById(R.id.bg_view);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        stvRemark = findViewById(R.id.stv_remark);
        btnSubmit = findViewById(R.id.btn_submit);
        btnCancel = findViewById(R.id.btn_cancel);
        // A background tap calls c() only when m() returns false.
        bgView.setOnClickListener(v -> {
            if (!m()) {
                c();
            }
        });

        stvRemark.a(v -> {
            if (null != popupClickListener) popupClickListener.onRemarkClick(bottomData);
        });
        // Both buttons call c() before notifying the listener, and they do nothing more if no
        // listener is set.
        btnSubmit.setOnClickListener(v -> {
            c();
            if (null != popupClickListener) popupClickListener.onSubmit(bottomData);
        });
        btnCancel.setOnClickListener(v -> {
            c();
            if (null != popupClickListener) popupClickListener.onConfirm(bottomData);
        });
    }

    @Override
    public void p() {
        if (null != bottomData) {
            setTotalPrice(bottomData.getTotalPrice());
            setRemark(bottomData.getRemark());
        }
    }

    /**
     * 设置备注
     */
    public void setRemark(String remark) {
        bottomData.setRemark(remark);
        if (null != stvRemark) {
            stvRemark.d(remark);
        }
    }

    /**
     * 设置总价
     */
    public void setTotalPrice(double totalPrice) {
        bottomData.setCurrentTotalPrice(totalPrice);
        if (null != tvTotalPrice) {
            // When roleEntry.isQuantityInPrice() is false, the view shows 0.00 while bottomData
            // still keeps the real total; for example, 12.5 is stored but hidden.
            if (null != roleEntry && !roleEntry.isQuantityInPrice()) {
                tvTotalPrice.setText("0.00");
            } else {
                tvTotalPrice.setText(AppUtils.formatMoney(totalPrice));
            }
        }
    }

    public void setOrderId(String orderId) {
        bottomData.setOrderId(orderId);
    }
}
