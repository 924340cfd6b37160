/*
 * Shows goods in two modes: a search mode that lists goods matching a typed keyword in a paged
 * two-column grid, and an edit mode that shows one good's stock per color with buttons for
 * changing its discount or price. Typing stores the keyword and, in search mode, reloads the grid
 * 300 ms later. Tapping a result, coming back from the create-goods screen, or the
 * "select_edit_goods" event switches to edit mode, which rebuilds the stock adapter and asks the
 * presenter for that good's stock. The stock result is merged with cart state and pushed into the
 * adapter and the two buttons. The fragment fields currentGoods, currentDiscount, currentPrice,
 * orderType, doubleDiscount and clickedPosition hold state shared by these steps, and EventBus
 * subscribers keep it in step with cart, role, order-type and color changes.
 */
package com.suke.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.DSFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.suke.MainActivity;
import com.suke.R;
import com.suke.adapter.GoodsStockEditAdapter;
import com.suke.adapter.SearchProListAdapter;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.entry.stock.GoodsStock;
import com.suke.product.ui.StoreStockActivity;
import com.suke.ui.scan.ScanningGoodsActivity;
import com.suke.widget.GoodsSearchView;

import app.helper.lib.core.preview.ImagePicker;
import e.o.a.b.a.i_2;
import e.p.c.AppDataManager;
import app.store.product.api.GoodsApi;
import ext.app.net.model.callback.ApiCallback;
import ext.app.net.model.callback.ResponseParser;
import app.main.cart.CartManager;
import app.shop.cart.CartMode;
import ext.app.order.PageMode;
import modules.sales.cart.PriceModifyType;
import ext.app.search.presenter.ColorImageCallback;
import ext.app.search.presenter.GoodsStockCallback;
import ext.app.search.presenter.HomeSearchPresenter;
import ext.app.search.presenter.UploadImageCallback;
import ext.app.search.view.HomeSearchView;
import app.business.ui.dialog.PriceEditDialog;
import ext.app.ui.home.listener.AlbumPermissionCallback;
import ext.app.ui.home.listener.CameraPermissionCallback;
import ext.app.ui.home.listener.DiscountSheetListener;
import ext.app.ui.home.listener.ImageSourceSheetListener;
import ext.app.ui.home.listener.PriceSheetListener;
import ext.app.ui.home.listener.SearchRefreshListener;
import app.common.dialog.ActionSheetDialog;
import app.base.picker.ChooserUtils;
import app.base.core.FileUploader;
import app.common.util.Logger;
import app.framework.http.ApiManager;
import core.common.util.helper.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 搜索页
 */
public class HomeSearchFragment extends DSFragment<HomeSearchView,HomeSearchPresenter> implements HomeSearchView
{
    /**
     * Used as the log tag by updateDiscountButton and updatePriceDisplay.
     */
    public static final String TAG = HomeSearchFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    public RecyclerView proRecyclerView;
    /**
     * Card shown only in edit mode; setUpGoodsEditMode and switchToSearchMode toggle it opposite
     * to proSearchView.
     */
    @BindView(R.id.cardStore)
    public View proEditView;
    /**
     * Container for the search grid, visible only in search mode.
     */
    @BindView(R.id.rl_layout)
    public View proSearchView;
    @BindView(R.id.goodsStockList)
    public RecyclerView goodsStockList;
    @BindView(R.id.editBtnDiscount)
    public Button btnDiscount;
    @BindView(R.id.editBtnPrice)
    public Button btnPrice;
    @BindView(R.id.fl_searchView)
    public GoodsSearchView searchView;               // 搜索栏 

    /**
     * Given a SearchRefreshListener in initView and also called by showGoodsList, onSearchFailed
     * and reloadGoodsList according to the paging state.
     */
    @BindView(R.id.refreshLayout) public i_2 refreshLayout;
    
    /**
     * Decides whether text changes trigger a search, which branch resetSearch takes, and which
     * adapter onOrderTypeChanged updates.
     */
    public PageMode pageMode = PageMode.SEARCH;
    public SearchProListAdapter proListAdapter;
    /**
     * Rebuilt on every setUpGoodsEditMode call and set to null by resetSearch in edit mode and by
     * onDestroyView, which is why most methods null-check it.
     */
    public GoodsStockEditAdapter stockEditAdapter;
    /**
     * Set to the tapped entry when edit mode starts, then replaced by the goods object from the
     * stock response in onGoodsStockLoaded; the discount and price dialogs read it without a null
     * check, so they assume edit mode.
     */
    public GoodsEntry currentGoods;       // 当前选中的商品

    public RoleEntry roleInfo;
    public View footerView;
    
    /**
     * Assigned only in onOrderTypeChanged. Until then it is null, which matches none of the
     * CartMode checks, so the code takes the non-cost (sales-style) branches.
     */
    public CartMode orderType;
    /**
     * Last discount passed to updateDiscountButton; refreshEditPrices and the discount dialog
     * reuse it. -1 and 100 are both shown as no discount.
     */
    public int currentDiscount = 100;     // 当前商品折扣
    /**
     * Original price last passed to updatePriceDisplay, reused by refreshEditPrices when the order
     * type changes.
     */
    public double currentPrice = 0;       // 当前商品原价
    
