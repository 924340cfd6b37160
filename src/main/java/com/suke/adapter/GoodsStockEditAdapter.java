/*
 * Shows one goods item's stock per color as editable rows with stock, cart quantity and
 * after-order stock, changed by plus/minus, a typed number, a size dialog or clearing.
 * bindGoodsData must run first: it sets goods, prices and discounts, seeds each row's edit and
 * cart numbers from CartManager, and appends the rows. Every quantity change updates the row, then
 * the CartManager entry for the goods code and color ID, or creates one through addToCart, redraws
 * the row and posts cart_changed. Price, discount and price-modify setters store their value for
 * addToCart and push it into entries already in the cart.
 */
package com.suke.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.suke.R;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.widget.GoodsSizeStockView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.ToIntFunction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import e.p.c.AppDataManager;
import module.shop.listener.CancelListener;
import module.shop.listener.ConfirmListener;
import module.shop.listener.QuantityCallback;
import app.business.ui.dialog.StockEditDialog;
import core.common.util.helper.AppUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * description: 编辑-明细
 */
public class GoodsStockEditAdapter extends BaseQuickAdapter<GoodsColorStock, BaseViewHolder> {

    /**
     * Null until bindGoodsData sets it and again after release; updateStockNumber, changeNumber,
     * addToCart, setStockImages and updateFromEntry read it without a null check.
     */
    public GoodsEntry goods;//正在编辑的商品
    public Activity activity;
    /**
     * Read from AppDataManager; convert uses it only in check-order mode, to decide whether stock
     * is visible.
     */
    public RoleEntry role;

    /**
     * The price fields are what addToCart puts into new cart entries; each setter also pushes its
     * value into cart entries that already exist.
     */
    public double costPrice = 0;         // 编辑商品的成本价
    public double consumePrice = 0;      // 编辑商品的消费价
    public double originPrice = 0;       // 编辑商品的吊牌价
    public double discountOriginPrice = 0;  // 编辑商品的折扣吊牌价
    /**
     * Starts at 100; after bindGoodsData it may be -1, in which case discountOriginPrice is just
     * the origin price.
     */
    public int discount = 100;               // 编辑商品的折扣
    public int editDiscount = 100;           // 编辑商品的编辑折扣
    public boolean doubleDiscount = false;   // 是否启用双折扣
    /**
     * Null until setPriceModifies or togglePriceModify sets it; addToCart hands this same set
     * object to each entry it builds.
     */
    public Set<Integer> priceModifies;       // 修改了价格的方式

    /**
     * Null means no order mode; convert, changeNumber and showQuantityDialog branch on it, and
     * setOrderType changes it.
     */
    public CartMode orderType = null;        // 开单类型

    public void loadRole() {
        role = AppDataManager.getInstance().getRoleEntry();
    }

    /**
     * Rereads the role before redrawing so a changed stock-visibility permission reaches every
     * row.
     */
    public void refresh() {
        loadRole();
        notifyDataSetChanged();
    }

    public GoodsStockEditAdapter(Activity activity, @Nullable List<GoodsColorStock> data) {
        super(R.layout.item_goods_stock_edit, data);
        this.activity = activity;
        // Sticky registration on the default bus; release is the matching unregister call.
        EventBus.getDefault().registerSticky(this);
        loadRole();
    }

