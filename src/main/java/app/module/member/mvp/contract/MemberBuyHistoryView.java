/*
 * Receives a loaded page of bought goods, or the error message on failure.
 */
package app.module.member.mvp.contract;

import com.suke.entry.vip.MemberBuyGoods;

import java.util.List;

public interface MemberBuyHistoryView {

    void showGoods(List<MemberBuyGoods> goods);

    void onLoadFailed(String error);
}
