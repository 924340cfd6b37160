/*
 * Shows the current purchase order as a list of cart goods held by CartManager, keeps a running
 * total, and drives a bottom quantity popup for submitting or editing the order. loadData copies
 * the cart into the adapter and re-reads the cached order id. It then either clears stale order
 * cache when the cart is empty, or pushes the order's id and remark into the popup. With no order
 * id and no order set, it asks the presenter's model to load one. Price, quantity and delete edits
 * go through saveEntry, which writes back to CartManager, posts cart_goods_changed and can
 * recompute the total.
 */
package com.suke.ui.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.suke.R;
import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.CartBottomPopupData;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.ui.quantity.QuantityInBottomPopup;

import app.common.dialog.ConfirmDialog;
import app.common.util.CacheKey;
import app.common.util.Logger;
import app.storage.cache.core.util.CacheUtils;
import app.helper.lib.core.preview.ImagePicker;
import e.c.a.a.StringUtils;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import core.shop.mvp.contract.PurchaseOrderPresenter;
import core.shop.mvp.contract.PurchaseOrderView;
import core.shop.mvp.presenter.PurchaseOrderCallback;
import core.shop.mvp.presenter.PurchaseOrderPresenterImpl;
import app.business.ui.dialog.PriceEditDialog;
import app.business.ui.dialog.StockEditDialog;
import core.shop.ui.purchase.CartGoodsClickListener;
import core.shop.ui.purchase.CustomPriceListener;
import core.shop.ui.purchase.InputCancelListener;
import core.shop.ui.purchase.InputConfirmListener;
import core.shop.ui.purchase.MenuItemListener;
import core.shop.ui.purchase.PermissionDialogListener;
import core.shop.ui.purchase.PopupClickListener;
import core.shop.ui.purchase.PriceEditListener;
import core.shop.ui.purchase.StockDialogListener;
import core.common.util.helper.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的采购单
 */
public class PurchaseOrderFragment extends DSFragment<PurchaseOrderView, PurchaseOrderPresenter> implements PurchaseOrderView {

  public final static String TAG = PurchaseOrderFragment.class.getSimpleName();