    /**
     * After this, activity and goods are null, so convert and the cart-updating methods cannot run
     * on this adapter again.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        activity = null;
        goods = null;
        consumePrice = 0;
        originPrice = 0;
        discount = 100;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsColorStock item) {
        // Position captured at bind time; every listener below acts on this index, so rows must be
        // rebound after items are inserted or removed.
        final int pos = helper.getLayoutPosition();
        ImageView iv = helper.getView(R.id.goods_stock_edit_img);
        String imgUrl = item.getImages();
        AppUtils.loadImage(activity, imgUrl, iv);

        // 库存
        int cartNumber = item.getCartNumber();
        int stockUnDefault = activity.getResources().getColor(R.color.sq);
        int stockGreen = activity.getResources().getColor(R.color.colorGreen);
        int stockRed = activity.getResources().getColor(R.color.colorRed);
        int cartColor = 0;
        // Cart quantity color: default when the cart holds none, red when the cart wants more than
        // the stock (stock 5, cart 6), green otherwise (stock 5, cart 5).
        if (cartNumber == 0) {
            cartColor = stockUnDefault;
        } else if (cartNumber > item.getNumber()) {
            cartColor = stockRed;
        } else {
            cartColor = stockGreen;
        }

        // 计算盘点后的库存
        int afterCheckNumber = item.getEditNumber();
        // 是否按照开单类型进行计算
        if (orderType != null &&
                (orderType == CartMode.QUANTITY_IN_ORDER
                        ||
                        orderType == CartMode.PURCHASE_ORDER)) {
            // In quantity-in and purchase orders the shown result is stock plus cart (10 in stock,
            // 3 in cart gives 13); other modes show editNumber, which bindGoodsData sets to stock
            // minus cart.
            afterCheckNumber = cartNumber + item.getNumber();
        }

        boolean canSeeStock = true;//是否可以看库存
        // Stock is hidden only in check-order mode for a loaded role without stock permission; a
        // null role keeps it visible.
        if (orderType != null && orderType == CartMode.CHECK_ORDER && role != null && !role.isSeeStock()) {
            canSeeStock = false;
        }

        helper.setTextColor(R.id.goods_stock_cart, cartColor)
                .setText(R.id.goods_stock_cart, String.valueOf(cartNumber))
                .setText(R.id.goods_stock_check, String.valueOf(afterCheckNumber))
                .setText(R.id.goods_stock_title, item.getColorName())
                .setVisible(R.id.goods_stock_number_layout, canSeeStock)
                .setVisible(R.id.current_stock_layout, canSeeStock)
                .addOnClickListener(R.id.goods_stock_edit_img)
                .addOnClickListener(R.id.goods_stock_number_layout);

        // 尺码
        boolean isShowSize = false;
        GoodsColorStock c = getItem(pos);
        if (!AppUtils.isEmpty(c.getStocks())) {
            GoodsSizeStock s = c.getStocks().get(0);
            String sizeId = s.getSizeId();
            // Sizes are shown only when the first size's ID is non-empty and not "0"; otherwise
            // the size view is left untouched.
            if (!TextUtils.isEmpty(sizeId) && !TextUtils.equals("0", sizeId)) {
                isShowSize = true;
            }
        }
        if (isShowSize) {
            View v = helper.getView(R.id.goods_size_stock_view);
            GoodsSizeStockView gssv = (GoodsSizeStockView) v;
            // Tapping the size grid opens the size dialog for this row's bound position.
            gssv.setOnClickListener(view -> { // 或点击尺码弹窗
                showQuantityDialog(pos);
            });
            // Sorts the row's size list in place by GoodsSizeStock's natural order, so the data
            // itself is reordered, not only the view.
            Collections.sort(item.getStocks());
            gssv.setData(item.getStocks());
        }

        // 点击弹窗
        helper.getView(R.id.goods_stock_number_info).setOnClickListener(view -> {
            // The count area opens a typed-quantity dialog; minus and plus below change the cart
            // by one step each through changeNumber.
            showNumberDialog(pos);
        });
        // 点击-
        helper.getView(R.id.goods_stock_number_minus).setOnClickListener(view -> {
            changeNumber(pos, -1);
        });
        // 点击+
        helper.getView(R.id.goods_stock_number_plus).setOnClickListener(view -> {
            changeNumber(pos, 1);
        });
        // 点击删除
        helper.getView(R.id.goods_stock_delete).setOnClickListener(view -> {
            // 处理swipemenulayout
            SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeItemLayout);
            swipeMenuLayout.b();

            GoodsColorStock stock = getItem(pos);
            if (stock != null) {
                // Clearing restores the row to its stock figures: edit number back to stock, cart
                // number 0, and each size's edited existing number back to its existing number
                // with quantity 0.
                stock.setEditNumber(stock.getNumber());
                stock.setCartNumber(0);
                if (!AppUtils.isEmpty(stock.getStocks())) {
                    for (GoodsSizeStock s : stock.getStocks()) {
                        s.setEditExistNumber(s.getExistingNumber());
                        s.setNum(0);
                    }
                }
            }

            // 清除库存，并加入购物车
            notifyItemChanged(pos);
            // Re-adds the cleared row with replace set, so CartManager.updateGoods receives the
            // zero quantities for this color.
            addToCart(pos, true, null);
            postCartChanged();
        });
    }

    /**
     * 是否是打印吊牌模式
     */
    public static boolean isPrintTagMode(GoodsStockEditAdapter adapter) {
        // The static helpers below only delegate to the instance members of the given adapter,
        // which must be non-null.
        return adapter.orderType != null && adapter.orderType == CartMode.PRINT_TAG;
    }

