/*
 * Binds each cart line to a CartGoodsItemView and shows its price, discount and points controls
 * according to the order type and the cached role. Row clicks go to CartGoodsClickListener with
 * the row's current position. The points icon instead goes through the base adapter's child-click
 * mechanism.
 */
package com.suke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.R;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.widget.CartGoodsItemView;

import java.util.List;

import app.shop.cart.CartMode;
import e.p.c.AppDataManager;

/**
 * The cart's lines for one order type; the row's buttons go to the CartGoodsClickListener.
 */
public class CartGoodsListAdapter extends BaseQuickAdapter<GoodsCartEntry, BaseViewHolder> {

    public interface CartGoodsClickListener {
        void onItemImageClick(GoodsCartEntry entry, int position);

        /** The sizes, the row or its 修改 button: edit the counts. */
        void onSizeGroupClick(GoodsCartEntry entry, int position);

        void onPriceClick(GoodsCartEntry entry, int position);

        default void onDiscountClick(GoodsCartEntry entry, int position) {
        }

        default void onDeleteClick(GoodsCartEntry entry, int position) {
        }
    }

    public final CartMode orderType;
    public CartGoodsClickListener clickListener;
    /**
     * Read from AppDataManager at construction and in refresh, not on each bind, so a role change
     * shows only after refresh.
     */
    public RoleEntry role;

    public CartGoodsListAdapter(@Nullable List<GoodsCartEntry> data, CartMode orderType) {
        super(R.layout.item_cart_goods_list, data);
        this.orderType = orderType;
        loadRole();
    }

    public void setOnCartGoodsClickListener(CartGoodsClickListener listener) {
        this.clickListener = listener;
    }

    public void loadRole() {
        role = AppDataManager.getInstance().getRoleEntry();
    }

    /** Rebinds the rows with the current role. */
    public void refresh() {
        loadRole();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsCartEntry item) {
        CartGoodsItemView view = helper.getView(R.id.cart_goods_view);
        view.bindEntry(item, orderType);
        boolean sales = orderType == CartMode.SALES_ORDER;
        boolean cost = orderType == CartMode.QUANTITY_IN_ORDER || orderType == CartMode.PURCHASE_ORDER;
        // A missing role is treated as allowed to change prices.
        boolean priceRight = role == null || role.isUpdatePrice();
        view.setDiscountButtonVisible(sales && priceRight);
        // Sales orders show the price and discount buttons only with the price right. Quantity-in
        // and purchase orders always show the price button and never the discount one; for
        // example, a purchase order whose role lacks the right still gets the price button.
        view.setPriceButtonVisible((sales && priceRight) || cost);
        // The points icon shows only on sales orders, and its click reaches the base adapter's
        // child-click listener rather than clickListener.
        helper.setVisible(R.id.iv_set_integral, sales).addOnClickListener(R.id.iv_set_integral);
        // Listeners are set again on each bind so a recycled row reports its current item. The
        // position is read at click time, and the null checks cover a clickListener that was never
        // set.
        view.setOnItemImageClick(v -> {
            if (clickListener != null) clickListener.onItemImageClick(item, helper.getAdapterPosition());
        });
        view.setOnSizeGroupClick(v -> {
            if (clickListener != null) clickListener.onSizeGroupClick(item, helper.getAdapterPosition());
        });
        view.setOnRootViewClick(v -> {
            if (clickListener != null) clickListener.onSizeGroupClick(item, helper.getAdapterPosition());
        });
        view.modifyButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onSizeGroupClick(item, helper.getAdapterPosition());
        });
        view.setOnPriceClick(v -> {
            if (clickListener != null) clickListener.onPriceClick(item, helper.getAdapterPosition());
        });
        view.setOnDiscountClick(v -> {
            if (clickListener != null) clickListener.onDiscountClick(item, helper.getAdapterPosition());
        });
        view.setOnDeleteClick(v -> {
            if (clickListener != null) clickListener.onDeleteClick(item, helper.getAdapterPosition());
        });
    }
}
