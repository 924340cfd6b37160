/*
 * Binds a member's purchased goods into rows showing the goods code, purchase time, consumed
 * amount, colour and size, quantity and product image. The original price is shown beside the
 * consumed amount and struck through.
 */
package com.suke.member.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.suke.entry.vip.MemberBuyGoods;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.List;

public class MemberBuyHistoryAdapter extends BaseQuickAdapter<MemberBuyGoods, BaseViewHolder> {

    public MemberBuyHistoryAdapter(@Nullable List<MemberBuyGoods> data) {
        super(R.layout.member_buy_history_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberBuyGoods item) {
        helper.setText(R.id.tv_goods_code, item.getGoodsCode())
                .setText(R.id.tv_buy_time, item.getCreateTime())
                .setText(R.id.tv_whole_account, AppUtils.formatAmount(item.getConsumePrice()))
                .setText(R.id.tv_colorSize, item.getColorName() + " - " + item.getSizeName())
                .setText(R.id.tv_goodNum, "数量：" + item.getGoodsNum() + "件");

        QMUIRadiusImageView imageView = (QMUIRadiusImageView)helper.getView(R.id.iv_goods_image);
        AppUtils.loadImage(imageView.getContext(), item.getImages(), imageView);

        TextView saleAmountView = (TextView)helper.getView(R.id.tv_sale_account);
        saleAmountView.setText(AppUtils.formatAmount(item.getOriginPrice()));
        // setFlags replaces every paint flag, so anti-aliasing is set together with the
        // strike-through to keep the text smooth. The flags are applied on each bind, including
        // bindings of recycled rows.
        saleAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }
}
