/*
 * Runs the checkout cart screen: it lists the cart lines held by CartManager in a RecyclerView,
 * keeps a SalesBottomPopup that holds the order-level discount, whole-order reduction, coupon,
 * employee and remark, and sends member, order, integral-rule and temporary-order work through
 * SaleOrderPresenter, which answers through the SaleOrderView callbacks below. Prices flow in one
 * direction: discount changes set each line's discountOriginPrice, recalculatePrices spreads the
 * whole-order reduction into each line's consume price, calculateTotalPrice sums consume prices
 * and subtracts a usable coupon, and applyReduceMode rounds that sum for display. Integral per
 * line is recomputed from the active IntegralRule after every price pass. A non-empty orderNo,
 * read from the cache in loadData, switches the screen into modify-order mode.
 */
package com.suke.ui.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.suke.R;
import com.suke.adapter.CartGoodsListAdapter;
import com.suke.entry.CartBottomPopupData;
import com.suke.entry.CouponEntry;
import com.suke.entry.DeviceInfo;
import com.suke.entry.EmployeeEntry;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.IntegralRule;
import com.suke.entry.TemporaryEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.vip.MemberEntry;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.ui.add.MemberAddActivity;
import com.suke.member.ui.search.MemberSelectListActivity;

import app.common.dialog.ConfirmDialog;
import app.common.util.Logger;
import app.common.util.CacheKey;
import app.helper.lib.core.preview.ImagePicker;
import app.storage.cache.core.util.CacheUtils;
import app.main.cart.CartManager;
import core.app.cart.VipType;
import app.shop.cart.CartMode;
import modules.sales.cart.PriceModifyType;
import feature.app.constant.ReduceMode;
import feature.app.mvp.view.SaleOrderView;
import feature.app.mvp.presenter.SaleOrderPresenter;
import modules.sales.mvp.presenter.SaleOrderPresenterImpl;
import app.business.ui.dialog.StockEditDialog;
import app.business.ui.dialog.PriceEditDialog;
import modules.sales.ui.order.SalesPopupClickListener;
import modules.sales.ui.order.WholeReduceInputListener;
import modules.sales.ui.order.WholeReduceCancelListener;
import modules.sales.ui.order.CartEditListener;
import modules.sales.ui.order.CartGoodsClickListener;
import modules.sales.ui.order.TemporaryItemClickListener;
import modules.sales.ui.order.TemporaryDeleteListener;
import modules.sales.ui.order.PriceInputConfirmListener;
import modules.sales.ui.order.PriceInputCancelListener;
import modules.sales.ui.order.StockEditListener;
import modules.sales.ui.order.CustomPriceListener;
import modules.sales.ui.order.PriceEditListener;
import modules.sales.ui.order.DiscountOptionListener;

import e.c.a.a.StringUtils;
import core.common.util.helper.AppUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 收银
 */
public class SaleOrderFragment extends DSFragment<SaleOrderView, SaleOrderPresenter> implements SaleOrderView {

    /**
     * Tag passed to Logger for every debug and info line this fragment writes.
     */
    public static final String LOG_TAG = "SaleOrderFragment";

