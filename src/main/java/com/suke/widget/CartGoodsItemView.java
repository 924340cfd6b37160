/*
 * Renders one cart entry as code, color, image, quantity, prices, discount label and a row of size
 * counts, plus buttons whose click listeners and visibility are set from outside. bindEntry is the
 * entry point: it stores the entry and mode, reads the current role from AppDataManager, then
 * takes the sales-order path or the general path. The update methods read those stored fields and
 * return early while no entry is bound. In QUANTITY_IN_ORDER and PURCHASE_ORDER modes prices come
 * from the consume cost price and show as zero for a role without quantity-in price; other modes
 * compare origin and consume prices.
 */
package com.suke.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.suke.R;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import e.p.c.AppDataManager;
import app.shop.cart.CartMode;

/**
 * 购物车item
 * 应用内：订货单、采购单、销售订单
 */
public class CartGoodsItemView extends FrameLayout {


    public GoodsCartEntry goodsEntry;
    public TextView codeText;
    public TextView totalPriceText;
    public TextView cartNumberText;
    public TextView colorNameText;
    public ImageView itemImage;
    public TextView discountText;
    public TextView originPriceText;
    public TextView discountPriceText;
    public GoodsSizeStockView sizeGroup;
    public Button deleteButton;
    public Button modifyButton;
    public Button priceButton;
    public Button discountButton;
    public View rootView;

    /**
     * Refreshed on every bindEntry.
     */
    public RoleEntry roleEntry;
    public CartMode orderType;

    public CartGoodsItemView(Context context) {
        this(context, null);
    }


