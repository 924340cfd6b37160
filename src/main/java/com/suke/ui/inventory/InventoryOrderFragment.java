/*
 * Runs the stock-count screen. It shows a start panel until a count order is chosen, then lists
 * the cart's goods and submits their per-size counts. Choosing an order clears the cart and opens
 * ChooseInventoryOrderActivity with request code 201. The returned order's id and the order itself
 * are stored in CacheUtils, so initView and refreshData can restore them. loadData fills the
 * adapter from CartManager; submitCheck flattens each colour entry into one CheckStockEntity per
 * size and passes a ChangeStockParam to the presenter. resetInventory clears the fields, cache and
 * cart together, and static helpers let the separate listener classes reach the fragment's methods
 * and adapter.
 */
package com.suke.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSFragment;
import com.dev.jzw.helper.v7.JSwipeRefreshLayout;
import com.luck.picture.lib.R;
import com.suke.adapter.CartGoodsListAdapter;
import com.suke.data.param.ChangeStockParam;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.stock.CheckStockEntity;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import core.common.util.helper.AppUtils;
import e.c.a.a.StringUtils;
import com.annimon.stream.Stream;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.common.dialog.ConfirmDialog;
import app.common.util.Logger;
import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import app.main.mvp.contract.InventoryPresenter;
import app.main.mvp.contract.InventoryView;
import app.main.mvp.presenter.InventoryPresenterImpl;
import app.main.ui.inventory.CartListener;
import app.main.ui.inventory.StockEditListener;
import app.main.ui.inventory.CancelListener;
import app.main.ui.inventory.PriceEditListener;
import app.business.ui.dialog.StockEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InventoryOrderFragment extends DSFragment<InventoryView, InventoryPresenter> implements InventoryView {

    /**
     * These four are assigned by InventoryOrderFragment_ViewBinding's constructor and set back to
     * null by its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) public JSwipeRefreshLayout refreshLayout;
    @BindView(R.id.layoutList) public View layoutList;
    @BindView(R.id.layoutInventoryStart) public View layoutInventoryStart;


    /**
     * Built anew by commitStock on each submit; openOrderDetail copies it into the detail bundle
     * before resetInventory sets it to null.
     */
    public ChangeStockParam stockParam;
    /**
     * Handles image, size-group and price clicks by doing nothing.
     */
    public class NoOpCartGoodsListener implements CartGoodsListAdapter.CartGoodsClickListener {
        @Override
        public void onItemImageClick(GoodsCartEntry goodsCartEntry, int position) {

        }

        @Override
        public void onSizeGroupClick(GoodsCartEntry value, int position) {

        }

        @Override
        public void onPriceClick(GoodsCartEntry goodsCartEntry, int position) {

        }
    }
    /**
     * Id of the chosen count order, where null or empty means none is chosen; it is mirrored in
     * CacheUtils under INVENTORY_ID.
     */
    public String inventoryId;
    /**
     * True while the goods list panel is shown: loadData sets it and showStartPanel clears it, and
     * submitCheck and onActivityResult branch on it.
     */
    public boolean inventoryActive = false;

    @Override
    public void showMessage(String message) {
        showWarning(message);
    }

    /**
     * With no order chosen, this reopens the chooser if the list is active, or otherwise asks the
     * user to pick one. A missing or empty adapter, or goods that flatten to no sizes, must be
     * confirmed as a zero-quantity submit with an empty list. Example: one colour with sizes S=3
     * and M=0 yields two rows, because zero counts are kept.
     */
    public void submitCheck() {
        if (TextUtils.isEmpty(inventoryId)){
            if(inventoryActive) {
                Intent intent = new Intent(getActivity(), ChooseInventoryOrderActivity.class);
                intent.putExtra("inventory_task_choose", 201);
                startActivityForResult(intent, 201);
            }else{
                showToast("请先选择盘点单");
            }
            return;
        }
        if(adapter==null||AppUtils.isEmpty(adapter.getData())){
            ConfirmDialog confirmDialog=new ConfirmDialog(getActivity());
            confirmDialog.confirm("提示","是否确定0数量提交？",()->{
                commitStock(new ArrayList<>());
            });
            return;
        }
        List<CheckStockEntity> list = Stream.of(adapter.getData())
                .flatMap(this::toCheckStockStream)
                .toList();
        // A non-empty cart can still reach this branch when every colour has an empty size list.
        if(AppUtils.isEmpty(list)){
            ConfirmDialog confirmDialog=new ConfirmDialog(getActivity());
            confirmDialog.confirm("提示","是否确定0数量提交？",()->{
                commitStock(new ArrayList<>());
            });

        }else{
            commitStock(list);
        }
    }

    // 将一个颜色下的各尺码库存转换为盘点数据
    public Stream<CheckStockEntity> toCheckStockStream(GoodsCartEntry goodsCartEntry) {
        // The colour id, colour name and goods code are read once and copied into every size row.
        // Each size's num becomes the changed count, and its id becomes the stock id.
        String colorId = goodsCartEntry.getColorId();
        GoodsColorStock colorStock = goodsCartEntry.getGoodsColorStock();
        String colorName = colorStock.getColorName();
        String goodsCode = goodsCartEntry.getGoods().getCode();
        // The sizes are collected into a list and then wrapped again with Stream.of, so a whole
        // colour is converted before flatMap takes its rows.
        return Stream.of(Stream.of(colorStock.getStocks())
                .map((GoodsSizeStock goodsSizeStock) -> {
                    String sizeId = goodsSizeStock.getSizeId();
                    String sizeName = goodsSizeStock.getSizeName();
                    int num = goodsSizeStock.getNum();
                    String id = goodsSizeStock.getId();
                    String sizePid = goodsSizeStock.getSizePid();
                    CheckStockEntity checkStockEntity = new CheckStockEntity();
                    checkStockEntity.setColorId(colorId);
                    checkStockEntity.setColorName(colorName);
                    checkStockEntity.setGoodsCode(goodsCode);
                    checkStockEntity.setStockId(id);
                    checkStockEntity.setSizeId(sizeId);
                    checkStockEntity.setSizeName(sizeName);
                    checkStockEntity.setChangeStockNum(num);
                    checkStockEntity.setSizePid(sizePid);
                    return checkStockEntity;
                })
                .toList());
    }

    //初始化列表
    public final void initList() {
        // Called from initView, and from loadData whenever adapter is null, for example after
        // resetInventory drops it; each call builds a fresh empty adapter in CHECK_ORDER mode.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //列表适配器
        adapter = new CartGoodsListAdapter(new ArrayList<>(),CartMode.CHECK_ORDER);
        recyclerView.setAdapter(adapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off so that notifyItemChanged in updateColorStock redraws the row
        // in place without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        // A pull-to-refresh reloads from CartManager only.
        refreshLayout.setOnPullRefreshListener(this::loadData);
        adapter.setOnCartGoodsClickListener(new CartListener(this));
    }

    /**
     * Ends the count: clears the order id, the parameter and both cache keys, empties the cart,
     * and notifies other screens through the cart_changed and clear_home_search_data events.
     * Dropping the adapter makes the next loadData rebuild the list through initList.
     */
    public final void resetInventory() {
        inventoryActive = false;
        stockParam = null;
        inventoryId = "";
        CacheUtils.remove(CacheKey.INVENTORY_ID);
        CacheUtils.remove(CacheKey.INVENTORY_ORDER);
        CartManager.getInstance().clear();
        postCartChangedEvent();
        EventBus.getDefault().post("清空首页搜索历史数据","clear_home_search_data");
        if(adapter!=null){
            adapter=null;
        }
        showStartPanel();
    }
    public final void postCartChangedEvent() {
        EventBus.getDefault().post("购物车变化了","cart_changed");
    }

    /**
     * Only switches the panels and leaves inventoryId and the cache alone; loadData and
     * resetInventory clear those themselves.
     */
    public final void showStartPanel(){
        inventoryActive = false;
        layoutInventoryStart.setVisibility(View.VISIBLE);
        layoutList.setVisibility(View.INVISIBLE);
    }
    /**
     * The cart is cleared only after the user confirms and before the chooser opens, so the count
     * starts from an empty cart.
     */
    @OnClick(R.id.btnInventoryChoose)
    public void chooseInventory(View view) {

        FragmentActivity activity=getActivity();
        ConfirmDialog confirmDialog=new ConfirmDialog(activity);
        confirmDialog.confirm("", "进入盘点模式，将清空购物车", () -> {
            //清空购物车数据
            CartManager.getInstance().clear();
            postCartChangedEvent();
            EventBus.getDefault().post("清空首页搜索历史数据","clear_home_search_data");
            Intent intent = new Intent(getActivity(), ChooseInventoryOrderActivity.class);
            intent.putExtra("inventory_task_choose", 201);
            startActivityForResult(intent, 201);
        });
    }

    /**
     * Any result that carries data is treated as a chosen order, whatever the request or result
     * code. When the list is not yet active, a switch_tab event with the value 0 is posted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data leaves the current order and the cache unchanged.
        if (data == null) return;
        OrderEntity task = (OrderEntity) data.getSerializableExtra("inventory_task");
        inventoryId = task.getId();
        System.out.println("选择的盘点单："+inventoryId);
        CacheUtils.put(CacheKey.INVENTORY_ID, inventoryId);
        CacheUtils.put(CacheKey.INVENTORY_ORDER, task);
        if (!inventoryActive) {
            EventBus.getDefault().post(0,"switch_tab");
        }
    }

    /**
     * Posted from elsewhere when the count is finished; the fragment goes back to the start panel.
     */
    @Subscriber(tag = "inventory_complete")
    public void onInventoryComplete(String value) {
        resetInventory();
    }

    /**
     * Role-dependent rows are redrawn only when the adapter exists and the fragment is visible to
     * the user.
     */
    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String value) {
        if (adapter!=null && getUserVisibleHint()){
            adapter.refresh();
        }
    }

    /**
     * The start panel appears only when the cart is empty and no order is chosen. A chosen order
     * with an empty cart still shows the list, so an empty count can be submitted. In the empty
     * case the cache keys are cleared, so initView will not restore that order.
     */
    @Override
    public void loadData() {
        if (adapter == null){
            initList();
        }
        List<GoodsCartEntry> list= CartManager.getInstance().getGoodsList();
        if (AppUtils.isEmpty(list) && TextUtils.isEmpty(inventoryId)) {
            showStartPanel();
            inventoryId = "";
            CacheUtils.remove(CacheKey.INVENTORY_ID);
            CacheUtils.remove(CacheKey.INVENTORY_ORDER);
        }else{
            inventoryActive = true;
            layoutList.setVisibility(View.VISIBLE);
            layoutInventoryStart.setVisibility(View.INVISIBLE);
            adapter.loadRole();
            adapter.setNewData(list);
        }
        // Runs on both branches, because this method is also the pull-to-refresh callback.
        refreshLayout.setRefreshing(false);
    }

    @Subscriber(tag = "refresh_goods_data")
    public void refreshData(String orderId) {
        // The id is read again from the cache first, since onActivityResult or another screen may
        // have stored a new one.
        inventoryId = CacheUtils.getString(CacheKey.INVENTORY_ID);
        loadData();
    }

    @Override
    public void openOrderDetail() {
        // The order and stockParam go into the bundle before resetInventory clears the cache and
        // nulls stockParam; in the reverse order both would be sent as null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", (OrderEntity) CacheUtils.get(CacheKey.INVENTORY_ORDER, OrderEntity.class));
        bundle.putSerializable("param", stockParam);
        resetInventory();
        navigateTo(InventoryOrderDetailActivity.class, bundle);
    }

    /**
     * Marks the colour deleted, zeroes its cart count and every size's num, and copies the
     * existing numbers into the edit fields. It then saves and posts the zeroed entry on
     * cart_goods_changed, and only after that removes it from the adapter and from CartManager.
     */
    public final void removeGoodsItem(GoodsCartEntry goodsCartEntry,int position) {
        goodsCartEntry.getGoodsColorStock().setDelete(true);
        goodsCartEntry.getGoodsColorStock().setCartNumber(0);
        goodsCartEntry.getGoodsColorStock().setEditNumber(goodsCartEntry.getGoodsColorStock().getNumber());
        List<GoodsSizeStock> stocks = goodsCartEntry.getGoodsColorStock().getStocks();
        for(GoodsSizeStock goodsSizeStock:stocks){
            goodsSizeStock.setNum(0);
            goodsSizeStock.setEditExistNumber(goodsSizeStock.getExistingNumber());
        }
        goodsCartEntry.getGoodsColorStock().setStocks(stocks);
        CartManager.getInstance().updateGoods(goodsCartEntry,true);
        EventBus.getDefault().post(goodsCartEntry, "cart_goods_changed");
        adapter.remove(position);
        CartManager.getInstance().removeGoods(goodsCartEntry);
    }
    /**
     * Stores an edited entry in CartManager and posts it on cart_goods_changed; updateColorStock
     * calls this after each quantity edit.
     */
    public final void saveGoodsChange(GoodsCartEntry item) {
        CartManager.getInstance().updateGoods(item,true);
        EventBus.getDefault().post(item, "cart_goods_changed");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inventory_order;
    }

    @Override
    public InventoryPresenter createPresenter() {
        return new InventoryPresenterImpl();
    }

    @Override
    public void initView(View root) {
        // A cached order id restores the list after the fragment is recreated. initList runs
        // before loadData here, so loadData does not build the list a second time.
        inventoryId = CacheUtils.getString(CacheKey.INVENTORY_ID);
        if (TextUtils.isEmpty(inventoryId)){
            showStartPanel();
        }else{
            initList();
            loadData();
        }
    }

    @Override
    public void onRetry() {
        dismissDialog();
    }

    @Override
    public void onRefresh() {
        showLoading();
    }

    /**
     * Each submit replaces stockParam, which openOrderDetail later forwards. The JSON is logged
     * before the presenter sends the parameter.
     */
    public final void commitStock(List<CheckStockEntity> data) {
        stockParam = new ChangeStockParam();
        stockParam.id(inventoryId).list(data);
        Logger.log("inventory",stockParam.buildToJson());
        presenter.changeStock(stockParam);
    }
    /**
     * Null before initList and after resetInventory; submitCheck, onRoleChanged and loadData test
     * for this.
     */
    public CartGoodsListAdapter adapter;

    /**
     * Applies a number from the edit dialog to the row at position. AppUtils.setNum builds the new
     * colour stock, the entry is written back into the adapter's list, only that row is redrawn,
     * and the change is saved to the cart.
     */
    public static void updateColorStock(InventoryOrderFragment fragment,int position,int editNumber){
        GoodsCartEntry goodsCartEntry = fragment.adapter.getItem(position);
        goodsCartEntry.setGoodsColorStock(AppUtils.setNum(goodsCartEntry.getGoodsColorStock(),editNumber));
        fragment.adapter.getData().set(position,goodsCartEntry);
        fragment.adapter.notifyItemChanged(position);
        fragment.saveGoodsChange(goodsCartEntry);
    }

    //编辑数量
    public void showEditDialog(int position){
        // The dialog is titled with the colour name and prefilled with the current total from
        // StringUtils.getGoodsNum.
        String colorName = adapter.getItem(position).getGoodsColorStock().getColorName();
        int maxNum = StringUtils.getGoodsNum(adapter.getItem(position));
        QMUIDialog.EditTextDialogBuilder dialogBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        dialogBuilder.setTitle(colorName);
        // 输入类型：有符号数字
        dialogBuilder.inputType = 4098;
        dialogBuilder.t = String.valueOf(maxNum);
        // Cancel and confirm are handled by separate listener classes; the confirm listener gets
        // the builder and the position so it can read the input and update that row.
        dialogBuilder.a(0,"取消",1,new CancelListener(this));
        dialogBuilder.a(0,"确定",1,new StockEditListener(this,dialogBuilder,position));
        dialogBuilder.create().show();
    }

    public static void showPriceDialog(InventoryOrderFragment fragment,int position){
        // Positions past the end of the list and null items are ignored. The dialog also gets the
        // list size and the row's prices and discount, and reports changes through
        // PriceEditListener.
        if (position<fragment.adapter.getData().size()){
            GoodsCartEntry value = fragment.adapter.getItem(position);
            if (value!=null){
                StockEditDialog dialog = new StockEditDialog(fragment.getActivity(), CartMode.CHECK_ORDER);
                dialog.show(value.getGoodsColorStock(), position, fragment.adapter.getData().size(),value.getOriginPrice(),value.getConsumePrice(),value.getDiscount(),new PriceEditListener(fragment));
            }
        }
    }

    // 供外部监听器调用
    public static CartGoodsListAdapter getAdapter(InventoryOrderFragment fragment) {
        return fragment.adapter;
    }

    public static void callResetInventory(InventoryOrderFragment fragment) {
        fragment.resetInventory();
    }

    public static void callPostCartChanged(InventoryOrderFragment fragment) {
        fragment.postCartChangedEvent();
    }

    public static void removeGoods(InventoryOrderFragment inventoryOrderFragment, GoodsCartEntry item, int position) {
        inventoryOrderFragment.removeGoodsItem(item,position);
    }
}