    @BindView(R.id.rv_sale_goods)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_sale_goods)
    public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tvTemporaryNum)
    public TextView tvTemporaryNum;   //挂单数量

    /**
     * Recreated by resetGoodsList, so listeners set in initGoodsList are bound again each time;
     * always read it through this field rather than caching a reference.
     */
    public CartGoodsListAdapter goodsAdapter;
    /**
     * Lazily created by initSalesPopup and set back to null by clearOrder and dismissSalesPopup;
     * its bottom data is where getBottomData reads discount, reducer, coupon and employee.
     */
    public SalesBottomPopup salesPopup;

    /**
     * Last pre-reduce-mode total written by updateTotalPrice; coupon deduction is already applied.
     */
    public double totalPrice = 0.00D; //商品总价
    /**
     * Written only by calculateTotalPrice before the coupon is subtracted, and read by
     * isCouponUsable, so a coupon check uses the sum from the most recent total calculation.
     */
    public double subtotal = 0.00D;   //优惠券抵扣前的小计
    public VipType memberMode;
    /**
     * True while a pull or event-driven refresh is in progress; onMemberLoaded uses it to keep the
     * chosen coupon and the order-level discount, then sets it back to false.
     */
    public boolean pullRefreshing = false;   //当前是刷新状态吗？
    public DeviceInfo deviceInfo;
    public MemberEntry member;          //当前的会员
    /**
     * Empty means a new order; loadData reloads it from CacheKey.ORDER_NO, and clearOrder and
     * startNewOrder empty both the field and the cache key.
     */
    public String orderNo;     //单号不为空表示当前为修改订单
    public List<TemporaryEntry> temporaryList;
    public TemporaryBottomList temporaryPopup;
    public IntegralRule integralRule;

    /**
     * The temporary order most recently loaded into the cart; onTemporaryDeleted removes this
     * exact entry from temporaryList once the server delete succeeds.
     */
    public TemporaryEntry currentTemporary = null;

    /**
     * The member mode travels in the arguments bundle and is only read back in initView, so a
     * fragment built without this factory starts with memberMode null.
     */
    public static SaleOrderFragment newInstance(VipType memberMode) {
        Bundle args = new Bundle();
        args.putSerializable("memberMode", memberMode);
        SaleOrderFragment fragment = new SaleOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 清空购物车并重新加载挂单列表
     */
    public void clearCart() {
        // Resetting the flag first makes any member reload after the clear behave as a real member
        // switch, which drops coupons.
        pullRefreshing = false;
        resetGoodsList();
        // Unlike clearOrder, this keeps orderNo and the cached modify-order keys, so a cart
        // cleared while editing an order stays in modify mode.
        dismissSalesPopup();
        CartManager.getInstance().clear();
        updateTotalPrice();
        // Dropped here so a later delete callback cannot remove a temporary entry that is no
        // longer in the cart.
        currentTemporary = null;
        presenter.loadTemporaryList();
        EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
    }

    //获取当前选择的会员优惠率
    public final int getMemberDiscount() {
        // Returns 0 when no member is chosen or the member has no level, so callers that pass the
        // result on as a line's vip discount get 0 in that case.
        if (null == member || null == member.getLevelEntity()) {
            return 0;
        }
        return member.getLevelEntity().getDiscount();
    }

    public final void initSalesPopup() {
        // Creates the popup once and wires its click listener; callers that need the popup call
        // this first because clearOrder and dismissSalesPopup may have set it back to null.
        if (null == salesPopup) {
            salesPopup = new SalesBottomPopup(getActivity());
            salesPopup.setOnPopupViewClick(new SalesPopupClickListener(this));
        }
    }

    @Override
    public void initView(View view) {
        // Without arguments memberMode stays null, which startNewOrder treats like any
        // non-NORMAL_VIP mode.
        if (getArguments() != null) {
            memberMode = (VipType) getArguments().getSerializable("memberMode");
        }
        deviceInfo = CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
        initGoodsList();
        // A pull marks the refresh so onMemberLoaded keeps coupons and order discount instead of
        // treating it as a member switch.
        refreshLayout.setOnPullRefreshListener(() -> {
            pullRefreshing = true;
            loadData();
        });
        pullRefreshing = false;
        refreshLayout.a();
    }

    public final void initGoodsList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list; loadData later fills it from CartManager via setNewData.
        goodsAdapter = new CartGoodsListAdapter(new ArrayList<>(), CartMode.SALES_ORDER);
        recyclerView.setAdapter(goodsAdapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning change animations off stops rows flickering when notifyItemChanged is called for
        // every line during price recalculation.
        animator.setSupportsChangeAnimations(false);
        //商品项点击
        goodsAdapter.setOnCartGoodsClickListener(new CartGoodsClickListener(this));
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the integral icon is handled here; other child clicks have no action in this
            // listener.
            if (id == R.id.iv_set_integral) {
                //设置积分
                GoodsCartEntry goods = goodsAdapter.getItem(position);
                if (integralRule == null) {
                    showError("没有开启积分获取规则");
                } else {
                    // The dialog's original integral is the rule applied to the tag price times
                    // the absolute cart quantity, e.g. rule 10 per 1 point, price 199, quantity 2
                    // gives 19.9 × 2 = 39.8, shown floored as 39.
                    double price = calculateIntegral(goods.getOriginPrice());
                    double integralValue = AppUtils.mul(price, (double) Math.abs(goods.getGoodsColorStock().getCartNumber().intValue()));
                    double defaultIntegral = goods.getIntegralValue();

                    QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getActivity());
                    builder.childLayoutId = R.layout.common_dialog_with_edit;
                    builder.setTitle("设置积分");
                    builder.a(0, "取消", 1, (dialog, which) -> dialog.dismiss());
                    // An empty input just closes the dialog and leaves integral untouched; the
                    // field accepts digits only because of TYPE_CLASS_NUMBER set below.
                    builder.a(0, "确定", 1, (dialog, which) -> {
                        String integralEditValue = ((EditText) dialog.findViewById(R.id.et_content)).getText().toString();
                        if (TextUtils.isEmpty(integralEditValue)) {
                            dialog.dismiss();
                            return;
                        }
                        double integralValue1 = Integer.parseInt(integralEditValue);
                        String code = goods.getCode();
                        CartGoodsListAdapter adapter1 = goodsAdapter;
                        //修改积分(直接修改同款商品的积分值)
                        if (adapter1 != null) {
                            List<GoodsCartEntry> goodsList = adapter1.getData();
                            // Every line sharing the goods code gets the same per-piece integral,
                            // and integralModified is set first so updateIntegral uses the typed
                            // value instead of the rule.
                            for (int k = 0; k < goodsList.size(); k++) {
                                GoodsCartEntry entry = goodsList.get(k);
                                if (entry.getCode().equals(code)) {
                                    entry.setIntegralModified(true);
                                    GoodsCartEntry goodsCartEntry = updateIntegral(entry, integralValue1);
                                    goodsAdapter.getData().set(k, goodsCartEntry);
                                    goodsAdapter.notifyItemChanged(k);
                                    // Saved without a price update because integral does not
                                    // change any total.
                                    saveGoods(goodsCartEntry, false);
                                }
                            }
                            logTotalIntegral();
                        }
                        dialog.dismiss();
                    });
                    QMUIDialog dialog = builder.create();
                    TextView tvGoodPrice = (TextView) dialog.findViewById(R.id.tv_good_price);
                    TextView tvDefaultIntegral = (TextView) dialog.findViewById(R.id.tv_default_integral);
                    EditText editText = (EditText) dialog.findViewById(R.id.et_content);
                    editText.setHint("输入积分值");
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    // Both labels are floored to whole points, so fractional integral from the
                    // rule is hidden in the dialog but kept in the stored values.
                    tvGoodPrice.setText("原始积分：" + (int) Math.floor(integralValue));
                    tvDefaultIntegral.setText("当前积分：" + (int) Math.floor(defaultIntegral));
                    dialog.show();
                }
            }
        });
    }

    /**
     * Clears modify mode in memory and cache before reloading, so isModifyOrder is false for every
     * callback that follows.
     */
    public final void startNewOrder() {
        this.orderNo = "";
        CacheUtils.remove(CacheKey.ORDER_NO);
        presenter.loadTemporaryList();
        // The plain-member mode asks the presenter for the default member; otherwise the member
        // already on screen is run through onMemberLoaded again to refresh discounts and rules.
        if (memberMode == VipType.NORMAL_VIP) {
            presenter.loadNormalMember();
        } else if (null != member) {
            onMemberLoaded(member);
        }
    }

    @Override
    public void onMemberLoaded(MemberEntry member) {
        // A null member leaves the current member and all prices as they are.
        if (null == member) return;
        this.member = member;
        // Only a real member change clears the coupon; a refresh keeps the one already chosen.
        if (!pullRefreshing) {
            //切换会员时清空优惠券
            if (salesPopup == null) {
                initSalesPopup();
            }
            salesPopup.setCouponCount(0);
            salesPopup.setCoupon(null);
        }
        // Line discounts are rebuilt from the new member level, and the order-level discount is
        // reset only when this is not a refresh.
        applyMemberDiscount(getMemberDiscount(), !pullRefreshing);
        if (goodsAdapter != null && !AppUtils.isEmpty(goodsAdapter.getData())) {
            int percent = AppUtils.normalizeDiscount(getBottomData().getDiscount());
            // A non-whole order discount is kept only if every line carries exactly that discount;
            // e.g. order discount 90 with one line at 80 resets the order discount to 100.
            if (percent % 100 != 0) {
                //商品折扣与整单折扣不一致时，整单折扣重置为100
                boolean modify = false;
                for (GoodsCartEntry goodsCartEntry : goodsAdapter.getData()) {
                    if (AppUtils.normalizeDiscount(goodsCartEntry.getDiscount()) != percent) {
                        modify = true;
                        break;
                    }
                }
                if (modify) {
                    salesPopup.setDiscount(100);
                }
            }
        }
        pullRefreshing = false;
        // Rules are reloaded on each member load because integral depends on both the rule and the
        // member mode.
        presenter.loadIntegralRules(deviceInfo.getCompanyId());
        EventBus.getDefault().post(member.getName(), "cart_right_tab_name");
    }


    @Override
    public void onOrderSaved(OrderEntity order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        // The integral total is taken now, after the last recalculation, so the cashier screen
        // gets the value matching the saved order.
        bundle.putDouble("integral", getTotalIntegral());
        navigateTo(CashierActivity.class, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                // Result of the member search started by switchMemberMode; a different member id
                // drops the coupon, and line discounts are rebuilt with the order discount reset.
                case 104:
                    MemberEntry member = (MemberEntry) data.getExtras().getSerializable("member");
                    if (null != member) {
                        if (null == this.member ||
                                !TextUtils.equals(this.member.getId(), member.getId())) {
                            //改变会员
                            clearCoupon();
                        }
                        this.member = member;
                        applyMemberDiscount(getMemberDiscount(), true);
                        EventBus.getDefault().post(this.member.getName(), "cart_right_tab_name");
                    }
                    break;
                // Result of the employee picker opened by checkout when no employee was set;
                // checkout is called again so the order continues straight to saving.
                case 105:
                    EmployeeEntry employee = (EmployeeEntry) data.getSerializableExtra("employee");
                    salesPopup.setEmployee(employee);
                    checkout();
                    break;
                // The chosen order discount defaults to 100 when absent and is forced onto every
                // line, replacing per-line edits and clearing any second price change.
                case 100:
                    int discount = data.getIntExtra("discount", 100);
                    if (salesPopup == null) initSalesPopup();
                    salesPopup.setDiscount(discount);
                    //修改为所有商品按当前折扣处理
                    if (goodsAdapter != null && !AppUtils.isEmpty(goodsAdapter.getData())) {
                        List<GoodsCartEntry> goodsList = goodsAdapter.getData();
                        for (int k = 0; k < goodsList.size(); k++) {
                            GoodsCartEntry entry = goodsList.get(k);
                            int memberDiscount = entry.getVipDiscount();
                            setGoodsDiscount(entry, discount, memberDiscount, true);
                            entry.setPriceModifySource(PriceModifyType.ORDER_DISCOUNT_MODIFY.getSource());
                            entry.setDoubleDiscount(false); //清除原来的二次改价
                            // Must run after setGoodsDiscount, because getDiscountPrice reads the
                            // discount just written and the cleared doubleDiscount flag.
                            entry.setDiscountOriginPrice(getDiscountPrice(entry));
                            goodsAdapter.getData().set(k, entry);
                            goodsAdapter.notifyItemChanged(k);
                            Logger.debug(LOG_TAG, "整单折扣--价格修改来源：" + entry.getPriceModify());
                        }
                        // Passing true for the second argument saves each line back to CartManager
                        // after the reduction is spread again.
                        recalculatePrices(false, true);
                    }
                    break;
                case 102:
                    EmployeeEntry employee1 = (EmployeeEntry) data.getSerializableExtra("employee");
                    salesPopup.setEmployee(employee1);
                    break;
                case 103:
                    String remark = data.getStringExtra("remark");
                    salesPopup.setRemark(remark);
                    break;
                // A coupon is only kept when the result says it is used and the current subtotal
                // reaches its threshold; otherwise the coupon and use state are cleared before the
                // total is refreshed.
                case 101:
                    CouponEntry coupon = null;
                    if (data.getBooleanExtra("use", false)) {
                        coupon = (CouponEntry) data.getSerializableExtra("coupon");
                    }
                    if (salesPopup == null) initSalesPopup();
                    if (isCouponUsable(coupon)) {
                        salesPopup.setCoupon(coupon);
                        salesPopup.getBottomData().setCouponUseState(1);
                    } else {
                        salesPopup.setCoupon(null);
                        salesPopup.getBottomData().setCouponUseState(0);
                    }
                    updateTotalPrice();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 点击挂单数量提示，弹出挂单信息列表
     */
    @OnClick(R.id.tvTemporaryNum)
    public void onFabClick(View v) {
        if (temporaryPopup == null) {
            temporaryPopup = new TemporaryBottomList(getActivity());
            temporaryPopup.setOnTemporaryItemClick(new TemporaryItemClickListener(this));
        }
        // temporaryList may be null after a failed load; the popup is given that value as is.
        if (null != temporaryPopup) {
            temporaryPopup.setBottomData(temporaryList);
        }
        getActivity();
        PopupInfo popupInfo = new PopupInfo();
        BasePopupView popupView = temporaryPopup;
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

    @Override
    public void loadData() {
        // The cache decides the mode on every load, so an order number saved elsewhere turns this
        // screen into modify mode.
        orderNo = CacheUtils.getString(CacheKey.ORDER_NO);
        List<GoodsCartEntry> data = CartManager.getInstance().getGoodsList();
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
        initSalesPopup();
        goodsAdapter.loadRole();
        // The adapter shows CartManager's list directly, so later set calls on adapter data change
        // the same entries CartManager holds unless CartManager returns a copy.
        goodsAdapter.setNewData(data);
        if (isModifyOrder()) {
            if (isModifyOrder()) {
                // Temporary orders are hidden while editing an existing order.
                this.temporaryList = null;
                updateTemporaryCount();    //设置悬浮按钮显示的数量
                // When every line of the edited order has been removed, all modify state and
                // cached keys are cleared and a new order starts.
                if ((AppUtils.isEmpty(data))) {
                    //商品被删光，数据回归初始化状态
                    memberMode = VipType.NORMAL_VIP;
                    member = null;
                    pullRefreshing = false;
                    orderNo = "";
                    CacheUtils.remove(CacheKey.MODIFY_ORDER);
                    EventBus.getDefault().post("订单修改清除", "clear_order_modify");
                    startNewOrder();
                } else {
                    // The order details come from the first line, falling back to the cached
                    // modify order when that line has none.
                    GoodsCartEntry cartGoodsEntry = data.get(0);
                    OrderEntity order = cartGoodsEntry.getOrder();
                    if (null == order) {
                        order = CacheUtils.get(CacheKey.MODIFY_ORDER, OrderEntity.class);
                    }
                    // The member is rebuilt only from id and name, so it has no level and
                    // getMemberDiscount returns 0 for it.
                    member = new MemberEntry();
                    member.setId(order.getConsumerId());
                    member.setName(order.getConsumerName());
                    EventBus.getDefault().post(member.getName(), "cart_right_tab_name");
                    EmployeeEntry employee = new EmployeeEntry();
                    employee.setId(order.getCreatorId());
                    employee.setName(order.getCreatorName());
                    salesPopup.setEmployee(employee);
                    salesPopup.setRemark(order.getRemark());
                    salesPopup.setOrderId(order.getId());
                    // The saved order discount is normalised before being put back on the popup.
                    int discount = AppUtils.normalizeDiscount(order.getDiscount());
                    salesPopup.setDiscount(discount);
                    salesPopup.setShowTemporaryButton(false);
                    updateTotalPrice(); //重新计算总价
                }
            }
            presenter.loadIntegralRules(deviceInfo.getCompanyId());
        } else {
            startNewOrder();//开单状态
        }
    }

    @Override
    public void onLoadFailed(String error) {
        showError(error);
    }

    @Override
    public void onTemporaryListFailed(String msg) {
        // Clearing the list makes updateTemporaryCount hide the count label.
        this.temporaryList = null;
        showError(msg);
    }

    /**
     * @param isClear 是否清空纪录
     * @param message 错误信息
     */
    @Override
    public void onOrderSaveFailed(boolean isClear, String message) {
        showError(message);
        // When the presenter asks for a clear, the temporary list is reloaded and the order is
        // reset to a new plain-member order.
        if (isClear) {
            presenter.loadTemporaryList();
            resetOrder();
        }
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onTemporaryDeleted(boolean isClear, String message) {
        showError(message);
        if (isClear) {
            // Only the entry recorded in currentTemporary is removed; the count is updated in both
            // branches.
            if (!AppUtils.isEmpty(temporaryList)) {
                temporaryList.remove(currentTemporary);
                if (null != temporaryPopup) {
                    temporaryPopup.p();
                }
            }
        }
        updateTemporaryCount();
    }

    @Override
    public void showProgress() {
        showLoading();
    }


    /**
     * 当前商品总数量 改变
     *
     * @param total
     */
    @Subscriber(tag = "goods_num_changed")
    public void onGoodsNumChanged(int total) {
        Logger.info(LOG_TAG, "当前购物车商品总数量：" + total);
    }

    /**
     * 身份发生变化
     */
    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String code) {
        // Refreshes only when the fragment is visible to the user; a hidden fragment picks up the
        // role on its next loadData through loadRole.
        if (goodsAdapter != null && getUserVisibleHint()) {
            goodsAdapter.refresh();
        }
    }


    @Subscriber(tag = "reset_page_data")
    public void resetPage(String noUse) {
        // Reached through the event bus; resets exactly as a completed order does.
        resetOrder();
    }

    /**
     * 下拉刷新数据
     *
     * @param type
     */
    @Subscriber(tag = "refresh_goods_data")
    public void refreshData(String type) {
        // Marks the load as a refresh so the member reload keeps coupon and order discount.
        pullRefreshing = true;
        loadData();
    }

    @Override
    public SaleOrderPresenterImpl createPresenter() {
        return new SaleOrderPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_order;
    }

    @Override
    public List<GoodsCartEntry> getGoodsList() {
        // Returns null before initGoodsList has run; callers here guard with AppUtils.isEmpty.
        if (null != goodsAdapter) {
            return goodsAdapter.getData();
        }
        return null;
    }

    @Override
    public OrderEntity getModifyOrder() {
        List<GoodsCartEntry> list = getGoodsList();
        // Returns null for an empty cart even when modify mode is set, and otherwise only in
        // modify mode reads the order from cache.
        if (AppUtils.isEmpty(list)) return null;
        boolean isModify = isModifyOrder();
        return isModify ? CacheUtils.get(CacheKey.MODIFY_ORDER, OrderEntity.class) : null;
    }

    //获取当前购物车的总积分
    @Override
    public double getTotalIntegral() {
        // Sums the stored per-line integral values as they are, without rounding.
        double integralTotal = 0.00;
        if (null != goodsAdapter && !AppUtils.isEmpty(goodsAdapter.getData())) {
            List<GoodsCartEntry> goodsAdapterData = goodsAdapter.getData();
            for (GoodsCartEntry goodsCartEntry : goodsAdapterData) {
                double integral = goodsCartEntry.getIntegralValue();
                integralTotal += integral;
            }
        }
        return integralTotal;
    }

    @Override
    public MemberEntry getMember() {
        return member;
    }

    @Override
    public boolean isModifyOrder() {
        // Modify mode is derived solely from orderNo being non-empty.
        return !TextUtils.isEmpty(orderNo);
    }

    @Override
    public CartBottomPopupData getBottomData() {
        // Null until initSalesPopup has run, so most callers create the popup before reading it.
        if(null != salesPopup){
            return salesPopup.getBottomData();
        }
        return  null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public void onIntegralRulesError(String msg) {
        // Without a rule, the next updateIntegral pass sets every line's integral to zero.
        integralRule = null;
    }

    @Override
    public void onIntegralRulesLoaded(List<IntegralRule> rules) {
        //获取积分规则
        if (AppUtils.isEmpty(rules)) {
            integralRule = null;
            refreshIntegral();
        } else {
            // Only the first rule is used, and only when its status is 1; any other status is
            // treated like no rule.
            IntegralRule rule = rules.get(0);
            if (rule.getStatus() == 1) {
                integralRule = rule;
                if (salesPopup == null) initSalesPopup();
                // Bottom data is refreshed before integral so the popup shows the new rule with
                // the current totals.
                refreshBottomData();
                refreshIntegral();
            } else {
                integralRule = null;
                refreshIntegral();
            }
        }
    }

    @Override
    public void onTemporaryListLoaded(List<TemporaryEntry> temporaryEntries) {
        this.temporaryList = temporaryEntries;
        updateTemporaryCount();
    }

    /**
     * 挂单集合改变时设置数量显示
     */
    public final void updateTemporaryCount() {
        // Shows the count label for a non-empty list and hides it for null or empty.
        if (!AppUtils.isEmpty(temporaryList)) {
            tvTemporaryNum.setVisibility(View.VISIBLE);
            tvTemporaryNum.setText(temporaryList.size() + "份挂单信息");
        } else {
            tvTemporaryNum.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新底部弹窗的总价、积分规则和优惠券数量
     */
    public final void refreshBottomData() {
        // The payable total is the coupon-adjusted sum after the reduce mode is applied, e.g. 99.5
        // under rounding becomes 100.
        double totalPrice = applyReduceMode(calculateTotalPrice(true));
        getBottomData().setTotalPrice(totalPrice);  //实收总价
        getBottomData().setIntegralObtainRule(integralRule);  //设置积分规则
        if (getBottomData() != null && getMember() != null) {
            //更新优惠券的显示
            String couponCount = getMember().getCouponsCount();
            // An empty coupon count string becomes 0; the count is only updated when a member is
            // selected.
            int count = Integer.parseInt(TextUtils.isEmpty(couponCount) ? "0" : couponCount);
            getBottomData().setCouponsCount(count);   //设置优惠券
        }
    }


    /**
     * 按当前积分规则重新计算所有商品的积分
     */
    public final void refreshIntegral() {
        if (goodsAdapter != null && !AppUtils.isEmpty(goodsAdapter.getData())) {
            for (GoodsCartEntry goods : goodsAdapter.getData()) {
                // Passing the line's own edit value keeps manual integral overrides in place while
                // rule-based lines are recomputed.
                GoodsCartEntry cartEntry = updateIntegral(goods, goods.getIntegralEditValue());
                CartManager.getInstance().updateGoods(cartEntry, true);
            }
            goodsAdapter.notifyDataSetChanged();
            logTotalIntegral();
        }
    }

    //按积分规则计算积分值
    public final double calculateIntegral(double price) {
        // No rule gives zero points; a rule with a missing or non-positive amount on either side
        // also gives zero.
        if (null == integralRule) return 0.00D;
        int integral = 0;
        if (integralRule != null && integralRule.getIntegralAmount() != null) {
            integral = integralRule.getIntegralAmount();
        }
        double saleAmount = 0.00D;
        if (integralRule != null && integralRule.getSaleAmount() != null) {
            saleAmount = integralRule.getSaleAmount();
        }
        double integralValue = 0.00D;
        if (saleAmount > 0 && integral > 0) {
            // Points scale linearly with price: a rule of 10 currency per 1 point on price 55
            // gives 55 / 10 = 5.5, times 1 = 5.5 points, with AppUtils.div given a scale of 2.
            integralValue = AppUtils.mul(AppUtils.div(price, saleAmount, 2), (double) integral);
        }
        return integralValue;
    }

    public final void logTotalIntegral() {
        double sumIntegralValue = getTotalIntegral();
        Logger.debug(LOG_TAG, "当前总积分：" + sumIntegralValue);
    }


    @Override
    public double getTotalPrice() {
        // Every call uses the consume-price mode with the coupon deducted, without the reduce mode
        // that getReceivableTotalPrice adds.
        double originTotalPrice = calculateTotalPrice(true);
        return originTotalPrice;
    }

    @Override
    public double getReceivableTotalPrice() {
        //获取实收总价
        double storeTotalPrice = applyReduceMode(calculateTotalPrice(true));
        return storeTotalPrice;
    }


    public final synchronized void updateTotalPrice() {
        //重新计算总价
        totalPrice = calculateTotalPrice(true);
        double currentPrice = applyReduceMode(totalPrice);   //按抹零方式处理后的价格（合计使用）
        Logger.debug(LOG_TAG, "购物车总价快捷减价前-后：" + totalPrice + "--" + currentPrice);
        //同步左侧数据，总价的计算
        if (null != salesPopup) {
            getBottomData().setTotalPrice(totalPrice);
            getBottomData().setCurrentTotalPrice(currentPrice);
            salesPopup.setTotalPrice(currentPrice);
        }
        tvTotalPrice.setText(AppUtils.formatPrice(currentPrice));
    }

    public final double applyReduceMode(double originPrice) {
        if (salesPopup == null) {
            initSalesPopup();
        }
        // The mode comes from the popup, creating it when needed, so the result depends on the
        // choice stored there.
        ReduceMode reduceMode = salesPopup.getCurrentRuduceMode();
        double value = originPrice;
        // Keeps the price unchanged.
        if (reduceMode == ReduceMode.NOT_THROW_ZERO) {  //不抹零
        } else if (reduceMode == ReduceMode.ROUNDING) {  //四舍五入
            // Rounds half up to a whole unit: 99.5 becomes 100, 99.49 becomes 99.
            BigDecimal roundPrice = new BigDecimal(originPrice);
            BigDecimal resultPrice = roundPrice.setScale(0, BigDecimal.ROUND_HALF_UP);
            value = resultPrice.doubleValue();
        } else if (reduceMode == ReduceMode.THROW_ZERO) {  //自动抹零
            // Drops the fraction: 99.9 becomes 99; a negative total such as -3.2 becomes -4.
            value = Math.floor(originPrice);
        }
        return value;
    }

    @OnClick(R.id.iv_float_menu)
    public void bottomMenuClick(View v) {
        initSalesPopup();
        // Recomputing before showing keeps the popup's totals, rule and coupon count in step with
        // the cart.
        refreshBottomData(); //显示之前重新计算一次
        getActivity();
        PopupInfo popupInfo = new PopupInfo();
        BasePopupView popupView = salesPopup;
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

    /**
     * 设置整单减免金额并重新计算商品售价
     */
    public void setReducePrice(double price) {
        if (salesPopup == null) {
            initSalesPopup();
        }
        // The reducer amount is stored first because recalculatePrices reads it back from the
        // bottom data.
        salesPopup.setReducerPrice(price);
        // The first argument marks or unmarks each line's whole-order-reduction source depending
        // on whether the reducer is positive.
        recalculatePrices(true, false);
    }

    /**
     * 按商品折扣总价占比分摊整单减免金额，重新计算每个商品的售价和积分
     *
     * @param opt            是否更新整单减免的价格修改来源
     * @param modifyIntegral 是否同步保存修改后的商品
     */
    public final void recalculatePrices(boolean opt, boolean modifyIntegral) {
        List<GoodsCartEntry> dataList = goodsAdapter.getData();
        // An empty cart leaves consume prices, totals and integral untouched.
        if (AppUtils.isEmpty(dataList)) {
            return;
        }
        double totalPrice = 0.00D;
        if (!AppUtils.isEmpty(dataList)) {
            // Base for sharing the reduction is the sum of discount price times quantity, not the
            // consume price, so repeated reductions do not stack.
            for (int i = 0; i < dataList.size(); i++) {
                GoodsCartEntry gce = dataList.get(i);
                int num = StringUtils.getGoodsNum(gce);
                double productReduce = gce.getDiscountOriginPrice();
                totalPrice += productReduce * num;
            }
            totalPrice = AppUtils.round(totalPrice);
        }
        double consumePrice = 0.00D;
        for (int i = 0; i < dataList.size(); i++) {
            GoodsCartEntry goods = dataList.get(i);
            System.out.println("购物车总价：" + totalPrice);
            double reducerPrice = 0.00D;
            if (null != getBottomData()) {
                reducerPrice = getBottomData().getReducerPrice();
            }
            double price = goods.getDiscountOriginPrice();
            int num = StringUtils.getGoodsNum(goods);
            // A zero discount price gives consume price 0; with no reducer or zero quantity the
            // discount price is used unchanged.
            if (price != 0) {
                if (reducerPrice == 0 || num == 0) {
                    consumePrice = price;
                } else if (Math.abs(totalPrice) != 0 && !(Math.abs(reducerPrice) >= Math.abs(totalPrice))) {
                    //单件减免金额=减免总额*商品折扣总价/折扣总额/数量
                    double reduce = reducerPrice / totalPrice * (price * num) / num;
                    // The absolute value means a negative reducer still lowers the price.
                    consumePrice = AppUtils.round(price - Math.abs(reduce));
                    Logger.debug(Logger.DEFAULT_TAG, "整单减价后售价：consumePrice=" + consumePrice + " ,singleReducePrice=" + reduce
                            + " ,discountPrice=" + price + " ,num=" + num);
                }
            }
            goods.setConsumePrice(consumePrice);
            if (opt) {
                if ((getBottomData() != null ? getBottomData().getReducerPrice() : 0.0) > 0.0D) {
                    //来源：整单减免
                    goods.setPriceModifySource(PriceModifyType.ORDER_REDUCER.getSource());
                } else {
                    goods.removePriceModifySource(PriceModifyType.ORDER_REDUCER.getSource());
                }
            }
            // Reset for the next line so a line skipped by every branch does not inherit the
            // previous line's price.
            consumePrice = 0.00D;
            // Integral is recomputed from the new consume price while keeping any manual integral
            // value.
            GoodsCartEntry cartEntry = updateIntegral(goods, goods.getIntegralEditValue());  //此时要保留修改值才能将积分生效
            goodsAdapter.getData().set(i, cartEntry);
            if (modifyIntegral) {
                saveGoods(cartEntry, false);
            }
        }
        goodsAdapter.notifyDataSetChanged();
        // Totals are refreshed only after all lines have their new consume price.
        updateTotalPrice();
        //重算积分
        logTotalIntegral();
    }


    //计算购物车总价（isShow为true时按实收价，否则按吊牌价），并扣除可用的优惠券
    public final double calculateTotalPrice(boolean isShow) {
        List<GoodsCartEntry> data = null;
        if (null != goodsAdapter) {
            data = goodsAdapter.getData();
        }
        double totalPrice = 0.00D;
        if (null != goodsAdapter && goodsAdapter.getData() != null) {
            for (GoodsCartEntry goods : data) {
                int num = 0;
                // Null lines are skipped; the quantity comes from StringUtils.getGoodsNum.
                if (goods != null) {
                    num = StringUtils.getGoodsNum(goods);
                    double value = 0D;
                    if (isShow) {
                        value = goods.getConsumePrice() * num;  //实收价
                    } else {
                        value = goods.getOriginPrice() * num;   //吊牌价
                    }
                    totalPrice += value;
                }
            }
            // Stored before the coupon is applied, so isCouponUsable compares its threshold
            // against the goods sum.
            subtotal = totalPrice;
            //优惠券计算
            if (null != getBottomData()) {
                CouponEntry coupon = getBottomData().getCoupon();
                if (isCouponUsable(coupon)) totalPrice -= coupon.getReduce();
            }
        }
        // The result is passed through AppUtils.round, so it is not the raw double sum.
        return AppUtils.round(totalPrice);
    }

    /**
     * 判断当前优惠券是否可用
     *
     * @param coupon
     * @return
     */
    public final boolean isCouponUsable(CouponEntry coupon) {
        if (coupon == null) return false;
        // The threshold is inclusive: subtotal 100 with threshold 100 is usable, 99.99 is not.
        if (subtotal >= coupon.getThreshold()) {
            return true;
        }
        return false;
    }

    public final void resetOrder() {
        clearOrder();
        // The total is refreshed before the member reset so the footer shows the empty cart right
        // away.
        updateTotalPrice();
        switchMemberMode(VipType.NORMAL_VIP);
    }

    public final void clearOrder() {
        pullRefreshing = false;
        orderNo = "";
        // The goods adapter is rebuilt before CartManager is cleared, so the list is empty even if
        // a later step fails.
        resetGoodsList();
        if (salesPopup != null) {
            if (!salesPopup.m()) {
                salesPopup.c();
            }
            // Setting the field to null forces a fresh popup on next use, so discount, reducer,
            // coupon, employee and remark start from the popup's own defaults.
            salesPopup = null;
        }
        CartManager.getInstance().clear();
        CacheUtils.remove(CacheKey.ORDER_NO);
        CacheUtils.remove(CacheKey.MODIFY_ORDER);
        // Both events are posted so other parts of the screen drop their modify-order and cart
        // state too.
        EventBus.getDefault().post("订单修改清除", "clear_order_modify");
        EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
    }

    public final void dismissSalesPopup() {
        if (salesPopup != null) {
            if (!salesPopup.m()) {
                salesPopup.c();
            }
            salesPopup = null;
        }
    }

    /**
     * Creates the popup if needed so the reset always lands on the popup that later reads the
     * coupon.
     */
    public final void clearCoupon() {
        if (salesPopup == null) {
            initSalesPopup();
        }
        salesPopup.setCouponCount(0);
        salesPopup.setCoupon(null);
    }

    public final void resetGoodsList() {
        // The old adapter is dropped after scrolling to the top; initGoodsList installs a new
        // empty adapter with all listeners.
        if (null != goodsAdapter) {
            if (!AppUtils.isEmpty(goodsAdapter.getData())) {
                //滚动到顶部
                recyclerView.smoothScrollToPosition(0);
            }
            goodsAdapter = null;
        }
        initGoodsList();
    }

    public void switchMemberMode(VipType vipMode) {
        memberMode = vipMode;
        // Only the plain-member mode reloads a member immediately; the search mode waits for
        // result code 104 in onActivityResult.
        if (vipMode == VipType.NORMAL_VIP) {
            //切换回普通会员
            pullRefreshing = false;
            presenter.loadNormalMember();
        } else if (vipMode == VipType.SEARCH_VIP) {
            //切换到查询会员
            navigateTo(MemberSelectListActivity.class, 104);
        } else if (vipMode == VipType.CREATE_VIP) {
            //创建新会员
            navigateTo(MemberAddActivity.class);
        }
    }


    public void checkout() {
        // Order of checks: a non-empty cart, then an employee, then either the modify menu or the
        // zero-price check before saving.
        if (null == goodsAdapter || AppUtils.isEmpty(goodsAdapter.getData())) {
            showError("请先添加商品");
            return;
        }
        if (null == salesPopup) initSalesPopup();
        EmployeeEntry employee = getBottomData().getEmployee();
        if (null == employee) {
            //弹出导购员选择
            navigateTo(EmployeeListActivity.class, 105);
            return;
        }
        boolean hasOrder = isModifyOrder();
        // When editing an existing order the user picks between saving the changes and dropping
        // them through CartEditListener.
        if (hasOrder) {
            List<String> strings = new ArrayList<>();
            strings.add("保存修改");
            strings.add("放弃");
            AppUtils.showBottomMenu(getActivity(), strings, "取消", new CartEditListener(this)).show();
        } else {
            GoodsCartEntry emptyPriceGoods = null;
            List<GoodsCartEntry> goodsCartEntryList = goodsAdapter.getData();
            // Only the first line with consume price 0 is named in the confirmation; saving goes
            // ahead on confirm.
            for (GoodsCartEntry goods : goodsCartEntryList) {
                if (goods.getConsumePrice() == 0) {
                    emptyPriceGoods = goods;
                    break;
                }
            }
            if(null != emptyPriceGoods) {
                String colorName = emptyPriceGoods.getGoodsColorStock().getColorName();
                String content = emptyPriceGoods.getCode() + " " + colorName + " 价格为0.0,是否确认?";
                new ConfirmDialog(getActivity())
                        .show("价格为零提示", content, () -> presenter.saveOrder());
            }else{
                presenter.saveOrder();
            }
        }
    }

    public final void showImage(String imageUrl) {
        // An empty or null url opens nothing; otherwise the picker shows that single image with
        // delete and download turned off.
        if (!TextUtils.isEmpty(imageUrl)) {
            List<String> images = new ArrayList<>();
            images.add(imageUrl);
            ImagePicker.with(getActivity()).showDelete = false;
            ImagePicker picker = ImagePicker.instance;
            picker.showDownload = false;
            picker.images = images;
            picker.index = 0;
            picker.start();
        }
    }

    public final void showCustomPriceMenu(GoodsCartEntry goods, int position) {
        List<String> modifyType = new ArrayList<>();
        modifyType.add("自定义价格");
        AppUtils.showBottomMenu(getActivity(), modifyType, "取消", new CustomPriceListener(this, goods)).show();
    }

    public final void showPriceEdit(GoodsCartEntry goods, int position) {
        // The dialog starts from the tag price, and PriceEditListener receives the entered value
        // for this line.
        new PriceEditDialog(getActivity()).show(goods.getCode(), goods.getOriginPrice(), CartMode.SALES_ORDER,
                new PriceEditListener(this, goods));
    }


    public final void showDiscountEdit(GoodsCartEntry goods, int position) {
        // The dialog receives the goods' initial discount parsed from its string form and the
        // line's current discount.
        new PriceEditDialog(getActivity()).showDiscountEdit(Integer.parseInt(goods.getGoods().getDiscount()), goods.getDiscount(), newDiscount -> {
            double originPrice = goods.getOriginPrice();
            //-1或整百表示无折扣
            double discountOriginPrice = originPrice;
            // A discount of -1 or any multiple of 100 keeps the tag price as the discount price;
            // any other value goes through AppUtils.discountPrice.
            if (newDiscount != -1 && newDiscount % 100 != 0) {
                discountOriginPrice = AppUtils.discountPrice(originPrice, newDiscount);
            }
            // The new discount is applied to every line sharing the code, keeps the line's
            // modified flag and clears any second price change.
            updateGoodsDiscount(goods.getCode(), discountOriginPrice, newDiscount, goods.isModified(), false, PriceModifyType.DISCOUNT_MODIFY.getSource());
        });
    }

    public void showDiscountOptions(GoodsCartEntry goods, int position) {
        int goodsDiscount = Integer.parseInt(goods.getGoods().getDiscount());
        int percent = AppUtils.normalizeDiscount(goodsDiscount);
        // A normalised 100 or -1 shows the no-discount label; any other value shows the percent
        // with its suffix.
        String discountText = percent != 100 && percent != -1 ? percent + "折" : "无折扣";
        List<String> options = new ArrayList<>();
        options.add("初始折扣：" + discountText);
        options.add("自定义折扣");
        AppUtils.showBottomMenu(getActivity(), options, "取消", new DiscountOptionListener(this, goods, goodsDiscount, percent)).show();
    }

    //设置商品的数量
    public void showNumberEdit(int position) {
        String title = goodsAdapter.getItem(position).getGoodsColorStock().getColorName();
        int num = StringUtils.getGoodsNum(goodsAdapter.getItem(position));
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle(title);
        // The signed flag lets a negative quantity be entered; integral uses the absolute
        // quantity.
        builder.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER;
        // The dialog field starts with the current quantity.
        builder.t = String.valueOf(num);
        builder.a(0, "取消", 1, new PriceInputCancelListener(this));
        builder.a(0, "确定", 1, new PriceInputConfirmListener(this, builder, position));
        builder.create().show();
    }

    //整单减除金额输入
    public void showReduceInput(double price) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("整单减除");
        builder.inputType = InputType.TYPE_CLASS_NUMBER;
        builder.t = "输入整单减除金额";
        builder.a(0, "取消", 1, new WholeReduceCancelListener(this));
        builder.a(0, "确定", 1, new WholeReduceInputListener(this, builder, price));
        QMUIDialog dialog = builder.create();
        // The input type is set after create so decimal amounts can be typed in.
        builder.inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.show();
    }

    //删除商品
    public final void deleteGoods(GoodsCartEntry goods, int position) {
        // A null line or negative position does nothing.
        if (goods != null && position >= 0) {
            goods.getGoodsColorStock().setDelete(true);
            goods.getGoodsColorStock().setCartNumber(0);
            // The edit counts are put back to the existing stock numbers while the cart count goes
            // to 0, so the saved line no longer holds any quantity.
            goods.getGoodsColorStock().setEditNumber(goods.getGoodsColorStock().getNumber());
            List<GoodsSizeStock> stocks = goods.getGoodsColorStock().getStocks();
            for (GoodsSizeStock stock : stocks) {
                stock.setNum(0);
                stock.setEditExistNumber(stock.getExistingNumber());
            }
            goods.getGoodsColorStock().setStocks(stocks);
            // Saved before removal so the change event carries the zeroed, deleted line; the total
            // is refreshed as part of the save.
            saveGoods(goods, true);
            goodsAdapter.remove(position);
            CartManager.getInstance().removeGoods(goods);
            // The reduction is spread again over the remaining lines, and each is saved.
            recalculatePrices(false, true);
        }
    }

    @Override
    public void onTemporaryOrderLoaded(List<GoodsCartEntry> list, TemporaryEntry temporary) {
        // clearOrder sets the popup to null, so the initSalesPopup below is needed before any
        // popup setter is called.
        clearOrder();
        CartManager.getInstance().addAll(list);
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
        initSalesPopup();
        goodsAdapter.loadRole();
        goodsAdapter.setNewData(list);
        Integer discount = temporary.getObj().getDiscount();
        Double reducePrice = temporary.getObj().getReducePrice();
        String remark = temporary.getObj().getRemark();
        String creatorId = temporary.getObj().getCreatorId();
        String creatorName = temporary.getObj().getCreatorName();
        Double coupon = temporary.getObj().getCoupon();
        String couponIds = temporary.getObj().getCouponIds();
        salesPopup.setRemark(remark);
        if (!TextUtils.isEmpty(creatorId) && !TextUtils.isEmpty(creatorName)) {
            EmployeeEntry employee = new EmployeeEntry();
            employee.setId(creatorId);
            employee.setName(creatorName);
            salesPopup.setEmployee(employee);
        }
        // The coupon is rebuilt from stored ids and amount only, without a threshold, and marked
        // as used.
        if (!TextUtils.isEmpty(couponIds) && coupon != null) {
            CouponEntry couponEntry = new CouponEntry();
            couponEntry.setId(couponIds);
            couponEntry.setReduce(coupon);
            salesPopup.setCoupon(couponEntry);
            salesPopup.getBottomData().setCouponUseState(1);
        }
        // Missing values fall back to no reduction and an order discount of 100.
        salesPopup.setReducerPrice(reducePrice == null ? 0.0 : reducePrice.doubleValue());
        salesPopup.setDiscount(discount == null ? 100 : discount.intValue());
        String memberId = temporary.getObj().getMemberId();
        String memberName = temporary.getObj().getMemberName();
        // The member level discount is taken from the first line, so the member built here gets
        // the discount that line was priced with.
        int vipDiscount = list.get(0).getVipDiscount();
        MemberLevel level = new MemberLevel();
        level.setDiscount(vipDiscount);
        MemberEntry memberEntry = new MemberEntry();
        memberEntry.setId(memberId);
        memberEntry.setName(memberName);
        memberEntry.setLevelEntity(level);
        // A name equal to the fixed plain-member literal switches back to NORMAL_VIP and reloads
        // rules; any other name is treated as a searched member.
        if (TextUtils.equals("普通会员", memberName)) {
            member = memberEntry;
            memberMode = VipType.NORMAL_VIP;
            presenter.loadIntegralRules(deviceInfo.getCompanyId());
        } else {
            memberMode = VipType.SEARCH_VIP;
            member = memberEntry;
            EventBus.getDefault().post(member.getName(), "cart_right_tab_name");
        }
        updateTotalPrice();
        EventBus.getDefault().post("购物车发生变化", "cart_changed");
        // Recorded before the delete call so onTemporaryDeleted can remove this entry from the
        // list.
        currentTemporary = temporary;
        String id = temporary.getId();
        SaleOrderPresenterImpl presenterImpl = (SaleOrderPresenterImpl) presenter;
        presenterImpl.getView().showProgress();
        // The temporary record is deleted on the server as soon as it is loaded into the cart, and
        // the result goes to the presenter's onTemporaryDeleted.
        presenterImpl.model.deleteTemporary(id, (success, message) -> presenterImpl.onTemporaryDeleted(success, message));
    }

    //按积分规则或手动修改的积分值更新商品积分
    public final GoodsCartEntry updateIntegral(GoodsCartEntry goods, double integralEditValue) {
        if (goods == null) {
            return null;
        }
        // No rule or plain-member mode both zero the integral and its edit value, so plain members
        // never collect points.
        if (integralRule == null) {
            goods.setIntegralValue(0.0);
            goods.setIntegralEditValue(0.0);
            return goods;
        }
        if (memberMode == VipType.NORMAL_VIP) {
            goods.setIntegralValue(0.0);
            goods.setIntegralEditValue(0.0);
            return goods;
        }
        // A manual value wins only when the line is marked modified and the value is not negative;
        // e.g. 3 per piece with cart number -2 gives 6.
        if (integralEditValue >= 0.0 && goods.isIntegralModified()) {
            goods.setIntegralEditValue(integralEditValue);
            goods.setIntegralValue(AppUtils.mul(integralEditValue,
                    (double) Math.abs(goods.getGoodsColorStock().getCartNumber().intValue())));
        } else {
            // Otherwise the rule is applied to the consume price, not the tag price, and the edit
            // value is cleared so the line follows the rule from then on.
            goods.setIntegralValue(AppUtils.mul(calculateIntegral(goods.getConsumePrice()),
                    (double) Math.abs(goods.getGoodsColorStock().getCartNumber().intValue())));
            goods.setIntegralEditValue(0.0);
        }
        return goods;
    }

    @Override
    public void onOrderHandled(boolean success, String message) {
        // A failed handling leaves the cart as it is.
        if (success) {
            resetOrder();
        }
    }

    public final void saveGoods(GoodsCartEntry goods, boolean updatePrice) {
        // Always writes through to CartManager; the total is refreshed only when asked, because
        // callers that run recalculatePrices refresh it there.
        CartManager.getInstance().updateGoods(goods, true);
        if (updatePrice) {
            updateTotalPrice();
        }
        EventBus.getDefault().post(goods, "cart_goods_changed");
    }

    public final void confirmDeleteTemporary(TemporaryEntry temporary) {
        String content = "确认要删除\"" + temporary.getTitle() + "\"的挂单信息吗";
        new ConfirmDialog(getActivity()).showCustom(true, "提示", content, "删除", "取消", new TemporaryDeleteListener(this, temporary));
    }

    public void updateStockNumber(int position, int number) {
        // The quantity is set before recalculation so the reduction is spread using the new count,
        // then the updated line is saved.
        GoodsCartEntry item = goodsAdapter.getItem(position);
        item.setGoodsColorStock(AppUtils.setNum(item.getGoodsColorStock(), number));
        goodsAdapter.getData().set(position, item);
        goodsAdapter.notifyItemChanged(position);
        recalculatePrices(false, false);
        saveGoods(item, false);
    }

    public void showStockEdit(int position) {
        // A position past the end of the list does nothing.
        if (position < goodsAdapter.getData().size()) {
            GoodsCartEntry item = goodsAdapter.getItem(position);
            if (item != null) {
                StockEditDialog stockEditDialog = new StockEditDialog(getActivity(), CartMode.SALES_ORDER);
                int discount = item.getDiscount();
                stockEditDialog.show(item.getGoodsColorStock(), position, goodsAdapter.getData().size(), item.getOriginPrice(),
                        item.getConsumePrice(), discount, new StockEditListener(this));
            }
        }
    }

    public final void updateGoodsDiscount(String code, double discountOriginPrice, int discount, boolean modified,
                                          boolean doubleDiscount, int modifySource) {
        // Any edit of a single line's discount ends the order-wide discount, so it goes back to
        // 100.
        salesPopup.setDiscount(100);
        List<GoodsCartEntry> goodsList = goodsAdapter.getData();
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsCartEntry entry = goodsList.get(i);
            // Matches by goods code, so every line sharing the code gets the same discount and
            // price.
            if (entry.getCode().equals(code)) {
                int memberDiscount = getMemberDiscount();
                entry.setModified(modified);
                entry.setEditDiscount(discount);
                entry.setVipDiscount(memberDiscount);
                // A discount of -1 is stored as the member's level discount, while the -1 stays in
                // editDiscount.
                entry.setDiscount(resolveDiscount(discount));
                entry.setDiscountOriginPrice(discountOriginPrice);
                entry.setDoubleDiscount(doubleDiscount);
                entry.setPriceModifySource(modifySource);
                goodsAdapter.getData().set(i, entry);
                goodsAdapter.notifyItemChanged(i);
            }
        }
        // Spreads the reduction again and saves every line with its new consume price.
        recalculatePrices(false, true);
    }

    public final double getDiscountPrice(GoodsCartEntry goods) {
        if (goods == null) {
            return 0.00D;
        }
        double discountOriginPrice = goods.getDiscountOriginPrice();
        // A stored price of 0 is kept as 0, and a line with a second price change keeps its stored
        // price; any other line is repriced from the tag price and current discount.
        if (discountOriginPrice != 0.0 && !goods.isDoubleDiscount()) {
            discountOriginPrice = AppUtils.discountPrice(goods.getOriginPrice(), goods.getDiscount());
        }
        Logger.debug(Logger.DEFAULT_TAG, "当前商品折扣价：discountPrice=" + discountOriginPrice);
        return discountOriginPrice;
    }

    public final GoodsCartEntry setGoodsDiscount(GoodsCartEntry goods, int editDiscount, int vipDiscount, boolean modified) {
        // Only the discount fields change; callers set the discount price afterwards.
        goods.setModified(modified);
        goods.setEditDiscount(editDiscount);
        goods.setVipDiscount(vipDiscount);
        goods.setDiscount(resolveDiscount(editDiscount));
        return goods;
    }

    //-1 表示使用会员折扣
    public final int resolveDiscount(int discount) {
        // Maps -1 to the member discount, which is 0 without a member; any other value is returned
        // unchanged.
        return discount == -1 ? getMemberDiscount() : discount;
    }

    public final void applyMemberDiscount(int memberDiscount, boolean resetOrderDiscount) {
        if (goodsAdapter != null && !AppUtils.isEmpty(goodsAdapter.getData())) {
            // A whole-order discount that is not a multiple of 100 is reset to 100 when asked,
            // since member pricing replaces it.
            if (resetOrderDiscount && AppUtils.normalizeDiscount(getBottomData().getDiscount()) % 100 != 0) {
                if (salesPopup == null) {
                    initSalesPopup();
                }
                salesPopup.setDiscount(100);
            }
            List<GoodsCartEntry> goodsList = goodsAdapter.getData();
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsCartEntry entry = goodsList.get(i);
                int editDiscount = entry.getEditDiscount();
                // Each line keeps its own edited discount; only the member part is replaced.
                setGoodsDiscount(entry, editDiscount, memberDiscount, entry.isModified());
                // Lines set to follow the member discount lose any second price change and are
                // tagged with the member-discount source.
                if (editDiscount == -1) {
                    entry.setDoubleDiscount(false);
                    entry.setPriceModifySource(PriceModifyType.MEMBER_DISCOUNT_MODIFY.getSource());
                }
                Logger.debug(LOG_TAG, "当前价格修改来源：" + entry.getPriceModify());
                // Must follow setGoodsDiscount so the discount price uses the new member value.
                entry.setDiscountOriginPrice(getDiscountPrice(entry));
                goodsAdapter.getData().set(i, entry);
                goodsAdapter.notifyItemChanged(i);
            }
            // Spreads the reduction over the new prices and saves every line.
            recalculatePrices(false, true);
        }
    }

    @Override
    public void onMessage(String message) {
    }
}
