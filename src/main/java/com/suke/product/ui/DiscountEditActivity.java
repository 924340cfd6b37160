/*
 * Lets the user enter a whole-number discount from 1 to 100 or opt out, where -1 means not taking
 * part. The value arrives and is returned under the "discount" extra. The text field's change
 * listener keeps the discount field in range while the user types, and okClick applies the opt-out
 * switch before returning RESULT_OK.
 */
package com.suke.product.ui;

import android.app.Activity;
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
import com.suke.product.R;
import com.suke.product.R2;

import app.common.utils.PhoneUtils;
import com.jzw.mvp.core.presenter.BasePresenter;

public class DiscountEditActivity extends DSActivity {

    @BindView(R2.id.titlebar)
    public CommonTitlebar titlebar;
    @BindView(R2.id.stv_no_discount_switch)
    public SuperTextView stvNoDiscountSwitch;
    @BindView(R2.id.et_discount)
    public SuperEditText etDiscount;

    public int discount = -1; // -1 表示不参与优惠

    @Override
    public int getLayoutId() {
        return R.layout.act_discount_edit;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; all of the screen's state is the discount field.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyDefaultStatusBar();
        titlebar.setBackViewOnClickListener(v -> finish());

        etDiscount.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        // Three digits are enough for the largest value, 100.
        etDiscount.setEditMaxLenght(3);
        etDiscount.setOnEditValueChanged(value -> {
            if (TextUtils.isEmpty(value)) {
                discount = -1;
                return;
            }

            // Non-numeric text also resets the discount to -1.
            if (!PhoneUtils.isNumeric(value)) {
                discount = -1;
                return;
            }

            int temp = Integer.parseInt(value);
            // Out-of-range input is replaced: typing 250 or 0 puts "100" in the field with the
            // cursor after it and stores 100.
            if (temp > 100 || temp <= 0) {
                etDiscount.setEditText("100");
                etDiscount.setEditSelection(3);
                temp = 100;
            }
            discount = temp;
        });

        // 优惠值
        discount = getIntent().getExtras().getInt("discount", -1);
        // The launching intent must carry extras. A missing key gives -1, and an incoming 0 is
        // shown as 100.
        if (discount == 0) {
            discount = 100;
        }
        etDiscount.setEditText(discount == -1 ? "" : String.valueOf(discount));

        // 不参与优惠开关
        stvNoDiscountSwitch.setSwitchIsChecked(discount == -1);
        // The field starts disabled when the discount opts out. The switch listener afterwards
        // only toggles whether the field can be edited and leaves discount as typed.
        etDiscount.setEditEnable(discount == -1 ? false : true);
        stvNoDiscountSwitch.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            etDiscount.setEditEnable(!isChecked);
        });
    }

    @OnClick(R2.id.btn_ok)
    public void okClick(View v) {
        // Applies the same rule as on load, turning 0 into 100.
        if (discount == 0)
            discount = 100;

        // The switch overrides any typed value, so a checked switch always returns -1.
        if (stvNoDiscountSwitch.getSwitchIsChecked())
            discount = -1;

        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("discount", discount);
        mIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }
}