    /**
     * 是否是出货单模式
     */
    public static boolean isShippingOrderMode(GoodsStockEditAdapter adapter) {
        return adapter.orderType != null && adapter.orderType == CartMode.SHIPPING_ORDER;
    }

    /**
     * 获取当前编辑的商品
     */
    public static GoodsEntry getGoods(GoodsStockEditAdapter adapter) {
        return adapter.getGoods();
    }

    /**
     * 更新库存数量
     */
    public static void updateStockNumber(GoodsStockEditAdapter adapter, int pos, int number) {
        adapter.updateStockNumber(pos, number);
    }

    /**
     * 通知购物车已变化
     */
    public static void notifyCartChanged(GoodsStockEditAdapter adapter) {
        adapter.postCartChanged();
    }

    /**
     * 显示尺码弹窗
     */
    public static void showQuantityDialog(GoodsStockEditAdapter adapter, int pos) {
        adapter.showQuantityDialog(pos);
    }

    /**
     * 添加到购物车
     */
    public static void addToCart(GoodsStockEditAdapter adapter, int pos, boolean replace, OrderEntity order) {
        adapter.addToCart(pos, replace, order);
    }

    /**
     * 通知购物车已变化
     */
    public final void postCartChanged() {
        // Posted under the tag cart_changed on the default EventBus; every quantity-change path in
        // this adapter ends with this call.
        EventBus.getDefault().post("购物车变化了", "cart_changed");
    }

    /**
     * 修改库存后处理
     *
     * @param pos          位置
     * @param changeNumber 件数
     */
    public final void updateStockNumber(int pos, int changeNumber) {
        GoodsColorStock item = getItem(pos);
        // The row is changed first, and the cart entry below gets the same AppUtils.setNum call so
        // both hold the same figures.
        AppUtils.setNum(item, changeNumber);
        // 更新购物车数据
        if (CartManager.getInstance().getEntry(goods.getCode(), item.getColorId()) != null) {
            // 购物车里面有这模颜色的商品
            CartManager mgr = CartManager.getInstance();
            GoodsCartEntry entry = mgr.getEntry(goods.getCode(), item.getColorId());
            if (entry != null) {
                AppUtils.setNum(entry.getGoodsColorStock(), changeNumber);
                // 如果当前商品的件数为0，则从购物车删除商品
                if (mgr.countNum(entry.getGoodsColorStock().getStocks()) == 0) {
                    mgr.cartMap.get(goods.getCode()).remove(item.getColorId());
                }
            }
        } else {
            // 购物车里面还没有这个商品，新增加一个商品
            addToCart(pos, true, null);
        }
        notifyItemChanged(pos);
        postCartChanged();
    }

