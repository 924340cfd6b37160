/*
 * Tests two member pickers against the stub server. ChooseMemberActivity lets rows be ticked,
 * counts them, supports select-all, and returns the ticked members as a serializable list under
 * data; confirming with none ticked shows a toast instead. MemberSelectListActivity searches by
 * phone as text is typed and returns the tapped member under member.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.suke.entry.vip.MemberEntry;
import com.suke.member.ui.ChooseMemberActivity;
import com.suke.member.ui.search.MemberSelectListActivity;
import com.suke.testing.Stub;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChooseMemberTest extends MemberScreenTest {

    @Test
    @SuppressWarnings("unchecked")
    public void chooserTicksRowsCountsSelectAllAndReturnsTheTicked() throws Exception {
        // GroupSmsActivity opens it with a plain intent for request 1001
        ChooseMemberActivity chooser = Robolectric.buildActivity(ChooseMemberActivity.class, new Intent()).setup().get();
        Stub.await(() -> chooser.memberAdapter.getData().size() == 4);
        // Confirming before any row is ticked only shows the choose-a-member toast.
        chooser.onChooseOkClick();
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());

        column(chooser.recyclerView, R.id.tv_vip_name);
        // Rows 0 and 2 are ticked, and the returned list keeps row order, giving m4 then m2.
        chooser.recyclerView.getChildAt(0).findViewById(R.id.layout_content).performClick();
        chooser.recyclerView.getChildAt(2).findViewById(R.id.layout_content).performClick();
        assertEquals("已选择（2）", chooser.tvSelectionNumber.getText().toString());
        chooser.onChooseOkClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        List<MemberEntry> chosen = (List<MemberEntry>) shadowOf(chooser).getResultIntent().getSerializableExtra("data");
        assertEquals("m4 m2", chosen.get(0).getId() + " " + chosen.get(1).getId());

        // A fresh chooser is used so select-all counts from nothing ticked and reaches all four
        // rows.
        ChooseMemberActivity all = Robolectric.buildActivity(ChooseMemberActivity.class, new Intent()).setup().get();
        Stub.await(() -> all.memberAdapter.getData().size() == 4);
        all.onSelectionAllClick();
        assertEquals("已选择（4）", all.tvSelectionNumber.getText().toString());
    }

    @Test
    public void salePickFindsByPhoneAndReturnsTheMember() throws Exception {
        // SaleOrderFragment opens it for request 104 and reads "member"
        MemberSelectListActivity pick = Robolectric.buildActivity(MemberSelectListActivity.class, new Intent()).setup().get();
        pick.searchView.setSearchText("1390000");
        // The search is triggered after a delay from typing, so the looper is advanced 300 ms to
        // let it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Stub.await(() -> pick.adapter.getData().size() == 1);
        assertEquals("[陈静]", column(pick.recyclerView, R.id.tv_name).toString());
        // The last request the stub received must carry the typed digits as content, which shows
        // the search went to the server.
        assertEquals("1390000", server.requests.get(server.requests.size() - 1).json().get("content").getAsString());
        // Tapping the row sets the result with the member under member, the key the caller reads.
        pick.recyclerView.getChildAt(0).performClick();
        assertEquals("m2", ((MemberEntry) shadowOf(pick).getResultIntent().getSerializableExtra("member")).getId());
    }
}
