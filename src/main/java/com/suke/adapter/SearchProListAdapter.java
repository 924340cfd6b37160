/*
 * Binds search results for goods, highlighting the current keyword in the style code, name and
 * price. The price mode chooses the price shown: the cost price in QUANTITY_IN_ORDER mode, the
 * regular price otherwise. In that mode the role also decides whether the price is visible.
 * setPriceMode re-reads the role each time it is called, and the constructor calls it without a
 * refresh.
 */
package com.suke.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.GoodsEntry;
import com.suke.entry.RoleEntry;

import core.common.util.helper.AppUtils;
import e.p.c.AppDataManager;
import app.shop.cart.CartMode;
import com.suke.R;

import java.util.List;

public class SearchProListAdapter extends BaseQuickAdapter<GoodsEntry, BaseViewHolder> {

    public CartMode priceMode = null;
    public String keyword = "";
    public RoleEntry role;

    public SearchProListAdapter(@Nullable List<GoodsEntry> data, CartMode priceMode) {
        super(R.layout.item_pro_search, data);
        setPriceMode(priceMode, false);
    }

    /**
     * This does not rebind anything; rows show the new keyword only on their next bind or after
     * the caller notifies the adapter.
     */
    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    /**
     * The role is taken again on every call, so each mode change also picks up the current role.
     */
    public void setPriceMode(CartMode priceMode, boolean refresh) {
        this.priceMode = priceMode;
        this.role = AppDataManager.getInstance().getRoleEntry();
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsEntry item) {
        Context context = helper.itemView.getContext();

        String price = AppUtils.formatPrice(item.getPrice());
        // QUANTITY_IN_ORDER is the only mode that uses the cost price.
        if (priceMode == CartMode.QUANTITY_IN_ORDER) {
            price = AppUtils.formatPrice(item.getCostPrice());
        }
        // Each text view is shown only when its value is not empty.
        helper.setText(R.id.tv_pro_style, highlightText(context, item.getCode(), keyword))
                .setText(R.id.tv_pro_name, highlightText(context, item.getName(), keyword))
                .setText(R.id.tv_pro_price, highlightText(context, price, keyword))
                .setGone(R.id.tv_pro_style, !TextUtils.isEmpty(item.getCode()))
                .setGone(R.id.tv_pro_name, !TextUtils.isEmpty(item.getName()));

        // In QUANTITY_IN_ORDER mode with a role, the role alone decides whether the price shows;
        // in every other case a price that is not empty is shown.
        if (priceMode == CartMode.QUANTITY_IN_ORDER) {
            if (role != null) {
                helper.setGone(R.id.tv_pro_price, role.isQuantityInPrice());
            } else {
                helper.setGone(R.id.tv_pro_price, !TextUtils.isEmpty(price));
            }
        } else {
            helper.setGone(R.id.tv_pro_price, !TextUtils.isEmpty(price));
        }

        ImageView pro_img = helper.getView(R.id.img_pic);
        AppUtils.loadImage(context, item.getImages(), pro_img);
    }

    /**
     * Resolves the red and gray resource colors and passes them with the keyword to
     * AppUtils.highlight.
     */
    public final SpannableString highlightText(Context context, String source, String target) {
        int red = context.getResources().getColor(R.color.red);
        int gray = context.getResources().getColor(R.color.gray_text_3);
        return AppUtils.highlight(source, target, red, red, gray, gray, null);
    }

}
