/*
 * Robolectric tests of the member list screen, run against the stub server that the base class
 * seeds, signs in and syncs. Each test builds the list activity and takes its first fragment. It
 * then waits with Stub.await for the asynchronous load to fill the adapter before driving the sort
 * popup, the filter drawer or a row. The sales test writes its own orders to the server before the
 * activity is built, so the first load already sees them.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.common.widget.screen.ScreenConditionTagGroup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.PopupInfo;
import com.suke.member.ui.MemberListActivity;
import com.suke.member.ui.MemberListFragment;
import com.suke.member.ui.details.MemberDetailsActivity;
import com.suke.member.ui.widget.screen.MemberLevelDrawerPopupView;
import com.suke.member.ui.widget.screen.MemberListDrawerPopupView;
import com.suke.testing.Stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.util.CacheKey;

public class MemberListTest extends MemberScreenTest {

    @Test
    public void listLoadsNewestFirstSortsByBalanceAndOpensDetails() throws Exception {
        MemberListActivity activity = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        MemberListFragment list = (MemberListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Stub.await(() -> list.adapter.getData().size() == 4);
        assertEquals("[赵敏, 李娜, 陈静, 王小美]", column(list.recyclerView, R.id.tv_vip_name).toString());
        assertEquals("所有会员", list.tvFilterResult.getText().toString());

        list.onSearchSortClick(null);
        RecyclerView sorts = list.sortPopup.findViewById(R.id.rcv_sort_data);
        // Called only to measure and lay out the popup's list, so that getChildAt(3) below has a
        // row to click; the returned texts are dropped.
        column(sorts, R.id.tv_sort_name);
        sorts.getChildAt(3).performClick();
        // The isEmpty check keeps get(0) from throwing while the reload has not yet refilled the
        // adapter.
        Stub.await(() -> !list.adapter.getData().isEmpty()
                && "王小美".equals(list.adapter.getData().get(0).getName()));
        assertEquals("当前余额", list.tvSortName.getText().toString());
        assertEquals("[累计储值：1000元, 累计储值：100元, 累计储值：0元, 累计储值：0元]",
                column(list.recyclerView, R.id.tv_center_left).toString());
        // The left total is the sum of the stored-value column above: 1000 + 100 + 0 + 0 = 1100.
        assertEquals("1100元 608.5元", list.tvLeftTotalValue.getText() + " " + list.tvRightTotalValue.getText());

        // A second click on the sort label reverses the order, as the new first row and the 最少
        // label show.
        list.onSortTextClick(null);
        Stub.await(() -> !list.adapter.getData().isEmpty()
                && "陈静".equals(list.adapter.getData().get(0).getName()));
        assertEquals("最少", list.tvRightOrderName.getText().toString());

        // After the reversal the first row belongs to m2, whose id the details intent must carry.
        list.recyclerView.getChildAt(0).findViewById(R.id.layout_content).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m2", details.getStringExtra("memberId"));
    }

    /** A paid sale to the member, made the given number of days ago. */
    private void sale(String memberId, int daysAgo, String amount) {
        JsonObject order = new JsonObject();
        // The id is built from member and days, so two sales to one member on the same day would
        // share an id.
        order.addProperty("id", "sale-" + memberId + "-" + daysAgo);
        order.addProperty("type", 1);
        order.addProperty("payStatus", 1);
        order.addProperty("consumerId", memberId);
        order.addProperty("transactionPrice", amount);
        // The time is formatted in the default time zone, daysAgo whole days before now; daysAgo
        // 10 puts it 864,000,000 ms back.
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))));
        // Written straight into the server table, so it must happen before the activity is built
        // for the first load to include it.
        server.table("orders").add(order);
    }

    @Test
    public void salesSortCountsTheChosenDaysOnly() throws Exception {
        sale("m2", 10, "300.00");
        sale("m3", 45, "500.00");
        MemberListActivity activity = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        MemberListFragment list = (MemberListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Stub.await(() -> list.adapter.getData().size() == 4);
        list.onSearchSortClick(null);
        RecyclerView sorts = list.sortPopup.findViewById(R.id.rcv_sort_data);
        column(sorts, R.id.tv_sort_name);
        // The second sort option, the one labelled 消费金额 in the assertion below.
        sorts.getChildAt(1).performClick();
        // 30 days: today's seeded sale to 王小美 and 陈静's of 10 days ago
        Stub.await(() -> "897元".equals(list.tvLeftTotalValue.getText().toString()));
        // The right total counts the two sales inside the window; the left total of 897 minus m2's
        // 300 leaves 597 for the seeded sale.
        assertEquals("消费金额 897元 2次", list.tvSortName.getText() + " " + list.tvLeftTotalValue.getText() + " "
                + list.tvRightTotalValue.getText());
        assertEquals("[王小美, 陈静]", column(list.recyclerView, R.id.tv_vip_name).subList(0, 2).toString());

        // Widening the window brings in the 45-day sale: 897 + 500 = 1397.
        list.onDayRightClick(null);
        Stub.await(() -> "1397元".equals(list.tvLeftTotalValue.getText().toString()));
        assertEquals("[累计消费：597元, 累计消费：500元, 累计消费：300元, 累计消费：0元]",
                column(list.recyclerView, R.id.tv_center_left).toString());
    }

    @Test
    public void filterDrawerNarrowsToALevelAndTheHeaderNamesIt() throws Exception {
        MemberListActivity activity = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        MemberListFragment list = (MemberListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Stub.await(() -> list.adapter.getData().size() == 4);
        // Opens the filter drawer; the child at index 1 is checked by key to be the level group
        // before a tag is chosen.
        list.filterViewClick();
        MemberListDrawerPopupView drawer = (MemberListDrawerPopupView) list.filterHelper.popupView;
        ScreenConditionTagGroup levels = (ScreenConditionTagGroup) drawer.getContentLayout().getChildAt(1);
        assertEquals(CacheKey.MEMBER_LEVEL, levels.getKey());
        levels.onTagClick(2, true);
        drawer.findViewById(com.common.R.id.btnScreenConfirm).performClick();
        Stub.await(() -> list.adapter.getData().size() == 1);
        assertEquals("王小美", list.adapter.getData().get(0).getName());
        // The header joins the chosen conditions with " · ", here two stores and then the level.
        assertEquals("文三路总店 · 万象城店 · 金卡会员", list.tvFilterResult.getText().toString());
    }

    @Test
    public void levelDrawerBuildsItsGroupsAndKeepsTheChosenLevel() throws Exception {
        MemberListActivity activity = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        MemberListFragment list = (MemberListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The drawer is built directly with the fragment's member service instead of through
        // filterViewClick.
        MemberLevelDrawerPopupView drawer = new MemberLevelDrawerPopupView(activity, list.memberService);
        drawer.b = new PopupInfo();
        drawer.q();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, drawer.getContentLayout().getChildCount());
        ScreenConditionTagGroup levels = (ScreenConditionTagGroup) drawer.getContentLayout().getChildAt(1);
        levels.onTagClick(2, true);
        assertEquals(1, drawer.searchParams.getLevels().size());
    }
}