    /**
     * 修改商品在购物车的件数
     *
     * @param pos          位置
     * @param changeNumber 变化的件数
     */
    public final void changeNumber(int pos, int changeNumber) {
        GoodsColorStock item = getItem(pos);

        // 出货单或打印吊牌时，减少件数需检查库存
        if ((orderType != null && orderType == CartMode.SHIPPING_ORDER)
                ||
                (orderType != null && orderType == CartMode.PRINT_TAG)) {
            // 如果是减
            if (changeNumber < 0) {
                // 处理负库存
                int siteCount = 0;
                int cartTotal = 0;

                // siteCount sums AppUtils.sizeStockOf over the sizes and stays 0 for a row without
                // sizes, which always leads to the reset below.
                if (item != null && !AppUtils.isEmpty(item.getStocks())) {
                    // 获取所有尺码的库存件数
                    siteCount = Stream.of(item.getStocks())
                            .mapToInt((ToIntFunction<GoodsSizeStock>) AppUtils::sizeStockOf)
                            .sum();
                }
                // 变化的件数
                cartTotal = AppUtils.unitCountOf(item) * changeNumber;

                // A decrement that would take stock to zero or below becomes a reset: with
                // siteCount 2, unitCountOf 3 and a step of -1, 2 + (-3) = -1, so the quantity is
                // set to 0 through updateStockNumber and the normal change is skipped.
                if (siteCount <= 0 || (siteCount + cartTotal) <= 0) {
                    // 处理负库存
                    updateStockNumber(pos, 0);
                    return;
                }
            }
        }

        // Outside that case the row changes first, then the existing cart entry changes by the
        // same step, or a new entry is built from the row.
        AppUtils.changeNum(item, changeNumber);
        // 更新购物车数据
        if (CartManager.getInstance().getEntry(goods.getCode(), item.getColorId()) != null) {
            // 购物车里面有这模颜色的商品
            CartManager.getInstance().changeNum(goods.getCode(), item.getColorId(), changeNumber, true);
        } else {
            // 购物车里面还没有这个商品，新增加一个商品
            addToCart(pos, true, null);
        }
        notifyItemChanged(pos);
        postCartChanged();
    }

    /**
     * 显示尺码弹窗
     *
     * @param position 位置
     */
    public final void showQuantityDialog(int position) {
        // Positions past the end and null rows are ignored.
        if (position >= getData().size()) return;
        GoodsColorStock item = getItem(position);
        if (item == null) return;

        StockEditDialog d = new StockEditDialog(activity, orderType);
        double originPriceDlg = getOriginPrice();
        double consumePriceDlg = getConsumePrice();
        int discountDlg = getDiscount();
        // Quantity-in and purchase orders price by cost: the goods' cost price string, which
        // Double.parseDouble must accept, as origin, the adapter's costPrice as consume price, and
        // discount 100; other modes use the edited origin, consume price and discount.
        if (orderType == CartMode.QUANTITY_IN_ORDER || orderType == CartMode.PURCHASE_ORDER) {
            originPriceDlg = Double.parseDouble(goods.getCostPrice());//成本价
            consumePriceDlg = getCostPrice();
            discountDlg = 100;
        }
        // The dialog gets the row, its index, the row count and the chosen prices; its
        // QuantityCallback is built on this adapter.
        d.show(item, position, getData().size(), originPriceDlg, consumePriceDlg, discountDlg
                , new QuantityCallback(this));
    }

    /**
     * 数量编辑弹窗
     *
     * @param position 位置
     */
    public void showNumberDialog(int position) {
        String title = getItem(position).getColorName();
        int number = getItem(position).getCartNumber();

        QMUIDialog.EditTextDialogBuilder d = new QMUIDialog.EditTextDialogBuilder(activity);

        d.setTitle(title);
        // Signed integer input, so negative quantities can be typed; the field starts at the row's
        // cart number.
        d.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
        d.t = String.valueOf(number);

        // 取消
        d.a(0, "取消", 1, new CancelListener(this));

        d.a(0, "确定", 1, new ConfirmListener(this, d, position));

        d.create().show();
    }