    public CartGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_cart_goods, this);
        rootView = findViewById(R.id.root_view);
        codeText = (TextView) findViewById(R.id.item_order_number);
        totalPriceText = (TextView) findViewById(R.id.item_price);
        SwipeMenuLayout itemLayout = (SwipeMenuLayout) findViewById(R.id.itemLayout);
        cartNumberText = (TextView) findViewById(R.id.cart_number);
        colorNameText = (TextView) findViewById(R.id.item_color);
        itemImage = (ImageView) findViewById(R.id.item_img);
        discountText = (TextView) findViewById(R.id.item_off);
        originPriceText = (TextView) findViewById(R.id.itemOriginPrice);
        discountPriceText = (TextView) findViewById(R.id.itemPrice);
        sizeGroup = (GoodsSizeStockView) findViewById(R.id.size_group);
        discountButton = (Button) findViewById(R.id.btn_discount);
        priceButton = (Button) findViewById(R.id.btn_price);
        modifyButton = (Button) findViewById(R.id.btn_modify);
        deleteButton = (Button) findViewById(R.id.btn_delete);
    }

    public void setPriceButtonVisible(boolean visible) {
        priceButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 是否能看到批发额
     */
    public final boolean canShowQuantityPrice() {
        // A null role counts as not allowed.
        return roleEntry != null && roleEntry.isQuantityInPrice();
    }

    public void bindEntry(GoodsCartEntry goodsEntry, CartMode orderType) {
        this.goodsEntry = goodsEntry;
        this.orderType = orderType;
        roleEntry = AppDataManager.getInstance().getRoleEntry();
        // The sales-order check comes before the null check; showSalesOrder does its own.
        if (orderType != null && orderType == CartMode.SALES_ORDER) {
            showSalesOrder(roleEntry,goodsEntry);
            return;
        }
        if (goodsEntry == null) return;

        GoodsColorStock goodsColorStock = goodsEntry.getGoodsColorStock();
        codeText.setText(goodsEntry.getCode());
        colorNameText.setText(goodsColorStock.getColorName());

        if (this.goodsEntry != null) {
            // This is a unit price, not a total: the origin price, or in the two cost-price modes
            // the consume cost price, forced to 0 when the role may not see it.
            double totalMoney = this.goodsEntry.getOriginPrice();//定价
            if (this.orderType == CartMode.QUANTITY_IN_ORDER
                    || this.orderType == CartMode.PURCHASE_ORDER) {

                totalMoney = this.goodsEntry.getConsumeCostPrice();
                if (!canShowQuantityPrice()) {
                    totalMoney = 0;
                }
            }
            totalPriceText.setText(AppUtils.formatPrice(totalMoney));
        }
        updateCartNumber();
        updateDiscountLabel();
        updatePriceViews();
        // Sizes are drawn only when the first size has a usable id; see hasValidSize.
        if (hasValidSize()) {
            sizeGroup.setData(goodsColorStock.getStocks());
        }
        String imageUrl = goodsColorStock.getImages();
        AppUtils.loadImage(getContext(), imageUrl, itemImage);
    }

    /**
     * 展示销售单
     */
    private void showSalesOrder(RoleEntry roleEntry, GoodsCartEntry goodsEntry) {
        // Only the strike-through paint flag is added; other paint flags stay. This path never clears
        // the strike-through; it hides the view instead.
        if (goodsEntry == null) return;
        GoodsColorStock goodsColorStock = goodsEntry.getGoodsColorStock();
//          商品条码
        codeText.setText(goodsEntry.getCode());
//          商品颜色
        colorNameText.setText(goodsColorStock.getColorName());
//          定价
        originPriceText.setText(AppUtils.formatPrice(goodsEntry.getOriginPrice()));
//          售价
        discountPriceText.setText(AppUtils.formatPrice(goodsEntry.getDiscountOriginPrice()));
//          总额
        totalPriceText.setText(AppUtils.formatPrice(getDiscountOriginPriceTotal()));
//          售价与定价相同时隐藏定价，否则定价加删除线
        if (goodsEntry.getDiscountOriginPrice() == goodsEntry.getOriginPrice()) {
            originPriceText.setVisibility(GONE);
        } else {
            originPriceText.setVisibility(VISIBLE);
            originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
//          数量
        updateCartNumber();
//          更新折扣
        updateDiscountLabel();
        String imageUrl = goodsColorStock.getImages();
        AppUtils.loadImage(getContext(), imageUrl, itemImage);
        if (hasValidSize()) {
//          尺码
            sizeGroup.setData(goodsColorStock.getStocks());
        }
    }

    /**
     * 总销售额
     */
    private double getDiscountOriginPriceTotal() {
        // Quantity from StringUtils.getGoodsNum times the discounted origin price, so 3 pieces at
        // 89.0 give 267.0; no entry gives 0.
        if (goodsEntry == null) return 0;
        int cartNumber = StringUtils.getGoodsNum(goodsEntry);
        return cartNumber * goodsEntry.getDiscountOriginPrice();
    }

    /**
     * 更新折扣视图
     */
    public void updateDiscountLabel() {
        // Cost-price modes never show a discount. Otherwise the integer discount shows only when
        // strictly between 0 and 100: 85 becomes 85折, or 约85折 for a sales order whose entry is
        // double-discounted, while 0 and 100 are hidden. INVISIBLE, unlike GONE, keeps the label's
        // space.
        if (goodsEntry == null) return;
        if (orderType == CartMode.QUANTITY_IN_ORDER || orderType == CartMode.PURCHASE_ORDER) {
            discountText.setText("");
            discountText.setVisibility(INVISIBLE);
        } else {
            String preStr = "";
            if (orderType == CartMode.SALES_ORDER && goodsEntry.isDoubleDiscount()) preStr = "约";
            int discount = goodsEntry.getDiscount();
            if (discount > 0 && discount < 100) {
                discountText.setVisibility(VISIBLE);
                discountText.setText(preStr + discount + "折");
            } else {
                discountText.setText("");
                discountText.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 更新购物车数量
     */
    public void updateCartNumber() {
        if (goodsEntry == null) return;
        GoodsColorStock goodsColorStock = goodsEntry.getGoodsColorStock();
        // The color compares the quantity with the color's stock number: 0 is red, above stock is
        // yellow (cart 7 with stock 5), anything else black.
        int cart = goodsColorStock.getCartNumber();
        int color;
        if (cart == 0) {
            color = getResources().getColor(R.color.red);
        } else if (cart > goodsColorStock.getNumber()) {
                color = getResources().getColor(R.color.yellow);
        } else {
            color = getResources().getColor(R.color.black);
        }
        cartNumberText.setTextColor(color);
        cartNumberText.setText(String.valueOf(cart));
    }

    /**
     * 更新价格信息
     */
    public void updatePriceViews() {
        // Without quantity-in price permission, cost-price modes show 0.00 unstruck and hide the
        // sale price. Otherwise both totals come from calculatePrice; in cost-price modes they are
        // always equal, so only the unstruck figure shows. In other modes, 2 pieces at origin 100
        // and consume 80 give 200.00 struck through beside 160.00. The strike flag is cleared
        // explicitly because an earlier bind of the same view may have set it.
        if (orderType == CartMode.QUANTITY_IN_ORDER || orderType == CartMode.PURCHASE_ORDER) {
            boolean canShow = roleEntry != null && roleEntry.isQuantityInPrice();
            if (!canShow) {
                discountPriceText.setVisibility(GONE);
                originPriceText.setPaintFlags(originPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                originPriceText.setText("0.00");
                return;
            }
        }
        double currentMoney = calculatePrice(false);//定价
        double disCountMoney = calculatePrice(true);//售价

        originPriceText.setText(AppUtils.formatPrice(currentMoney));
        discountPriceText.setText(AppUtils.formatPrice(disCountMoney));

        if (currentMoney == disCountMoney) {
            discountPriceText.setVisibility(GONE);
            originPriceText.setPaintFlags(originPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            discountPriceText.setVisibility(VISIBLE);
            originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    /**
     * A null mode takes the general path, comparing origin and consume prices.
     */
    public void setData(GoodsCartEntry entry) {
        bindEntry(entry, null);
    }

    public void setOnDeleteClick(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setOnDiscountClick(OnClickListener listener) {
        discountButton.setOnClickListener(listener);
    }

    public void setOnItemImageClick(OnClickListener listener) {
        itemImage.setOnClickListener(listener);

    }

    public void setOnPriceClick(OnClickListener listener) {
        priceButton.setOnClickListener(listener);
    }

    public void setOnRootViewClick(OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    public void setOnSizeGroupClick(OnClickListener listener) {
        sizeGroup.setOnClickListener(listener);
    }

    public void setDeleteVisible(boolean visible) {
        deleteButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCodeVisible(boolean visible) {
        codeText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDiscountButtonVisible(boolean visible) {
        discountButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setModifyButtonVisible(boolean visible) {
        modifyButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Only the first size is checked: no sizes, or a first size id that is null, empty or "0",
     * count as nothing to show.
     */
    public boolean hasValidSize() {
        if (goodsEntry == null) return false;
        GoodsColorStock goodsColorStock = goodsEntry.getGoodsColorStock();
        if (AppUtils.isEmpty(goodsColorStock.getStocks())) return false;
        GoodsSizeStock sizeStock = goodsColorStock.getStocks().get(0);
        if (TextUtils.isEmpty(sizeStock.getSizeId())) return false;
        return !TextUtils.equals("0", sizeStock.getSizeId());
    }


    /**
     * 计算商品条目总价格
     *
     * @param withDiscount 返回售价还是定价
     */
    public final double calculatePrice(boolean withDiscount) {
        // Multiplies the quantity from StringUtils.getGoodsNum by a unit price. Cost-price modes
        // ignore withDiscount and use the consume cost price, giving 0 only when a non-null role
        // lacks quantity-in price; other modes use the consume price when withDiscount is true,
        // the origin price otherwise.
        if (goodsEntry == null) return 0;
        int cartNumber = StringUtils.getGoodsNum(goodsEntry);
        double price = 0;
        if (orderType == CartMode.QUANTITY_IN_ORDER
                || orderType == CartMode.PURCHASE_ORDER) {
            price = cartNumber * goodsEntry.getConsumeCostPrice();
            if (roleEntry != null && !roleEntry.isQuantityInPrice()) {
                price = 0;
            }
        } else {
            if (withDiscount) {
                price = cartNumber * goodsEntry.getConsumePrice();//售价
            } else {
                price = cartNumber * goodsEntry.getOriginPrice();//定价
            }
        }
        return price;
    }
}
