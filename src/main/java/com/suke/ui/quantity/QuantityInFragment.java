/*
 * Shows the stock-in cart for a supplier and lets the user edit, price, delete, clear and submit
 * its goods. The goods come from the CartManager singleton and are shown in a RecyclerView
 * adapter. When a modify-order id is cached, the supplier and remark are filled in from the order
 * being edited. Quantity, price and delete edits all go through saveCartGoods, which writes back
 * to CartManager, posts "cart_goods_changed" and, if asked, recomputes the total with
 * calcTotalPrice. Listener classes in other packages reach the fragment's state through its static
 * helper methods. loadData calls into the adapter, so initAdapter (run from initView) must have
 * built it first.
 */
package com.suke.ui.quantity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.suke.R;
import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.CartBottomPopupData;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.SupplierEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.ui.sales.CashierActivity;
import com.suke.ui.supplier.SearchSupplierActivity;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import app.common.dialog.ConfirmDialog;
import app.common.util.Logger;
import app.common.util.CacheKey;
import app.helper.lib.core.preview.ImagePicker;
import app.storage.cache.core.util.CacheUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import app.business.mvp.contract.QuantityInView;
import app.business.mvp.contract.QuantityInPresenter;
import app.business.mvp.presenter.QuantityInPresenterImpl;
import app.business.ui.quantity.CartGoodsClickListener;
import app.business.ui.quantity.CustomPriceListener;
import app.business.ui.quantity.NoPermissionDialogListener;
import app.business.ui.quantity.NumberDialogCallback;
import app.business.ui.quantity.NumberDialogCancelListener;
import app.business.ui.quantity.PriceEditCallback;
import app.business.ui.quantity.PopupClickListener;
import app.business.ui.quantity.QuantityInMenuListener;
import app.business.ui.quantity.StockEditCallback;
import app.business.ui.dialog.PriceEditDialog;
import app.business.ui.dialog.StockEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 进货
 */
public class QuantityInFragment extends DSFragment<QuantityInView, QuantityInPresenter> implements QuantityInView {
    /**
     * Used as the log tag when updateItemPrice logs a price change.
     */
    public static final String TAG = QuantityInFragment.class.getSimpleName();
    @BindView(R.id.refreshLayout) public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    public CartGoodsListAdapter adapter;
    @BindView(R.id.tv_total_price) public TextView tvTotalPrice;//总价
    public QuantityInBottomPopup bottomPopup;
    /**
     * A non-empty value means an existing order is being edited; it is re-read from the cache in
     * initView and loadData.
     */
    public String modifyOrderId;
    /**
     * An empty supplierId means no supplier is chosen: loadData then opens the picker, and
     * onSubmitClick refuses to submit.
     */
    public String supplierId = "", supplierName = "";
    /**
     * Last total written by updateTotalPrice; getTotalPrice recomputes instead of reading this.
     */
    public double totalPrice = 0.0;
    /**
     * Loaded from the cache in initView; a role without stock-in price rights makes
     * updateTotalPrice display 0.00.
     */
    public RoleEntry role;

    public static QuantityInFragment newInstance() {
        // The fragment is created with an empty arguments Bundle.
        Bundle args = new Bundle();
        QuantityInFragment fragment = new QuantityInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Rebuilds the list from CartManager, stops the refresh spinner, syncs any order being
        // edited, then updates the total.
        initPopup();
        List<GoodsCartEntry> list = CartManager.getInstance().getGoodsList();
        adapter.loadRole();
        adapter.setNewData(list);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        modifyOrderId = CacheUtils.getString(CacheKey.MODIFY_ORDER_ID);
        // Editing with an empty cart leaves nothing to edit, so the modify id and cached order are
        // dropped and "clear_order_modify" is broadcast.
        if (isModifyingOrder()) {
            if (AppUtils.isEmpty(list)) {
                modifyOrderId = "";
                CacheUtils.remove(CacheKey.MODIFY_ORDER_ID);
                CacheUtils.remove(CacheKey.MODIFY_ORDER);
                EventBus.getDefault().post("订单修改清除", "clear_order_modify");
            } else {
                // Supplier and remark come from the first row's order, or from the cached
                // MODIFY_ORDER when that row carries none.
                OrderEntity order = adapter.getData().get(0).getOrder();
                if (order == null) {
                    order = getCachedOrder();
                }
                supplierId = order.getConsumerId();
                supplierName = order.getConsumerName();
                // Posts the supplier name so the cart tab can show it as its label.
                EventBus.getDefault().post(supplierName, "cart_right_tab_name");

                bottomPopup.setOrderId(order.getId());
                bottomPopup.setRemark((AppUtils.nullToEmpty(order.getRemark())));
            }
        }
        updateTotalPrice();

        // Still no supplier here opens SearchSupplierActivity; its result arrives in
        // onActivityResult under request code 100.
        if (TextUtils.isEmpty(supplierId)) openSupplierPicker();
    }