    /**
     * 添加到购物车
     *
     * @param position 添加的位置
     * @param order    修改订单时会传，其他情况无需
     */
    public final synchronized void addToCart(int position, boolean replace, OrderEntity order) {
        // The entry takes the adapter's current prices, discounts and flags, so a setter must run
        // before this for its value to reach new entries; the method shares this adapter's lock
        // with the synchronized setters.
        GoodsColorStock itemColor = getItem(position);
        // 将该商品加入购物车
        GoodsColorStock stock = AppUtils.copy(itemColor);

        GoodsCartEntry entry = new GoodsCartEntry();

        entry.setOrder(order);                  // 订单
        entry.setCode(goods.getCode());         // 购物车商品ID
        entry.setGoods(goods);                  // 商品详情
        entry.setGoodsColorStock(stock);        // 商品待选择库存
        entry.setColorId(stock.getColorId());   // 商品颜色ID
        entry.setOriginPrice(getOriginPrice());         // 添加当前编辑的原价
        entry.setConsumePrice(getConsumePrice());       // 添加当前编辑的消费价格
        entry.setDiscountOriginPrice(getDiscountOriginPrice());  // 添加当前编辑的折后原价
        entry.setModified(goods.getModifyDiscount());     // 是否已被手动改过折扣
        entry.setDiscount(getDiscount());               // 添加当前编辑的折扣
        entry.setEditDiscount(getEditDiscount());       // 添加当前编辑的编辑折扣
        entry.setConsumeCostPrice(getCostPrice());      // 成本价

        entry.setDoubleDiscount(isDoubleDiscount());    // 是否启用双折扣
        entry.setPriceModify(priceModifies);

        // 加入购物车
        CartManager.getInstance().updateGoods(entry, replace);
    }

    /**
     * 编辑界面更改成本价
     *
     * @param costPrice 成本价
     */
    public synchronized void setCostPrice(double costPrice) {
        // Stores the value for later addToCart calls, then for each row whose color already has a
        // cart entry under this goods code sets that entry's cost price and puts the map back
        // under the same code; rows without an entry are skipped.
        this.costPrice = costPrice;
        // 更新所有颜色
        if (goods != null) {
            for (GoodsColorStock s : getData()) {
                String goodsCode = goods.getCode();
                CartManager mgr = CartManager.getInstance();
                String colorId = s.getColorId();

                // 成本价
                ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
                if (map != null && map.containsKey(colorId)) {
                    GoodsCartEntry entry = map.get(colorId);
                    entry.setConsumeCostPrice(costPrice);
                    mgr.cartMap.put(goodsCode, map);
                }
            }
        }
    }

    public double getCostPrice() {
        return costPrice;
    }

    /**
     * 编辑界面更改消费价
     *
     * @param consumePrice 消费价
     */
    public synchronized void setConsumePrice(double consumePrice) {
        // Same pattern as setCostPrice, applied to the consume price of existing cart entries.
        this.consumePrice = consumePrice;

        // 更新所有颜色
        if (goods != null) {
            for (GoodsColorStock s : getData()) {
                String goodsCode = goods.getCode();
                CartManager mgr = CartManager.getInstance();
                String colorId = s.getColorId();

                // 消费价
                ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
                if (map != null && map.containsKey(colorId)) {
                    GoodsCartEntry entry = map.get(colorId);
                    entry.setConsumePrice(consumePrice);
                    mgr.cartMap.put(goodsCode, map);
                }
            }
        }
    }

    public double getConsumePrice() {
        return consumePrice;
    }

    /**
     * 编辑界面更改吊牌价
     *
     * @param originPrice 吊牌价
     */
    public synchronized void setOriginPrice(double originPrice) {
        // Same pattern as setCostPrice, applied to the origin price of existing cart entries.
        this.originPrice = originPrice;

        // 更新所有颜色
        if (goods != null) {
            for (GoodsColorStock s : getData()) {
                String goodsCode = goods.getCode();
                CartManager mgr = CartManager.getInstance();
                String colorId = s.getColorId();

                // 吊牌价
                ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
                if (map != null && map.containsKey(colorId)) {
                    GoodsCartEntry entry = map.get(colorId);
                    entry.setOriginPrice(originPrice);
                    mgr.cartMap.put(goodsCode, map);
                }
            }
        }
    }

