/*
 * Drives the sale order screen. It loads held orders, the walk-in member and points rules, saves a
 * new order or updates the one being modified, and rebuilds the cart from a held order. Each
 * server call goes through the model field and answers in an anonymous ResultCallback that checks
 * getView() first, since the screen may be gone when the reply arrives. Save and update both build
 * their body with orderOf, which reads the whole cart from the view, so both send the same fields.
 */
package modules.sales.mvp.presenter;

import android.text.TextUtils;

import com.suke.entry.CartBottomPopupData;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.IntegralRule;
import com.suke.entry.TemporaryEntry;
import com.suke.entry.TemporaryGoods;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.vip.MemberEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.framework.http.ResultCallback;
import core.common.util.helper.AppUtils;
import feature.app.mvp.presenter.SaleOrderPresenter;
import feature.app.mvp.view.SaleOrderView;

public class SaleOrderPresenterImpl extends SaleOrderPresenter {

    @Override
    public void loadTemporaryList() {
        model.getTemporaryList(new ResultCallback<List<TemporaryEntry>>() {
            @Override
            public void onSuccess(List<TemporaryEntry> list) {
                // getView() is read again inside the callback instead of being captured earlier,
                // so a screen that has detached is skipped rather than updated.
                if (getView() != null) {
                    getView().onTemporaryListLoaded(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().onTemporaryListFailed(message);
                }
            }
        });
    }

    @Override
    public void loadNormalMember() {
        model.getNormalMember(new ResultCallback<MemberEntry>() {
            @Override
            public void onSuccess(MemberEntry member) {
                if (getView() != null) {
                    getView().onMemberLoaded(member);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    // A failed walk-in member load reports through the general onLoadFailed.
                    getView().onLoadFailed(message);
                }
            }
        });
    }

    @Override
    public void loadIntegralRules(String companyId) {
        // companyId goes straight to the rules request, with no check for null or empty.
        model.getIntegralRules(companyId, new ResultCallback<List<IntegralRule>>() {
            @Override
            public void onSuccess(List<IntegralRule> rules) {
                if (getView() != null) {
                    getView().onIntegralRulesLoaded(rules);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().onIntegralRulesError(message);
                }
            }
        });
    }

    @Override
    public void saveOrder() {
        SaleOrderView view = getView();
        // Without an attached view there is no cart to read, so nothing is sent and no progress is
        // shown.
        if (view == null) {
            return;
        }
        // Progress is shown before the request is queued and hidden on both outcomes before the
        // result callback runs, so the indicator does not stay up.
        view.showProgress();
        model.saveOrder(orderOf(view), new ResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity order) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onOrderSaved(order);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().hideProgress();
                    // onOrderSaveFailed receives false and the server's message. The error code is
                    // not passed on.
                    getView().onOrderSaveFailed(false, message);
                }
            }
        });
    }

    @Override
    public void updateOrder() {
        SaleOrderView view = getView();
        // An update needs both a view and the order being modified. Without either, it returns
        // before showing progress.
        if (view == null || view.getModifyOrder() == null) {
            return;
        }
        OrderEntity order = orderOf(view);
        // The new body takes the modified order's id, so the server replaces that order instead of
        // storing a new one.
        order.setId(view.getModifyOrder().getId());
        view.showProgress();
        model.updateOrder(order, new ResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity saved) {
                // The order the server returns is not used. The view gets a toast and
                // onOrderHandled(true) with the same text.
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showToast("订单修改成功");
                    getView().onOrderHandled(true, "订单修改成功");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().hideProgress();
                    // A failure reaches the view twice: the message through onLoadFailed, then
                    // onOrderHandled(false) with the same message.
                    getView().onLoadFailed(message);
                    getView().onOrderHandled(false, message);
                }
            }
        });
    }

    /** A held line per colour of each goods, its sizes' counts and the prices it was held at. */
    @Override
    public void loadTemporaryOrder(TemporaryEntry temporary) {
        // temporary itself has to be non-null. A held entry with no obj returns without calling
        // the view.
        if (getView() == null || temporary.getObj() == null) {
            return;
        }
        // LinkedHashMap keeps the lines in the order their first size appears among the held
        // goods.
        Map<String, GoodsCartEntry> lines = new LinkedHashMap<>();
        for (TemporaryGoods held : temporary.getObj().getOrderGoods()) {
            // Rows are grouped by goods code and colour. For example, rows (A, red, S), (A, red,
            // M) and (A, blue, S) make two lines: A#red with two sizes and A#blue with one.
            String key = held.getGoodsCode() + "#" + held.getColorId();
            GoodsCartEntry line = lines.get(key);
            // Goods, colour, prices and discounts come from the first row of a group. Later rows
            // with the same key only add sizes.
            if (line == null) {
                GoodsEntry goods = new GoodsEntry();
                goods.setCode(held.getGoodsCode());
                goods.setDiscount(held.getGoodsdiscount());
                goods.setPrice(String.valueOf(held.getPrice()));
                goods.setCostPrice(String.valueOf(held.getCostPrice()));
                goods.setStoreId(held.getStoreId());
                GoodsColorStock color = new GoodsColorStock();
                color.setColorId(held.getColorId());
                color.setColorName(held.getColorName());
                color.setImages(held.getImages());
                color.setStocks(new ArrayList<>());
                line = new GoodsCartEntry();
                line.setGoods(goods);
                line.setCode(held.getGoodsCode());
                line.setColorId(held.getColorId());
                line.setGoodsColorStock(color);
                line.setOriginPrice(held.getPrice());
                line.setConsumePrice(held.getCustomerPrice());
                line.setConsumeCostPrice(held.getCostPrice());
                line.setDiscount(held.getDiscount());
                line.setEditDiscount(held.getDiscount());
                // A missing member discount becomes 100.
                line.setVipDiscount(held.getMemberDiscount() == null ? 100 : held.getMemberDiscount());
                // discountOriginPrice is rebuilt from the held tag price and discount by
                // AppUtils.discountPrice, not read from the row.
                line.setDiscountOriginPrice(AppUtils.discountPrice(held.getPrice(), held.getDiscount()));
                lines.put(key, line);
            }
            GoodsSizeStock size = new GoodsSizeStock();
            size.setId(held.getId());
            size.setGoodsId(held.getGoodsId());
            size.setGoodsCode(held.getGoodsCode());
            size.setColorId(held.getColorId());
            size.setColorName(held.getColorName());
            size.setSizeId(held.getSizeId());
            size.setSizeName(held.getSizeName());
            // Null existing stock and null current count are both taken as 0 before use.
            size.setExistingNumber(held.getExistingNumber() == null ? 0 : held.getExistingNumber());
            AppUtils.setSizeNum(size, held.getCurrentCount() == null ? 0 : held.getCurrentCount());
            line.getGoodsColorStock().getStocks().add(size);
            // Each size adds its existing stock to the colour's running number. For example, a
            // colour starting at 0 reaches 8 after sizes with 3 and 5.
            line.getGoodsColorStock().setNumber(line.getGoodsColorStock().getNumber() + size.getExistingNumber());
        }
        List<GoodsCartEntry> list = new ArrayList<>(lines.values());
        // recount runs once per colour, only after every held row has added its size.
        for (GoodsCartEntry line : list) {
            AppUtils.recount(line.getGoodsColorStock());
        }
        // The view receives the rebuilt lines together with the held entry they came from.
        getView().onTemporaryOrderLoaded(list, temporary);
    }

    /**
     * Matches TemporaryDeleteCallback's (success, message) shape. It hides progress and forwards
     * both values to the view.
     */
    public void onTemporaryDeleted(boolean success, String message) {
        if (getView() != null) {
            getView().hideProgress();
            getView().onTemporaryDeleted(success, message);
        }
    }

    /** The order the cart makes: lines, member, clerk, remark, order discount, reduction, coupon and points. */
    public static OrderEntity orderOf(SaleOrderView view) {
        OrderEntity order = new OrderEntity();
        order.setType(1);
        // Rows use sale prices (cost=false), with one row per size whose count is not zero.
        order.setOrderGoods(modules.sales.mvp.model.SalesModel.orderGoodsOf(view.getGoodsList(), false));
        MemberEntry member = view.getMember();
        // With no member, the consumer id and name stay unset on the order.
        if (member != null) {
            order.setConsumerId(member.getId());
            order.setConsumerName(member.getName());
        }
        CartBottomPopupData bottom = view.getBottomData();
        // Without bottom-sheet data the order carries no clerk, remark, order discount, reduction
        // or coupon.
        if (bottom != null) {
            if (bottom.getEmployee() != null) {
                order.setCreatorId(bottom.getEmployee().getId());
                order.setCreatorName(bottom.getEmployee().getName());
            }
            order.setRemark(bottom.getRemark());
            order.setDiscount(bottom.getDiscount());
            order.setReducePrice(bottom.getReducerPrice());
            // The reduction is sent twice: raw in reducePrice and through formatPrice in
            // discountPrice.
            order.setDiscountPrice(AppUtils.formatPrice(bottom.getReducerPrice()));
            // A coupon is applied only when one is chosen and its use state is 1. Its reduce
            // amount and id then go on the order.
            if (bottom.getCoupon() != null && bottom.getCouponUseState() == 1) {
                order.setCoupon(AppUtils.formatPrice(bottom.getCoupon().getReduce()));
                order.setCouponIds(bottom.getCoupon().getId());
            }
        }
        // Points are floored to a whole number and sent as text. For example, 125.8 gives "125".
        // Math.floor rounds negatives down, so -0.5 gives "-1".
        order.setIntegral(String.valueOf((int) Math.floor(view.getTotalIntegral())));
        // The total is the view's receivable total through formatPrice, not a sum of the rows.
        order.setTotalPrice(AppUtils.formatPrice(view.getReceivableTotalPrice()));
        return order;
    }
}
