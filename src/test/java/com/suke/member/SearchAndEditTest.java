/*
 * Tests of member search, the choosing search, the member editor and the new-level screen. Each
 * test drives views directly and waits with Stub.await for the server's asynchronous answer. It
 * then checks the adapter, the started or result intent, the latest toast or the stored row.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.ui.details.MemberDetailsActivity;
import com.suke.member.ui.details.MemberLevelNewActivity;
import com.suke.member.ui.details.ModifyVipDetailsActivity;
import com.suke.member.ui.search.MemberSearchChooseActivity;
import com.suke.member.ui.search.MemberSearchListActivity;
import com.suke.testing.Stub;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchAndEditTest extends MemberScreenTest {

    @Test
    public void browseSearchFindsByCardAndOpensDetailsAnEmptyKeywordClears() throws Exception {
        MemberSearchListActivity search = Robolectric.buildActivity(MemberSearchListActivity.class, new Intent()).setup().get();
        // Setting the text alone starts the search; the card number matches one member.
        search.etSearch.setText("VIP0003");
        Stub.await(() -> search.adapter.getData().size() == 1);
        assertEquals("[李娜]", column(search.recyclerView, R.id.tv_vip_name).toString());
        search.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName() + " m3",
                details.getComponent().getClassName() + " " + details.getStringExtra("memberId"));
        // An empty keyword shows a toast and leaves the adapter empty instead of searching.
        search.etSearch.setText("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.adapter.getData().size());
    }

    @Test
    public void browseSearchFindsTheSameKeywordAgainAfterItWasCleared() throws Exception {
        MemberSearchListActivity search = Robolectric.buildActivity(MemberSearchListActivity.class, new Intent()).setup().get();
        search.etSearch.setText("VIP0003");
        Stub.await(() -> search.adapter.getData().size() == 1);
        search.etSearch.setText("");
        // The same keyword as before the clear; the await passes only once the adapter is filled
        // again.
        search.etSearch.setText("VIP0003");
        Stub.await(() -> search.adapter.getData().size() == 1);
        assertEquals("[李娜]", column(search.recyclerView, R.id.tv_vip_name).toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chooseSearchTicksAFoundMemberAndReturnsIt() throws Exception {
        // ChooseMemberActivity opens it for request 1000
        MemberSearchChooseActivity search = Robolectric.buildActivity(MemberSearchChooseActivity.class, new Intent()).setup().get();
        search.vipSearchView.setSearchText("王");
        // The main looper is paused, so its clock is advanced 400 ms to let work that the text
        // change posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Stub.await(() -> search.adapter.getData().size() == 1);
        // Only lays out the rows so that getChildAt(0) exists; the texts are dropped.
        column(search.recyclerView, R.id.tv_vip_name);
        search.recyclerView.getChildAt(0).findViewById(R.id.layout_content).performClick();
        assertEquals("已选择（1）", search.tvSelectionNumber.getText().toString());
        search.onChooseOkClick();
        // The chosen members come back as a serialized list under "data".
        List<MemberEntry> chosen = (List<MemberEntry>) shadowOf(search).getResultIntent().getSerializableExtra("data");
        assertEquals("m1", chosen.get(0).getId());
    }

    @Test
    public void editorPrefillsTheMemberAndSavesTheChanges() throws Exception {
        Intent open = new Intent().putExtra("memberId", "m2");
        MemberDetailsActivity details = Robolectric.buildActivity(MemberDetailsActivity.class, open).setup().get();
        // The details screen loads its member asynchronously; the test waits for it before opening
        // the editor.
        Stub.await(() -> details.member != null);
        details.titlebar.rightTextLayout.performClick();
        // The editor is started for a result; its intent is replayed into a newly built editor
        // activity.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        ModifyVipDetailsActivity edit = Robolectric.buildActivity(ModifyVipDetailsActivity.class, intent).setup().get();
        assertEquals("陈静 13900002222 银卡会员 1988-11-03", edit.etName.getText() + " " + edit.etPhone.getText() + " "
                + edit.tvLevelSelect.getText() + " " + edit.tvBirthday.getText());
        edit.etName.setText("陈静怡");
        edit.etEmail.setText("cj@example.com");
        edit.commitButton.performClick();
        // Saving is asynchronous; the activity finishing marks its end, and the stored row is read
        // after it.
        Stub.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject member = server.find("members", "m2");
        // The level id is kept, and the birthday is stored with a 00:00:00 time added to the shown
        // date.
        assertEquals("陈静怡 cj@example.com l2 1988-11-03 00:00:00", member.get("name").getAsString() + " "
                + member.get("email").getAsString() + " " + member.get("levelId").getAsString() + " "
                + member.get("birthday").getAsString());
        edit.etName.setText("");
        // Called directly rather than through the button, so the empty-name check is seen through
        // its toast.
        ModifyVipDetailsActivity.submitMemberInfo(edit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewLevelIsStoredWithItsDiscountCappedAt100() throws Exception {
        MemberLevelNewActivity add = Robolectric.buildActivity(MemberLevelNewActivity.class, new Intent()).setup().get();
        add.etLevelName.setText("钻石会员");
        add.etDiscount.setText("120");
        // Typing 120 is replaced at once by the cap, 100.
        assertEquals("100", add.etDiscount.getText().toString());
        add.etDiscount.setText("80");
        add.titlebar.rightTextLayout.performClick();
        Stub.await(add::isFinishing);
        JsonObject level = server.where("memberLevels", "name", "钻石会员").get(0);
        // The stored row carries company c1 and the 80 typed after the capped value.
        assertEquals("c1 80", level.get("companyId").getAsString() + " " + level.get("discount").getAsInt());
    }
}
