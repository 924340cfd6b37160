/*
 * A row widget for one size's stock: it inflates a layout holding a size name, a quantity field
 * and a barcode area, then exposes setters to fill, enable and show them. setSizeStock pushes a
 * GoodsSizeStock into the name and quantity views. The quantity field starts disabled and carries
 * a SizeStockTextWatcher built on this view.
 */
package com.suke.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.entry.stock.GoodsSizeStock;
import com.suke.product.R;

import app.shop.product.widget.SizeStockTextWatcher;

public class SizeStockEditView extends LinearLayout {

    public View barCodeLayout;
    public ImageView barCodeImage;
    public TextView sizeNameView;
    public EditText numEdit;

    public View rootView;
    public GoodsSizeStock sizeStock;
    public NumChangedCallback numChangedCallback;


    public SizeStockEditView(Context context) {
        super(context);
        initView(context,null);
    }


    public SizeStockEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }


    public GoodsSizeStock getSizeStock() {
        return sizeStock;
    }

    public void setBarCodeImageSelected(boolean selected){
        barCodeImage.setImageResource(selected ? R.drawable.ic_bar_code:R.drawable.ic_bar_code_gray);
    }

    public void setEnableBarCodeView(boolean enable){
        // GONE rather than INVISIBLE, so the row gives up the barcode area's space when it is
        // turned off.
        barCodeLayout.setVisibility(enable ? VISIBLE:GONE);
    }

    public void setEnableEdit(boolean enable){
        numEdit.setEnabled(enable);
    }

    public void setOnBarCodeClick(OnClickListener clickListener){
        barCodeLayout.setOnClickListener(clickListener);
    }

    public void setOnNumChangedCallback(NumChangedCallback callback){
        numChangedCallback = callback;
    }

    /**
     * A null stock is stored but returns early, so the name and quantity views keep whatever they
     * showed before. Otherwise the quantity is shown as its decimal text, e.g. 5 becomes "5". That
     * setText also reaches the text watcher added in initView.
     */
    public void setSizeStock(GoodsSizeStock sizeStock) {
        this.sizeStock = sizeStock;
        if(sizeStock == null){
            return;
        }
        sizeNameView.setText(sizeStock.getSizeName());
        numEdit.setText(String.valueOf(sizeStock.getExistingNumber()));
    }


    public final void initView(Context context, AttributeSet attrs) {
        // Passing this as the parent attaches the inflated layout to this view and returns this
        // view. So rootView is this widget itself, and the lookups below search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_size_stock_edit, this);
        sizeNameView = rootView.findViewById(R.id.tv_size_name);
        numEdit = rootView.findViewById(R.id.et_size_num);
        barCodeLayout = rootView.findViewById(R.id.layout_barCode);
        barCodeImage = rootView.findViewById(R.id.iv_goods_barCode);
        // Editing stays off until setEnableEdit(true) is called.
        setEnableEdit(false);
        numEdit.addTextChangedListener(new SizeStockTextWatcher(this));
    }


    public void focusNumEdit() {
        numEdit.requestFocus();
        // Puts the cursor after the last character, e.g. text "12" gives selection 2.
        numEdit.setSelection(numEdit.getText().length());
    }


    /**
     * Receives a quantity as an int; an instance is held in numChangedCallback once set through
     * setOnNumChangedCallback.
     */
    public interface NumChangedCallback{
        void onNumChanged(int num);
    }
}
