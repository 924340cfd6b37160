/*
 * Looks up goods by bar code through SalesModel and turns a scan result into a cart line for the
 * view. queryGoods calls refreshView before the lookup and reload after it. addToCart runs
 * synchronously: it takes the cart's line for the scanned colour or builds one from the result,
 * then moves the scanned size's count by one. Both methods return at once when no view is
 * attached.
 */
package app.main.mvp.presenter;

import android.text.TextUtils;

import com.suke.entry.BarCodeGoodsResult;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.util.ArrayList;
import java.util.List;

import app.framework.http.ResultCallback;
import app.main.cart.CartManager;
import app.main.mvp.contract.ScanPresenter;
import core.common.util.helper.AppUtils;
import modules.sales.mvp.model.SalesModel;

public class ScanPresenterImpl extends ScanPresenter {

    public final SalesModel model = new SalesModel();

    @Override
    public void queryGoods(String code) {
        if (getView() == null) {
            return;
        }
        getView().refreshView();
        model.getGoodsByBarCode(code, new ResultCallback<BarCodeGoodsResult>() {
            @Override
            public void onSuccess(BarCodeGoodsResult result) {
                if (getView() != null) {
                    getView().reload();
                    getView().onGoodsResult(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getView() != null) {
                    getView().reload();
                    getView().onScanFailed(message);
                }
            }
        });
    }

    @Override
    public void addToCart(BarCodeGoodsResult result, boolean returned) {
        if (getView() == null) {
            return;
        }
        GoodsEntry goods = result.getGoods();
        GoodsSizeStock scanned = result.getStock();
        List<GoodsCartEntry> entries = new ArrayList<>();
        // The cart line is looked up by the goods code and the scanned size's colour id.
        GoodsCartEntry entry = CartManager.getInstance().getEntry(goods.getCode(), scanned.getColorId());
        if (entry == null) {
            // With no cart line, the colour comes from the result's own list and passes through
            // AppUtils.copy and AppUtils.setNum with 0 before it becomes the new line's stock.
            GoodsColorStock color = colorOf(result, scanned.getColorId());
            if (color != null) {
                entry = newEntry(goods, AppUtils.setNum(AppUtils.copy(color), 0));
            }
        }
        if (entry != null) {
            // Only the size whose id matches the scanned size's id moves: a count of 2 becomes 3
            // on a sale scan or 1 on a return, and 0 becomes 1 or -1.
            for (GoodsSizeStock size : entry.getGoodsColorStock().getStocks()) {
                if (TextUtils.equals(size.getId(), scanned.getId())) {
                    AppUtils.setSizeNum(size, size.getNum() + (returned ? -1 : 1));
                }
            }
            AppUtils.recount(entry.getGoodsColorStock());
            entries.add(entry);
        }
        // entries holds at most one line and is empty when neither the cart nor the result's list
        // has the colour; showCartResult is called either way.
        getView().showCartResult(entries, result);
    }

    /**
     * Returns the first colour whose id matches, or null for a null list or no match;
     * TextUtils.equals treats two null ids as equal.
     */
    private static GoodsColorStock colorOf(BarCodeGoodsResult result, String colorId) {
        if (result.getList() != null) {
            for (GoodsColorStock color : result.getList()) {
                if (TextUtils.equals(color.getColorId(), colorId)) {
                    return color;
                }
            }
        }
        return null;
    }

    /** A line at the goods' tag price and own discount. */
    private static GoodsCartEntry newEntry(GoodsEntry goods, GoodsColorStock color) {
        // The tag price must parse as a number or parseDouble throws; an empty cost price, by
        // contrast, is read as 0.
        double origin = Double.parseDouble(goods.getPrice());
        int discount = AppUtils.parseDiscount(goods.getDiscount());
        GoodsCartEntry entry = new GoodsCartEntry();
        entry.setGoods(goods);
        entry.setCode(goods.getCode());
        entry.setColorId(color.getColorId());
        entry.setGoodsColorStock(color);
        entry.setOriginPrice(origin);
        entry.setDiscount(discount);
        entry.setEditDiscount(discount);
        entry.setDiscountOriginPrice(AppUtils.discountPrice(origin, discount));
        entry.setConsumePrice(entry.getDiscountOriginPrice());
        entry.setConsumeCostPrice(TextUtils.isEmpty(goods.getCostPrice()) ? 0 : Double.parseDouble(goods.getCostPrice()));
        return entry;
    }
}
