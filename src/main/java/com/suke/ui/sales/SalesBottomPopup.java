/*
 * Bottom popup for the sales cart that shows the order total, discount, price reduction, coupon,
 * employee and remark, and sends taps on them to the sales screen. Every shown value lives in the
 * CartBottomPopupData held in cartData. The setters write to it first and touch a view only if n()
 * has already bound that view. p() repaints the views from it. The handlers cast
 * popupViewClickListener to SaleOrderPopupListener to reach its fragment and presenter, so
 * setOnPopupViewClick must receive that type before any tap does work. The chosen quick reduce
 * mode is stored with CacheUtils under CacheKey.REDUCE_MODE, and the constructor reads it back, so
 * a new popup starts from the last choice.
 */
package com.suke.ui.sales;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.suke.R;
import com.suke.entry.CartBottomPopupData;
import com.suke.entry.CouponEntry;
import com.suke.entry.DeviceInfo;
import com.suke.entry.EmployeeEntry;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.TemporaryEntry;
import com.suke.entry.TemporaryGoods;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.vip.MemberEntry;
import com.suke.ui.coupons.CouponListActivity;

import core.common.util.helper.AppUtils;

import app.common.util.CacheKey;
import app.common.util.Logger;
import app.storage.cache.core.util.CacheUtils;
import e.p.c.AppDataManager;
import feature.app.constant.ReduceMode;
import feature.app.mvp.view.SaleOrderView;
import feature.app.mvp.presenter.SaleOrderPresenter;
import feature.app.mvp.presenter.TemporaryOrderCallback;
import feature.app.ui.sales.ReducerPriceClickListener;
import feature.app.ui.sales.SaleOrderPopupListener;

import java.util.ArrayList;
import java.util.List;

public class SalesBottomPopup extends BottomPopupView {

    public View closeView;
    public TextView totalPriceView;
    public SuperTextView discountView;
    public SuperTextView reducerPriceView;
    public SuperTextView couponView;
    public SuperTextView employeeView;
    public SuperTextView remarkView;
    public View submitView;
    public View refreshView;
    public View temporaryView;
    public RadioGroup reduceModeGroup;
    public PopupViewClickListener popupViewClickListener;
    /**
     * Starts as a fresh object so the setters can run before the popup is shown. setBottomData
     * swaps in a whole new object, and values set on the old one are not carried over.
     */
    public CartBottomPopupData cartData = new CartBottomPopupData();
    /**
     * Stays true until the first p() call. Remark and employee are copied into their views only on
     * that call, so later p() calls leave those two views as the setters last set them.
     */
    public boolean firstShow = true;

    /**
     * The constructor sets this through initReduceMode, which falls back to ROUNDING for unknown
     * cached values. The checked-change handler and the fragment's price update read it.
     */
    public ReduceMode reduceMode;

    public ReduceMode getCurrentRuduceMode() {return this.reduceMode;}

    public CartBottomPopupData getBottomData() {return cartData;}

    /**
     * initReduceMode runs here before any view is bound, so it only sets reduceMode; n() runs it
     * again to check the matching radio button.
     */
    public SalesBottomPopup(@NonNull Context context) {
        super(context);
        initReduceMode();
    }

    public static PopupViewClickListener getClickListener(SalesBottomPopup popup) {
        return popup.popupViewClickListener;
    }

    public static CartBottomPopupData getCartData(SalesBottomPopup popup) {
        return popup.cartData;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_popup_layout;
    }

