/*
 * Sets a whole-order discount as a number up to 100, labelled 折. The screen shows the raw and
 * discounted totals from the "rawTotal" and "discTotal" extras. The OK button returns the entered
 * value, parsed by AppUtils.parseAmount, under "discount" with RESULT_OK. An empty entry is sent
 * as "100".
 */
package com.suke.ui.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.suke.R;

import core.common.util.helper.AppUtils;
import com.jzw.mvp.core.presenter.BasePresenter;

public class ModifyCartGoodsDiscountActivity extends DSActivity {
    @BindView(R.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R.id.stvTotalPrice)
    public SuperTextView stvTotalPrice;
    @BindView(R.id.stvDiscountPrice)
    public SuperTextView stvDiscountPrice;
    @BindView(R.id.tvDiscValue)
    public SuperEditText tvDiscValue;

    public double rawTotal = 0;
    public double discountTotal = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_cart_goods_discount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            // Both totals default to 0.0 when an extra is absent.
            rawTotal = getIntent().getExtras().getDouble("rawTotal", 0.0d);
            discountTotal = getIntent().getExtras().getDouble("discTotal", 0.0d);
        }

        titlebar.setBackViewOnClickListener(v -> finish());

        stvTotalPrice.d(AppUtils.formatAmount(rawTotal));
        stvDiscountPrice.d(AppUtils.formatAmount(discountTotal));

        tvDiscValue.setRightViewVisible(true);
        tvDiscValue.setRightText("折");
        tvDiscValue.setLeftText("整单折扣");
        tvDiscValue.setEditText("");
        tvDiscValue.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        // Three digits are enough for the largest allowed value, 100.
        tvDiscValue.setEditMaxLenght(3);
        tvDiscValue.setOnEditValueChanged(content -> {
           if (TextUtils.isEmpty(content)) {
               return;
           }
           // Input is limited to digits, so the text parses as an int. An entry of 0 or anything
           // above 100, such as 150, is replaced with "100". The cursor is then moved to position
           // 3, the end of that text.
           int number = Integer.valueOf(content);
           if (number == 0 || number > 100) {
               tvDiscValue.setEditText("100");
               tvDiscValue.setEditSelection(3);
           }
        });
    }

    @OnClick(R.id.btnOk)
    public void save(View v) {
        String discount = tvDiscValue.getEditValue();
        if (TextUtils.isEmpty(discount)) {
            // An empty field is sent as 100, the same value that out-of-range entries are reset
            // to.
            discount = "100";
        }
        Intent intent = new Intent();
        // The extra carries whatever AppUtils.parseAmount returns for the text, not the raw
        // string.
        intent.putExtra("discount", AppUtils.parseAmount(discount));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
