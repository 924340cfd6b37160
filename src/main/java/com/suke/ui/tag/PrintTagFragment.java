/*
 * Lists the goods held by the shared CartManager so their per-size quantities can be printed as
 * tags, and lets each row be edited, repriced or removed. loadData copies CartManager's list into
 * a PRINT_TAG-mode adapter, and both pull-to-refresh and the refresh_goods_data event lead there.
 * Every edit goes through updateCartEntry, which writes the entry back to CartManager and
 * broadcasts it. The static helpers take the fragment explicitly and forward to its instance
 * members, so initView must have run first to create adapter and recyclerView.
 */
package com.suke.ui.tag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.common.DSFragment;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.suke.R;
import com.suke.adapter.CartGoodsListAdapter;
import com.suke.data.param.PrintTagParam;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import app.common.util.CacheKey;
import app.helper.lib.core.preview.ImagePicker;
import app.storage.cache.core.util.CacheUtils;
import com.jzw.mvp.core.presenter.BasePresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import app.business.order.model.PrintManager;
import app.business.ui.dialog.StockEditDialog;
import app.shop.ui.tag.CartGoodsClickListener;
import app.shop.ui.tag.EditCancelListener;
import app.shop.ui.tag.EditConfirmListener;
import app.shop.ui.tag.PriceEditCallback;
import app.shop.ui.tag.PrintCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PrintTagFragment extends DSFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public JSwipeRefreshLayout refreshLayout;
    /**
     * Null until initView calls setupAdapter; clearCart replaces it with a new one instead of
     * emptying it.
     */
    public CartGoodsListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.print_tag_fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View root) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter();
        refreshLayout.a();
    }

    /**
     * Builds an empty adapter; rows appear only after loadData. Change animations are off so
     * notifyItemChanged in updateItemStock redraws a row in place without a cross-fade. Calling it
     * again, as clearCart does, also re-registers the refresh and row-click listeners.
     */
    public final void setupAdapter() {
        adapter = new CartGoodsListAdapter(new ArrayList<GoodsCartEntry>(), CartMode.PRINT_TAG);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnPullRefreshListener(() -> loadData());
        adapter.setOnCartGoodsClickListener(new CartGoodsClickListener(this));
    }

    /**
     * Flattens the list into one PrintTagParam per size of every entry, carrying the size stock id
     * and its count, whatever that count is. For example, two entries with three sizes each give
     * six params. With no adapter or an empty list it shows a message and prints nothing.
     */
    public void printTags() {
        if(adapter==null || AppUtils.isEmpty(adapter.getData())){
            showError("没有可打印商品");
            return;
        }
        List<PrintTagParam> printTagParams = new ArrayList<>();
        List<GoodsCartEntry> cartEntries = adapter.getData();
        for (GoodsCartEntry goodsCartEntry : cartEntries) {
            GoodsColorStock goodsColorStock = goodsCartEntry.getGoodsColorStock();
            List<GoodsSizeStock> stocks = goodsColorStock.getStocks();
            for (GoodsSizeStock sizeStock : stocks) {
                PrintTagParam printTagParam = new PrintTagParam();
                printTagParam.setCount(sizeStock.getNum());
                printTagParam.setId(sizeStock.getId());
                printTagParams.add(printTagParam);
            }
        }
        showError("正在打印...");
        PrintManager printManager = new PrintManager();
        printManager.printTags(printTagParams,new PrintCallback(this));
    }

    /**
     * Opens a one-image preview of the path at index 0, without download button or indicator; a
     * null or empty path does nothing.
     */
    public final void openImagePicker(String path) {
        if (!TextUtils.isEmpty(path)) {
            List<String> selectedPaths = new ArrayList<>();
            selectedPaths.add(path);
            ImagePicker.with(getActivity()).showDownload = false;
            ImagePicker picker = ImagePicker.instance;
            picker.showIndicator = false;
            picker.images = selectedPaths;
            picker.index = 0;
            picker.start();
        }
    }

    /**
     * Reloads from CartManager rather than the adapter, so edits and removals pushed there
     * reappear. refreshLayout is checked because event-bus calls can arrive after the binding has
     * nulled it.
     */
    @Override
    public void loadData() {
        List<GoodsCartEntry> cartEntries = CartManager.getInstance().getGoodsList();
        adapter.loadRole();
        adapter.setNewData(cartEntries);
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    /**
     * The payload is ignored; any post on this tag reloads the whole list.
     */
    @Subscriber(tag = "refresh_goods_data")
    public void refreshData(String data) {
        loadData();
    }

    /**
     * 角色改变
     */
    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String data) {
        // Events can arrive before initView has created the adapter; only a fragment visible to
        // the user refreshes its rows.
        if (adapter == null) return;
        if (getUserVisibleHint()) {
            adapter.refresh();
        }
    }

    public static void openImage(PrintTagFragment fragment, String path) {
        fragment.openImagePicker(path);
    }

    /**
     * 清空列表
     */
    public static void clearCart(PrintTagFragment fragment) {
        // Scrolls to the top only when rows exist, then installs a fresh empty adapter whether or
        // not one existed. The cart is emptied in memory and in the cache under ORDER_CART, and
        // two tagged events announce it.
        if (fragment.adapter != null) {
            if (!AppUtils.isEmpty(fragment.adapter.getData())) {
                fragment.recyclerView.smoothScrollToPosition(0);
            }
            fragment.adapter = null;
        }
        fragment.setupAdapter();
        CartManager.getInstance().clear();
        CacheUtils.remove(CacheKey.ORDER_CART);
        EventBus.getDefault().post("订单修改清除", "clear_order_modify");
        EventBus.getDefault().post("购物车被清空", "goods_cart_clear");
    }

    public static CartGoodsListAdapter getCartAdapter(PrintTagFragment fragment) {
        return fragment.adapter;
    }

    public static void removeGoodsEntry(PrintTagFragment fragment, GoodsCartEntry entry, int pos) {
        fragment.removeEntryAt(entry,pos);
    }

    public static void updateGoodsEntry(PrintTagFragment fragment, GoodsCartEntry goodsCartEntry) {
        fragment.updateCartEntry(goodsCartEntry);
    }

    /**
     * 更新列表并刷新数据
     */
    public final void updateCartEntry(GoodsCartEntry entry) {
        // Persists with the true flag, then broadcasts under cart_goods_changed; the adapter is
        // untouched, so callers redraw the row themselves.
        CartManager.getInstance().updateGoods(entry, true);
        EventBus.getDefault().post(entry, "cart_goods_changed");
    }

    public static void updateItemStock(PrintTagFragment fragment, int position, int sizeNum) {

        // position must be a valid index. AppUtils.setNum applies the size quantity, the result
        // goes back into the same list slot, only that row is redrawn, and the change is then
        // persisted.
        GoodsCartEntry entry = fragment.adapter.getItem(position);
        GoodsColorStock colorStock = AppUtils.setNum(entry.getGoodsColorStock(), sizeNum);
        entry.setGoodsColorStock(colorStock);
        fragment.adapter.getData().set(position, entry);
        fragment.adapter.notifyItemChanged(position);
        fragment.updateCartEntry(entry);
    }

    /**
     * Prefilled with the row's current goods number; signed numeric input allows a minus sign. The
     * confirm listener gets the dialog and position to read and apply the value.
     */
    public void showEditDialog(final int position) {
        GoodsCartEntry item = adapter.getItem(position);
        String colorName = item.getGoodsColorStock().getColorName();
        int number = StringUtils.getGoodsNum(adapter.getItem(position));
        QMUIDialog.EditTextDialogBuilder dialog = new QMUIDialog.EditTextDialogBuilder(getActivity());
        dialog.setTitle(colorName);
        dialog.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
        dialog.t = String.valueOf(number);
        dialog.a(0, "取消", 1, new EditCancelListener(this));
        dialog.a(0, "确定", 1, new EditConfirmListener(this, dialog, position));
        dialog.create().show();
    }

    /**
     * 显示改价窗口
     */
    public static void showDiscountDialog(PrintTagFragment fragment, int position) {
        // Positions at or past the end, and null entries, open nothing. The result goes to
        // PriceEditCallback.
        if (position < fragment.adapter.getData().size()) {

            GoodsCartEntry entry = fragment.adapter.getItem(position);
            if (entry == null) return;
            StockEditDialog priceEditDialog = new StockEditDialog(fragment.getActivity(),CartMode.PRINT_TAG);
            priceEditDialog.show(entry.getGoodsColorStock(), position, fragment.adapter.getData().size(), entry.getOriginPrice(), entry.getConsumePrice(), entry.getDiscount(), new PriceEditCallback(fragment));
        }
    }

    /**
     * 移除entry
     */
    public final void removeEntryAt(GoodsCartEntry entry, int position) {
        // Zeroes the entry before dropping it: marked deleted, cart number 0, edit number reset to
        // the stock number, every size's count 0 and its edit value reset to its existing number.
        // The zeroed entry goes through updateCartEntry first, so CartManager and subscribers see
        // it, and only then leaves the adapter and CartManager.
        entry.getGoodsColorStock().setDelete(true);
        entry.getGoodsColorStock().setCartNumber(0);
        entry.getGoodsColorStock().setEditNumber(entry.getGoodsColorStock().getNumber());
        List<GoodsSizeStock> stocks = entry.getGoodsColorStock().getStocks();
        for (GoodsSizeStock s : stocks) {
            s.setNum(0);
            s.setEditExistNumber(s.getExistingNumber());
        }
        entry.getGoodsColorStock().setStocks(stocks);
        updateCartEntry(entry);
        adapter.remove(position);
        CartManager.getInstance().removeGoods(entry);
    }
}