    @Subscriber(tag = "refresh_goods_data")
    public void refreshData(String data) {
        loadData();
    }

    /**
     * 重置页面
     */
    @Subscriber(tag = "reset_page_data")
    public void resetPage(String data) {
        resetPageState();
    }

    //初始化弹窗
    public final void initPopup() {
        // The popup is built lazily; dismissPopup nulls it, so the next call builds a fresh one.
        if (bottomPopup == null) {
            bottomPopup = new QuantityInBottomPopup(getActivity());
            bottomPopup.setOnPopupViewClick(new PopupClickListener(this));
        }
    }

    public final void initAdapter() {
        // Each call builds a new empty adapter; resetAdapter relies on this to throw away the old
        // rows.
        adapter = new CartGoodsListAdapter(new ArrayList<>(), CartMode.QUANTITY_IN_ORDER);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Pull-to-refresh reloads from CartManager rather than from the server.
        refreshLayout.setOnPullRefreshListener(() -> loadData());
        adapter.setOnCartGoodsClickListener(new CartGoodsClickListener(this));
    }

    public void openSupplierPicker() {
        // Request code 100 must match the supplier case in onActivityResult.
        navigateTo(SearchSupplierActivity.class, 100);
    }

    //提交订单，修改订单时先选择保存或放弃
    public void onSubmitClick() {
        // When editing, a save/discard menu handled by QuantityInMenuListener is shown; a new
        // order needs a supplier before the presenter submits it.
        if (isModifyingOrder()) {
            List<String> menu = new ArrayList<>();
            menu.add("保存修改");
            menu.add("放弃");
            AppUtils.showBottomMenu(getActivity(), menu, "取消",
                    new QuantityInMenuListener(this))
                    .show();
        } else {
            if (TextUtils.isEmpty(supplierId)) {
                showToast("请选择供货商");
                return;
            }
            presenter.submitOrder();
        }
    }

    //计算总价格
    public final void updateTotalPrice() {
        // The total is always computed and passed to the popup, but only shown on screen when the
        // role allows it. For example, a total of 45.5 reaches the popup while a restricted role
        // sees 0.00.
        totalPrice = calcTotalPrice(true);
        if (role != null && !role.isQuantityInPrice()) {
            tvTotalPrice.setText("0.00");
        } else {
            tvTotalPrice.setText(AppUtils.formatPrice(totalPrice));
        }
        if (bottomPopup != null) bottomPopup.setTotalPrice(totalPrice);
    }


    //底部菜单
    @OnClick(R.id.tv_menu)
    public void bottomMenuClick(View view) {
        // Makes sure the popup exists and refreshes its total before showing it with a fresh
        // PopupInfo.
        initPopup();
        if (getBottomData() != null) {
            getBottomData().setTotalPrice(calcTotalPrice(true));
        }
        getActivity();
        PopupInfo popupInfo = new PopupInfo();
        BasePopupView popupView = bottomPopup;
        //弹窗类型只按实例判断，不写回弹窗信息
        if (popupView instanceof CenterPopupView) {
            PopupType popupType = PopupType.Center;
        } else if (popupView instanceof BottomPopupView) {
            PopupType popupType = PopupType.Bottom;
        } else if (popupView instanceof AttachPopupView) {
            PopupType popupType = PopupType.AttachView;
        } else if (popupView instanceof ImageViewerPopupView) {
            PopupType popupType = PopupType.ImageViewer;
        } else if (popupView instanceof PositionPopupView) {
            PopupType popupType = PopupType.Position;
        }
        popupView.b = popupInfo;
        popupView.q();
    }