    public double getOriginPrice() {
        return originPrice;
    }

    /**
     * 编辑界面更改折后吊牌价
     *
     * @param discountOriginPrice 折后吊牌价
     */
    public synchronized void setDiscountOriginPrice(double discountOriginPrice) {
        // Same pattern as setCostPrice, applied to the discounted origin price of existing cart
        // entries.
        this.discountOriginPrice = discountOriginPrice;
        // 更新所有颜色
        if (goods != null) {
            for (GoodsColorStock s : getData()) {
                String goodsCode = goods.getCode();
                CartManager mgr = CartManager.getInstance();
                String colorId = s.getColorId();

                // 折后吊牌价
                ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
                if (map != null && map.containsKey(colorId)) {
                    GoodsCartEntry entry = map.get(colorId);
                    entry.setDiscountOriginPrice(discountOriginPrice);
                    mgr.cartMap.put(goodsCode, map);
                }
            }
        }
    }

    public double getDiscountOriginPrice() {
        return discountOriginPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public int getEditDiscount() {
        return editDiscount;
    }

    /**
     * 编辑界面更改折扣
     *
     * @param discount     折扣
     * @param editDiscount 编辑折扣
     */
    public synchronized void setDiscounts(int discount, int editDiscount) {
        // Both values go through AppUtils.normalizeDiscount; the fields are set even when goods is
        // null, but cart entries are updated only once goods is bound.
        this.discount = AppUtils.normalizeDiscount(discount);
        this.editDiscount = AppUtils.normalizeDiscount(editDiscount);
        if (goods == null) return;

        for (GoodsColorStock s : getData()) {
            String goodsCode = goods.getCode();
            CartManager mgr = CartManager.getInstance();
            String colorId = s.getColorId();

            // 是否被改过原折
            boolean modifyDiscount = goods.getModifyDiscount();
            ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
            if (map != null && map.containsKey(colorId)) {
                GoodsCartEntry entry = map.get(colorId);
                entry.setModified(modifyDiscount);
                mgr.cartMap.put(goodsCode, map);
            }

            // 折扣
            CartManager mgrEditDis = CartManager.getInstance();
            String editDisGoodsCode = goods.getCode();
            String editDisColorId = s.getColorId();
            int editDiscount1 = getEditDiscount();


            ArrayMap<String, GoodsCartEntry> mapEditDis = mgrEditDis.getColorMap(editDisGoodsCode);
            if (mapEditDis != null && mapEditDis.containsKey(editDisColorId)) {
                GoodsCartEntry entry = mapEditDis.get(editDisColorId);
                entry.setEditDiscount(editDiscount1);
                mgrEditDis.cartMap.put(editDisGoodsCode, mapEditDis);
            }

            CartManager mgrDis = CartManager.getInstance();
            String disGoodsCode = goods.getCode();
            String disColorId = s.getColorId();
            int discount1 = getDiscount();


            ArrayMap<String, GoodsCartEntry> mapDis = mgrDis.getColorMap(disGoodsCode);
            if (mapDis != null && mapDis.containsKey(disColorId)) {
                GoodsCartEntry entry = mapDis.get(disColorId);
                entry.setDiscount(discount1);
                mgrDis.cartMap.put(disGoodsCode, mapDis);
            }
        }
    }

    public void setStockImages(String images, int position) {
        // Empty image strings and negative positions are ignored; position must otherwise be a
        // valid row.
        if (TextUtils.isEmpty(images)) return;
        if (position < 0) return;

        GoodsColorStock item = getItem(position);
        item.setImages(images);
        if (item.getStocks() != null) {
            for (GoodsSizeStock map : item.getStocks()) {
                map.setImages(images);
            }
        }
        notifyItemChanged(position);

        // 更新数据
        CartManager mgr = CartManager.getInstance();
        // The cart entry's color stock and each of its sizes get the same images; with no entry
        // for this color nothing more happens.
        String goodsCode = goods.getCode();
        String colorId = item.getColorId();


        ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
        if (map != null && map.containsKey(colorId)) {
            GoodsCartEntry cartEntry = map.get(colorId);
            cartEntry.getGoodsColorStock().setImages(images);
            if (!AppUtils.isEmpty(cartEntry.getGoodsColorStock().getStocks())) {
                for (GoodsSizeStock stock : cartEntry.getGoodsColorStock().getStocks()) {
                    stock.setImages(images);
                }
            }
        }
    }

    /**
     * 从编辑记录中更新编辑项
     *
     * @param cartEntry 购物车记录
     */
    public void updateFromEntry(GoodsCartEntry cartEntry) {
        if (cartEntry == null) return;
        // The entry's modified flag is applied to goods before the other checks, so goods must be
        // bound even when no row is replaced.
        goods.setModifyDiscount(cartEntry.isModified());
        GoodsColorStock s = cartEntry.getGoodsColorStock();
        OrderEntity order = cartEntry.getOrder();

        if (s == null) return;
        if (AppUtils.isEmpty(getData())) return;
        final GoodsColorStock copy = AppUtils.copy(s);
        List<GoodsColorStock> data = getData();

        for (int i = 0; i < data.size(); i++) {
            GoodsColorStock c = data.get(i);
            if (c == null) continue;

            // Only the first row with the same color ID is replaced, by a copy of the entry's
            // stock, and only that row is redrawn; no match leaves the list unchanged.
            if (TextUtils.equals(c.getColorId(), copy.getColorId())) {
                data.set(i, copy);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public GoodsEntry getGoods() {
        return goods;
    }

    public void bindGoodsData(List<GoodsColorStock> data, GoodsEntry g) {
        this.goods = g;
        // Prices arrive as strings: cost from getCostPrice, origin and consume price both from
        // getPrice, so each must parse as a double.
        this.costPrice = Double.parseDouble(g.getCostPrice());
        this.originPrice = Double.parseDouble(g.getPrice());
        this.consumePrice = Double.parseDouble(g.getPrice());
        int discount = AppUtils.parseDiscount(g.getDiscount());
        this.discount = discount;
        this.editDiscount = AppUtils.normalizeDiscount(g.getEditDiscount());

        // A discount of -1 keeps the origin price; any other value goes through
        // AppUtils.discountPrice.
        double disPrice = discount == -1 ? originPrice : AppUtils.discountPrice(originPrice, discount);
        this.discountOriginPrice = disPrice;

        // 初始化需要更改的数据
        if (!AppUtils.isEmpty(data)) {
            // Edit figures start equal to stock: each row's editNumber to its number and each
            // size's edited existing number to its existing number.
            for (GoodsColorStock item : data) {
                item.setEditNumber(item.getNumber());
                if (!AppUtils.isEmpty(item.getStocks())) {
                    for (GoodsSizeStock size : item.getStocks()) {
                        size.setEditExistNumber(size.getExistingNumber());
                    }
                }
            }
        }

        if (!AppUtils.isEmpty(data)) {
            String goodsCode = g.getCode();

            for (GoodsColorStock item : data) {
                if (item == null) {

                } else {
                    if (!AppUtils.isEmpty(item.getStocks())) {
                        for (GoodsSizeStock size : item.getStocks()) {
                            // Sizes already in the cart for this goods code, color ID and size ID
                            // take their cart quantity; the others keep theirs.
                            GoodsSizeStock stock = CartManager.getInstance().getSizeStock(goodsCode, item.getColorId(), size.getId());
                            if (stock == null) {

                            } else {
                                int num = stock.getNum();
                                AppUtils.setSizeNum(size, num);
                            }
                        }
                    }
                }

                if (item == null) {

                } else {
                    int iN = item.getStocks() == null ? 0 : Stream.of(item.getStocks())
                            .mapToInt((ToIntFunction<GoodsSizeStock>) AppUtils::sizeNumOf)
                            .sum();

                    // cartNumber is the sum of AppUtils.sizeNumOf over the sizes (0 without
                    // sizes), and editNumber becomes number minus that sum, since ~iN + 1 equals
                    // -iN: 10 in stock with 3 in the cart gives 7.
                    item.setCartNumber(iN);
                    item.setEditNumber(~iN + 1 + item.getNumber());
                }
            }
        }
        // Rows are appended with addData rather than replacing earlier data, so binding twice
        // lists the rows twice.
        addData(data);
    }

    public void setPriceModifies(Set<Integer> priceModifies) {
        // Stores the set and hands it to existing cart entries for every row's color; rows without
        // an entry get it later through addToCart.
        this.priceModifies = priceModifies;
        // 更新所有颜色
        if (goods == null) return;

        for (GoodsColorStock s : getData()) {
            String goodsCode = goods.getCode();
            CartManager mgr = CartManager.getInstance();
            String colorId = s.getColorId();

            ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
            if (map != null && map.containsKey(colorId)) {
                GoodsCartEntry entry = map.get(colorId);
                entry.setPriceModify(priceModifies);
                mgr.cartMap.put(goodsCode, map);
            }
        }
    }

    /**
     * 切换价格修改方式
     *
     * @param priceModify 价格修改方式
     */
    public synchronized void togglePriceModify(int priceModify) {
        if (priceModifies == null) {
            priceModifies = new HashSet<>();
        }

        // 互斥的修改方式只保留一个：1与2，5与6
        if (priceModify == 1) {
            removePriceModify(2);
        } else if (priceModify == 2) {
            removePriceModify(1);
        } else if (priceModify == 5) {
            removePriceModify(6);
        } else if (priceModify == 6) {
            removePriceModify(5);
        }

        priceModifies.add(priceModify);
        // 更新所有颜色
        if (goods == null) return;

        for (GoodsColorStock s : getData()) {
            String goodsCode = goods.getCode();
            CartManager mgr = CartManager.getInstance();
            String colorId = s.getColorId();

            ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
            if (map != null && map.containsKey(colorId)) {
                GoodsCartEntry entry = map.get(colorId);
                // Existing cart entries get only the value just chosen, through
                // setPriceModifySource, not the whole set.
                entry.setPriceModifySource(priceModify);
                mgr.cartMap.put(goodsCode, map);
            }
        }
    }

    /**
     * 设置是否开启双折扣
     *
     * @param doubleDiscount 是否开启双折扣
     */
    public void setDoubleDiscount(boolean doubleDiscount) {
        // Pushes the flag to existing cart entries; new entries read it through isDoubleDiscount
        // in addToCart.
        this.doubleDiscount = doubleDiscount;
        // 更新所有颜色
        if (goods == null) return;

        for (GoodsColorStock s : getData()) {
            String goodsCode = goods.getCode();
            CartManager mgr = CartManager.getInstance();
            String colorId = s.getColorId();

            ArrayMap<String, GoodsCartEntry> map = mgr.getColorMap(goodsCode);
            if (map != null && map.containsKey(colorId)) {
                GoodsCartEntry entry = map.get(colorId);
                entry.setDoubleDiscount(doubleDiscount);
                mgr.cartMap.put(goodsCode, map);
            }
        }
    }

    /**
     * 删除价格修改方式
     *
     * @param priceModify 价格修改方式
     */
    public synchronized void removePriceModify(int priceModify) {
        if (priceModifies == null || priceModifies.size() <= 0) return;
        if (priceModifies.contains(priceModify)) {
            // priceModify is boxed to an Integer here, so Set.remove drops that value; a null or
            // empty set returns early.
            priceModifies.remove(priceModify);
        }
    }

    public boolean isDoubleDiscount() {
        return doubleDiscount;
    }

    public void setOrderType(CartMode orderType, boolean notify) {
        // With notify false the rows keep their old mode-dependent display until the next redraw.
        this.orderType = orderType;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag only on goods; existing cart entries receive it on the next setDiscounts call,
     * new ones through addToCart.
     */
    public void setModifyDiscount(boolean discountValue) {//是否手动改过折扣
        if (goods != null) {
            goods.setModifyDiscount(discountValue);
        }
    }

}
