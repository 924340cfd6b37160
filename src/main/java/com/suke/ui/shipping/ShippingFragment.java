/*
 * Shows the shared shipping cart from CartManager as a list, keeps a running total price, and
 * tracks the chosen store (customer) and whether a saved order is being modified (a non-empty
 * orderId). initView builds the adapter and starts a refresh. Each pull-refresh runs loadData,
 * which reloads the goods, restores store and order details from the cached order id, updates the
 * total and opens the store picker if no store is set. Quantity edits and deletions go through
 * saveCartItem, which writes to CartManager, posts "cart_goods_changed" and recomputes the total.
 * A successful submit ends in clearShippingData, which resets the fields, cache keys and shared
 * cart and posts clear events.
 */
package com.suke.ui.shipping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.suke.entry.StoreInfo;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsSizeStock;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import app.common.util.CacheKey;
import app.helper.lib.core.preview.ImagePicker;
import app.storage.cache.core.util.CacheUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import core.app.mvp.contract.ShippingContract;
import core.app.mvp.contract.ShippingPresenter;
import core.app.mvp.presenter.ShippingPresenterImpl;
import app.business.ui.dialog.StockEditDialog;
import core.app.ui.shipping.CartGoodsClickListener;
import core.app.ui.shipping.SaveOrDiscardListener;
import core.app.ui.shipping.StockConfirmListener;
import core.app.ui.shipping.StockCancelListener;
import core.app.ui.shipping.SizePickListener;
import modules.app.ui.shipping.ShippingPopupListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShippingFragment extends DSFragment<ShippingContract, ShippingPresenter> implements ShippingContract {

	@BindView(R.id.refreshLayout)
	public JSwipeRefreshLayout refreshLayout;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.tvTotalPrice)
	public TextView tvTotalPrice;

	public CartGoodsListAdapter goodsAdapter;
	/**
	 * Re-read from the cache on every loadData; null or empty means a new order, as
	 * isModifyingOrder checks.
	 */
	public String orderId;//订单id，在修改已保存订单时使用


	/**
	 * Created lazily by ensurePopup and set back to null by dismissPopup and clearShippingData, so
	 * every use must check for null or call ensurePopup first.
	 */
	public ShipBottomPopup bottomPopup;
	/**
	 * Filled from the store picker result (request 100) or from the order being modified; while
	 * storeId is empty, loadData and showSaveOrDiscardMenu open the store list.
	 */
	public String storeId = "", storeName = "";

	/**
	 * Static forwarders that take the fragment as an argument and pass straight through to its
	 * instance members.
	 */
	public static void previewImage(ShippingFragment fragment, String imageUrl) {
		fragment.showImageViewer(imageUrl);
	}

	public static void resetShipping(ShippingFragment fragment) {
		fragment.clearShippingData();
	}

	/**
	 * 清空购物车
	 */
	public static void clearCart(ShippingFragment fragment) {
		// Unlike clearShippingData, this keeps orderId, the store and the cached order, and resets
		// only the list, popup, total and shared cart.
		fragment.clearAdapter();
		fragment.dismissPopup();
		// The adapter was just rebuilt empty and the popup nulled, so this shows a total of 0 and
		// skips the popup.
		fragment.updateTotalPrice();
		CartManager.getInstance().clear();
		EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
	}

	public static CartGoodsListAdapter getGoodsAdapter(ShippingFragment fragment) {
		return fragment.goodsAdapter;
	}

	public static void deleteItem(ShippingFragment fragment, GoodsCartEntry item, int position) {
		fragment.deleteCartItem(item, position);
	}

	public static void saveItem(ShippingFragment fragment, GoodsCartEntry item) {
		fragment.saveCartItem(item);
	}

	/**
	 * Always uses the actual (consume) price; the popup gets the same value only if it currently
	 * exists.
	 */
	public final void updateTotalPrice() {
		double totalPrice = calcTotalPrice(true);
		tvTotalPrice.setText(AppUtils.formatPrice(totalPrice));
		if (bottomPopup != null) {
			bottomPopup.setTotalPrice(totalPrice);
		}
	}

	@Override
	public void initView(View view) {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		initAdapter();

		refreshLayout.a();
	}

	/**
	 * Each call builds a new empty adapter in SHIPPING_ORDER mode and re-wires the pull listener
	 * and click listener; clearAdapter relies on this to reset the list.
	 */
	public final void initAdapter() {
		goodsAdapter = new CartGoodsListAdapter(
				new ArrayList<GoodsCartEntry>(),
				CartMode.SHIPPING_ORDER
		);

		recyclerView.setAdapter(goodsAdapter);

		RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
		((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

		refreshLayout.setOnPullRefreshListener(
				ShippingFragment.this::loadData
		);

		goodsAdapter.setOnCartGoodsClickListener(new CartGoodsClickListener(this));
	}

	/**
	 * 打开客名单
	 */
	public void openStoreList() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromShipping", true);
		navigateTo(StoreListActivity.class, bundle, 100);
	}

	/**
	 * 显示保存放弃菜单
	 */
	public void showSaveOrDiscardMenu() {
		// With no store chosen, only the picker opens and nothing is submitted; the user must open
		// the menu again after picking.
		if (TextUtils.isEmpty(storeId)) {
			openStoreList();
			return;
		}

		// 如果在修改已保存的订单
		if (isModifyingOrder()) {
			// Only an order being modified gets a save-or-discard choice; SaveOrDiscardListener
			// handles the selection.
			List<String> options = new ArrayList<>();
			options.add("保存修改");
			options.add("放弃");

			AppUtils.showBottomMenu(getActivity(),
					options, "取消",
					new SaveOrDiscardListener(ShippingFragment.this)).show();
			return;
		}


		// A new order goes straight to the presenter without a menu.
		presenter.submitOrder();
	}

	public final void showImageViewer(String imageUrl) {
		// Null or empty URLs do nothing; otherwise one image is previewed from index 0 with delete
		// and download hidden.
		if (!TextUtils.isEmpty(imageUrl)) {
			List<String> images = new ArrayList<>();
			images.add(imageUrl);

			// Options are set on the shared ImagePicker.instance after with(...) is called.
			ImagePicker.with(getActivity()).showDelete = false;
			ImagePicker picker = ImagePicker.instance;
			picker.showDownload = false;
			picker.images = images;
			picker.index = 0;
			picker.start();
		}
	}

	@OnClick({R.id.bottomMenu})
	public void bottomMenuClick(View view) {
		// The popup must exist before its data is read; its total is refreshed with actual prices
		// each time the menu is tapped.
		ensurePopup();

		if (getBottomData() != null) {
			getBottomData().setTotalPrice(calcTotalPrice(true));
		}

		getActivity();
		PopupInfo popupInfo = new PopupInfo();
		BasePopupView popupView = bottomPopup;
		if (popupView instanceof CenterPopupView) {
			PopupType type = PopupType.Center;
		} else if (popupView instanceof BottomPopupView) {
			PopupType type = PopupType.Bottom;
		} else if (popupView instanceof AttachPopupView) {
			PopupType type = PopupType.AttachView;
		} else if (popupView instanceof ImageViewerPopupView) {
			PopupType type = PopupType.ImageViewer;
		} else if (popupView instanceof PositionPopupView) {
			PopupType type = PopupType.Position;
		}
		popupView.b = popupInfo;
		popupView.q();
	}

	/**
	 * Full reset used after a successful submit: order id, store, list, popup, total, cached order
	 * id and order, and shared cart, followed by both clear events.
	 */
	public final void clearShippingData() {
		orderId = "";
		storeId = "";
		storeName = "";

		clearAdapter();

		if (bottomPopup != null) {
			if (!bottomPopup.m()) {
				bottomPopup.c();
			}
			// Dropping the reference means the next ensurePopup builds a new popup instance.
			bottomPopup = null;
		}

		updateTotalPrice();

		CacheUtils.remove(CacheKey.ORDER_ID);
		CacheUtils.remove(CacheKey.ORDER);

		CartManager.getInstance().clear();
		EventBus.getDefault().post("订单修改清除", "clear_order_modify");
		EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
	}

	@Override
	public CartBottomPopupData getBottomData() {
		// Null when the popup has not been created yet or was dismissed.
		CartBottomPopupData data = null;
		if (bottomPopup != null) {
			data = bottomPopup.getBottomData();
		}

		return data;
	}

	@Override
	public void dismissLoading() {
		dismissDialog();
	}

	@Override
	public ShippingPresenter createPresenter() {
		return new ShippingPresenterImpl();
	}

	@Override
	public void showMessage(String msg) {
		showWarning(msg);
	}

	/**
	 * 清空购物车修改
	 */
	public final void clearAdapter() {
		if (goodsAdapter != null) {
			// Scrolls to the top only when rows exist; the adapter itself is then replaced, not
			// cleared.
			if (!AppUtils.isEmpty(goodsAdapter.getData())) {
				recyclerView.smoothScrollToPosition(0);
			}
			goodsAdapter = null;
		}

		//清空购物车，重新初始化购物车
		initAdapter();
	}

	/**
	 * 关闭菜单显示
	 */
	public final void dismissPopup() {
		if (bottomPopup != null) {
			if (!bottomPopup.m()) {
				bottomPopup.c();
			}
			bottomPopup = null;
		}
	}

	@Override
	public void onOrderSubmitted(OrderEntity order) {
		//提交成功，跳转到成功页面
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		navigateTo(ShipPaySuccessActivity.class, bundle);

		clearShippingData();
	}

	@Override
	public OrderEntity getModifyingOrder() {
		// Null when the cart is empty or no order is being modified; otherwise the order stored
		// under CacheKey.ORDER.
		if (AppUtils.isEmpty(getCartData())) {
			return null;
		}

		if (!isModifyingOrder()) {
			return null;
		}

		return CacheUtils.get(CacheKey.ORDER, OrderEntity.class);
	}

	@Override
	public String getStoreId() {
		return storeId;
	}

	@Override
	public String getStoreName() {
		return storeName;
	}

	@Override
	public boolean isModifyingOrder() {
		return !TextUtils.isEmpty(orderId);
	}

	@Override
	public List<GoodsCartEntry> getCartData() {
		if (goodsAdapter != null) {
			return goodsAdapter.getData();
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		// Cancelled results and results without an Intent are ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (data == null) {
			return;
		}

		switch (requestCode) {
			// Matches the request code used by openStoreList; StoreListActivity puts the picked
			// StoreInfo under "store".
			case 100:
				//客名单界面返回
				Bundle bundle = data.getExtras();
				StoreInfo selectedStore = (StoreInfo) bundle.getSerializable("store");

				//更改右侧客名称
				storeId = selectedStore.getId();
				storeName = selectedStore.getName();

				// The new store name is posted on "cart_right_tab_name".
				EventBus.getDefault().post(storeName, "cart_right_tab_name");
				break;
			case 101:
				String newRemark = data.getStringExtra("remark");
				// bottomPopup is used here without a null check, so it must still exist when this
				// result arrives.
				bottomPopup.setRemark(newRemark);
				break;
		}
	}

	/**
	 * 角色切换成功
	 */
	@Subscriber(tag = "role_changed")
	public void onRoleChanged(String msg) {
		if (goodsAdapter != null) {
			// Refreshes only when the adapter exists and the fragment is visible to the user.
			if (getUserVisibleHint()) {
				goodsAdapter.refresh();
			}
		}
	}

	@Override
	public void onSubmitResult(boolean isSuccess, String msg) {
		// Only success clears the cart and order state; the message is shown in either case.
		if (isSuccess) {
			clearShippingData();
		}
		showToast(msg);
	}

	@Override
	public void onRequestDone() {
		showLoading();
	}

	@Override
	public void loadData() {
		//第一次进入时初始化bottompopup
		ensurePopup();

		//加载购物车
		final List<GoodsCartEntry> goods = CartManager.getInstance().getGoodsList();

		//角色
		goodsAdapter.loadRole();
		//更换数据
		goodsAdapter.setNewData(goods);

		//刷新完毕
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}

		// A cached order id with an empty cart counts as stale, so both cache keys are removed and
		// modification mode ends.
		orderId = CacheUtils.getString(CacheKey.ORDER_ID);
		if (isModifyingOrder()) {
			if (AppUtils.isEmpty(goods)) {
				CacheUtils.remove(CacheKey.ORDER_ID);
				CacheUtils.remove(CacheKey.ORDER);
				orderId = "";

				EventBus.getDefault().post("订单修改清除", "clear_order_modify");
			} else {
				// The order comes from the first cart entry, or from the cache if that entry has
				// none, and fills the store and the popup's order id and remark.
				GoodsCartEntry first = goodsAdapter.getData().get(0);
				OrderEntity order = first.getOrder();
				if (order == null) {
					order = getOrderFromCache();
				}

				//客名
				storeId = order.getConsumerId();
				storeName = order.getConsumerName();

				EventBus.getDefault().post(storeName, "cart_right_tab_name");
				bottomPopup.setOrderId(order.getId());
				bottomPopup.setRemark(order.getRemark());
			}
		}

		updateTotalPrice();

		// Runs last, so on a fresh start with no cached order the store picker opens right after
		// the list loads.
		if (TextUtils.isEmpty(storeId)) {
			openStoreList();
		}
	}

	/**
	 * 购物车相关事件
	 */
	@Subscriber(tag = "refresh_goods_data")
	public void refreshData(String msg) {
		loadData();
	}




	@Override
	public int getLayoutId() {
		return R.layout.fragment_shipping;
	}

	/**
	 * Reads the same key as getModifyingOrder, but without checking the cart or the order id.
	 */
	public final OrderEntity getOrderFromCache() {
		return CacheUtils.get(CacheKey.ORDER, OrderEntity.class);
	}

	public final void ensurePopup() {
		if (bottomPopup == null) {
			bottomPopup = new ShipBottomPopup(getActivity());
			// The listener is attached only when the popup is first built.
			bottomPopup.setOnPopupViewClick(new ShippingPopupListener(this));
		}
	}

	public final void deleteCartItem(GoodsCartEntry item, int position) {
		//设置为0
		item.getGoodsColorStock().setDelete(true);
		item.getGoodsColorStock().setCartNumber(0);
		item.getGoodsColorStock().setEditNumber(item.getGoodsColorStock().getNumber());


		//遍历更改每一项的数量
		List<GoodsSizeStock> stocks = item.getGoodsColorStock().getStocks();
		for (GoodsSizeStock sizeStock : stocks) {
			sizeStock.setNum(0);
			sizeStock.setEditExistNumber(sizeStock.getExistingNumber());
		}
		item.getGoodsColorStock().setStocks(stocks);

		//保存更改
		saveCartItem(item);

		this.goodsAdapter.remove(position);

		CartManager.getInstance().removeGoods(item);
	}

	/**
	 * Sums count × price over all non-null rows and rounds with AppUtils.round; for example, 3 at
	 * 12.5 and 2 at 8 give 37.5 + 16 = 53.5. Passing false uses the original price instead of the
	 * actual price.
	 */
	public final double calcTotalPrice(boolean useActualPrice) {
		double total = 0;
		if (goodsAdapter != null && goodsAdapter.getData() != null) {
			for (GoodsCartEntry item : goodsAdapter.getData()) {
				if (item != null) {
					int num = StringUtils.getGoodsNum(item);
					double price = useActualPrice ?
							item.getConsumePrice() : item.getOriginPrice();
					total += (num * price);
				}
			}
		}

		total = AppUtils.round(total);
		return total;
	}

	/**
	 * Shared save path for size picks and deletes: update CartManager, post the changed item, and
	 * recompute the total.
	 */
	public final void saveCartItem(GoodsCartEntry item) {
		CartManager.getInstance().updateGoods(item, true);

		// 发送购物车商品更改事件
		EventBus.getDefault().post(item, "cart_goods_changed");

		//更改价格提示
		updateTotalPrice();
	}

	/**
	 * 规格选择
	 */
	public static void onSizePickListener(ShippingFragment fragment, int position, int size) {
		// The picked size value is applied through AppUtils.setNum, then the entry is written back
		// and only that row is redrawn before saving.
		GoodsCartEntry goods = fragment.goodsAdapter.getItem(position);
		goods.setGoodsColorStock(AppUtils.setNum(goods.getGoodsColorStock(), size));

		fragment.goodsAdapter.getData().set(position, goods);
		fragment.goodsAdapter.notifyItemChanged(position);

		//保存更改
		fragment.saveCartItem(goods);
	}

	/**
	 * 直接编辑数量
	 */
	public void showEditDialog(int position) {
		GoodsCartEntry goods = goodsAdapter.getItem(position);
		String colorTitle = goods.getGoodsColorStock().getColorName();
		// The dialog title is the color name and the input is prefilled with the row's current
		// count.
		int curNum = StringUtils.getGoodsNum(goodsAdapter.getItem(position));
		QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
		builder.setTitle(colorTitle);
		((QMUIDialog.EditTextDialogBuilder) builder).t = String.valueOf(curNum);
		((QMUIDialog.EditTextDialogBuilder) builder).inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
		builder.a(0, "取消",
				1, new StockCancelListener(ShippingFragment.this));
		builder.a(0, "确定",
				1, new StockConfirmListener(ShippingFragment.this, builder, position));
		builder.create().show();
	}

	public static void showStockEditDialog(ShippingFragment fragment, final int position) {
		// Positions past the list end and null items open nothing; the dialog receives the row
		// count and the row's original price, actual price and discount.
		if (position < fragment.goodsAdapter.getData().size()) {
			GoodsCartEntry item = fragment.goodsAdapter.getItem(position);
			if (item != null) {
				new StockEditDialog(fragment.getActivity(), CartMode.SHIPPING_ORDER)
						.show(item.getGoodsColorStock(),
								position,
								fragment.goodsAdapter.getData().size(),
								item.getOriginPrice(),
								item.getConsumePrice(),
								item.getDiscount(),
								new SizePickListener(fragment));
			}
		}
	}
}
