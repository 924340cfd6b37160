/*
 * Binds one purchased style per row: a cover image, a supplier label, a price-and-quantity label,
 * the unit price and the subtotal, then a size-by-color quantity table. The prices come from the
 * first size entry of the first color, and the quantity is the sum of cart numbers over all
 * colors. The table is rebuilt on each bind: a header row of size names from the color with the
 * most sizes, then one row per color, built with createFlexLayout and createLabel. The order's
 * type and forceShowPrice decide whether the price is shown at all.
 */
package com.suke.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.purchase.PurchaseOrderGoods;
import com.suke.entry.stock.GoodsColorStock;

import core.common.util.helper.AppUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PurchaseOrderGoodsAdapter extends BaseQuickAdapter<PurchaseOrderGoods, BaseViewHolder> {
    public boolean forceShowPrice;
    public OrderEntity order;
    public Context context;

    /**
     * Cell sizes are turned into pixels once in the constructor, from 50dp, 40dp and 28dp, and
     * then reused by createLabel.
     */
    public int wideWidthPx, narrowWidthPx, cellHeightPx;

    public PurchaseOrderGoodsAdapter(Context context, OrderEntity order, boolean forceShowPrice, @Nullable List<PurchaseOrderGoods> data) {
        super(R.layout.item_purchase_goods, data);
        this.context = context;
        this.order = order;
        this.forceShowPrice = forceShowPrice;

        this.wideWidthPx = AppUtils.dp2px(context, 50.0F);
        this.narrowWidthPx = AppUtils.dp2px(context, 40.0F);
        this.cellHeightPx = AppUtils.dp2px(context, 28.0F);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PurchaseOrderGoods item) {
        // The first color and its first size entry are read before any emptiness check, so both
        // lists must hold at least one entry.
        List<GoodsColorStock> colorStockList = item.getColorStockList();
        // Sums cart numbers over all colors, for example 2 + 3 gives a totalNum of 5.
        int totalNum = Stream.of(colorStockList).mapToInt(colorStock -> colorStock.getCartNumber()).sum();
        GoodsColorStock firstColorStock = colorStockList.get(0);
        OrdersGoodsEntity firstGoods = firstColorStock.getOrderGoodsSizeStocks().get(0);
        String url = AppUtils.formatText(firstColorStock.getImages());

        // Both prices are formatted with AppUtils.formatPrice and parsed back to doubles, so that
        // they can be compared and multiplied below.
        double originalPrice = Double.parseDouble(AppUtils.formatPrice(firstGoods.getOriginPrice()));
        double purchasePrice = Double.parseDouble(AppUtils.formatPrice(firstGoods.getConsumePrice()));
        // Subtotal from AppUtils.mul, for example a purchase price of 12.5 and a totalNum of 4
        // give 50.0.
        double total = AppUtils.mul(purchasePrice, (double) totalNum);

        // An empty consumerId shows a fixed prompt in place of the supplier name.
        String supplierName = TextUtils.isEmpty(firstGoods.getConsumerId()) ?
                "选择供应商" : firstGoods.getConsumerName();

        // For example, an original price of 20.0 and a totalNum of 3 give "20.0x3".
        String priceAndNum = originalPrice + "x" + totalNum;
        String price = priceAndNum;
        TextView priceNumTxt = helper.getView(R.id.tv_goods_price_num);
        // Rows are recycled, so the strike-through from an earlier bind is cleared before it is
        // decided again.
        priceNumTxt.getPaint().setFlags(priceNumTxt.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Types 2 and 21 show only the quantity, such as "x3", unless forceShowPrice is set.
        // Otherwise a zero purchase price swaps in a prompt, and a purchase price that differs
        // from the original one strikes the label through.
        if ((order.getType() == 2 || order.getType() == 21) && !forceShowPrice) {
            price = "x" + totalNum;
        } else {
            if (purchasePrice == 0) {
                price = "设置进货价 x" + totalNum;
            }
            if (purchasePrice != originalPrice) {
                // 设置中划线
                TextView priceTxt = helper.getView(R.id.tv_goods_price_num);
                // This replaces all other paint flags with strike-through plus anti-aliasing.
                priceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }

        QMUIRadiusImageView cover = helper.getView(R.id.img_goods_cover);
        AppUtils.loadImage(context, url, cover);

        // Clicks on the price label and the supplier label go through the adapter's child-click
        // callbacks.
        helper.setText(R.id.tv_goods_style, firstGoods.getGoodsCode())
                .setText(R.id.tv_goods_gp, supplierName)
                .setText(R.id.tv_goods_price_num, price)
                .setText(R.id.tv_goods_price, "单价：¥" + purchasePrice)
                .setText(R.id.tv_goods_total_amount, "小计：¥" + total)
                .addOnClickListener(R.id.tv_goods_price_num)
                .addOnClickListener(R.id.tv_goods_gp);

        LinearLayout table = helper.getView(R.id.ll_buy_goods);
        // Clears the cells from a previous bind of this recycled row before the table is rebuilt.
        table.removeAllViews();
        if (!AppUtils.isEmpty((Collection) colorStockList)) {
            List<String> list;
            if (AppUtils.isEmpty(colorStockList)) {
                list = new ArrayList<>();
            } else {
                // the color with the most sizes gives the header row
                GoodsColorStock bestStock = colorStockList.get(0);
                for (int i = 0; i < colorStockList.size(); i++) {
                    GoodsColorStock stock = colorStockList.get(i);
                    // Colors with an empty size list are skipped, and on a tie the earlier color
                    // is kept. For example, with A having 3 sizes and B having 2, the header comes
                    // from A.
                    if (!AppUtils.isEmpty(stock.getOrderGoodsSizeStocks())
                            && stock.getOrderGoodsSizeStocks().size() > bestStock.getOrderGoodsSizeStocks().size()) {
                        bestStock = stock;
                    }
                }
                list = Stream.of(bestStock.getOrderGoodsSizeStocks()).map(sizeStock -> sizeStock.getStockStock().getSizeName())
                        .toList();
            }
            // The blank first entry becomes the wide corner cell above the color-name column.
            list.add(0, "");

            FlexboxLayout firstFlexLayout = createFlexLayout();
            for (int i = 0; i < list.size(); i++) {
                firstFlexLayout.addView(createLabel(list.get(i), i == 0));
            }
            table.addView(firstFlexLayout);

            for (int i = 0; i < colorStockList.size(); i++) {
                FlexboxLayout flexLayout = createFlexLayout();
                GoodsColorStock stock = colorStockList.get(i);
                List<OrdersGoodsEntity> sizes = stock.getOrderGoodsSizeStocks();
                // Index -1 makes the wide color-name cell; after it come the quantities in size
                // order. A color with fewer sizes than the header gives a shorter row.
                for (int index = -1; index < sizes.size(); index++) {
                    flexLayout.addView(createLabel(index == -1 ? stock.getColorName() : String.valueOf(sizes.get(index).getGoodsNum()), index == -1));
                }
                table.addView(flexLayout);
            }
        }
    }

    @SuppressLint("NewApi")
    public final FlexboxLayout createFlexLayout() {
        FlexboxLayout flexboxLayout = new FlexboxLayout(context);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);//设置主轴方向
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);//设置主轴对齐方向

        flexboxLayout.setFlexWrap(FlexWrap.WRAP);//设置flexbox内部的控件显示规则，是否让其内部的子控件另起一行显示

        flexboxLayout.setDividerDrawable(context.getDrawable(R.drawable.table_item_decoration));
        flexboxLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_END);


        ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flexboxLayout.setLayoutParams(childParams);
        return flexboxLayout;
    }

    /**
     * Builds one fixed-size, centered 13sp cell. Wide cells, used for the corner and the color
     * names, get wideWidthPx; the others get narrowWidthPx.
     */
    public final TextView createLabel(String text, boolean wide) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor("#FF333333"));
        tv.setTextSize(13.0F);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(wide ? wideWidthPx : narrowWidthPx, cellHeightPx);
        tv.setLayoutParams(params);

        tv.setText(text);
        tv.setGravity(Gravity.CENTER);

        return tv;
    }
}