    /**
     * When true in a sales order, the discount label gets the "约" prefix to mark it as
     * approximate.
     */
    public boolean doubleDiscount = false;
    /**
     * The same three permissions are requested for both the camera path and the album path.
     */
    public String[] permission = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Updated by the search view listener and returned to the presenter through getSearchText. An
     * empty value makes reloadGoodsList clear the grid instead of searching.
     */
    public String searchKeyWord = "";
    /**
     * Row of the stock list whose image was tapped. onActivityResult refuses an upload while it is
     * negative, and updateColorStock and onSizeStockLoaded use it to address the row.
     */
    public int clickedPosition = -1; // 点击的上传图片的颜色索引
    // 分页相关
    public boolean isLoadingMore = false;
    /**
     * reloadGoodsList resets this to 1 and loadMoreGoods increments it before requesting.
     * onSearchFailed rolls it back, so if page 3 fails the value returns to 2 and the next
     * load-more asks for 3 again.
     */
    public int currentPage = 1;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_home_search;
    }

    @Override
    public void initView(View rootView)
    {
        // Role is read before building the UI because updateButtonStates and updatePriceButton
        // depend on its permissions.
        roleInfo = AppDataManager.getInstance().getRoleEntry();
        switchToSearchMode();
        // The adapter takes orderType as it is now, usually null; onOrderTypeChanged and
        // showGoodsList push later values through setPriceMode.
        proListAdapter = new SearchProListAdapter(new ArrayList<GoodsEntry>(),orderType);
        proRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        proRecyclerView.setAdapter(proListAdapter);
        // Footer offering to create a good; it stays hidden until the first result arrives in
        // showGoodsList.
        footerView = getLayoutInflater().inflate(R.layout.layout_goods_list_foot_view,null);
        Button btnCreateGoods = footerView.findViewById(R.id.btnCreateGoods);
        // Passes the typed text as the new good's code and uses request code 200, which
        // onActivityResult handles by opening the created good in edit mode.
        btnCreateGoods.setOnClickListener(v->{
            Postcard postcard = ARouter.getInstance().build("/goodsNew/create");
            postcard.getExtras().putString("goodsCode",searchView.getInputText());
            postcard.navigation(getActivity(),200);
        });
        proListAdapter.setFooterView(footerView);
        footerView.setVisibility(View.GONE);
        
        proListAdapter.setOnItemClickListener((adapter,view1,position)->{
            // This local shadows the field; setUpGoodsEditMode assigns the field itself.
            GoodsEntry currentGoods = proListAdapter.getItem(position);
            if(currentGoods != null)
            {
                setUpGoodsEditMode(currentGoods);
            }
        });
    
        refreshLayout.a(new SearchRefreshListener(this));
        
        searchView.setOnSearchTextChangedListener(text->{
            searchKeyWord = text;
            // In edit mode the search bar holds the good's code, so text changes there must not
            // start a search.
            if(pageMode == PageMode.SEARCH)
            {
                proListAdapter.setKeyword(searchKeyWord);
                // The delayed reload reads searchKeyWord when it runs, so it searches for the
                // latest text rather than the text that scheduled it.
                searchView.postDelayed(()->{
                    reloadGoodsList();
                },300);
            }
        });
        searchView.setOnCancelClickListener(v->{
            // Clears the query or leaves edit mode, then reopens the keyboard so the user can type
            // a new search at once.
            resetSearch();
            searchView.showKeyboard(getActivity());
        });
        searchView.setOnEditClickListener(v->{
            // Tapping the bar with empty input does nothing; otherwise it resets to search mode,
            // as cancel does.
            if(TextUtils.isEmpty(searchView.getInputText())){
                return;
            }
            resetSearch();
        });
    }    
    
    @Override
    public void loadData()
    {
        
    }

    @Override
    public HomeSearchPresenter createPresenter()
    {
        return new HomeSearchPresenter();
    }

    @Override
    public String getSearchText()
    {
        // Returns the last text delivered by the change listener, not a fresh read of the input
        // field.
        return this.searchKeyWord;
    }

    // 结果赋值
    @Override
    public void showGoodsList(List<GoodsEntry> goodsInfoList)
    {
        // These refresh-layout calls run for every result, whether it comes from a new search or
        // from load-more.
        refreshLayout.a(true);
        refreshLayout.d(true);
        footerView.setVisibility(View.VISIBLE);
        // Re-applies the order type so prices in the grid follow the current cart mode.
        proListAdapter.setPriceMode(orderType,false);
        if(isLoadingMore)
        {
            // When loading more, an empty page adds nothing and calls refreshLayout.b(); a
            // non-empty page is appended. A new search replaces the whole list.
            if (AppUtils.isEmpty(goodsInfoList))
            {
                refreshLayout.b();
            }else{
                proListAdapter.addData(goodsInfoList);
            }
        }else {
            proListAdapter.setNewData(goodsInfoList);
        }
    }
    
    // 重置
    public void resetSearch()
    {
        // Search mode only clears the text and the grid. Edit mode also switches back, drops the
        // good and stock adapter, and calls reloadGoodsList, which clears or searches depending on
        // searchKeyWord at that moment.
        if(pageMode == PageMode.SEARCH) {
            searchView.setSearchText("");
            clearSearchResults();
        }else{
            searchView.setSearchText("");
            switchToSearchMode();
            currentGoods = null;
            stockEditAdapter = null;
            reloadGoodsList();
        }
    }

    // 清除搜索结果
    public final void clearSearchResults()
    {
        // proListAdapter is null after onDestroyView, so event handlers that reach here later do
        // nothing.
        if(proListAdapter != null){
            proListAdapter.getData().clear();
            proListAdapter.notifyDataSetChanged();
        }
    }

    // 请求相机权限
    public final void requestCameraPermission()
    {
        // API 23 and later need runtime permission, so the camera opens from
        // CameraPermissionCallback. Older versions open it directly with request code 100, the
        // image-upload case in onActivityResult.
        if (Build.VERSION.SDK_INT >= 23)
        {
            requestPermissions(getActivity(), permission, new CameraPermissionCallback(this));
        }else{
            ChooserUtils.openCamera(this,100);
        }
    }

    // 请求存储权限
    public final void requestStoragePermission()
    {
        // Same split as the camera path; the album result also comes back with request code 100.
        if (Build.VERSION.SDK_INT >= 23)
        {
            requestPermissions(getActivity(), permission, new AlbumPermissionCallback(this));
        }else{
            ChooserUtils.openAlbum(this,1, 100);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed in search mode clears the search text; edit mode keeps
        // the good's code in the bar.
        if(isVisibleToUser && isResumed() && pageMode == PageMode.SEARCH)
        {
            searchView.setSearchText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        getActivity();
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null)
        {
            switch (requestCode)
            {
                case 100: // 图片上传
                    String path = ChooserUtils.getResultPath(data);
                    if (TextUtils.isEmpty(path))
                    {
                        showToast("文件无效");
                        return;
                    }
                    // clickedPosition is set only by tapping a row's image, so a negative value
                    // means no color row was chosen.
                    if (clickedPosition < 0)
                    {
                        showToast("没有指定要上传的商品");
                        return;
                    }
                    // The upload starts only while the presenter still has its view;
                    // UploadImageCallback receives the presenter.
                    if (presenter.getView() != null)
                    {
                        presenter.getView().showLoading();
                        new FileUploader().upload(new File(path), new UploadImageCallback(presenter));
                    }
                    break;
                case 200: // 新建商品返回
                    // Expects the created good as a Serializable extra named "goods"; a null entry
                    // leaves the page unchanged.
                    GoodsEntry goodsInfoBo = (GoodsEntry) data.getExtras().getSerializable("goods");
                    if (goodsInfoBo != null)
                    {
                        setUpGoodsEditMode(goodsInfoBo);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        // Releases the stock adapter and drops adapter and goods references before the view goes
        // away; later event handlers find null adapters and skip their work.
        dismissDialog();
        if(stockEditAdapter != null)
        {
            stockEditAdapter.release();
            stockEditAdapter = null;
        }
        proListAdapter = null;
        currentGoods = null;
        super.onDestroyView();
    }

    // 切换到商品编辑模式
    @Subscriber(tag = "select_edit_goods")
    public void setUpGoodsEditMode(GoodsEntry goodsEntry)
    {
        // Also called by onColorStockChanged with the current good, so the whole edit page and its
        // stock request are rebuilt.
        currentGoods = goodsEntry;
        clearSearchResults();     // 清空上个界面的数据源
        // 切换到编辑界面
        pageMode = PageMode.EDIT;
        // Search stays enabled and the cancel view appears so the user can leave edit mode from
        // the search bar.
        searchView.setSearchEnabled(true);
        searchView.setVisibleCancelView(true);
        proSearchView.setVisibility(View.GONE);
        proEditView.setVisibility(View.VISIBLE);
        updateButtonStates();
        if(currentGoods != null) {
            searchView.setSearchText(currentGoods.getCode());
        }
        // The old adapter is emptied, refreshed and released before a new one replaces it, so each
        // entry into edit mode starts with an empty list.
        if(stockEditAdapter != null)
        {
            stockEditAdapter.getData().clear();
            stockEditAdapter.notifyDataSetChanged();
            stockEditAdapter.release();
            stockEditAdapter = null;
        }
        stockEditAdapter = new GoodsStockEditAdapter(getActivity(),new ArrayList<GoodsColorStock>());
        stockEditAdapter.setEnableLoadMore(false);
        goodsStockList.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsStockList.setAdapter(stockEditAdapter);
        View footerView = getLayoutInflater().inflate(R.layout.layout_goods_colorstock_footview,null);
        Button btn = footerView.findViewById(R.id.btnAddStock);
        // Serializes the current color rows and opens the color/size add screen with them. HTML
        // escaping is off, so characters such as < or = stay literal in the JSON.
        btn.setOnClickListener(v->{
            List<GoodsColorStock> stockInfoList = stockEditAdapter.getData();
            if(stockInfoList != null)
            {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String stockInfoJsonStr = gson.toJson(stockInfoList);
                Postcard postcard = ARouter.getInstance().build("/goods/colorSizeAddManager");
                postcard.getExtras().putString("colorData",stockInfoJsonStr);
                postcard.navigation();
            }
        });
        stockEditAdapter.addFooterView(footerView);
        // Disabling change animations stops rows from cross-fading when the adapter updates them
        // in place.
        SimpleItemAnimator animator = (SimpleItemAnimator) goodsStockList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        stockEditAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            GoodsColorStock colorStockInfo = stockEditAdapter.getItem(position);
            if(colorStockInfo == null) return;
            if(view.getId() == R.id.goods_stock_edit_img)
            {
                // Stored before either branch so a later upload or image result updates this row.
                clickedPosition = position;
                String images = colorStockInfo.getImages();
                // A row that already has an image opens a one-image preview. A row without one
                // offers camera or album through ImageSourceSheetListener.
                if(!TextUtils.isEmpty(images))
                {
                    List<String> imagePaths = new ArrayList<>();
                    // The image string is added whole as the only entry of the preview list.
                    imagePaths.add(images);
                    ImagePicker.with(getActivity()).showDownload = false;
                    ImagePicker imagePreview = ImagePicker.instance;
                    imagePreview.showIndicator = false;
                    imagePreview.images = imagePaths;
                    imagePreview.index = 0;
                    imagePreview.start();
                }else {
                    List<String> actionNames = new ArrayList<>();
                    actionNames.add("拍照");
                    actionNames.add("相册导入");
                    ActionSheetDialog dialog = AppUtils.createActionSheet(getActivity(),actionNames,"取消",new ImageSourceSheetListener(this));
                    dialog.setItemColors(getResources().getColor(R.color.colorPrimary),null);
                    dialog.show();
                }
            }else if(view.getId() == R.id.goods_stock_number_layout)
            {
                // The quantity area opens the store stock screen for this good and color.
                Bundle bundle = new Bundle();
                bundle.putString("goodsCode",currentGoods.getCode());
                bundle.putString("goodsId",currentGoods.getId());
                bundle.putString("colorId",colorStockInfo.getColorId());
                bundle.putString("colorName",colorStockInfo.getColorName());
                navigateTo(StoreStockActivity.class,bundle);
            }
        });
        // 加载商品各颜色的库存
        String goodsCode = currentGoods.getCode();
        // Stock is requested for the logged-in user's store.
        String storeId = MainActivity.loginUser.getStoreId();
        if(presenter.getView() != null)
        {
            presenter.getView().showLoading();
            // Only issued while the presenter still has its view; the loading text comes from this
            // fragment's showLoading.
            presenter.model.loadGoodsStock(goodsCode, storeId, new GoodsStockCallback(presenter));
        }
    }

    @OnClick(R.id.btnSwitchScanPage)
    public void switchScanPage()
    {
        this.navigateTo(ScanningGoodsActivity.class);
    }
    
    @Subscriber(tag = "goods_cart_clear")
    public void goodsCartClear(String message)
    {
        // Resets the page, then posts "cart_changed" so other cart listeners refresh.
        resetSearch();
        EventBus.getDefault().post("购物车发生变化","cart_changed");
    }

    @Subscriber(tag = "clear_home_search_data")
    public void clearEditHistory(String message)
    {
        resetSearch();
    }

    @Override
    public void showMessage(String message)
    {
        // Messages and request failures are both shown as warnings.
        showWarning(message);
    }

    @Override
    public void onRequestFailed(String message)
    {
        showWarning(message);
    }

    // 上传当前颜色的图片
    @Override
    public void updateColorStock(String imagePath)
    {
        // Runs with the path of an uploaded image. There is nothing to update once the stock
        // adapter is gone.
        if(stockEditAdapter == null){
            return;
        }
        GoodsColorStock colorStockEntry = stockEditAdapter.getItem(clickedPosition);
        // The image is saved against the first size stock of the tapped color; with stocks [s1,
        // s2] only s1's id is sent. A color without stocks is skipped.
        if(!AppUtils.isEmpty(colorStockEntry.getStocks())){
            String colorStockId = colorStockEntry.getStocks().get(0).getId();
            if(presenter.getView() != null)
            {
                // Sent through ApiManager, with ColorImageCallback handling the response for the
                // presenter.
                ResponseParser parser = new ResponseParser();
                ColorImageCallback callback = new ColorImageCallback(presenter);
                Call call = ApiManager.Holder.INSTANCE.create(GoodsApi.class).updateColorImage(colorStockId,imagePath);
                ApiManager.Holder.INSTANCE.enqueue(call, new ApiCallback(parser, callback));
            }
        }
    }
    
    // 某个尺码的库存
    @Override
    public void onSizeStockLoaded(GoodsSizeStock sizeStockEntry)
    {
        // Puts the returned images into the row at clickedPosition, if the adapter still exists.
        if(sizeStockEntry != null)
        {
            if(stockEditAdapter != null)
            {
                stockEditAdapter.setStockImages(sizeStockEntry.getImages(),clickedPosition);
            }
        }
    }

    // 商品所有颜色的库存情况
    @Override
    public void onGoodsStockLoaded(GoodsStock goodsStockEntry)
    {
        if (goodsStockEntry != null)
        {
            // Cart lines for this good are keyed by color id, so cart edits made earlier can be
            // restored on the freshly loaded good.
            String goodsCode = goodsStockEntry.getGoods().getCode();
            ArrayMap<String,GoodsCartEntry> cartMaps = CartManager.getInstance().getColorMap(goodsCode);
            // With no cart lines or no colors, the server values are kept.
            if(AppUtils.isEmpty(cartMaps) || AppUtils.isEmpty(goodsStockEntry.getList()))
            {
                
            }else {
                // Only the first color found in the cart supplies the cost price and price-modify
                // set, and the loop then stops. With colors red and blue and only blue in the
                // cart, blue's values are used.
                for (GoodsColorStock stockInfo : goodsStockEntry.getList())
                {
                    String colorId = stockInfo.getColorId();
                    if(cartMaps.containsKey(colorId))
                    {
                        GoodsCartEntry cartInfo = cartMaps.get(colorId);
                        if(cartInfo != null)
                        {
                            goodsStockEntry.getGoods().setConsumeCostPrice(cartInfo.getConsumeCostPrice());
                            goodsStockEntry.setPriceModify(cartInfo.getPriceModify());
                            break;
                        }
                    }
                }
            }
            // 商品是否修改折扣
            goodsStockEntry.getGoods().setModifyDiscount(false);
            currentGoods = goodsStockEntry.getGoods(); // 存放原数据商品数据
            if(stockEditAdapter != null)
            {
                stockEditAdapter.setOrderType(orderType,false); // 加载订单类型
                stockEditAdapter.loadRole();
                // The order type and role go to the adapter before the data is bound, so rows are
                // drawn with the current cart mode and permissions.
                stockEditAdapter.bindGoodsData(goodsStockEntry.getList(),goodsStockEntry.getGoods());
            }
            // The goods discount must be an integer string here, or parseInt throws. The same
            // value also becomes the edit discount.
            int discount = Integer.parseInt(currentGoods.getDiscount()); // 传递折扣
            currentGoods.setEditDiscount(discount);
            currentDiscount = discount;
            double originPrice = Double.parseDouble(currentGoods.getPrice());  // 原价
            // The original price and its discounted price fill the buttons and adapter through
            // updatePricesWithDiscount.
            double discountPrice = AppUtils.discountPrice(originPrice,currentDiscount); // 折扣价
            updatePricesWithDiscount(originPrice,discountPrice,currentDiscount);

            // A discount of -1 selects the member-discount source. Any other value applies the
            // price-modify set from the response, which may have been filled from the cart above.
            if(discount == -1){
                applyAdapterDiscount(PriceModifyType.MEMBER_DISCOUNT_MODIFY.getSource());
            }else {
                Set<Integer> priceModify = goodsStockEntry.getPriceModify();
                if(stockEditAdapter != null) {
                    stockEditAdapter.setPriceModifies(priceModify);
                }
            }

            CartMode mode = this.orderType;
            // Purchase and quantity-in orders show a cost price, so the good's consume cost price
            // is pushed to the button and adapter.
            if(mode == CartMode.QUANTITY_IN_ORDER || mode == CartMode.PURCHASE_ORDER){
                setConsumeCostPrice(currentGoods.getConsumeCostPrice());
            }
        }
    }

    // 获取商品失败
    @Override
    public void onSearchFailed(String message)
    {
        // A failed load-more rolls back the page it tried. A failed fresh search only updates the
        // refresh layout.
        if(isLoadingMore)
        {
            currentPage--;
            refreshLayout.d(false);
        }else {
            refreshLayout.a(false);
        }
        showWarning(message);
    }

    // 保存购物车数据失败
    @Override
    public void onSaveFailed(String message)
    {
        showWarning(message);
    }
    
    @Override
    public void onEmptyData() {
        // No data only dismisses the loading dialog; the list is left as it was.
        dismissDialog();
    }

    // 显示加载框
    @Override
    public void showLoading() {
        // Used by the presenter's view whenever a request starts.
        showLoadingText("请稍候..");
    }

    // 购物车商品变化时同步编辑页的价格和折扣
    @Subscriber(tag = "cart_goods_changed")
    public void onCartGoodsChanged(GoodsCartEntry cartEntry)
    {
        // Every path posts "cart_changed" exactly once, including the early returns for a null
        // entry or an empty edit list.
        if(cartEntry == null)
        {
            postCartChanged();
            return;
        }
        if(stockEditAdapter == null || AppUtils.isEmpty(stockEditAdapter.getData())){
            postCartChanged();
            return;
        }
        if(currentGoods != null) {
            // The cart values are copied into currentGoods even when the cart entry is for a
            // different code.
            currentGoods.setConsumeCostPrice(cartEntry.getConsumeCostPrice());
            currentGoods.setModifyDiscount(cartEntry.isModified());
            currentGoods.setEditDiscount(cartEntry.getEditDiscount());
        }
        GoodsStockEditAdapter stockEditAdapter = this.stockEditAdapter;
        if(stockEditAdapter != null)
        {
            GoodsEntry currentGoodsInfo = stockEditAdapter.getGoods();
            if(currentGoodsInfo != null)
            {
                String goodsCode = cartEntry.getCode();
                // The buttons and rows are updated only when the cart entry is for the good being
                // edited.
                if(TextUtils.equals(goodsCode,currentGoodsInfo.getCode()))
                {
                    setDoubleDiscount(cartEntry.isDoubleDiscount());
                    updateDiscountButton(cartEntry.getDiscount());
                    // Uses the cart's original, discounted and consume prices so the edit page
                    // shows what the cart holds.
                    updatePriceDisplay(cartEntry.getOriginPrice(),cartEntry.getDiscountOriginPrice(),cartEntry.getConsumePrice());
                    Set<Integer> priceModifies = cartEntry.getPriceModify();
                    if(stockEditAdapter != null) {
                        stockEditAdapter.setPriceModifies(priceModifies);
                    }
                    stockEditAdapter.updateFromEntry(cartEntry);
                    // In purchase and quantity-in orders, this puts the cost price just copied
                    // from the cart onto the price button.
                    refreshConsumeCostPrice();
                }
            }
        }
        postCartChanged();
    }
    
    // 修改颜色
    @Subscriber(tag = "search_page_colorStock_changed")
    public void onColorStockChanged(String message)
    {
        Logger.log(Logger.TAG,message);
        // 通知重新加载
        if(currentGoods != null) {
            // Rebuilds edit mode so the stock list is fetched again after colors change elsewhere.
            setUpGoodsEditMode(currentGoods);
        }
    }

    @Subscriber(tag = "order_type_changed")
    public void onOrderTypeChanged(CartMode mode)
    {
        orderType = mode;
        // The role is re-read because price visibility and button permissions depend on it.
        roleInfo = AppDataManager.getInstance().getRoleEntry();
        if(pageMode == PageMode.EDIT && stockEditAdapter != null)
        {
            // Only the adapter for the current mode is updated; the other one is refreshed when
            // its mode is entered.
            stockEditAdapter.setOrderType(mode,true);
            refreshEditPrices();
        }else if(pageMode == PageMode.SEARCH && proListAdapter != null)
        {
            proListAdapter.setPriceMode(orderType,true);
        }
    }

    // 刷新价格
    public final void refreshEditPrices()
    {
        CartMode mode = this.orderType;
        // Cost-based orders show the stored cost price. Other orders recompute the display from
        // currentPrice and the adapter's discounted price.
        if(mode == CartMode.QUANTITY_IN_ORDER || mode == CartMode.PURCHASE_ORDER){
            refreshConsumeCostPrice();
        }else {
            GoodsStockEditAdapter stockEditAdapter = this.stockEditAdapter;
            if(stockEditAdapter != null){
                // 展示折之后的价格
                double discountPrice = stockEditAdapter.getDiscountOriginPrice();
                updatePricesWithDiscount(currentPrice, discountPrice,currentDiscount);
            }
        }
        // The discount button's visibility depends on the order type, so it is refreshed after any
        // price refresh.
        updateButtonStates();
    }

    // 刷新实际消费
    public final void refreshConsumeCostPrice()
    {
        CartMode mode = this.orderType;
        // Does nothing outside purchase and quantity-in orders or outside edit mode.
        if(mode == CartMode.QUANTITY_IN_ORDER || mode == CartMode.PURCHASE_ORDER)
        {
            if(currentGoods != null)
            {
                if(stockEditAdapter != null)
                {
                    updatePriceButton(currentGoods.getConsumeCostPrice());
                    stockEditAdapter.setCostPrice(currentGoods.getConsumeCostPrice());
                }
            }
        }
    }

    // 当角色信息发生变化的情况下
    @Subscriber(tag = "role_changed")
    public void onRoleChanged(String action)
    {
        // The amounts at the top may depend on role permissions, so prices and rows are refreshed.
        roleInfo = AppDataManager.getInstance().getRoleEntry();
        refreshEditPrices(); // 上面的金额可能依赖于权限的变化而变化
        if(stockEditAdapter != null) {
            stockEditAdapter.refresh();
        }
    }

    @OnClick(R.id.editBtnDiscount)
    public void showModifyDiscountBottomSheet(View view)
    {
        // Needs edit mode, since currentGoods is read without a check. The parsed default discount
        // and the price go to DiscountSheetListener.
        int discount = AppUtils.parseDiscount(currentGoods.getDiscount());   // 商品默认折扣
        double price = Double.parseDouble(currentGoods.getPrice());         // 商品价格，后面用于单品自定义折扣

        String originDiscount = "无折扣";
        // -1 and 100 both show "无折扣"; 85 shows "85折".
        if(discount != -1 && discount != 100){
            originDiscount = discount + "折";
        }
        List<String> discountList = new ArrayList<>();
        discountList.add("初始折扣：" + originDiscount);
        discountList.add("自定义折扣");
        ActionSheetDialog sheetDialog = AppUtils.createActionSheet(getActivity(),discountList,"取消", new DiscountSheetListener(this,discount,price));
        sheetDialog.show();
    }
    
    @OnClick(R.id.editBtnPrice)
    public void showModifyPriceBottomSheet(View view) {
        List<String> costPriceActions = new ArrayList<>();
        costPriceActions.add("自定义价格");
        // The single option is handled by PriceSheetListener.
        ActionSheetDialog sheetDialog = AppUtils.createActionSheet(getActivity(),costPriceActions,"取消",new PriceSheetListener(this));
        sheetDialog.show();
    }
    
    // 自定义折扣
    public final void showEditDiscountDialog()
    {
        PriceEditDialog dialog = new PriceEditDialog(getActivity());
        // The goods' default discount and the current discount both go to the dialog, so it can
        // show the original alongside the active value.
        int discount = Integer.parseInt(currentGoods.getDiscount());
        double originPrice = Double.parseDouble(currentGoods.getPrice());
        dialog.showDiscountEdit(discount,currentDiscount,(discount1)->{
            currentGoods.setModifyDiscount(true);
            currentGoods.setEditDiscount(discount1);
            double discountPrice;
            // -1 and multiples of 100 leave the price unchanged. Any other value discounts it, so
            // 85 gives discountPrice(originPrice, 85) and 100 gives originPrice.
            if(discount1 != -1 && discount1 % 100 != 0 ){
                discountPrice = AppUtils.discountPrice(originPrice,discount1);
            }else{
                discountPrice = originPrice;
            }
            updateDiscountButton(discount1);
            updatePriceDisplay(originPrice,discountPrice,discountPrice);
            // A discount entered by hand is exact, so the approximate flag is cleared before the
            // adapter is told the change came from a discount edit.
            setDoubleDiscount(false);
            applyAdapterDiscount(PriceModifyType.DISCOUNT_MODIFY.getSource());
        });
    }

    // 更新价格和折扣显示(可用于搜索页面)
    public void updatePricesWithDiscount(double originPrice,double discountPrice,int discount)
    {
        updateDiscountButton(discount);
        // The consume price is recomputed from originPrice and discount and rounded; it does not
        // use the discountPrice argument.
        updatePriceDisplay(originPrice,discountPrice,AppUtils.round(AppUtils.discountPrice(originPrice,discount)));
    }

    // 更新折扣,包括折扣按钮的显示
    public final void updateDiscountButton(int discount)
    {
        // 正常商品编辑
        boolean modifyDiscount = currentGoods.getModifyDiscount() == null?false:currentGoods.getModifyDiscount();
        // The label is built from the normalized value, while the raw discount goes to the adapter
        // and currentDiscount.
        int showDiscount = AppUtils.normalizeDiscount(discount);
        String discountStr;
        String disPrefix = "";
        if(orderType == CartMode.SALES_ORDER && doubleDiscount){
            disPrefix = "约";
        }
        if(showDiscount == -1){
            discountStr = "无折扣";
        }else if(showDiscount == 100){
            discountStr = modifyDiscount?"全折":"无折扣";
        }else {
            discountStr = disPrefix + showDiscount + "折";
        }
        btnDiscount.setText(discountStr);
        if(stockEditAdapter != null){
            stockEditAdapter.setModifyDiscount(currentGoods.getModifyDiscount());
            int editDiscount;
            // Without an edited discount, the goods' default discount string is parsed and used
            // instead.
            if(currentGoods.getEditDiscount() == null) {
                editDiscount = Integer.parseInt(currentGoods.getDiscount());
            }else {
                editDiscount = currentGoods.getEditDiscount();
            }
            stockEditAdapter.setDiscounts(discount,editDiscount);
        }
        currentDiscount = discount;
        Logger.log(TAG,"当前商品折扣：" + currentDiscount);
    }

    // 更新原价和折扣价
    public final void updatePriceDisplay(double originPrice,double discountPrice,double consumePrice)
    {
        // Stores the original price so refreshEditPrices can rebuild the display later.
        currentPrice = originPrice;
        // The price button shows the discounted price, not the original.
        updatePriceButton(discountPrice);
        if(stockEditAdapter != null)
        {
            stockEditAdapter.setOriginPrice(originPrice);
            stockEditAdapter.setConsumePrice(consumePrice);
            stockEditAdapter.setDiscountOriginPrice(discountPrice);
        }
        Logger.log(TAG,"当前商品价格:originPrice=" + originPrice + " consumePrice=" + consumePrice);
        Logger.log(TAG,"当前商品折扣价格:discountPrice=" + discountPrice);
    }

    // 更新价格按钮(实际消费价格为实际消费额)
    public final void updatePriceButton(Double priceDouble)
    {
        if(orderType == CartMode.QUANTITY_IN_ORDER || orderType == CartMode.PURCHASE_ORDER)
        {
            // In cost-based orders the price is shown only when the role allows it; otherwise
            // "0.00" is shown.
            if(roleInfo != null && roleInfo.isQuantityInPrice())
            {
                btnPrice.setText(AppUtils.formatPrice(priceDouble));
            }else{
                btnPrice.setText("0.00");
            }
        }else
        {
            btnPrice.setText(AppUtils.formatPrice(priceDouble));
        }
    }

    // 修改共享的实际消费价格
    public final void setConsumeCostPrice(double price)
    {
        // Keeps the good, the button and the adapter on the same cost price.
        if(currentGoods!= null){
            currentGoods.setConsumeCostPrice(price);
        }
        updatePriceButton(price);
        if(stockEditAdapter != null){
            stockEditAdapter.setCostPrice(price);
        }
    }
    
    // 更新按钮状态
    public final void updateButtonStates()
    {
        // 根据不同订单类型更新UI
        CartMode mode = this.orderType;
        if(mode == CartMode.QUANTITY_IN_ORDER || mode == CartMode.PURCHASE_ORDER)
        {
            // INVISIBLE hides the discount button but keeps its space, so the layout does not
            // shift between order types.
            btnDiscount.setVisibility(View.INVISIBLE);
        }else{
            btnDiscount.setVisibility(View.VISIBLE);
        }
        // Both buttons follow the role's update-price permission and are enabled when no role is
        // known.
        if(roleInfo != null) {
            btnPrice.setEnabled(roleInfo.isUpdatePrice());
            btnDiscount.setEnabled(roleInfo.isUpdatePrice());
        }else {
            btnPrice.setEnabled(true);
            btnDiscount.setEnabled(true);
        }
    }

    // 切换到搜索模式
    public final void switchToSearchMode()
    {
        // Only the mode and visibility change; the goods entry and stock adapter are cleared by
        // resetSearch.
        pageMode = PageMode.SEARCH;
        searchView.setSearchEnabled(true);
        proEditView.setVisibility(View.GONE);
        proSearchView.setVisibility(View.VISIBLE);
    }

    public final void reloadGoodsList()
    {
        // An empty keyword clears the grid without a request. Otherwise paging restarts at page 1
        // and the presenter searches.
        if(TextUtils.isEmpty(searchKeyWord)){
            refreshLayout.a(true);
            clearSearchResults();
        }else {
            refreshLayout.f(true);
            isLoadingMore = false;
            currentPage = 1;
            presenter.searchGoods(currentPage);
        }
    }
    
    // 设置优惠
    public final void setDoubleDiscount(boolean doubleDis)
    {
        // Kept both here and in the adapter so the label prefix and the row prices agree.
        doubleDiscount = doubleDis;
        if(stockEditAdapter != null){
            stockEditAdapter.setDoubleDiscount(doubleDis);
        }
    }

    // 通知编辑列表价格修改的来源
    public final void applyAdapterDiscount(int discount)
    {
        if(stockEditAdapter != null) {
            stockEditAdapter.togglePriceModify(discount);
        }
    }

    // 通知购物车变化
    public final void postCartChanged()
    {
        // Other listeners of "cart_changed" receive this fixed message.
        EventBus.getDefault().post("购物车变化了","cart_changed");
    }

    // 下拉刷新
    public static void refreshGoodsList(HomeSearchFragment fragment)
    {
        fragment.reloadGoodsList();
    }

    // 拍照
    public static void openCamera(HomeSearchFragment fragment)
    {
        fragment.requestCameraPermission();
    }

    // 相册导入
    public static void openAlbum(HomeSearchFragment fragment)
    {
        fragment.requestStoragePermission();
    }

    /**
     * Exposes the good being edited to holders of a fragment reference; it is null in search mode
     * after a reset.
     */
    public static GoodsEntry getCurrentGoods(HomeSearchFragment fragment)
    {
        return fragment.currentGoods;
    }

    // 自定义折扣
    public static void editDiscount(HomeSearchFragment fragment)
    {
        fragment.showEditDiscountDialog();
    }

    // 自定义价格
    public static void editPrice(HomeSearchFragment fragment)
    {
        // Needs edit mode, since currentGoods is read without a check.
        String code = fragment.currentGoods.getCode();
        PriceEditDialog dialog = new PriceEditDialog(fragment.getActivity());
        CartMode mode = fragment.orderType;
        // 明细加单和采购单修改的是成本价
        double price = Double.parseDouble(mode == CartMode.QUANTITY_IN_ORDER || mode == CartMode.PURCHASE_ORDER
                ? fragment.currentGoods.getCostPrice() : fragment.currentGoods.getPrice());
        dialog.show(code, price, fragment.orderType, newPrice -> {
            CartMode orderMode = fragment.orderType;
            // For sales-type orders, the new price is turned into a discount ratio. A ratio with a
            // decimal part marks the discount as approximate, and the ratio also becomes the edit
            // discount shown on the button.
            if(orderMode != CartMode.QUANTITY_IN_ORDER && orderMode != CartMode.PURCHASE_ORDER)
            {
                double ratio = AppUtils.discountRatio(price, newPrice);
                fragment.setDoubleDiscount(AppUtils.hasDecimal(ratio));
                int discount = AppUtils.toDiscount(ratio);
                fragment.currentGoods.setModifyDiscount(true);
                fragment.currentGoods.setEditDiscount(discount);
                fragment.updateDiscountButton(discount);
                fragment.updatePriceDisplay(price, newPrice, newPrice);
                fragment.applyAdapterDiscount(PriceModifyType.PRICE_MODIFY.getSource());
            }else {
                // Cost-based orders only store the new cost price, but the adapter is still told
                // the change came from a price edit.
                fragment.setConsumeCostPrice(newPrice);
                fragment.applyAdapterDiscount(PriceModifyType.PRICE_MODIFY.getSource());
            }
        });
    }

    /**
     * Has the same effect as setDoubleDiscount, for callers holding only a fragment reference.
     */
    public static void updateDoubleDiscount(HomeSearchFragment fragment, boolean doubleDis)
    {
        fragment.doubleDiscount = doubleDis;
        GoodsStockEditAdapter stockEditAdapter = fragment.stockEditAdapter;
        if(stockEditAdapter != null){
            stockEditAdapter.setDoubleDiscount(doubleDis);
        }
    }

    /**
     * Has the same effect as applyAdapterDiscount.
     */
    public static void updatePriceModify(HomeSearchFragment fragment, int source)
    {
        GoodsStockEditAdapter stockEditAdapter = fragment.stockEditAdapter;
        if(stockEditAdapter != null) {
            stockEditAdapter.togglePriceModify(source);
        }
    }

    // 加载下一页
    public static void loadMoreGoods(HomeSearchFragment fragment)
    {
        // Increments the page before requesting, so the presenter searches the next page;
        // onSearchFailed undoes the increment if the request fails.
        fragment.isLoadingMore = true;
        fragment.currentPage++;
        fragment.presenter.searchGoods(fragment.currentPage);
    }
}
