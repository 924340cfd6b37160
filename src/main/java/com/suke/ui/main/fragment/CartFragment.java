/*
 * Runs the cart screen, which switches between order modes: sales, stock-in, shipping, check,
 * purchase and tag printing. orderType decides several things: which child fragment goes into
 * container_fragment, the submit button and right-tab texts, and which child method the submit and
 * right-tab clicks call. A cached MODIFY_ORDER_INFO string of the form "id##type" puts the screen
 * into modify mode, which blocks changes to order type and right tab. State arrives through
 * EventBus subscribers and leaves through posts such as "order_type_changed". The static helpers
 * let dialog listeners set the type, reload the child, post the change or clear modify state.
 */
package com.suke.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.common.widget.VideoGuideView;
import com.suke.R;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.ui.inventory.InventoryOrderFragment;
import com.suke.ui.purchase.PurchaseOrderFragment;
import com.suke.ui.quantity.QuantityInFragment;
import com.suke.ui.sales.SaleOrderFragment;
import com.suke.ui.shipping.ShippingFragment;
import com.suke.ui.tag.PrintTagFragment;

import base.lang.util.collection.CollectionUtils;
import core.app.adapter.ListPopupAdapter;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import core.app.cart.VipType;
import core.app.ui.main.fragment.OrderTypeSwitchListener;
import core.app.ui.main.fragment.OrderTypeWarningListener;
import core.app.ui.main.fragment.VipTypeWarningListener;
import app.common.util.CacheKey;
import app.common.dialog.ConfirmDialog;
import com.jzw.mvp.core.presenter.BasePresenter;
import app.storage.cache.core.util.CacheUtils;
import core.ui.kit.util.DensityUtil;
import core.ui.kit.widget.popup.ListPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CartFragment extends DSFragment {

    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;
    @BindView(R.id.tvOrderName)
    public TextView tvOrderName;
    @BindView(R.id.layoutOrderType)
    public View layoutOrderType;
    @BindView(R.id.layoutRightTab)
    public View layoutRightTab;
    @BindView(R.id.tvRightTabName)
    public TextView tvRightTabName;
    @BindView(R.id.topGuideView)
    public VideoGuideView topGuideView;

    /**
     * The child now in the container. submitOrder and switchVipType cast it by orderType, so it
     * must always be the fragment built for the current orderType.
     */
    public Fragment currentFragment;
    /**
     * Null until initView sets a default. Every switch on it would throw a NullPointerException if
     * it were still null.
     */
    public CartMode orderType = null;
    public VipType vipType = null;

    /**
     * Both popups are built lazily on first click. orderTypePopup is dropped on "role_changed" so
     * that it gets rebuilt.
     */
    public ListPopup orderTypePopup, vipTypePopup;

    /**
     * An empty string means no order is being modified. Otherwise it holds a copy of the cached
     * "id##type" string.
     */
    public String modifyOrderInfo = "";
    /**
     * Set by the cart-copy event and read by the next setUserVisibleHint call, which clears it
     * whether or not the view is visible.
     */
    public boolean modifyMode = false;
    /**
     * Set only after initView's first loadData, so setUserVisibleHint cannot reload while the view
     * is still being set up.
     */
    public boolean viewReady = false;

    // 以下静态方法供对话框监听器调用
    public static CartMode setOrderType(CartFragment fragment, CartMode orderType) {
        fragment.orderType = orderType;
        return orderType;
    }

    public static void reloadOrderFragment(CartFragment fragment) {
        fragment.switchOrderFragment();
    }

    public static void notifyOrderTypeChanged(CartFragment fragment) {
        fragment.postOrderTypeChanged();
    }

    /**
     * Resets the button to "下单" first, so only check and print-tag override that text. Every mode
     * except sales clears vipType. Sales resets it to NORMAL_VIP only outside modify mode. This
     * reset also drops any "(n)" count, which switchOrderFragment adds back.
     */
    public final void refreshOrderTypeUi() {
        btnSubmit.setText("下单");
        switch (orderType) {
            case SALES_ORDER:
                layoutRightTab.setVisibility(View.VISIBLE);
                if (!isModifyingOrder()) {
                    vipType = VipType.NORMAL_VIP;
                    changeRightMenuName(vipType.getName());
                }
                break;
            case QUANTITY_IN_ORDER:
                layoutRightTab.setVisibility(View.VISIBLE);
                vipType = null;
                changeRightMenuName("供货商");
                break;
            case SHIPPING_ORDER:
                layoutRightTab.setVisibility(View.VISIBLE);
                vipType = null;
                changeRightMenuName("门店");
                break;
            case CHECK_ORDER:
                layoutRightTab.setVisibility(View.GONE);
                vipType = null;
                btnSubmit.setText("提交");
                break;
            case PURCHASE_ORDER:
                layoutRightTab.setVisibility(View.GONE);
                vipType = null;
                break;
            case PRINT_TAG:
                layoutRightTab.setVisibility(View.GONE);
                vipType = null;
                btnSubmit.setText("打印标签");
                break;
        }
        tvOrderName.setText(orderType.getName());
    }

    public final void restoreModifyOrder() {
        // Example: "123##2" splits into "123" and "2". The label then reads "正在修改订单#123" and
        // orderType becomes QUANTITY_IN_ORDER. Type codes other than 1, 2, 3 and 21 leave
        // orderType unchanged. The string needs at least two parts and a numeric second part;
        // otherwise split indexing or parseInt throws.
        modifyOrderInfo = CacheUtils.getString(CacheKey.MODIFY_ORDER_INFO);
        if (!TextUtils.isEmpty(modifyOrderInfo)) {
            String[] order = modifyOrderInfo.split("##");
            tvOrderId.setVisibility(View.VISIBLE);
            tvOrderId.setText(new StringBuilder("正在修改订单#").append(order[0]).toString());
            switch (Integer.parseInt(order[1])) {
                case 1:
                    orderType = CartMode.SALES_ORDER;
                    break;
                case 2:
                    orderType = CartMode.QUANTITY_IN_ORDER;
                    break;
                case 3:
                    orderType = CartMode.SHIPPING_ORDER;
                    break;
                case 21:
                    orderType = CartMode.PURCHASE_ORDER;
                    break;
                default:
                    break;
            }
            vipType = null;
        } else {
            tvOrderId.setVisibility(View.GONE);
            modifyOrderInfo = "";
        }
        // Posted in both branches, so subscribers hear the current type even when no order is
        // being modified.
        postOrderTypeChanged();
    }

    public final void clearModifyState() {
        // Clears only the cache entry and the label. orderType and the child fragment stay as they
        // are.
        CacheUtils.remove(CacheKey.MODIFY_ORDER_INFO);
        modifyOrderInfo = "";
        tvOrderId.setVisibility(View.GONE);
    }

    public final void postOrderTypeChanged() {
        EventBus.getDefault().post(orderType, "order_type_changed");
    }

    public final void switchOrderFragment() {
        refreshOrderTypeUi();
        if (currentFragment != null) {
            currentFragment = null;
        }

        // Each of the six modes builds a new child here, so the tag lookup below is used only when
        // orderType matches none of these cases.
        switch (orderType) {
            case SALES_ORDER:
                currentFragment = SaleOrderFragment.newInstance(vipType);
                topGuideView.setGuideType("SALE", false);
                break;
            case CHECK_ORDER:
                currentFragment = new InventoryOrderFragment();
                topGuideView.setGuideType("CHECK", false);
                break;
            case SHIPPING_ORDER:
                currentFragment = new ShippingFragment();
                topGuideView.setGuideType("TRANSFER", false);
                break;
            case QUANTITY_IN_ORDER:
                currentFragment = QuantityInFragment.newInstance();
                topGuideView.setGuideType("INCOMING", false);
                break;
            case PRINT_TAG:
                currentFragment = new PrintTagFragment();
                topGuideView.setGuideType("LABEL_PRINTING", false);
                break;
            case PURCHASE_ORDER:
                currentFragment = PurchaseOrderFragment.newInstance();
                topGuideView.setGuideType("PURCHASE", false);
                break;
        }

        if (currentFragment == null) {
            currentFragment = getChildFragmentManager().findFragmentByTag(orderType.getName());
        }
        // The fragment is tagged with the mode's name, and replace swaps out whatever child was in
        // the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, currentFragment, orderType.getName())
                .commit();
        // Adds the goods count back onto the button text that refreshOrderTypeUi just reset.
        // Example: 3 goods gives "下单(3)".
        onGoodsNumChanged(CartManager.getInstance().getGoodsCount());
    }

    @Subscriber(tag = "cart_right_tab_name")
    public void changeRightMenuName(String menuName) {
        tvRightTabName.setText(menuName);
    }

    @Subscriber(tag = "clear_order_modify")
    public void clearModifyOrder(String clean) {
        // Rereads modify state from the cache and refreshes the labels. The child fragment is not
        // replaced.
        modifyMode = false;
        restoreModifyOrder();
        refreshOrderTypeUi();
    }

    public final boolean isModifyingOrder() {
        return !TextUtils.isEmpty(modifyOrderInfo);
    }

    @Subscriber(tag = "copy_modify_order_cart_changed")
    public void onCopyModifyOrderCartChanged(int changed) {
        final List<GoodsCartEntry> cartEntries = CartManager.getInstance().getGoodsList();
        // An empty cart returns early and leaves modifyMode false, so no reload follows.
        if (CollectionUtils.isEmpty(cartEntries)) {
            return;
        }
        modifyMode = true;
        //设置全局参数
        if (cartEntries.get(0).getOrder() != null) {
            OrderEntity order = cartEntries.get(0).getOrder();
            CacheUtils.put(CacheKey.MODIFY_ORDER_INFO, order.getBizId() + "##" + order.getType());
            CacheUtils.put(CacheKey.MODIFY_ORDER, order);
        }
        // Setting modifyMode before these posts makes the next setUserVisibleHint call run a full
        // loadData.
        EventBus.getDefault().post(1, "switch_tab");
        EventBus.getDefault().post("购物车变化", "cart_changed");
    }

    @Subscriber(tag = "goods_num_changed")
    public void onGoodsNumChanged(int itemNum) {
        // Strips any "(n)" suffix before adding the new count. Example: "下单(3)" with itemNum 5
        // becomes "下单(5)", and with 0 it becomes "下单".
        String badgeText = btnSubmit.getText().toString();
        if (badgeText.contains("(")) {
            badgeText = badgeText.substring(0, badgeText.indexOf("("));
        }
        if (itemNum > 0) {
            btnSubmit.setText(badgeText + "(" + itemNum + ")");
        } else {
            btnSubmit.setText(badgeText);
        }
    }

    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String changed) {
        // The next tap on the order-type row rebuilds the list from CartMode.enumTypes().
        orderTypePopup = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        CartManager.getInstance().flush();
    }

    @Override
    public void loadData() {
        // Restores from the cache first, so a cached order type decides which child
        // switchOrderFragment builds.
        restoreModifyOrder();
        switchOrderFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //切换到购物车
        if (isVisibleToUser && viewReady) {
            if (modifyMode) {
                loadData();
            } else {
                if (currentFragment != null) {
                    EventBus.getDefault().post("刷新购物车数据", "refresh_goods_data");
                }
            }
        }
        modifyMode = false;
    }

    @OnClick(R.id.btnSubmit)
    public void submitOrder(View view) {
        //submit cart
        switch (orderType) {
            case SALES_ORDER:
                ((SaleOrderFragment) currentFragment).checkout();
                break;
            case CHECK_ORDER:
                ((InventoryOrderFragment) currentFragment).submitCheck();
                break;
            case SHIPPING_ORDER:
                ((ShippingFragment) currentFragment).showSaveOrDiscardMenu();
                break;
            case QUANTITY_IN_ORDER:
                ((QuantityInFragment) currentFragment).onSubmitClick();
                break;
            case PURCHASE_ORDER:
                ((PurchaseOrderFragment) currentFragment).showEditMenu();
                break;
            case PRINT_TAG:
                ((PrintTagFragment) currentFragment).printTags();
                break;
        }
    }

    @OnClick(R.id.layoutOrderType)
    public void switchOrderType(View view) {
        // While modifying, the type cannot change; only a dialog is shown.
        if (isModifyingOrder()) {
            new ConfirmDialog(getActivity()).show("温馨提示", "抱歉，编辑状态下无法修改单据类型！", new OrderTypeWarningListener(CartFragment.this));
            return;
        }
        if (orderTypePopup == null) {
            final List<CartMode> orderTypes = CartMode.enumTypes();
            List<String> orders = CartMode.enumTabNames();
            ListPopupAdapter orderAdapter = new ListPopupAdapter(getActivity(), orders);
            orderAdapter.setOnItemClickListener(position -> {
                orderTypePopup.dismiss();
                CartMode mode = orderTypes.get(position);
                // Picking the current type does nothing. Check, shipping and print-tag go through
                // a confirm dialog. Other types are applied at once, and the child is replaced
                // before the change is posted.
                if (orderType != mode) {
                    if (mode == CartMode.CHECK_ORDER) {
                        confirmOrderTypeSwitch(CartMode.CHECK_ORDER, "进入盘点模式，将清空购物车！");
                    } else if (mode == CartMode.SHIPPING_ORDER) {
                        confirmOrderTypeSwitch(CartMode.SHIPPING_ORDER, "进入调货单模式，将清空购物车！");
                    } else if (mode == CartMode.PRINT_TAG) {
                        confirmOrderTypeSwitch(CartMode.PRINT_TAG, "进入打印标签模式，将清空购物车！");
                    } else {
                        orderType = mode;
                        switchOrderFragment();
                        postOrderTypeChanged();
                    }
                }
            });
            // Built once. Its listener keeps the orderTypes list taken when it was built, until
            // role_changed drops the popup.
            orderTypePopup = new ListPopup(getContext(), 1, orderAdapter);
            orderTypePopup.create(DensityUtil.dp2px(getContext(), 100),
                    DensityUtil.dp2px(getContext(), 260),
                    null);
            orderTypePopup.setOffsetY(DensityUtil.dp2px(getContext(), -10));
        }
        // Animation and direction are set again before every show, including reuse.
        orderTypePopup.setAnimStyle(3);
        orderTypePopup.setPreferredDirection(1);
        orderTypePopup.show(layoutOrderType);
    }

    public static void resetModifyOrder(CartFragment parent) {
        parent.clearModifyState();
    }

    public final void confirmOrderTypeSwitch(CartMode mode, String wordings) {
        // The listener receives this fragment and the target mode. The static helpers above are
        // the hooks for setting the type, reloading and posting.
        new ConfirmDialog(getActivity()).show("", wordings, new OrderTypeSwitchListener(CartFragment.this, mode));
    }

    @Override
    public void initView(View view) {
        // Defaults apply only when no type was set earlier, so a type set before the view was
        // created is kept.
        if (orderType == null) {
            orderType = CartMode.SALES_ORDER;
        }
        if (vipType == null) {
            vipType = VipType.NORMAL_VIP;
        }
        topGuideView.setHelperImage(R.mipmap.icon_guide_help);
        loadData();
        // Set after loadData so that visibility calls during setup do not trigger a second load.
        viewReady = true;
    }

    @OnClick(R.id.layoutRightTab)
    public void switchVipType(View view) {
        // The message is picked by type. Purchase, check and print-tag orders get only the bare
        // prefix.
        if (isModifyingOrder()) {
            String msg = "抱歉，编辑状态下无法";
            if (orderType == CartMode.SALES_ORDER) {
                msg = msg + "变更会员!";
            } else if (orderType == CartMode.QUANTITY_IN_ORDER) {
                msg = msg + "变更供货商!";
            } else if (orderType == CartMode.PURCHASE_ORDER) {
            } else if (orderType == CartMode.SHIPPING_ORDER) {
                msg = msg + "变更门店!";
            }
            new ConfirmDialog(getActivity()).show("温馨提示", msg, new VipTypeWarningListener(CartFragment.this));
            return;
        }
        switch (orderType) {
            case SALES_ORDER:
                if (vipTypePopup == null) {
                    final VipType[] vipTypes = VipType.values();
                    List<String> vips = new ArrayList<>();
                    Collections.addAll(vips, VipType.enumTabNames());
                    ListPopupAdapter vipAdapter = new ListPopupAdapter(getActivity(), vips);
                    // The tapped position is used as an index into VipType.values(). Only
                    // NORMAL_VIP updates the right-tab label here, and only in sales mode is the
                    // choice passed on to the child.
                    vipAdapter.setOnItemClickListener(position -> {
                        vipTypePopup.dismiss();
                        vipType = vipTypes[position];
                        if (orderType == CartMode.SALES_ORDER) {
                            if (vipType == VipType.NORMAL_VIP) {
                                changeRightMenuName(vipType.getName());
                            }
                            ((SaleOrderFragment) currentFragment).switchMemberMode(vipType);
                        }
                    });
                    vipTypePopup = new ListPopup(getContext(), 1, vipAdapter);
                    vipTypePopup.create(DensityUtil.dp2px(getContext(), 100),
                            DensityUtil.dp2px(getContext(), 156),
                            null);
                    vipTypePopup.setOffsetY(DensityUtil.dp2px(getContext(), -10));
                }
                vipTypePopup.setAnimStyle(3);
                vipTypePopup.setPreferredDirection(1);
                vipTypePopup.show(layoutRightTab);
                break;
            // Stock-in and shipping hand the tap to their child fragments. Check, purchase and
            // print-tag modes do nothing.
            case QUANTITY_IN_ORDER:
                //供货商
                ((QuantityInFragment) currentFragment).openSupplierPicker();
                break;
            case SHIPPING_ORDER:
                //门店
                ((ShippingFragment) currentFragment).openStoreList();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