    /**
     * Binds all views by id and attaches the tap handlers. Until this runs the view fields are
     * null, which is why the setters and p() null-check them.
     */
    @Override
    public void n() {

        closeView = findViewById(R.id.bottom_popup_close);
        totalPriceView = findViewById(R.id.bottom_popup_total_price);
        discountView = findViewById(R.id.bottom_popup_discount);
        reducerPriceView = findViewById(R.id.bottom_popup_reducer_price);
        couponView = findViewById(R.id.bottom_popup_coupon);
        employeeView = findViewById(R.id.bottom_popup_employee);
        remarkView = findViewById(R.id.bottom_popup_remark);
        submitView = findViewById(R.id.bottom_popup_submit);
        temporaryView = findViewById(R.id.bottom_popup_temporary);
        refreshView = findViewById(R.id.bottom_popup_refresh_data);
        reduceModeGroup = findViewById(R.id.bottom_popup_reduce_mode_group);

        RadioButton notThrowZeroView = findViewById(R.id.bottom_popup_reduce_mode_not_throw_zero);
        RadioButton roundingView = findViewById(R.id.bottom_popup_reduce_mode_rounding);
        RadioButton throwZeroView = findViewById(R.id.bottom_popup_reduce_mode_throw_zero);
        // Runs again now that reduceModeGroup is bound, so the radio button for the cached mode
        // gets checked. It comes before the checked-change listener is attached below, so
        // restoring the state neither recalculates the total nor rewrites the cache.
        initReduceMode();

        // c() is called only while m() returns false.
        closeView.setOnClickListener(v -> {
            if (!SalesBottomPopup.this.m()) {
                SalesBottomPopup.this.c();
            }
        });

        // Gets the cart total from the fragment twice, with calculateTotalPrice(false) and (true),
        // and passes both to the discount screen under rawTotal and discTotal. The screens opened
        // from this popup use request codes 100 (discount), 101 (coupon) and 102 (employee).
        discountView.a(v -> {
            // 执行打折
            if (null != popupViewClickListener) {
                CartBottomPopupData data = cartData;
                SaleOrderPopupListener listener = (SaleOrderPopupListener) popupViewClickListener;
                double rawTotal = listener.fragment.calculateTotalPrice(false);
                double discTotal = listener.fragment.calculateTotalPrice(true);
                Bundle bundle = new Bundle();
                bundle.putDouble("rawTotal", rawTotal);
                bundle.putDouble("discTotal", discTotal);
                listener.fragment.navigateTo(ModifyCartGoodsDiscountActivity.class, bundle, 100);
            }
        });

        // Maps the checked id to a ReduceMode, has the fragment recompute the total, then saves
        // the mode's type so initReduceMode restores it. An id outside the three keeps the
        // previous mode, which is still saved and logged.
        reduceModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.bottom_popup_reduce_mode_not_throw_zero) {
                reduceMode = ReduceMode.NOT_THROW_ZERO;
            } else if (checkedId == R.id.bottom_popup_reduce_mode_rounding) {
                reduceMode = ReduceMode.ROUNDING;
            } else if (checkedId == R.id.bottom_popup_reduce_mode_throw_zero) {
                reduceMode = ReduceMode.THROW_ZERO;
            }

            if (null != popupViewClickListener) {
                ReduceMode mode = reduceMode;
                ((SaleOrderPopupListener) popupViewClickListener).fragment.updateTotalPrice();
            }

