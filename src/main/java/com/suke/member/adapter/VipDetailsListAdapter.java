/*
 * Binds one purchase record of a member (image, time, goods code, quantity, original and paid
 * price) and then rebuilds one child row below it for each related item. Rows are recycled, so on
 * each bind the child container is emptied and the two section labels are restored from tags.
 * Without this, a row that once showed the empty-section text would keep it for the next item.
 */
package com.suke.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.entry.vip.VipDetailsListEntry;
import com.suke.member.R;

import core.common.util.helper.AppUtils;

import java.util.List;

public class VipDetailsListAdapter extends BaseQuickAdapter<VipDetailsListEntry.DataBean, BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder helper, final VipDetailsListEntry.DataBean item) {
        ImageView imgView = helper.getView(R.id.iv_vip_head);
        AppUtils.loadImage(imgView.getContext(), item.getImages(), imgView);
        helper.setText(R.id.tv_shopping_time, "购买时间：" + item.getCreateTime());
        helper.setText(R.id.tv_huo_hao, item.getGoodsCode());
        helper.setText(R.id.tv_shu_liang, "数量：" + item.getGoodsNum() + "件");
        helper.setText(R.id.tv_xiao_shou, item.getOriginPrice());
        helper.setText(R.id.tv_shi_fu,
                item.getConsumePrice());

      final LinearLayout linearLayout=helper.getView(R.id.ll_vip_details_child);
      // A recycled holder still contains the previous item's child views, and without this they
      // would pile up.
      linearLayout.removeAllViews();
        TextView glspLabel = helper.getView(R.id.tv_glsp);
        TextView spsmLabel = helper.getView(R.id.tv_spsm);
        // The first bind stores each label's layout text in a tag keyed by the label's own id,
        // before any later bind can overwrite that text with the no-items wording.
        if (glspLabel.getTag(R.id.tv_glsp) == null) {
            glspLabel.setTag(R.id.tv_glsp, glspLabel.getText());
            spsmLabel.setTag(R.id.tv_spsm, spsmLabel.getText());
        }
        // getRelevanceVos must not be null. An empty list takes the else branch.
        if (item.getRelevanceVos().size()>0){
            linearLayout.setVisibility(View.VISIBLE);
            glspLabel.setText((CharSequence) glspLabel.getTag(R.id.tv_glsp));
            spsmLabel.setText((CharSequence) spsmLabel.getTag(R.id.tv_spsm));
            //  获取数据集
            List<VipDetailsListEntry.DataBean.RelevanceVosBean> relevanceVos = item.getRelevanceVos();
            //  循环创建关联商品界面
            for (int i = 0; i < relevanceVos.size(); i++) {
                final VipDetailsListEntry.DataBean.RelevanceVosBean vosBean = relevanceVos.get(i);
                // Inflating with a null parent leaves the child root's own layout attributes
                // unapplied, so addView gives it the container's default layout params.
                View view = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.layout_vip_details_child, null);
                ImageView ivVipHead2 = view.findViewById(R.id.iv_vip_head_child);
                TextView tvShoppingTime2 = view.findViewById(R.id.tv_time_or_ku_cun);
                TextView tvHuoHao2 = view.findViewById(R.id.tv_huo_hao_child);
                LinearLayout lLIsBuy=view.findViewById(R.id.ll_isbuy);
                tvHuoHao2.setText(vosBean.getGoodsCode());
                // isBuy 0 hides the bought row with INVISIBLE, keeping its space, and shows the
                // stock count. isBuy 1 shows the bought row with the purchase time. Other values
                // leave the freshly inflated layout unchanged.
                if (vosBean.getIsBuy()==0){
                    lLIsBuy.setVisibility(View.INVISIBLE);
                    tvShoppingTime2.setText("当前库存："+vosBean.getExistingNumber()+"件");
                }else if (vosBean.getIsBuy()==1){
                    lLIsBuy.setVisibility(View.VISIBLE);
                    tvShoppingTime2.setText(vosBean.getCreateTime());
                }
                AppUtils.loadImage(imgView.getContext(),vosBean.getImages(),ivVipHead2);
                linearLayout.addView(view);
            }
        }else {

            linearLayout.setVisibility(View.GONE);

            TextView glsp = helper.getView(R.id.tv_glsp);
            TextView spsm = helper.getView(R.id.tv_spsm);
            glsp.setText("关联商品（无）");
            spsm.setText("商品说明（无）");
        }



    }

    /**
     * Passes layout id 0 to the base. Because the constructor is protected, only subclasses or
     * classes in this package can call it.
     */
    protected VipDetailsListAdapter() {
        super(0);
    }
}
