/*
 * Edits stock per color in one of two row modes. A row is single-size when it has no stocks, or
 * exactly one stock whose size id is "0"; it then shows one barcode field. Otherwise it shows one
 * SizeStockEditView per size. Shared fields keep focus across rebinds: currentPosition marks the
 * row whose barcode field should regain focus, and focusedPosition with lastSizeName marks the
 * size editor to refocus after its own number change. setBarCodeAt and setStocksAt write changes
 * back into the items and rebind the row.
 */
package com.suke.product.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;
import com.suke.product.widget.SizeStockEditView;

import core.common.util.helper.AppUtils;

import java.util.List;

public class ColorStockAdapter extends BaseQuickAdapter<GoodsColorStock, BaseViewHolder> {

    public OnBarCodeFocusListener barCodeFocusListener;
    public OnBarCodeClickListener barCodeClickListener;

    /**
     * Together with focusedPosition this names the size editor to refocus, matched by size name
     * inside that row.
     */
    public String lastSizeName = "";
    public int focusedPosition = -1;

    /**
     * Set when a barcode field gains focus or a size barcode is clicked; -1 means no row.
     */
    public int currentPosition = -1;

    public ColorStockAdapter(@Nullable List<GoodsColorStock> data) {
        super(R.layout.goods_color_stock_list_item, data);
    }

    public void setOnBarCodeFocusListener(OnBarCodeFocusListener listener) {
        this.barCodeFocusListener = listener;
    }

