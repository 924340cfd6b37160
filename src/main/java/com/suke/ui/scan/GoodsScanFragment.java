/*
 * Manual code-entry page that looks up a typed code and adds the matching stock to the cart.
 * initView closes the activity when the device has no Bluetooth adapter, asks the user to enable
 * Bluetooth when it is off, and then sets up the code field. onFindStock cleans inputCode and
 * passes it to the presenter's queryGoods. The presenter answers through onGoodsResult or
 * onScanFailed, and a complete result goes to addToCart, which reports back through showCartResult
 * to update the detail rows, the badge counter and the shared cart.
 */
package com.suke.ui.scan;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.common.DSFragment;
import com.suke.R;
import com.suke.R2;
import com.suke.entry.BarCodeGoodsResult;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;

import core.common.util.helper.AppUtils;
import app.main.cart.CartManager;
import app.main.mvp.contract.ScanPresenter;
import app.main.mvp.contract.ScanView;
import app.main.mvp.presenter.ScanPresenterImpl;
import app.main.ui.listener.SearchTextWatcher;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsScanFragment extends DSFragment<ScanView, ScanPresenter> implements ScanView {

    @BindView(R2.id.iv_image)
    public ImageView ivImage;
    @BindView(R2.id.tv_num)
    public TextView tvNum;
    @BindView(R2.id.et_code)
    public EditText etCode;
    @BindView(R2.id.stv_code)
    public SuperTextView stvCode;
    @BindView(R2.id.stv_name)
    public SuperTextView stvName;
    @BindView(R2.id.stv_dest)
    public SuperTextView stvDest;
    @BindView(R2.id.stv_price)
    public SuperTextView stvPrice;
    @BindView(R2.id.stv_remark)
    public SuperTextView stvRemark;
    @BindView(R2.id.stv_switch)
    public SuperTextView stvSwitch;

    /**
     * Badge counter of additions shown, summed across all items; nothing in this class resets it.
     */
    public int scanCount = 0;
    /**
     * Raw id of the stock whose details are on screen; a matching id only bumps the badge.
     */
    public String lastStockId = null;

    @Override
    public void reload() {
        dismissDialog();
    }

    @Override
    public void onScanFailed(String ex) {
        if (getActivity().isFinishing()) return;
        // Only shows the message; this page has no scanner to restart.
        showToast(ex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code initView uses for the enable-Bluetooth prompt. Refusing the
        // prompt closes the whole activity.
        if (requestCode == 1001) {//开启蓝牙
            if (resultCode != Activity.RESULT_OK) {
                showToast("蓝牙开启失败");
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_scan;
    }

    @Override
    public ScanPresenter createPresenter() {
        return new ScanPresenterImpl();
    }

    @Override
    public void initView(View view) {
        // With no adapter the activity is closed, and the return skips setting up the field. A
        // disabled adapter only triggers the prompt, and setup continues while it is open.
        BluetoothManager manager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        if (adapter == null) {
            showToast("此设备不支持蓝牙");
            getActivity().finish();
            return;
        } else if (!adapter.isEnabled()) {
            //打开手机蓝牙
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1001);
        }

        // Sets the keyboard to numeric without changing any other state of the field.
        etCode.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        etCode.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshView() {
        showLoading();
    }

    @Override
    public void onGoodsResult(BarCodeGoodsResult goodsResult) {
        if (getActivity().isFinishing()) return;
        // Goods are checked before stock here. Any missing part stops with a toast, and a complete
        // result goes to addToCart with the switch state.
        if (goodsResult == null) {
            showToast("无扫描结果");
            return;
        }
        if (goodsResult.getGoods() == null) {
            showToast("无商品信息");
            return;
        }
        if (goodsResult.getStock() == null) {
            showToast("暂无库存");
            return;
        }
        presenter.addToCart(goodsResult, stvSwitch.getSwitchIsChecked());
    }

    @Override
    public void showCartResult(List<GoodsCartEntry> entries, BarCodeGoodsResult goodsResult) {
        if (!AppUtils.isEmpty(entries)) {
            if (goodsResult != null) {
                if (goodsResult.getStock() == null) {
                    showToast("没有库存信息");
                } else {
                    GoodsEntry goodsEntry = goodsResult.getGoods();
                    // Example: stock ids A, A, B show +1 with details, then +2 without a redraw,
                    // then +3 with B's details.
                    scanCount++;

                    if (TextUtils.equals(lastStockId, AppUtils.nullToEmpty(goodsResult.getStock().getId()))) {
                        tvNum.setText("+" + scanCount);
                    } else {
                        lastStockId = goodsResult.getStock().getId();

                        tvNum.setText("+" + scanCount);
                        stvCode.a(AppUtils.nullToEmpty(goodsEntry.getCode()));
                        String colorName = AppUtils.nullToEmpty(goodsResult.getStock().getColorName());
                        String sizeName = AppUtils.nullToEmpty(goodsResult.getStock().getSizeName());
                        stvName.a(AppUtils.nullToEmpty(goodsEntry.getName()));
                        stvDest.a(colorName + " " + sizeName);
                        stvPrice.a(AppUtils.formatPrice(goodsEntry.getPrice()));
                        stvRemark.a(AppUtils.nullToEmpty(goodsEntry.getRemark()));
                        AppUtils.loadImage(getActivity(), goodsResult.getStock().getImages(), ivImage);
                    }
                }
            }
            // Unlike the camera page, the cart is updated after the detail rows, and nothing is
            // restarted.
            CartManager.getInstance().addAll(entries);
            // 提示有购物车数据发生变化
            EventBus.getDefault().post("购物车数据发生变化", "cart_changed");
        } else {
            showToast("暂无匹配的商品库存");
        }
    }

    /**
     * Code text read by onFindStock; this class only reads it, and it starts empty.
     */
    public String inputCode = "";
    @OnClick(R2.id.btn_find_stock)
    public void onFindStock() {
        // Clears and refocuses the field 300 ms after the tap, even when the entered code is
        // empty. The selection then sits at the end of the now-empty text.
        etCode.postDelayed(()->{
            etCode.setText("");
            etCode.requestFocus();
            etCode.setSelection(etCode.getText().toString().length());
        },300);

        //先处理条形码
        String cleanCode = inputCode.trim().replaceAll("\n*", "").replaceAll("\r", "").replaceAll("\n\r", "");

        // Trimming and removing line breaks turns " 123\r\n" into "123" and "12\r\n3" into "123".
        // A blank result goes through onScanFailed as a toast instead of a query.
        if (TextUtils.isEmpty(cleanCode)) {
            onScanFailed("请输入货号");
            return;
        }
        presenter.queryGoods(cleanCode);
    }
}
