/*
 * Holds cart lines keyed by goods code, then colour id. The first getInstance call rebuilds the
 * cart from the ORDER_CART cache and registers the instance with EventBus. Public changes post the
 * piece count under "goods_num_changed", except changeNum on a missing line. Changes reach the
 * cache only when flush is called. Public methods that read or change cartMap are synchronized on
 * the instance, and all writes go through the private put.
 */
package app.main.cart;

import android.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsSizeStock;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import core.common.util.helper.AppUtils;

/**
 * The cart: one entry per goods code and colour, kept in the cache (ORDER_CART) by flush() and
 * read back on first use. Every change posts "goods_num_changed" with the number of pieces.
 */
public class CartManager {

    /**
     * Created on the first getInstance call and never replaced.
     */
    private static CartManager instance;

    /** goods code → colour id → entry, goods in the order they were added */
    public final Map<String, ArrayMap<String, GoodsCartEntry>> cartMap = new LinkedHashMap<>();

    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
            // Saved lines go through put, not updateGoods, so no counts are merged and no event is
            // posted; a later line with the same code and colour replaces an earlier one.
            List<GoodsCartEntry> saved = CacheUtils.get(CacheKey.ORDER_CART,
                    new TypeToken<List<GoodsCartEntry>>() { }.getType());
            if (saved != null) {
                for (GoodsCartEntry entry : saved) {
                    instance.put(entry);
                }
            }
            // Registration lets onCartChanged receive "cart_changed" posts.
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    public synchronized List<GoodsCartEntry> getGoodsList() {
        // A new list on each call, goods in insertion order and colours in ArrayMap order.
        List<GoodsCartEntry> list = new ArrayList<>();
        for (ArrayMap<String, GoodsCartEntry> colors : cartMap.values()) {
            list.addAll(colors.values());
        }
        return list;
    }

    /** Pieces in the cart: the sizes' counts of every entry added up. */
    public synchronized int getGoodsCount() {
        int count = 0;
        for (GoodsCartEntry entry : getGoodsList()) {
            if (entry.getGoodsColorStock() != null) {
                count += countNum(entry.getGoodsColorStock().getStocks());
            }
        }
        return count;
    }

    public synchronized ArrayMap<String, GoodsCartEntry> getColorMap(String goodsCode) {
        return cartMap.get(goodsCode);
    }

    public synchronized GoodsCartEntry getEntry(String goodsCode, String colorId) {
        ArrayMap<String, GoodsCartEntry> colors = cartMap.get(goodsCode);
        return colors == null ? null : colors.get(colorId);
    }

    public synchronized GoodsSizeStock getSizeStock(String goodsCode, String colorId, String sizeStockId) {
        GoodsCartEntry entry = getEntry(goodsCode, colorId);
        if (entry == null || entry.getGoodsColorStock() == null || entry.getGoodsColorStock().getStocks() == null) {
            return null;
        }
        for (GoodsSizeStock size : entry.getGoodsColorStock().getStocks()) {
            // Rows with a null id never match, so a null sizeStockId finds nothing.
            if (size.getId() != null && size.getId().equals(sizeStockId)) {
                return size;
            }
        }
        return null;
    }

    public int countNum(List<GoodsSizeStock> stocks) {
        int count = 0;
        if (stocks != null) {
            for (GoodsSizeStock size : stocks) {
                count += size.getNum();
            }
        }
        return count;
    }

    /**
     * Puts the line in the cart. replace: it takes the place of the line with its code and colour;
     * otherwise its counts are added to that line's.
     */
    public synchronized void updateGoods(GoodsCartEntry entry, boolean replace) {
        GoodsCartEntry old = getEntry(entry.getCode(), entry.getColorId());
        // Merging skips a line that is already the stored object, which would otherwise double its
        // own counts.
        if (!replace && old != null && old != entry && old.getGoodsColorStock() != null
                && entry.getGoodsColorStock() != null && entry.getGoodsColorStock().getStocks() != null) {
            for (GoodsSizeStock size : entry.getGoodsColorStock().getStocks()) {
                GoodsSizeStock held = getSizeStock(entry.getCode(), entry.getColorId(), size.getId());
                if (held != null) {
                    // A held size with 2 pieces and an incoming one with 3 leaves the incoming row
                    // at 5; sizes only in the old line are lost when put replaces it.
                    AppUtils.setSizeNum(size, size.getNum() + held.getNum());
                }
            }
            // Totals on the colour stock are refreshed after the per-size counts change.
            AppUtils.recount(entry.getGoodsColorStock());
        }
        put(entry);
        postCount();
    }

    /** Adds delta to every size of the line; removeEmpty: a line left with no pieces leaves the cart. */
    public synchronized void changeNum(String goodsCode, String colorId, int delta, boolean removeEmpty) {
        GoodsCartEntry entry = getEntry(goodsCode, colorId);
        // An unknown line returns before postCount, so no event is posted.
        if (entry == null) {
            return;
        }
        AppUtils.changeNum(entry.getGoodsColorStock(), delta);
        // Lines with no size rows never count as empty, so they stay in the cart.
        if (removeEmpty && isEmpty(entry)) {
            removeGoods(entry);
        }
        postCount();
    }

    public synchronized void removeGoods(GoodsCartEntry entry) {
        ArrayMap<String, GoodsCartEntry> colors = cartMap.get(entry.getCode());
        if (colors != null) {
            colors.remove(entry.getColorId());
            // A goods code with no colours left is removed too, so cartMap never keeps empty
            // colour maps.
            if (colors.isEmpty()) {
                cartMap.remove(entry.getCode());
            }
        }
        postCount();
    }

    public synchronized void addAll(List<GoodsCartEntry> entries) {
        if (entries != null) {
            for (GoodsCartEntry entry : entries) {
                put(entry);
            }
        }
        postCount();
    }

    public synchronized void clear() {
        cartMap.clear();
        postCount();
    }

    /** Keeps the cart in the cache so it survives a restart. */
    public synchronized void flush() {
        // Only the flat list is stored; getInstance regroups it by code and colour.
        CacheUtils.put(CacheKey.ORDER_CART, getGoodsList());
    }

    @Subscriber(tag = "cart_changed")
    public void onCartChanged(String message) {
        postCount();
    }

    private void put(GoodsCartEntry entry) {
        ArrayMap<String, GoodsCartEntry> colors = cartMap.get(entry.getCode());
        if (colors == null) {
            colors = new ArrayMap<>();
            cartMap.put(entry.getCode(), colors);
        }
        colors.put(entry.getColorId(), entry);
    }

    private static boolean isEmpty(GoodsCartEntry entry) {
        if (entry.getGoodsColorStock() == null || AppUtils.isEmpty(entry.getGoodsColorStock().getStocks())) {
            return false;
        }
        for (GoodsSizeStock size : entry.getGoodsColorStock().getStocks()) {
            if (size.getNum() != 0) {
                return false;
            }
        }
        return true;
    }

    private void postCount() {
        // The payload is the total piece count, recomputed from every line on each post.
        EventBus.getDefault().post(getGoodsCount(), "goods_num_changed");
    }
}