    public void setOnBarCodeClickListener(OnBarCodeClickListener barCodeClickListener) {
        this.barCodeClickListener = barCodeClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsColorStock item) {
        // Every listener created below captures this bind-time position.
        int position = helper.getLayoutPosition();
        // These child clicks reach the adapter's item child click listener rather than being
        // handled here.
        helper.setText(R.id.tv_color_name, item.getColorName())
                .addOnClickListener(R.id.iv_color_image)
                .addOnClickListener(R.id.iv_color_del)
                .addOnClickListener(R.id.iv_goods_barCode);

        QMUIRadiusImageView iv_color = helper.getView(R.id.iv_color_image);
        AppUtils.loadImage(iv_color.getContext(),item.getImages(), iv_color);

        EditText et_color_num = helper.getView(R.id.et_color_num);
        // The color total is display-only here; it changes through the size editors' callback.
        et_color_num.setText(String.valueOf(item.getNumber()));
        et_color_num.setEnabled(false);
        List<GoodsSizeStock> stocks = item.getStocks();
        boolean isSingleSize = false;
        // One stock with size id "0" counts as single-size, but two stocks count as multi-size
        // even when the first has id "0". No stocks at all also counts as single-size.
        if (!AppUtils.isEmpty(stocks)){
            GoodsSizeStock stock = stocks.get(0);
            if (stocks.size() == 1 && TextUtils.equals("0",stock.getSizeId())){
                isSingleSize = true;
            }
        }else {
            isSingleSize = true;
        }
        if (isSingleSize){
            // Taken from the first stock, or empty when there are none, so the cursor position
            // below is always valid.
            String barCode = "";
            if (!AppUtils.isEmpty(item.getStocks())){
                barCode = AppUtils.nullToEmpty(item.getStocks().get(0).getBarCode());
            }
            EditText et_goods_barCode = helper.getView(R.id.et_goods_barCode);
            helper.setText(R.id.tv_color_size, "")
                    .setVisible(R.id.tv_color_size,false)
                    .setGone(R.id.flex_size_list, false)
                    .setVisible(R.id.layout_line, true)
                    .setGone(R.id.layout_barCode, true)
                    .setText(R.id.et_goods_barCode, barCode);
            // Restores focus to the row the user was in and places the cursor after the text.
            if (getCurrentPosition() == position) {
                et_goods_barCode.requestFocus();
                et_goods_barCode.setSelection(barCode.length());
            }
            // Set again on each bind so the callback reports this row's current position.
            et_goods_barCode.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    setCurrentPosition(position);
                }
                if (barCodeFocusListener != null) {
                    barCodeFocusListener.onBarCodeFocusChanged(hasFocus, position);
                }
            });
        }else {
            List<GoodsSizeStock> sizeStocks = item.getStocks();
            et_color_num.setEnabled(false);
            helper.setVisible(R.id.tv_color_size, false)
                    .setGone(R.id.flex_size_list, true)
                    .setVisible(R.id.layout_line, false)
                    .setGone(R.id.layout_barCode, false);

            FlexboxLayout flex_size_list = helper.getView(R.id.flex_size_list);
            // The size editors are rebuilt on every bind, which is why focus has to be restored by
            // matching the size name.
            flex_size_list.removeAllViews();
            for (int j = 0; j < sizeStocks.size(); j++) {
                GoodsSizeStock stock = sizeStocks.get(j);
                SizeStockEditView sizeStockView = new SizeStockEditView(flex_size_list.getContext());
                sizeStockView.setSizeStock(stock);
                sizeStockView.setBarCodeImageSelected(!TextUtils.isEmpty(stock.getBarCode()));
                // Refocuses the number field of the editor whose change triggered the rebind.
                if (focusedPosition == position && lastSizeName.equals(stock.getSizeName())) {
                    sizeStockView.focusNumEdit();
                }
                // Sums existingNumber over the row's stocks into the color total, for example
                // sizes holding 2 and 3 give 5. It then rebinds the row and records which editor
                // to refocus afterwards.
                sizeStockView.setOnNumChangedCallback(number -> {
                    int totalNum = 0;
                    GoodsColorStock colorStock = getItem(position);
                    List<GoodsSizeStock> stocks1 = colorStock.getStocks();
                    for (GoodsSizeStock stock1 : stocks1) {
                        totalNum += stock1.getExistingNumber();
                    }
                    item.setNumber(totalNum);
                    notifyItemChanged(position);
                    focusedPosition = position;
                    lastSizeName = sizeStockView.getSizeStock().getSizeName();
                });
                // Effectively final copy of the loop index, so the click reports this stock's
                // index in the row's stock list.
                int finalJ = j;
                sizeStockView.setOnBarCodeClick(v -> {
                    setCurrentPosition(position);
                    if (barCodeClickListener != null) {
                        barCodeClickListener.onBarCodeClick(position, finalJ, item);
                    }
                });
                flex_size_list.addView(sizeStockView);
            }
        }
    }

    public String getBarCodeText(int position) {
        // Reads the text straight from the bound EditText, which can differ from the model until
        // setBarCodeAt stores it.
        EditText editText = (EditText) getViewByPosition(position, R.id.et_goods_barCode);
        return editText.getText().toString();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * A negative position, such as currentPosition before any focus, is ignored. Only the first
     * stock gets the barcode, which matches the single-size layout. With no stocks the row is just
     * rebound.
     */
    public synchronized void setBarCodeAt(String barCode, int position) {
        if (position < 0) return ;
        GoodsColorStock colorStock = getItem(position);
        if (!AppUtils.isEmpty(colorStock.getStocks())){
            colorStock.getStocks().get(0).setBarCode(barCode);
        }
        notifyItemChanged(position);
    }

    /**
     * Replacing the stocks and rebinding can switch the row between the single-size and multi-size
     * layouts.
     */
    public synchronized void setStocksAt(List<GoodsSizeStock> stocks, int position) {
        if (position < 0) return;
        GoodsColorStock colorStock = getItem(position);
        colorStock.setStocks(stocks);
        notifyItemChanged(position);
    }

    public String getFirstBarCode(int position) {
        // Returns "" when there are no stocks; otherwise it returns the first stock's barcode,
        // which may be null.
        if (AppUtils.isEmpty(getItem(position).getStocks())) return "";
        return getItem(position).getStocks().get(0).getBarCode();
    }

    public interface OnBarCodeFocusListener {
        void onBarCodeFocusChanged(boolean isFocus, int position);
    }

    public interface OnBarCodeClickListener {
        void onBarCodeClick(int position, int sizePosition, GoodsColorStock stock);
    }

}