            CacheUtils.put(CacheKey.REDUCE_MODE, reduceMode.getType());
            String msg = "设置快捷减价模式：" + reduceMode;
            Logger.log(Logger.TAG, msg);
        });

        // The listener gets this popup, so it can reach cartData and the setters below.
        reducerPriceView.a(new ReducerPriceClickListener(SalesBottomPopup.this));

        employeeView.a(v -> {
            // 选择员工
            if (null != popupViewClickListener) {
                CartBottomPopupData data = cartData;
                ((SaleOrderPopupListener) popupViewClickListener).fragment.navigateTo(EmployeeListActivity.class, 102);
            }
        });

        // Opens the coupon list only when the fragment has a member, passing that member's id and
        // header=true. With no member the tap does nothing.
        couponView.a(v -> {
            // 选择优惠券
            if (null != popupViewClickListener) {
                CartBottomPopupData data = cartData;
                SaleOrderPopupListener listener = (SaleOrderPopupListener) popupViewClickListener;
                if (listener.fragment.getMember() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", listener.fragment.getMember().getId());
                    bundle.putBoolean("header", true);
                    listener.fragment.navigateTo(CouponListActivity.class, bundle, 101);
                }
            }
        });

        remarkView.a(v -> {
            // 添加留言
            if (null != popupViewClickListener) {
                CartBottomPopupData data = cartData;
                ((SaleOrderPopupListener) popupViewClickListener).onRemarkClick(data);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // c() runs before the listener check, so it runs even when no listener is set.
                c();
                // 提交订单
                if (null != popupViewClickListener) {
                    CartBottomPopupData data = cartData;
                    SaleOrderPopupListener listener = (SaleOrderPopupListener) popupViewClickListener;
                    // When the fragment is editing an existing order, the presenter updates that
                    // order. Otherwise the fragment checks out a new one.
                    if (listener.fragment.isModifyOrder()) {
                        listener.fragment.presenter.updateOrder();
                    } else {
                        listener.fragment.checkout();
                    }
                }
            }
        });

        temporaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a held order from the current cart and saves it through the presenter's
                // model. Values come from the presenter's view, not from this popup's fields.
                c();
                // 将购物车商品保存为挂单
                if (null != popupViewClickListener) {
                    CartBottomPopupData data = cartData;
                    SaleOrderPresenter presenter = (SaleOrderPresenter) ((SaleOrderPopupListener) popupViewClickListener).fragment.presenter;
                    // Without a view on the presenter the tap does nothing beyond the c() call
                    // above.
                    if (presenter.getView() != null) {
                        DeviceInfo deviceInfo = presenter.getView().getDeviceInfo();
                        MemberEntry member = presenter.getView().getMember();
                        CartBottomPopupData bottomData = presenter.getView().getBottomData();
                        double totalPrice = presenter.getView().getTotalPrice();
                        List<GoodsCartEntry> cartGoods = ((SaleOrderView) presenter.getView()).getGoodsList();
                        TemporaryEntry temporaryEntry;
                        // An empty cart only shows a toast, and nothing is saved.
                        if (AppUtils.isEmpty(cartGoods)) {
                            presenter.getView().showToast("暂无可挂单的商品");
                            temporaryEntry = null;
                        } else {
                            temporaryEntry = new TemporaryEntry();
                            TemporaryEntry.TemporaryObj temporaryObj = new TemporaryEntry.TemporaryObj();
                            List<TemporaryGoods> temporaryGoodsList = new ArrayList<>();
                            int goodsNum = 0;
                            // Each size stock with a non-null count becomes one TemporaryGoods
                            // line. A cart entry with three sized stocks gives three lines. An
                            // entry with no colour stock or no stocks adds none.
                            for (GoodsCartEntry cartEntry : cartGoods) {
                                GoodsColorStock goodsColorStock = cartEntry.getGoodsColorStock();
                                if (goodsColorStock != null && !AppUtils.isEmpty(goodsColorStock.getStocks())) {
                                    for (GoodsSizeStock stock : goodsColorStock.getStocks()) {
                                        if (stock.getNum() == null) {
                                            continue;
                                        }
                                        // goodsNum sums the counts over all lines; for example,
                                        // counts 2 and 3 give 5.
                                        goodsNum = stock.getNum().intValue() + goodsNum;
                                        TemporaryGoods goods = new TemporaryGoods();
                                        // Prices and discounts come from the cart entry and its
                                        // goods. Colour, size, stock and id fields come from the
                                        // size stock, so lines from the same entry share prices
                                        // but differ in size data.
                                        goods.setCostPrice(cartEntry.getConsumeCostPrice());
                                        goods.setCustomerPrice(cartEntry.getConsumePrice());
                                        goods.setPrice(cartEntry.getOriginPrice());
                                        goods.setCurrentCount(stock.getNum());
                                        goods.setDiscount(cartEntry.getDiscount());
                                        goods.setGoodsdiscount(cartEntry.getGoods().getDiscount());
                                        // Uses the member level's discount, or 0 when there is no
                                        // member or no level.
                                        goods.setMemberDiscount(member != null && member.getLevelEntity() != null
                                                ? member.getLevelEntity().getDiscount() : 0);
                                        goods.setColorId(stock.getColorId());
                                        goods.setColorName(stock.getColorName());
                                        goods.setCompanyId(stock.getCompanyId());
                                        goods.setCompositeId(stock.getCompositeId());
                                        goods.setCreateTime(stock.getCreateTime());
                                        goods.setCreatorId(stock.getCreatorId());
                                        goods.setCreatorName(stock.getCreatorName());
                                        goods.setExistingNumber(stock.getExistingNumber());
                                        goods.setGoodsCode(stock.getGoodsCode());
                                        goods.setImages(stock.getImages());
                                        goods.setSizeId(stock.getSizeId());
                                        goods.setSizeName(stock.getSizeName());
                                        goods.setSizePid(stock.getSizePid());
                                        goods.setStockIn(stock.getStockIn());
                                        goods.setStockOut(stock.getStockOut());
                                        goods.setStoreId(cartEntry.getGoods().getStoreId());
                                        goods.setUpdateTime(stock.getUpdateTime());
                                        goods.setId(stock.getId());
                                        goods.setGoodsId(stock.getGoodsId());
                                        goods.setRemark(stock.getRemark());
                                        temporaryGoodsList.add(goods);
                                    }
                                }
                            }
                            temporaryObj.setOrderGoods(temporaryGoodsList);
                            // Total and transaction price both take the view's current total.
                            // Discount starts at 100 and is replaced from bottomData when that
                            // exists.
                            temporaryObj.setTotalPrice(totalPrice);
                            temporaryObj.setTransactionPrice(totalPrice);
                            temporaryObj.setDiscount(100);
                            temporaryObj.setGoodsNum(goodsNum);
                            if (member != null) {
                                temporaryObj.setMemberId(member.getId());
                                temporaryObj.setMemberName(member.getName());
                            }
                            if (bottomData != null) {
                                temporaryObj.setDiscount(bottomData.getDiscount());
                                temporaryObj.setRemark(bottomData.getRemark());
                                temporaryObj.setReducePrice(bottomData.getReducerPrice());
                                // The coupon's reduce amount and id are recorded only when a
                                // coupon is set and getCouponUseState() returns 1.
                                if (bottomData.getCoupon() != null && bottomData.getCouponUseState() == 1) {
                                    temporaryObj.setCoupon(bottomData.getCoupon().getReduce());
                                    temporaryObj.setCouponIds(bottomData.getCoupon().getId());
                                }
                                if (bottomData.getEmployee() != null) {
                                    // A chosen employee replaces the order object's creator id and
                                    // name.
                                    temporaryObj.setCreatorId(bottomData.getEmployee().getId());
                                    temporaryObj.setCreatorName(bottomData.getEmployee().getName());
                                }
                            }
                            temporaryEntry.setObj(temporaryObj);
                            temporaryEntry.setCompanyId(deviceInfo.getCompanyId());
                            temporaryEntry.setStoreId(deviceInfo.getStoreId());
                            temporaryEntry.setType(1);
                            // Member name, or an empty string without a member, followed by the
                            // total in parentheses. For example, a member named A and a total of
                            // 88.0 give A(88.0); with no member the title is (88.0).
                            temporaryEntry.setTitle((member != null ? member.getName() : "") + "(" + totalPrice + ")");
                        }
                        if (temporaryEntry != null) {
                            // Loading is shown before the save starts. TemporaryOrderCallback
                            // receives the presenter to handle the result.
                            presenter.getView().showLoading();
                            presenter.model.saveTemporary(temporaryEntry, new TemporaryOrderCallback(presenter));
                        }
                    }
                }
            }
        });

        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c();
                // 刷新数据
                if (null != popupViewClickListener) {
                    CartBottomPopupData data = cartData;
                    // Calls a() on the fragment's refreshLayout only when that field is non-null.
                    JSwipeRefreshLayout refreshLayout = ((SaleOrderPopupListener) popupViewClickListener).fragment.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.a();
                    }
                }
            }
        });
    }

    /**
     * Repaints from cartData on every call: reducer price, total, discount and coupon.
     * setTotalPrice, setDiscount and setCoupon also write these back, so the stored discount gets
     * normalized here. The held-order button is shown or removed according to the stored flag.
     */
    @Override
    public void p() {

        if (null != cartData) {
            if (null != reducerPriceView) {
                reducerPriceView.d(AppUtils.formatPrice(cartData.getReducerPrice()));
            }
            setTotalPrice(cartData.getCurrentTotalPrice());
            setDiscount(cartData.getDiscount());
            setCoupon(cartData.getCoupon());

            if (firstShow) {
                setRemark(cartData.getRemark());
                setEmployee(cartData.getEmployee());
            }

            boolean showTemporaryButton = cartData.isShowTemporaryButton();
            if (null != temporaryView) {
                temporaryView.setVisibility(showTemporaryButton ? View.VISIBLE : View.GONE);
            }
        }

        firstShow = false;

        // Without these two views bound, the role check is skipped.
        if (null == reducerPriceView || null == discountView) {
            return;
        }
        // 当前角色是否允许改价
        RoleEntry role = AppDataManager.getInstance().getRoleEntry();
        // The price-editing rows are hidden only when a role exists and it disallows price
        // updates. With no role they stay visible.
        if ((null != role) && !role.isUpdatePrice()) {
            reducerPriceView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        } else {
            reducerPriceView.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns the cached type into a ReduceMode. Any value matching none of the three types falls
     * back to ROUNDING. The radio button is checked only once reduceModeGroup is bound.
     */
    public void initReduceMode() {

        int reduceModeType = CacheUtils.getInt(CacheKey.REDUCE_MODE);
        if (reduceModeType == ReduceMode.NOT_THROW_ZERO.getType()) {
            reduceMode = ReduceMode.NOT_THROW_ZERO;
            if (null != reduceModeGroup) {
                reduceModeGroup.check(R.id.bottom_popup_reduce_mode_not_throw_zero);
            }
        } else if (reduceModeType == ReduceMode.ROUNDING.getType()) {
            reduceMode = ReduceMode.ROUNDING;
            if (null != reduceModeGroup) {
                reduceModeGroup.check(R.id.bottom_popup_reduce_mode_rounding);
            }
        } else if (reduceModeType == ReduceMode.THROW_ZERO.getType()) {
            reduceMode = ReduceMode.THROW_ZERO;
            if (null != reduceModeGroup) {
                reduceModeGroup.check(R.id.bottom_popup_reduce_mode_throw_zero);
            }
        } else {
            reduceMode = ReduceMode.ROUNDING;
            if (null != reduceModeGroup) {
                reduceModeGroup.check(R.id.bottom_popup_reduce_mode_rounding);
            }
        }
    }

    public void setOnPopupViewClick(PopupViewClickListener popupViewClickListener) {
        this.popupViewClickListener = popupViewClickListener;
    }

    /**
     * Sets only the field. The radio group and the cached value are left as they are.
     */
    public void setQuickReducePriceMode(ReduceMode reduceMode) {
        this.reduceMode = reduceMode;
    }

    /**
     * Only stored in cartData; no view is updated here.
     */
    public void setQuickReducePrice(double quickReducePrice) {
        cartData.setQuickReducePrice(quickReducePrice);
    }

    /**
     * Declares no methods; the handlers above cast the instance to SaleOrderPopupListener.
     */
    public interface PopupViewClickListener {
    }

    /**
     * Stored first, then shown formatted by AppUtils.formatPrice if the total view is bound.
     */
    public void setTotalPrice(double totalPrice) {
        cartData.setCurrentTotalPrice(totalPrice);
        if (null != totalPriceView) {
            totalPriceView.setText(AppUtils.formatPrice(totalPrice));
        }
    }
    /**
     * The value first goes through AppUtils.normalizeDiscount, and -1 then becomes 100. Any
     * multiple of 100 shows the no-discount text. Other values show the number followed by 折, so
     * 85 shows 85折.
     */
    public void setDiscount(int discount) {
        discount = AppUtils.normalizeDiscount(discount);
        if (discount == -1) {
            discount = 100;
        }
        cartData.setDiscount(discount);
        if (null != discountView) {
            if (discount % 100 == 0) {
                discountView.d("无折扣");
            } else {
                discountView.d(discount + "折");
            }
        }
    }

    public void setReducerPrice(double reducerPrice) {
        cartData.setReducerPrice(reducerPrice);
        if (null != reducerPriceView) {
            reducerPriceView.d(AppUtils.formatPrice(reducerPrice));
        }
    }

    /**
     * A non-null coupon shows its name. With null, the row falls back to the stored coupon count
     * through setCouponCount.
     */
    public void setCoupon(CouponEntry coupon) {
        cartData.setCoupon(coupon);
        if (null != couponView) {
            if (null != coupon) {
                couponView.d(coupon.getName());
            } else {
                setCouponCount(cartData.getCouponsCount());
            }
        }
    }

    /**
     * A positive count shows it with the available-coupons text, so 3 gives 3个券可用. Zero or a
     * negative count shows the no-coupon text.
     */
    public void setCouponCount(int couponCount) {
        cartData.setCouponsCount(couponCount);
        if (null != couponView) {
            if (couponCount > 0) {
                couponView.d(couponCount + "个券可用");
            } else {
                couponView.d("不使用优惠券");
            }
        }
    }

    /**
     * A null employee is stored, but the row keeps its previous text.
     */
    public void setEmployee(EmployeeEntry employee) {
        cartData.setEmployee(employee);
        if (null != employeeView && null != employee) {
            employeeView.d(employee.getName());
        }
    }

    /**
     * The view is updated on every call, unlike p(), which copies the remark only on the first
     * show.
     */
    public void setRemark(String remark) {
        cartData.setRemark(remark);
        if (null != remarkView) {
            remarkView.d(remark);
        }
    }

    /**
     * Only stored; the button's visibility changes on the next p().
     */
    public void setShowTemporaryButton(boolean showTemporaryButton) {
        cartData.setShowTemporaryButton(showTemporaryButton);
    }

    /**
     * Replaces cartData with the caller's object itself. p() skips repainting when this is null,
     * but the setters read cartData without a check.
     */
    public void setBottomData(CartBottomPopupData bottomData) {
        this.cartData = bottomData;
    }

    public void setOrderId(String orderId) {
        cartData.setOrderId(orderId);
    }
}
