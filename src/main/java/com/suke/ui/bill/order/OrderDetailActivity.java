/*
 * Shows one order's details. initData reads the "orderId" extra and asks the presenter to load it,
 * and the presenter answers through showOrderDetail, onWarning and the loading callbacks.
 * showOrderDetail fills the header, the info and discount rows, the log rows and the goods area.
 * Type 21 orders get their goods lines grouped into PurchaseOrderGoods, split into three
 * filterable lists shown in a RecyclerView, with supplier and cost-price edits that end in
 * requestSupplierPriceModify. Other order types get one inflated row per goods line. For types 2
 * and 21, prices appear as 0.00 unless the current role's isQuantityInPrice() is true.
 */
package com.suke.ui.bill.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.R;
import com.suke.adapter.PurchaseOrderGoodsAdapter;
import com.suke.data.param.PurchaseSupplierPriceModifyParams;
import com.suke.entry.RoleEntry;
import com.suke.entry.SupplierEntry;
import com.suke.entry.order.OrderDetailEntity;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrdersGoodsEntity;
import com.suke.entry.purchase.PurchaseOrderGoods;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.ui.supplier.SupplierListActivity;

import app.business.api.OrderApi;
import e.p.c.AppDataManager;
import app.main.mvp.contract.OrderDetailPresenter;
import app.main.mvp.contract.OrderDetailView;
import app.main.mvp.model.OrderDetail;
import app.main.mvp.model.SupplierPriceModifyCallback;
import app.main.mvp.presenter.OrderDetailPresenterImpl;
import app.main.ui.bill.order.GoodsLayoutManager;
import app.main.ui.bill.order.SupplierPriceModifyHandler;
import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderDetailActivity extends DSActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    @BindView(R.id.commonTitlebar)
    public CommonTitlebar commonTitlebar;
    @BindView(R.id.tvCategory)
    public TextView tvCategory;
    @BindView(R.id.tvNumber)
    public TextView tvNumber;
    @BindView(R.id.tvTotalMoney)
    public TextView tvTotalMoney;
    @BindView(R.id.infoLayout)
    public LinearLayout infoLayout;
    @BindView(R.id.logLayout)
    public LinearLayout logLayout;

    /**
     * Static and set in initData. Everything that reads it goes through isQuantityInPrice(),
     * which treats null as false.
     */
    public static RoleEntry currentRole;
    /**
     * Read from the "orderId" intent extra in initData and passed straight to the presenter.
     */
    public String orderId;

    /**
     * The latest entity given to showOrderDetail; refreshGoods does nothing while it is null.
     */
    public OrderDetailEntity orderDetail;
    /**
     * Created in initData and used for every inflated row, so showOrderDetail relies on initData
     * having run first.
     */
    public LayoutInflater inflater;

    @BindView(R.id.goodsLayout)
    public LinearLayout goodsLayout;

    @BindView(R.id.btnPurchaseConfirm)
    public Button btnPurchaseConfirm;
    @BindView(R.id.purchaseOrderGroup)
    public RadioGroup purchaseOrderGroup;

    /**
     * Rebuilt on each type 21 showOrderDetail; the two lists below hold the same
     * PurchaseOrderGoods objects as this one, not copies, and one item can be in both.
     */
    public List<PurchaseOrderGoods> allGoods;
    public List<PurchaseOrderGoods> zeroPriceGoods;
    public List<PurchaseOrderGoods> noConsumerGoods;

    /**
     * Created lazily by the first refreshGoods call, which also clears goodsLayout to hold it.
     */
    public RecyclerView goodsRecycler;
    public PurchaseOrderGoodsAdapter goodsAdapter;
    /**
     * While true, showOrderDetail skips the header, info and log section; it is reset to false at
     * the end of every showOrderDetail call, so it affects one call at most.
     */
    public boolean skipInfo = false;
    /**
     * Guards the one-time setup of the radio group, its listener and the confirm button.
     */
    public boolean orderInitialized = false;

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        // Must be set before the load below, because showOrderDetail inflates every row through
        // it.
        inflater = LayoutInflater.from(this);

        commonTitlebar.setBackViewOnClickListener(view -> finish());
        orderId = getIntent().getStringExtra("orderId");
        // The role is captured before loading, so isQuantityInPrice() already reflects it when the
        // detail arrives.
        currentRole = AppDataManager.getInstance().getRoleEntry();

        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        // Stored first because the radio check below triggers refreshGoods, which returns early
        // while orderDetail is null.
        this.orderDetail = orderDetailEntity;
        if (!orderInitialized){
            OrderEntity order = orderDetailEntity.getOrder();
            orderInitialized = true;

            // Hidden and disabled by default; only type 21 orders make them visible.
            purchaseOrderGroup.setVisibility(View.GONE);
            btnPurchaseConfirm.setVisibility(View.GONE);
            btnPurchaseConfirm.setEnabled(false);

            // Registered before the check() call below, so selecting a tab, including the initial
            // one, swaps the list handed to the adapter.
            purchaseOrderGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rbAllGoods:
                        refreshGoods(allGoods);
                        break;
                    case R.id.rbZeroPriceGoods:
                        refreshGoods(zeroPriceGoods);
                        break;
                    case R.id.rbNoSupplierGoods:
                        refreshGoods(noConsumerGoods);
                        break;
                }
            });

            if (order != null && order.getType() == 21) {
                purchaseOrderGroup.setVisibility(View.VISIBLE);
                btnPurchaseConfirm.setVisibility(View.VISIBLE);
                // A coupon status of 1 shows "待确认"; any other value shows "已确认".
                btnPurchaseConfirm.setText(order.getCouponsStatus() == 1 ? "待确认" : "已确认");
                purchaseOrderGroup.check(R.id.rbAllGoods);
            }
        }

        if (!skipInfo){
            OrderEntity order = orderDetailEntity.getOrder();
            if (order != null) {
                commonTitlebar.setTitleText("#" + order.getBizId());
                tvCategory.setText(order.getItemNum() + "");
                tvNumber.setText(order.getGoodsNum() + "");
                String totalAmount = AppUtils.formatPrice(order.getWholePrice());
                // Example: wholePrice 128.5 on a type 2 order, with a role lacking
                // quantity-in-price, shows "0.00"; the same order type 1 shows the formatted
                // 128.5.
                if ((order.getType() == 2 || order.getType() == 21)) {
                    totalAmount = isQuantityInPrice() ? AppUtils.formatPrice(order.getWholePrice()) : "0.00";
                }
                tvTotalMoney.setText(totalAmount);
            }
            OrderDetailEntity detail = orderDetail;
            // Labelled so the break below can skip the discount block and the trailing remark when
            // there is no payment text.
            orderInfo:
            if (detail != null) {
                OrderEntity orderEntity = detail.getOrder();
                if (orderEntity != null) {
                    String storeName = orderEntity.getStoreName();
                    if (!TextUtils.isEmpty(storeName)) {
                        addInfoRow(R.drawable.ic_detail_store, "[ " + storeName + " ] 收入");
                    }

                    String creatorName = orderEntity.getCreatorName();
                    if (!TextUtils.isEmpty(creatorName)) {
                        addInfoRow(R.drawable.ic_detail_salesman, "销售员 [ " + creatorName + " ] 创建");
                    }
                    String remark = orderEntity.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        addInfoRow(R.drawable.ic_detail_remark, remark);
                    }
                }
                // Becomes true once any discount field is non-zero; only then is the discount view
                // attached.
                boolean flag = false;
                // For types 2 and 21 without quantity-in-price, a fixed zero payment row replaces
                // the real payment list.
                if ((orderEntity.getType() == 2 || orderEntity.getType() == 21)
                        && !isQuantityInPrice()) {
                    if (!TextUtils.isEmpty("支付方式：0.00")) {
                        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.item_order_detail_info, null);
                        ImageView icon = rowView.findViewById(R.id.ivIcon);
                        icon.setImageResource(R.drawable.ic_detail_payment);
                        TextView infoText = rowView.findViewById(R.id.tvInfo);
                        infoText.setText("支付方式：0.00");
                        infoLayout.addView(rowView, new LinearLayout.LayoutParams(-1, -2));
                    }
                } else {
                    // Payments are joined one per line, and the newline is added only once the
                    // running text is non-empty: [cash 50, card 30] gives "cash: 50\ncard: 30".
                    String payInfos = Stream
                            .of(this.orderDetail.getPaymentList())
                            .map(s -> s.getPayName() + ": " + s.getTransactionPrice())
                            .reduce("", (total, current) -> total + (TextUtils.isEmpty(total) ? "" : "\n") + current);

                    // 没有支付信息时，不再展示后面的优惠与备注信息
                    if (TextUtils.isEmpty(payInfos)) {
                        break orderInfo;
                    }
                    addInfoRow(R.drawable.ic_detail_payment, payInfos);
                }
                // Inflated on every pass, but attached to infoLayout only when flag is set.
                View detailInfoView = inflater.inflate(R.layout.layout_order_detail_discount, null);
                TextView tvFreePrice = detailInfoView.findViewById(R.id.tvFreePrice);
                TextView tvIntegralPrice = detailInfoView.findViewById(R.id.tvIntegralPrice);
                TextView tvReducePrice = detailInfoView.findViewById(R.id.tvReducePrice);
                TextView tvCouponPrice = detailInfoView.findViewById(R.id.tvCouponPrice);

                // Each discount is shown only when its formatted text differs from "0.00"; free
                // and reduce prices go through formatAmount, while integral and coupon go through
                // formatPrice.
                String freePriceStr = AppUtils.formatAmount(orderEntity.getFreePrice());
                String integralPriceStr = AppUtils.formatPrice(orderEntity.getIntegral());
                String reducePriceStr = AppUtils.formatAmount(orderEntity.getReducePrice());
                String couponPriceStr = AppUtils.formatPrice(orderEntity.getCoupon());

                if (!TextUtils.equals("0.00", freePriceStr)) {
                    tvFreePrice.setVisibility(View.VISIBLE);
                    tvFreePrice.setText("抹零：¥" + AppUtils.formatPrice(freePriceStr) + "元");
                    flag = true;
                } else {
                    tvFreePrice.setVisibility(View.GONE);
                }
                if (!TextUtils.equals("0.00", integralPriceStr)) {
                    tvIntegralPrice.setVisibility(View.VISIBLE);
                    tvIntegralPrice.setText("积分抵扣：¥" + AppUtils.formatPrice(integralPriceStr) + "元");
                    flag = true;
                } else {
                    tvIntegralPrice.setVisibility(View.GONE);
                }
                if (!TextUtils.equals("0.00", reducePriceStr)) {
                    tvReducePrice.setVisibility(View.VISIBLE);
                    tvReducePrice.setText("整单减价：¥" + AppUtils.formatPrice(reducePriceStr) + "元");
                    flag = true;
                } else {
                    tvReducePrice.setVisibility(View.GONE);
                }
                if (!TextUtils.equals("0.00", couponPriceStr)) {
                    tvCouponPrice.setVisibility(View.VISIBLE);
                    tvCouponPrice.setText("优惠券：¥" + AppUtils.formatPrice(couponPriceStr) + "元");
                    flag = true;
                } else {
                    tvCouponPrice.setVisibility(View.GONE);
                }
                if (flag) {
                    infoLayout.addView(detailInfoView, new LinearLayout.LayoutParams(-1, -2));
                }

                String remark2 = this.orderDetail.getOrder().getRemark();
                if (!TextUtils.isEmpty(remark2)) {
                    addInfoRow(R.drawable.ic_detail_remark, remark2);
                }
            }

            // ofNullable makes a null log list add nothing; each log row is attached only when its
            // joined creator, type and module text is non-empty.
            Stream.ofNullable(orderDetailEntity.getLog())
                    .forEach(log -> {
                        LinearLayout logItemView = (LinearLayout) inflater.inflate(R.layout.item_order_detail_log, null);
                        TextView tvTime = logItemView.findViewById(R.id.tvTime);
                        TextView tvLog = logItemView.findViewById(R.id.tvInfo);
                        tvTime.setText(log.getCreateTime());
                        String logMessage = log.getCreatorName() + log.getTypeName() + log.getModule();
                        if (!TextUtils.isEmpty(logMessage)) {
                            tvLog.setText(logMessage);
                            logLayout.addView(logItemView, new LinearLayout.LayoutParams(-1, -2));
                        }
                    });
        }

        // Type 21 orders get the grouped, filterable RecyclerView; every other type gets plain
        // rows appended to goodsLayout.
        if (orderDetailEntity.getOrder().getType() == 21) {
            OrderDetailEntity detail = orderDetail;
            if (detail != null) {
                OrderEntity order = detail.getOrder();
                if (order != null) {
                    allGoods = new ArrayList<>();
                    zeroPriceGoods = new ArrayList<>();
                    noConsumerGoods = new ArrayList<>();
                    // Lines are grouped by goods code, and the first line of each group decides
                    // that item's zero-price and no-consumer filters.
                    Stream
                            .of(order.getOrderGoods())
                            // 按照商品货号重新分组
                            .groupBy(OrdersGoodsEntity::getGoodsCode)
                            .forEach(entry -> {
                                List<OrdersGoodsEntity> goodsList = entry.getValue();
                                OrdersGoodsEntity ordersGoods = goodsList.get(0);

                                // 按照颜色重新分组
                                List<GoodsColorStock> colorStockList = Stream.of(goodsList)
                                        .groupBy(s -> s.getStockStock() != null ? s.getStockStock().getColorId() : "")
                                        .map(colorEntry -> {
                                            GoodsColorStock colorStock = new GoodsColorStock();

                                            if (AppUtils.isEmpty(colorEntry.getValue()))
                                                return colorStock;
                                            OrdersGoodsEntity ordersGoodsEntity = colorEntry.getValue().get(0);
                                            if (ordersGoodsEntity.getStockStock() != null) {
                                                colorStock.setColorId(ordersGoodsEntity.getStockStock().getColorId());
                                                colorStock.setColorName(ordersGoodsEntity.getStockStock().getColorName());
                                                colorStock.setImages(ordersGoodsEntity.getStockStock().getImages());
                                                // The color's cart number is the sum over its size
                                                // lines: sizes with 3 and 2 pieces give 5.
                                                colorStock.setCartNumber(Stream.of(colorEntry.getValue())
                                                        .mapToInt(OrdersGoodsEntity::getGoodsNum)
                                                        .sum());
                                                // The raw size lines of this color are kept on the
                                                // color entry for the adapter.
                                                colorStock.setOrderGoodsSizeStocks(colorEntry.getValue());
                                            }

                                            return colorStock;
                                        })
                                        .toList();

                                PurchaseOrderGoods purchaseOrderGoods = new PurchaseOrderGoods();
                                purchaseOrderGoods.setOrdersGoods(ordersGoods);
                                purchaseOrderGoods.setColorStockList(colorStockList);
                                allGoods.add(purchaseOrderGoods);

                                // The price is parsed back from its formatted text, so the zero
                                // test sees the same value the UI shows.
                                double consumePrice = Double.parseDouble(AppUtils.formatPrice(ordersGoods.getConsumePrice()));
                                if (consumePrice == 0) {
                                    zeroPriceGoods.add(purchaseOrderGoods);
                                }
                                if (TextUtils.isEmpty(ordersGoods.getConsumerId())) {
                                    noConsumerGoods.add(purchaseOrderGoods);
                                }
                            });
                    // The full list is shown after every rebuild.
                    refreshGoods(allGoods);
                }
            }
        } else {
            // Rows are appended to goodsLayout; nothing here clears earlier rows.
            OrderEntity order = orderDetailEntity.getOrder();
            if (order != null) {
                Stream.ofNullable(order.getOrderGoods())
                        .forEach(ordersGoods -> {
                            RelativeLayout goodsItemView = (RelativeLayout) inflater.inflate(R.layout.item_order_detail_goods, null);
                            QMUIRadiusImageView goodsIcon = goodsItemView.findViewById(R.id.goodsIcon);
                            TextView tvCode = goodsItemView.findViewById(R.id.tvCode);
                            TextView tvSpec = goodsItemView.findViewById(R.id.tvSpec);
                            TextView tvTime = goodsItemView.findViewById(R.id.tvCreateTime);
                            TextView tvNumber = goodsItemView.findViewById(R.id.tvGoodsNum);
                            TextView tvOriginPrice = goodsItemView.findViewById(R.id.tvOriginPrice);
                            TextView tvRealSellPrice = goodsItemView.findViewById(R.id.tvRealSellPrice);

                            tvCode.setText(ordersGoods.getGoodsCode());
                            tvTime.setText(AppUtils.nullToEmpty(ordersGoods.getCreateTime()));
                            GoodsSizeStock stockStock = ordersGoods.getStockStock();
                            if (stockStock != null) {
                                // Example: color "Red", size "XL" gives "Red - XL"; a null color
                                // name becomes an empty prefix.
                                String spec = AppUtils.nullToEmpty(stockStock.getColorName()) + " - "
                                        + stockStock.getSizeName();
                                tvSpec.setText(spec);
                                AppUtils.loadImage(this, stockStock.getImages(), goodsIcon);
                            }

                            tvNumber.setText("数量：" + ordersGoods.getGoodsNum() + "件");

                            double originPrice = Double.parseDouble(AppUtils.formatPrice(ordersGoods.getOriginPrice()));
                            double consumePrice = Double.parseDouble(AppUtils.formatPrice(ordersGoods.getConsumePrice()));

                            // When prices are hidden, the original price is made invisible and the
                            // sale price reads "0.00".
                            if ((order.getType() == 2 || order.getType() == 21) && !isQuantityInPrice()) {
                                tvOriginPrice.setVisibility(View.INVISIBLE);
                                tvRealSellPrice.setText("0.00");
                            } else {
                                tvOriginPrice.setText(String.valueOf(originPrice));
                                tvRealSellPrice.setText(String.valueOf(consumePrice));
                                // The original price is visible and struck through only when it
                                // differs from the sale price: 99.0 against 79.0 shows a struck
                                // "99.0" beside "79.0".
                                tvOriginPrice.setVisibility(consumePrice != originPrice ? View.VISIBLE : View.INVISIBLE);
                                if (consumePrice != originPrice) {
                                    tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                }
                            }
                            goodsLayout.addView(goodsItemView, new LinearLayout.LayoutParams(-1, -2));
                        });
            }
        }
        // Clears the one-call skip so the next showOrderDetail renders the info section again.
        skipInfo = false;
    }

    @Override
    public void onWarning(String message) {
        showWarning(message);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        dismissDialog();
    }

    // 添加一行订单信息（门店、销售员、备注、支付方式等）
    public final void addInfoRow(int iconRes, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.item_order_detail_info, null);
        ImageView icon = rowView.findViewById(R.id.ivIcon);
        icon.setImageResource(iconRes);
        TextView infoText = rowView.findViewById(R.id.tvInfo);
        infoText.setText(content);
        infoLayout.addView(rowView, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Swaps the goods list shown in the RecyclerView and rewires item-child clicks for supplier
     * and cost-price edits.
     */
    public final void refreshGoods(List<PurchaseOrderGoods> goodsList) {
        // Any earlier selection refers to the previous list's positions, so it is dropped.
        selectedPosition = -1;
        if (orderDetail == null)
            return;
        // The recycler is created once and replaces whatever goodsLayout held; later calls only
        // swap the adapter.
        if (goodsRecycler == null) {
            goodsRecycler = new RecyclerView(this, null, 0);
            goodsRecycler.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            goodsRecycler.setLayoutManager(new GoodsLayoutManager(this, this));
            goodsLayout.removeAllViews();
            goodsLayout.addView(goodsRecycler);
        }
        // A new adapter on each call, given the order and the price-visibility flag.
        goodsAdapter = new PurchaseOrderGoodsAdapter(this, orderDetail.getOrder(), isQuantityInPrice(), goodsList);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are ignored while the confirm button is disabled.
            if (!btnPurchaseConfirm.isEnabled()) {
                return;
            }
            // Remembered so requestSupplierPriceModify, which may run after the supplier screen
            // returns, knows which row to update.
            selectedPosition = position;
            PurchaseOrderGoods item = goodsAdapter.getItem(position);
            OrdersGoodsEntity ordersGoodsEntity = item.getOrdersGoods();

            // 供货商
            if (view.getId() == R.id.tvSupplier) {
                // The supplier picker opens only for lines with no consumer id; its answer arrives
                // in onActivityResult under request code 11.
                if (TextUtils.isEmpty(ordersGoodsEntity.getConsumerId())) {
                    navigateTo(SupplierListActivity.class, 11);
                }
            }
            // 进货价
            else if (view.getId() == R.id.tv_actual_price) {
                double consumePrice = Double.parseDouble(AppUtils.formatPrice(ordersGoodsEntity.getConsumePrice()));
                // Only zero-price lines can have their cost price edited.
                if (consumePrice == 0) {
                    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
                    builder.setTitle("修改进货价");
                    builder.t = "输入进货价";
                    builder.a(0, "取消", 1, (dialog1, buttonIndex) -> dialog1.dismiss());
                    builder.a(0, "确定", 1, (dialog1, buttonIndex) -> {
                        dialog1.dismiss();
                        String content = builder.inputView.getText().toString();
                        // Empty input (or a lone ".") means a price of zero.
                        if (TextUtils.isEmpty(content) || ".".equals(content)) {
                            content = "0.00";
                        }
                        // Example: "12.345" is parsed and then passed through AppUtils.round; type
                        // 2 tells requestSupplierPriceModify to send a cost price rather than a
                        // supplier.
                        double newPrice = AppUtils.round(Double.parseDouble(content));
                        requestSupplierPriceModify(null, newPrice, 2);
                    });
                    QMUIDialog dialog = builder.create();
                    // Numeric input with a decimal point; the empty and lone "." inputs it still
                    // allows are turned into 0.00 in the confirm callback.
                    builder.inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    dialog.show();
                }
            }
        });
    }

    /**
     * -1 means no row is selected; set by the item click handler and reset by refreshGoods.
     */
    public int selectedPosition = -1;

    /**
     * Sends a supplier change (type 1, needs model) or a cost-price change (any other type, uses
     * newPrice) for the selected row. It does nothing when no row is selected. The JSON body goes
     * to OrderApi.request, and SupplierPriceModifyCallback handles the result.
     */
    public final void requestSupplierPriceModify(SupplierEntry model, double newPrice, int type) {
        if (selectedPosition > -1) {
            // A supplier change without a supplier shows a toast and sends nothing.
            if (type == 1 && null == model) {
                showToast("请选择供货商");
                return;
            }
            // The loading dialog starts here; nothing later in this method dismisses it.
            onLoadingStarted();
            PurchaseOrderGoods item = goodsAdapter.getItem(selectedPosition);
            OrdersGoodsEntity ordersGoodsEntity = item.getOrdersGoods();
            PurchaseSupplierPriceModifyParams params = new PurchaseSupplierPriceModifyParams();
            params.setOrderId(ordersGoodsEntity.getOrderId());
            params.setGoodsId(ordersGoodsEntity.getGoodsId());
            if (type == 1) {
                params.setSupplierId(model.getId());
                params.setSupplierName(model.getName());
            } else {
                params.setCostPrice(newPrice);
            }

            OrderDetail presenter = new OrderDetail();
            SupplierPriceModifyHandler placeholder = new SupplierPriceModifyHandler(this);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.buildToJson());

            OrderApi api = ApiManager.Holder.INSTANCE.create(OrderApi.class);
            Call<ApiResult<Object>> call = api.request(requestBody);
            ApiManager.Holder.INSTANCE.enqueue(call, new SupplierPriceModifyCallback(presenter, placeholder));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the supplier picker (request 11) is handled; its newPrice
        // of 0 is ignored because type 1 sends supplier fields only.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                SupplierEntry supplier = (SupplierEntry) data.getExtras().getSerializable("data");
                requestSupplierPriceModify(supplier, 0, 1);
            }
        }
    }

    /**
     * With no role, prices for types 2 and 21 stay hidden.
     */
    public boolean isQuantityInPrice() {
        if (currentRole == null)
            return false;
        return currentRole.isQuantityInPrice();
    }

    @OnClick(R.id.btnPurchaseConfirm)
    public void purchaseConfirm() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the goods lists, adapter and recycler references, but only when an adapter was
        // ever created.
        if (goodsAdapter != null) {
            goodsAdapter = null;
            goodsRecycler = null;
            allGoods = null;
            zeroPriceGoods = null;
            noConsumerGoods = null;
        }
    }
}
