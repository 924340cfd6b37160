/*
 * Edits a free-text order remark. The screen is prefilled from the "remark" extra. The title bar's
 * right-hand text returns the edited text under the same "remark" key with RESULT_OK. The back
 * button finishes without setting a result.
 */
package com.suke.ui.sales;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.common.DSActivity;
import com.common.widget.CommonTitlebar;
import com.suke.R;

import com.jzw.mvp.core.presenter.BasePresenter;

public class GoodsOrderRemarkActivity extends DSActivity {
    @BindView(R.id.titleBar)
    public CommonTitlebar titlebar;
    @BindView(R.id.etRemark)
    public EditText etRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            String remark = getIntent().getExtras().getString("remark");
            // A missing remark shows as an empty field rather than the text "null".
            etRemark.setText(remark == null ? "" : remark);
        }

        titlebar.setBackViewOnClickListener(v -> finish());

        titlebar.setRightTextOnClickListener(v -> {
            String str = etRemark.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("remark", str);
            // The key matches the incoming extra, so the caller reads and writes the remark under
            // the same name.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