  public static PurchaseOrderFragment newInstance() {
    Bundle args = new Bundle();
    PurchaseOrderFragment fragment = new PurchaseOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(2131296872)
  public RecyclerView recyclerView;

  @BindView(R.id.refreshLayout)
  public JSwipeRefreshLayout refreshLayout;

  /**
   * Replaced by a fresh empty adapter in clearAdapter, so getAdapter returns whichever instance is
   * current at call time.
   */
  public CartGoodsListAdapter adapter;

  /**
   * Created lazily by ensurePopup and dropped by dismissPopup; the total and bottom data reach it
   * only while it exists.
   */
  public QuantityInBottomPopup quantityPopup;

  /**
   * Cached role read in initView; when present, it decides whether the total label shows the real
   * sum or 0.00.
   */
  public RoleEntry role;

  /**
   * Non-empty only while an existing order is being modified. It is re-read from the cache on
   * every loadData and cleared by resetOrder.
   */
  public String orderId;

  public OrderEntity order;

  //总计
  @BindView(2131297191)
  public TextView tvTotalPrice;

  /**
   * Last value stored by updateTotalPrice; getTotalPrice recomputes instead of reading this field.
   */
  public double totalPrice = 0d;

  /**
   * Static forwarders that take the fragment as their first argument expose its instance methods
   * and fields to callers that hold only the fragment reference.
   */
  public static void previewImage(PurchaseOrderFragment fragment, String imageUrl) {
    fragment.previewImage(imageUrl);
  }

  public static void deleteEntry(PurchaseOrderFragment fragment, GoodsCartEntry entry, int position) {
    fragment.deleteEntry(entry, position);
  }

  public static CartGoodsListAdapter getAdapter(PurchaseOrderFragment fragment) {
    return fragment.adapter;
  }

  public static void resetOrder(PurchaseOrderFragment fragment) {
    fragment.resetOrder();
  }

  /**
   * Empties the list and the cart but, unlike resetOrder, leaves the cached order id and order in
   * place. It then broadcasts goods_cart_clear.
   */
  public static void clearCart(PurchaseOrderFragment fragment) {
    fragment.clearAdapter();
    fragment.dismissPopup();
    fragment.updateTotalPrice();
    CartManager.getInstance().clear();
    EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
  }

  public static RoleEntry getRole(PurchaseOrderFragment fragment) {
    return fragment.role;
  }

  public static void showNoPermissionDialog(PurchaseOrderFragment fragment) {
    FragmentActivity activity = fragment.getActivity();
    new ConfirmDialog(activity).show("温馨提示", "暂无修改进货价权限！", new PermissionDialogListener(fragment));
  }

  public static void editPrice(PurchaseOrderFragment fragment, GoodsCartEntry entry, int position) {
    fragment.editPrice(entry, position);
  }

  public static void showPriceMenu(PurchaseOrderFragment fragment, GoodsCartEntry entry, int position) {
    fragment.showPriceMenu(entry, position);
  }

  public static void saveEntry(PurchaseOrderFragment fragment, GoodsCartEntry entry) {
    fragment.saveEntry(entry, true);
  }

  @Override
  public void logInfo(String text) {
    Logger.info(TAG, text);
  }

  public final OrderEntity loadCachedOrder() {
    return CacheUtils.get(CacheKey.ORDER, OrderEntity.class);
  }

  /**
   * Reuses the existing popup, so its order id, remark and bottom data survive between calls until
   * dismissPopup drops it.
   */
  public final void ensurePopup() {
    if (quantityPopup == null) {
      quantityPopup = new QuantityInBottomPopup(getActivity());
      quantityPopup.setOnPopupViewClick(new PopupClickListener(this));
    }
  }

  /**
   * Builds a fresh empty adapter in purchase-order mode. Change animations are turned off, so
   * notifyItemChanged after a quantity edit redraws the row without a cross-fade. Pull-to-refresh
   * reloads from the cart.
   */
  public final void setupAdapter() {
    adapter = new CartGoodsListAdapter(new ArrayList(), CartMode.PURCHASE_ORDER);
    recyclerView.setAdapter(adapter);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    refreshLayout.setOnPullRefreshListener(() -> PurchaseOrderFragment.this.loadData());
    adapter.setOnCartGoodsClickListener(new CartGoodsClickListener(this));
  }

  /**
   * The role is read before loadData because updateTotalPrice, reached from there, uses it to
   * decide how the total is shown.
   */
  @Override
  public void initView(View view) {
    orderId = CacheUtils.getString(CacheKey.ORDER_ID);
    role = CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    setupAdapter();
    loadData();
  }

  /**
   * After this the popup is null, so the next ensurePopup builds a new one without the previous
   * order id or remark.
   */
  public final void dismissPopup() {
    if (quantityPopup != null) {
      if (!quantityPopup.m()) {
        quantityPopup.c();
      }
      quantityPopup = null;
    }
  }

  /**
   * Scrolls a non-empty list back to the top, then setupAdapter attaches a new empty adapter; the
   * cart itself is left untouched.
   */
  public final void clearAdapter() {
    if (adapter != null) {
      if (!AppUtils.isEmpty((Collection) adapter.getData())) {
        recyclerView.smoothScrollToPosition(0);
      }
      adapter = null;
    }
    setupAdapter();
  }

  /**
   * While an existing order is being modified, the user picks save or discard from a bottom menu;
   * otherwise the order is submitted straight away through the presenter.
   */
  public void showEditMenu() {
    if (hasOrderId()) {
      List<String> data = new ArrayList<>();
      data.add("保存修改");
      data.add("放弃");
      AppUtils.showBottomMenu(getActivity(), data, "取消", new MenuItemListener(this)).show();
    } else {
      presenter.submitOrder();
    }
  }

  /**
   * Makes sure the popup exists, stores the current rounded total in its bottom data, then gives
   * the popup a new PopupInfo.
   */
  @OnClick(2131296330)
  public void bottomMenuClick(View view) {
    ensurePopup();

    if (getBottomData() != null) {
      getBottomData().setTotalPrice(calcTotalPrice(true));
    }

    getActivity();
    PopupInfo info = new PopupInfo();

    BasePopupView popupView = quantityPopup;
    PopupType popupType = null;
    if (popupView instanceof CenterPopupView) {
      popupType = PopupType.Center;
    } else if (popupView instanceof BottomPopupView) {
      popupType = PopupType.Bottom;
    } else if (popupView instanceof AttachPopupView) {
      popupType = PopupType.AttachView;
    } else if (popupView instanceof ImageViewerPopupView) {
      popupType = PopupType.ImageViewer;
    } else if (popupView instanceof PositionPopupView) {
      popupType = PopupType.Position;
    }

    popupView.b = info;
    popupView.q();
  }

  /**
   * Example: with a role whose isQuantityInPrice is false, the label reads 0.00 even when the sum
   * is 250.00, yet the popup still receives 250.00.
   */
  public final void updateTotalPrice() {
    totalPrice = calcTotalPrice(true);

    if (role != null) { // 视  权限问题
      if (role.isQuantityInPrice()) {
        tvTotalPrice.setText(AppUtils.formatPrice(totalPrice));
      } else {
        tvTotalPrice.setText("0.00");
      }
    } else {
      tvTotalPrice.setText(AppUtils.formatPrice(totalPrice));
    }

    if (quantityPopup != null) {
      quantityPopup.setTotalPrice(totalPrice);
    }
  }

  @Override
  public double getTotalPrice() {
    return calcTotalPrice(true);
  }

  /**
   * Adds item count times consume cost price for each non-null entry, then rounds through
   * AppUtils.round. For example, 3 at 12.5 plus 2 at 4.0 gives 37.5 + 8.0 = 45.5. A missing
   * adapter or list yields the rounded value of 0.
   */
  public final double calcTotalPrice(boolean round) {
    double total = 0;
    if (adapter != null && adapter.getData() != null) {
      for (GoodsCartEntry item : adapter.getData()) {
        if (item != null) {
          int quantity = StringUtils.getGoodsNum(item);
          double singlePrice = item.getConsumeCostPrice();
          total += (singlePrice * (double) quantity);
        } else {
          total += 0;
        }
      }
    }

    return AppUtils.round(total);
  }

  @Override
  public boolean hasOrderId() {
    return !TextUtils.isEmpty(orderId);
  }

  /**
   * Refreshes rows for a role change only while the fragment is visible to the user.
   */
  @Subscriber(tag = "role_changed")
  public void onRoleChanged(String text) {
    if (adapter != null && getUserVisibleHint()) {
      adapter.refresh();
    }
  }

  @Override
  public void loadData() {
    // The popup must exist before the order id and remark are pushed into it below.
    ensurePopup();

    List<GoodsCartEntry> data = CartManager.getInstance().getGoodsList();
    adapter.loadRole();
    adapter.setNewData(data);

    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }

    // Re-read from the cache on each load so that an order id stored elsewhere is picked up.
    orderId = CacheUtils.getString(CacheKey.ORDER_ID);

    if (hasOrderId()) {
      // An order id with an empty cart is stale: the id and the cached order are removed, and
      // clear_order_modify is broadcast.
      if (AppUtils.isEmpty((Collection) data)) {
        orderId = "";
        CacheUtils.remove(CacheKey.ORDER_ID);
        CacheUtils.remove(CacheKey.ORDER);
        EventBus.getDefault().post("订单修改清除", "clear_order_modify");
      } else {
        // The order comes from the first cart entry, with the cached order as fallback when that
        // entry carries none.
        OrderEntity order = adapter.getData().get(0).getOrder();
        if (order == null) {
          order = loadCachedOrder();
        }
        quantityPopup.setOrderId(order.getId());
        quantityPopup.setRemark(AppUtils.nullToEmpty(order.getRemark()));
      }
    }

    updateTotalPrice();

    // Only when no order is being modified and none has been set does it show loading and fetch
    // one. The cast holds because createPresenter returns a PurchaseOrderPresenterImpl.
    if (!hasOrderId() && order == null) {
      PurchaseOrderPresenterImpl presenter = (PurchaseOrderPresenterImpl) this.presenter;
      if (presenter.getView() != null) {
        presenter.getView().onRefresh();
        presenter.model.loadOrder(new PurchaseOrderCallback(presenter));
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_purchase_order;
  }

  @Override
  public PurchaseOrderPresenter createPresenter() {
    return new PurchaseOrderPresenterImpl();
  }

  /**
   * Runs on events posted with tag refresh_goods_data and reloads from the cart.
   */
  @Subscriber(tag = "refresh_goods_data")
  public void refreshData(String tag) {
    loadData();
  }

  @Subscriber(tag = "reset_page_data")
  public void resetPage(String tag) {
    resetOrder();
  }

  /**
   * dismissPopup and clearAdapter run before updateTotalPrice, so the total is computed from the
   * new empty adapter and no popup receives it.
   */
  public final void resetOrder() {
    orderId = "";
    order = null;
    clearAdapter();
    dismissPopup();
    updateTotalPrice();
    CartManager.getInstance().clear();
    CacheUtils.remove(CacheKey.ORDER_ID);
    CacheUtils.remove(CacheKey.ORDER);
    EventBus.getDefault().post("订单修改清除", "clear_order_modify");
    EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
  }

  @Override
  public CartBottomPopupData getBottomData() {
    return quantityPopup != null ? quantityPopup.getBottomData() : null;
  }

  @Override
  public OrderEntity getOrder() {
    return order;
  }

  /**
   * Returns the cached order only when there are goods and an order id; a new order without an id
   * yields null.
   */
  @Override
  public OrderEntity getSubmitOrder() {
    if (AppUtils.isEmpty((Collection) getGoods()) || !hasOrderId()) {
      return null;
    }

    return CacheUtils.get(CacheKey.ORDER, OrderEntity.class);
  }

  @Override
  public List<GoodsCartEntry> getGoods() {
    return adapter != null ? adapter.getData() : null;
  }

  /**
   * The order must not be null, since its id is read for the log line.
   */
  @Override
  public void setOrder(OrderEntity order) {
    this.order = order;
    Logger.debug(TAG, StringUtils.newBuilder("采购单预处理订单：").append(order.getId()).toString());
  }

  /**
   * The pay-success screen receives the submitted order before the page is reset for the next
   * order.
   */
  @Override
  public void onSubmitSuccess(OrderEntity order) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("order", order);
    navigateTo(PurchaseOrderPaySuccessActivity.class, bundle);
    resetOrder();
  }

  @Override
  public void showErrorMessage(String msg) {
    Logger.info(TAG, msg);
    showWarning(msg);
  }

  public final void previewImage(String imageUrl) {
    if (!TextUtils.isEmpty(imageUrl)) {
      List<String> images = new ArrayList<>();
      images.add(imageUrl);
      ImagePicker.with(getActivity()).showDownload = false;
      ImagePicker picker = ImagePicker.instance;
      picker.showIndicator = false;
      picker.images = images;
      picker.index = 0;
      picker.start();
    }
  }

  /**
   * Request code 101 carries back a remark, which is handed to the popup; other codes and
   * cancelled results are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getActivity();
    if (resultCode == Activity.RESULT_OK && data != null) {
      if (requestCode == 101) { // 设置备注
        String remark = data.getStringExtra("remark");
        quantityPopup.setRemark(remark);
      }
    }
  }

  @Override
  public void onConfirm() {
    dismissDialog();
  }

  @Override
  public void onRefresh() {
    showLoading();
  }

  /**
   * Marks the color stock deleted, zeroes the cart and size quantities, and resets edit counts to
   * existing stock. It saves the entry so CartManager and listeners see the deletion, then removes
   * both the row and the cart entry.
   */
  public final void deleteEntry(GoodsCartEntry entry, int position) {
    entry.getGoodsColorStock().setDelete(true);
    entry.getGoodsColorStock().setCartNumber(0);
    entry.getGoodsColorStock().setEditNumber(entry.getGoodsColorStock().getNumber());
    List<GoodsSizeStock> stocks = entry.getGoodsColorStock().getStocks();
    for (GoodsSizeStock stock : stocks) {
      stock.setNum(0);
      stock.setEditExistNumber(stock.getExistingNumber());
    }
    entry.getGoodsColorStock().setStocks(stocks);
    saveEntry(entry, true);
    adapter.remove(position);
    CartManager.getInstance().removeGoods(entry);
  }

  /**
   * The cost price is stored as text and parsed here; text that is not a number throws
   * NumberFormatException.
   */
  public final void editPrice(GoodsCartEntry entry, int position) {
    PriceEditDialog dialog = new PriceEditDialog(getActivity());
    double costPrice = Double.parseDouble(entry.getGoods().getCostPrice());
    dialog.show(entry.getCode(), costPrice, CartMode.QUANTITY_IN_ORDER, new PriceEditListener(this, entry));
  }

  public final void showPriceMenu(GoodsCartEntry entry, int position) {
    List<String> data = new ArrayList<>();
    data.add("自定义价格");
    AppUtils.showBottomMenu(getActivity(), data, "取消", new CustomPriceListener(this, entry)).show();
  }

  /**
   * refreshTotal is false in batch edits such as updatePrice, which recomputes the total once
   * after its loop.
   */
  public final void saveEntry(GoodsCartEntry entry, boolean refreshTotal) {
    CartManager.getInstance().updateGoods(entry, true);
    EventBus.getDefault().post(entry, "cart_goods_changed");
    if (refreshTotal) {
      updateTotalPrice();
    }
  }

  /**
   * Each row with the matching code gets the new price and discounts; an edit discount that
   * converts to -1 stores a discount of 100 instead. Rows are saved without a total refresh, then
   * the list is redrawn and the total recomputed once.
   */
  public static void updatePrice(PurchaseOrderFragment fragment, String code, double price, int editDiscount, int source) {
    List<GoodsCartEntry> data = fragment.adapter.getData();
    for (int i = 0; i < data.size(); i++) {
      GoodsCartEntry entry = data.get(i);
      if (entry.getCode().equals(code)) {
        int vipDiscount = entry.getVipDiscount();
        int discount = AppUtils.toDiscount(editDiscount);
        int newVipDiscount = AppUtils.toDiscount(vipDiscount);
        entry.setModified(true);
        entry.setEditDiscount(discount);
        entry.setVipDiscount(newVipDiscount);
        if (discount == -1) {
          entry.setDiscount(100);
        } else {
          entry.setDiscount(discount);
        }
        entry.setConsumeCostPrice(price);
        entry.setPriceModifySource(source);
        fragment.adapter.getData().set(i, entry);
        fragment.saveEntry(entry, false);
      }
    }
    Logger.debug(TAG, "当前价格修改来源：" + source);
    fragment.adapter.notifyDataSetChanged();
    fragment.updateTotalPrice();
  }

  /**
   * Replaces the row's color stock with one carrying the new quantity, redraws only that row, and
   * saves with a total refresh.
   */
  public static void updateQuantity(PurchaseOrderFragment fragment, int position, int quantity) {
    GoodsCartEntry item = fragment.adapter.getItem(position);
    item.setGoodsColorStock(AppUtils.setNum(item.getGoodsColorStock(), quantity));
    fragment.adapter.getData().set(position, item);
    fragment.adapter.notifyItemChanged(position);
    fragment.saveEntry(item, true);
  }

  /**
   * The dialog opens prefilled with the row's current count; the confirm listener gets the builder
   * and position to apply the typed value.
   */
  public void showQuantityInput(int position) {
    String colorName = adapter.getItem(position).getGoodsColorStock().getColorName();
    int quantity = StringUtils.getGoodsNum(adapter.getItem(position));
    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
    builder.setTitle(colorName);
    // signed number input
    builder.inputType = 4098;
    builder.t = String.valueOf(quantity);
    builder.a(0, "取消", 1, new InputCancelListener(this));
    builder.a(0, "确定", 1, new InputConfirmListener(this, builder, position));
    builder.create().show();
  }

  /**
   * Positions past the end of the list are ignored. The dialog receives the row's color stock, its
   * position, the list size, and both the base and current cost prices.
   */
  public static void showStockDialog(PurchaseOrderFragment fragment, int position) {
    if (position < fragment.adapter.getData().size()) {
      GoodsCartEntry item = fragment.adapter.getItem(position);
      if (item != null) {
        StockEditDialog dialog = new StockEditDialog(fragment.getActivity(), CartMode.PURCHASE_ORDER);
        double costPrice = Double.parseDouble(item.getGoods().getCostPrice());
        dialog.show(item.getGoodsColorStock(), position, fragment.adapter.getData().size(), costPrice, item.getConsumeCostPrice(),
                0, new StockDialogListener(fragment));
      }
    }
  }

}