    //收银
    @Override
    public void openCashier(OrderEntity order) {
        Bundle bundle = new Bundle();
        // The cashier screen receives the order as a Serializable extra under "order".
        bundle.putSerializable("order", order);
        navigateTo(CashierActivity.class, bundle);
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public List<GoodsCartEntry> getGoodsList() {
        // Returns null until initAdapter has run.
        if (adapter != null) return adapter.getData();
        return null;
    }

    @Override
    public String getSupplierName() {
        return supplierName;
    }

    @Override
    public double getTotalPrice() {
        // Recomputed from the adapter on every call, so it always reflects the latest edits.
        return calcTotalPrice(true);
    }

    @Override
    public boolean isModifyingOrder() {
        return !TextUtils.isEmpty(modifyOrderId);
    }

    @Override
    public OrderEntity getOrder() {
        // Returns null for an empty cart or a new order; only while editing is the cached
        // MODIFY_ORDER returned.
        if (AppUtils.isEmpty(getGoodsList())) return null;
        if (isModifyingOrder()) return getCachedOrder();
        return null;
    }

    @Override
    public CartBottomPopupData getBottomData() {
        if (bottomPopup != null) return bottomPopup.getBottomData();
        return null;
    }

    @Override
    public void onDataReady() {
        showLoading();
    }

    @Override
    public void onOperationResult(boolean success, String message) {
        // On success the whole page is reset; the message is shown either way.
        if (success) resetPageState();
        showToast(message);
    }

    public final void resetAdapter() {
        // The old list is scrolled to the top when it has rows, then replaced by a new empty
        // adapter on the same RecyclerView.
        if (adapter != null) {
            if (!AppUtils.isEmpty(adapter.getData())) recyclerView.smoothScrollToPosition(0);
            adapter = null;
        }
        initAdapter();
    }

    public final void dismissPopup() {
        if (bottomPopup != null) {
            if (!bottomPopup.m()) {
                bottomPopup.c();
            }
            // The reference is always dropped so that initPopup later builds a new popup.
            bottomPopup = null;
        }
    }

    public final OrderEntity getCachedOrder() {
        return CacheUtils.get(CacheKey.MODIFY_ORDER, OrderEntity.class);
    }

    /* 复位页面 */
    public final void resetPageState() {
        // The fields are cleared first so that updateTotalPrice, run after the new empty adapter
        // exists, shows 0. The cart and both cached modify keys are then cleared, and listeners
        // are told through two events.
        modifyOrderId = "";
        supplierId = "";
        supplierName = "";
        resetAdapter();
        dismissPopup();
        updateTotalPrice();
        CartManager.getInstance().clear();
        CacheUtils.remove(CacheKey.MODIFY_ORDER_ID);//清除订单需要修改的标识
        CacheUtils.remove(CacheKey.MODIFY_ORDER);//清除修改对象
        EventBus.getDefault().post("订单修改清除", "clear_order_modify");
        EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
    }

    //删除购物车商品
    public final void deleteGoods(GoodsCartEntry goods, int position) {
        // Marks the colour stock as deleted with a cart number of 0. It resets each edit count to
        // the stored stock, and each size gets num 0 with its edit count reset to the existing
        // count.
        goods.getGoodsColorStock().setDelete(true);
        goods.getGoodsColorStock().setCartNumber(0);
        goods.getGoodsColorStock().setEditNumber(goods.getGoodsColorStock().getNumber());
        List<GoodsSizeStock> stocks = goods.getGoodsColorStock().getStocks();
        for (GoodsSizeStock stock : stocks) {
            stock.setNum(0);
            stock.setEditExistNumber(stock.getExistingNumber());
        }
        goods.getGoodsColorStock().setStocks(stocks);

        // The zeroed entry is saved to CartManager and the total is refreshed before the row and
        // its cart entry are removed.
        saveCartGoods(goods, true);
        adapter.remove(position);
        CartManager.getInstance().removeGoods(goods);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handled: code 100 brings the chosen
        // supplier, and code 101 brings the remark text for the popup.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    SupplierEntry supplier = (SupplierEntry) data.getExtras().getSerializable("supplier");
                    supplierId = supplier.getId();
                    supplierName = supplier.getName();
                    EventBus.getDefault().post(supplierName, "cart_right_tab_name");
                    break;
                case 101:
                    bottomPopup.setRemark(data.getStringExtra("remark"));
                    break;
                default:
                    break;
            }
        }
    }

    //修改商品数量
    public void showNumberDialog(int position) {
        // The dialog is prefilled with the row's current quantity and accepts signed numbers. On
        // confirm, NumberDialogCallback receives the builder and the row position.
        String color = adapter.getItem(position).getGoodsColorStock().getColorName();
        int num = StringUtils.getGoodsNum(adapter.getItem(position));
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle(color);
        builder.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
        builder.t = String.valueOf(num);
        builder.a(0, "取消", 1, new NumberDialogCancelListener(this));
        builder.a(0, "确定", 1, new NumberDialogCallback(this, builder, position));
        builder.create().show();
    }

    //自定义价格相关
    public final void showCustomPriceMenu(GoodsCartEntry goods, int position) {
        // A single-entry menu; choosing it is handled by CustomPriceListener for this goods.
        List<String> menu = new ArrayList<>();
        menu.add("自定义价格");
        AppUtils.showBottomMenu(getActivity(), menu, "取消",
                new CustomPriceListener(this, goods))
                .show();
    }

    public final void showPriceEditor(GoodsCartEntry goods, int position) {
        // The goods' cost price is parsed from its string form and passed to the dialog with the
        // goods code. PriceEditCallback receives the result.
        new PriceEditDialog(getActivity())
                .show(goods.getCode(), Double.parseDouble(goods.getGoods().getCostPrice()), CartMode.QUANTITY_IN_ORDER,
                        new PriceEditCallback(this, goods));
    }

    /**
     * The static helpers below let listener classes outside this package call the fragment's final
     * methods and read its fields.
     */
    public static void previewImage(QuantityInFragment fragment, String url) {
        fragment.showPreview(url);
    }

    public static void openCustomPriceMenu(QuantityInFragment fragment, GoodsCartEntry goods, int position) {
        fragment.showCustomPriceMenu(goods, position);
    }

    public static CartGoodsListAdapter getAdapter(QuantityInFragment fragment) {
        return fragment.adapter;
    }

    public static void clearPage(QuantityInFragment fragment) {
        fragment.resetPageState();
    }

    //清空购物车
    public static void clearCart(QuantityInFragment fragment) {
        // Works like resetPageState but keeps the supplier, the modify-order id and the cached
        // modify keys, and posts only "goods_cart_clear".
        fragment.resetAdapter();
        fragment.dismissPopup();
        fragment.updateTotalPrice();
        CartManager.getInstance().clear();
        EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
    }

    public static String supplierIdOf(QuantityInFragment fragment) {
        return fragment.supplierId;
    }

    public static void openPriceEditor(QuantityInFragment fragment, GoodsCartEntry goods, int position) {
        fragment.showPriceEditor(goods, position);
    }

    public static void showNoPermissionDialog(QuantityInFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        new ConfirmDialog(activity)
                .show("温馨提示", "暂无修改进货价权限！",
                        new NoPermissionDialogListener(fragment));
    }

    public static void removeGoods(QuantityInFragment fragment, GoodsCartEntry goods, int position) {
        fragment.deleteGoods(goods, position);
    }

    public static RoleEntry getRole(QuantityInFragment fragment) {
        return fragment.role;
    }

    public static void saveGoods(QuantityInFragment fragment, GoodsCartEntry goods) {
        fragment.saveCartGoods(goods, true);
    }

    //更新商品价格数据
    public static void updateItemPrice(QuantityInFragment fragment, String code, double price, int discount, int source) {
        // Every row whose code matches is updated, so several colours of the same goods all get
        // the new price.
        List<GoodsCartEntry> list = fragment.adapter.getData();
        for (int j = 0; j < list.size(); j++) {
            GoodsCartEntry goods = list.get(j);
            if (goods.getCode().equals(code)) {
                int lastDiscount = goods.getVipDiscount();
                // Both discounts go through normalizeDiscount. A result of -1 stores a discount of
                // 100 while editDiscount keeps -1; any other value is stored as is.
                int currentDiscount = AppUtils.normalizeDiscount(discount);
                lastDiscount = AppUtils.normalizeDiscount(lastDiscount);
                goods.setModified(true);
                goods.setEditDiscount(currentDiscount);
                goods.setVipDiscount(lastDiscount);
                if (currentDiscount == -1) {
                    goods.setDiscount(100);
                } else {
                    goods.setDiscount(currentDiscount);
                }
                goods.setConsumeCostPrice(price);
                goods.setPriceModifySource(source);
                fragment.adapter.getData().set(j, goods);
                // Saved with false so the total is not recomputed for each row; it is recomputed
                // once after the list refresh below.
                fragment.saveCartGoods(goods, false);
            }
        }
        Logger.debug(TAG, "当前价格修改来源：" + source);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateTotalPrice();
    }

    //更新数量
    public static void updateItemStock(QuantityInFragment fragment, int position, int number) {
        GoodsCartEntry goods = fragment.adapter.getItem(position);
        // The new number is applied to the colour stock through AppUtils.setNum. Only this row is
        // redrawn, and saving with true recomputes the total.
        goods.setGoodsColorStock(AppUtils.setNum(goods.getGoodsColorStock(), number));
        fragment.adapter.getData().set(position, goods);
        fragment.adapter.notifyItemChanged(position);
        fragment.saveCartGoods(goods, true);
    }

    //编辑商品库存数量
    public static void showStockEditor(QuantityInFragment fragment, int position) {
        // Out-of-range positions and null items are ignored. The dialog gets the colour stock,
        // position, row count, parsed cost price and current consume cost price.
        if (position < fragment.adapter.getData().size()) {
            GoodsCartEntry goods = fragment.adapter.getItem(position);
            if (goods != null) {
                StockEditDialog dialog = new StockEditDialog(fragment.getActivity(), CartMode.QUANTITY_IN_ORDER);
                double costPrice = Double.parseDouble(goods.getGoods().getCostPrice());
                dialog.show(goods.getGoodsColorStock(), position, fragment.adapter.getData().size(), costPrice,
                        goods.getConsumeCostPrice(), 0, new StockEditCallback(fragment));
            }
        }
    }

    public final double calcTotalPrice(boolean check) {
        // Sums quantity times consume cost price over the non-null rows and then rounds with
        // AppUtils.round. For example, 3 × 12.5 plus 2 × 4.0 gives 45.5; no adapter or no data
        // gives 0.
        double totalPrice = 0.00;
        if (adapter != null && adapter.getData() != null) {
            for (GoodsCartEntry cart : adapter.getData()) {
                if (cart == null) continue;
                totalPrice += StringUtils.getGoodsNum(cart) * cart.getConsumeCostPrice();
            }
        }
        totalPrice = AppUtils.round(totalPrice);
        return totalPrice;
    }

    //保存购物车商品并刷新界面
    public final void saveCartGoods(GoodsCartEntry goods, boolean eventbus) {
        // The event is posted whatever the flag is; the flag decides only whether the total is
        // recomputed.
        CartManager.getInstance().updateGoods(goods, true);
        EventBus.getDefault().post(goods, "cart_goods_changed");
        if (eventbus) updateTotalPrice();
    }

    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String data) {
        // The adapter is refreshed only while the fragment is visible to the user.
        if (adapter != null && getUserVisibleHint()) {
            adapter.refresh();
        }
    }

    public final void showPreview(String url) {
        // An empty url does nothing. Otherwise the picker gets a one-image list at index 0, with
        // download and indicator turned off, and is started.
        if (!TextUtils.isEmpty(url)) {
            List<String> images = new ArrayList<>();
            images.add(url);
            ImagePicker.with(getActivity()).showDownload = false;
            ImagePicker picker = ImagePicker.instance;
            picker.showIndicator = false;
            picker.images = images;
            picker.index = 0;
            picker.start();
        }
    }

    @Override
    public QuantityInPresenter createPresenter() {
        return new QuantityInPresenterImpl();
    }

    @Override
    public void showMessage(String msg) {
        showWarning(msg);
    }

    @Override
    public void onRefresh() {
        dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_quantity;
    }

    @Override
    public void initView(View rootView) {
        // Reads the modify-order id and role from the cache, sets a vertical list layout and
        // builds the first adapter.
        modifyOrderId = CacheUtils.getString(CacheKey.MODIFY_ORDER_ID);
        role = CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        refreshLayout.a();
    }
}
