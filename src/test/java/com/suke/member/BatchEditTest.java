/*
 * Exercises the batch member editor against the stub server. batch() opens the editor with the
 * search conditions the member list hands over. It advances the main looper past the delayed first
 * refresh and waits for a given row count. The tests cover delete with nothing ticked, select-all
 * minus one row followed by delete, and a search that returns nothing. They also change the level
 * of two ticked members through VipEditLevelActivity and VipLevelActivity, and repeat a load-more
 * request that failed on a lapsed token.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.suke.member.params.MemberSearchConditionParams;
import com.suke.member.ui.edit.VipBatchEditActivity;
import com.suke.member.ui.edit.VipEditLevelActivity;
import com.suke.member.ui.edit.VipLevelActivity;
import com.suke.testing.Stub;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BatchEditTest extends MemberScreenTest {

    /** The batch screen as the member list's edit icon opens it, with the list's conditions, once it lists rows. */
    private VipBatchEditActivity batch(int rows) throws Exception {
        // The conditions are company c1 with search type 0, passed as a Serializable under params.
        MemberSearchConditionParams params = new MemberSearchConditionParams();
        params.setCompanyId("c1");
        params.setSearchType(0);
        Bundle extras = new Bundle();
        extras.putSerializable("params", params);
        VipBatchEditActivity batch = Robolectric.buildActivity(VipBatchEditActivity.class, new Intent().putExtras(extras))
                .setup().get();
        // it refreshes by itself 200 ms after opening
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Stub.await(() -> batch.adapter.getData().size() == rows);
        column(batch.recyclerView, R.id.tv_vip_name);
        return batch;
    }

    /**
     * Presses the positive button of the latest alert dialog, which is how a delete confirmation
     * is accepted.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void selectAllButOneDeletesTheRestAndAnEmptyResultIsNotAllSelected() throws Exception {
        VipBatchEditActivity batch = batch(4);
        // With no row ticked, delete shows a dialog asking for members to be chosen instead of
        // deleting anything.
        batch.onBatchDeleteClick(null);
        assertEquals("请选择要删除的会员", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());

        // Select all ticks all four rows; clicking the fourth row then unticks it, leaving three,
        // as the counter shows.
        batch.onSelectAllClick();
        column(batch.recyclerView, R.id.tv_vip_name);
        batch.recyclerView.getChildAt(3).findViewById(R.id.layout_content).performClick();
        assertEquals("已选择（3）", batch.tvSelectionNumber.getText().toString());
        batch.onBatchDeleteClick(null);
        confirm();
        // The list is down to the one unticked row, and the stub keeps only m0 and m1 for c1, so
        // the three deleted ids are gone from storage.
        Stub.await(() -> batch.adapter.getData().size() == 1);
        assertEquals("[m0, m1]", server.where("members", "companyId", "c1").stream()
                .map(m -> m.get("id").getAsString()).collect(java.util.stream.Collectors.toList()).toString());
        // After the delete the select-all flag is off, since the one remaining row is not ticked.
        assertEquals(false, batch.selectAll);

        // A search matching nobody empties the list; with zero rows the counter must show zero and
        // select-all must stay false rather than count an empty list as fully selected.
        batch.vipSearchView.setSearchText("无此人");
        Stub.await(() -> batch.adapter.getData().isEmpty());
        assertEquals("已选择（0）", batch.tvSelectionNumber.getText().toString());
        assertEquals(false, batch.selectAll);
    }

    @Test
    public void levelOfTheTickedMembersChangesAndTheListReloads() throws Exception {
        VipBatchEditActivity batch = batch(4);
        // Rows 0 and 1 are members m4 and m3, which is why those two get the new level below while
        // m2 keeps its own.
        batch.recyclerView.getChildAt(0).findViewById(R.id.layout_content).performClick();
        batch.recyclerView.getChildAt(1).findViewById(R.id.layout_content).performClick();
        batch.onModifyMemberClick(null);
        VipEditLevelActivity edit = Robolectric.buildActivity(VipEditLevelActivity.class,
                shadowOf(batch).getNextStartedActivity()).setup().get();
        // The title carries the number of members passed in, here 2.
        assertEquals("修改会员等级2名", edit.titleBar.getTitleView().getText().toString());
        // Saving before a level is picked shows a toast and goes no further.
        edit.titleBar.rightTextLayout.performClick();
        assertEquals("请选择会员等级", ShadowToast.getTextOfLatestToast());

        edit.levelText.performClick();
        VipLevelActivity levels = Robolectric.buildActivity(VipLevelActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        Stub.await(() -> levels.adapter.getData().size() == 3);
        column(levels.recyclerView, R.id.tv_vip_level);
        // The third level row is picked; its name is the one checked on m4 and m3 below.
        levels.recyclerView.getChildAt(2).findViewById(R.id.layout_level_item).performClick();
        edit.onActivityResult(1, android.app.Activity.RESULT_OK, shadowOf(levels).getResultIntent());
        edit.titleBar.rightTextLayout.performClick();
        Stub.await(edit::isFinishing);
        JsonObject m4 = server.find("members", "m4");
        JsonObject m3 = server.find("members", "m3");
        assertEquals("金卡会员 金卡会员", m4.get("levelName").getAsString() + " " + m3.get("levelName").getAsString());
        assertEquals("银卡会员", server.find("members", "m2").get("levelName").getAsString());
        // The batch list reloads after the edit, and the wait holds until its first row, m4, shows
        // the new level.
        Stub.await(() -> !batch.adapter.getData().isEmpty()
                && "金卡会员".equals(batch.adapter.getData().get(0).getLevelName()));
        assertEquals("金卡会员", batch.adapter.getData().get(0).getLevelName());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() throws Exception {
        // more members than the 30 of one page
        for (int i = 0; i < 30; i++) {
            // Thirty copies of m2 with new ids and names are added, so the members can't fit in
            // the first page of 30.
            JsonObject member = server.find("members", "m2").deepCopy();
            member.addProperty("id", "mp" + i);
            member.addProperty("name", "会员" + i);
            server.table("members").add(member);
        }
        VipBatchEditActivity batch = batch(30);
        // total is read from the screen after the first page and is the size the list must reach
        // once the next page arrives.
        int total = batch.total;

        // the next page fails once (the sign-in has lapsed), then is asked for again
        JsonObject device = server.find("devices", "d1");
        // Changing the device's token on the stub makes the next page request unauthorized, which
        // the screen reports with the sign-in-lapsed toast.
        device.addProperty("token", "lapsed");
        batch.refreshLayout.autoLoadMore();
        Stub.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        device.addProperty("token", Stub.TOKEN);
        // With the token restored, the second load-more must fetch the page that failed, bringing
        // the rows up to total.
        batch.refreshLayout.autoLoadMore();
        Stub.await(() -> batch.adapter.getData().size() == total);
        assertEquals(total, batch.adapter.getData().size());
    }
}
