/*
 * Drives the member-adding screens against the stub server provided by MemberScreenTest. One test
 * waits for the WeChat tab to receive its join link and draw it as a QR bitmap. Another adds a
 * level through the level manager and checks that the list holds it exactly once after both
 * reloads. The hand-entry test walks the form through its checks in order (phone, name, card,
 * level), picks a level through VipLevelActivity's result and saves. It then checks the stored
 * record, that the form empties, that a missing birthday is stored as absent and that a phone
 * already on file is refused.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.ui.add.AddHandFragment;
import com.suke.member.ui.add.AddWeChatFragment;
import com.suke.member.ui.add.MemberAddActivity;
import com.suke.member.ui.details.MemberLevelNewActivity;
import com.suke.member.ui.edit.VipLevelActivity;
import com.suke.testing.Stub;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddMemberTest extends MemberScreenTest {

    /**
     * Lists the members the stub holds with that telephone; the list stays empty until a save
     * reaches the server.
     */
    private List<JsonObject> stored(String phone) {
        return server.where("members", "telephone", phone);
    }

    @Test
    public void weChatTabDrawsTheQrCodeTheServerGives() throws Exception {
        MemberAddActivity add = Robolectric.buildActivity(MemberAddActivity.class, new Intent()).setup().get();
        AddWeChatFragment wechat = add.wechatFragment;
        // The QR content arrives from the server after setup, so the test waits for it before
        // reading the image's bitmap.
        Stub.await(() -> wechat.qrContent != null);
        assertEquals("https://wx.shop.example/member/join?company=c1&store=s1", wechat.qrContent);
        assertNotNull(((BitmapDrawable) wechat.qrImageView.getDrawable()).getBitmap());
    }

    @Test
    public void aLevelAddedInTheLevelManagerIsListedOnce() throws Exception {
        VipLevelActivity levels = Robolectric.buildActivity(VipLevelActivity.class,
                new Intent().putExtra("modify", true)).setup().get();
        // Three levels exist before the add; waiting for them ensures the first load has finished,
        // so later counts start from 3.
        Stub.await(() -> levels.adapter.getData().size() == 3);
        // The right icon starts MemberLevelNewActivity for a result, and that intent is replayed
        // into a real instance below.
        levels.titlebar.rightImageView.performClick();
        MemberLevelNewActivity add = Robolectric.buildActivity(MemberLevelNewActivity.class,
                shadowOf(levels).getNextStartedActivityForResult().intent).setup().get();
        add.etLevelName.setText("钻石会员");
        add.titlebar.rightTextLayout.performClick();
        // Saving finishes the new-level screen, and its result intent is what the manager receives
        // on request 1001.
        Stub.await(add::isFinishing);
        // both reloads (the page helper's and the presenter's) answer; neither adds the rows again
        levels.onActivityResult(1001, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Stub.await(() -> levels.adapter.getData().size() == 4);
        Stub.await(() -> levels.adapter.getData().size() > 4);
        // The names must be the three seeded levels plus the new one, each listed once and in this
        // order.
        assertEquals("[普通会员, 银卡会员, 金卡会员, 钻石会员]", column(levels.recyclerView, R.id.tv_vip_level).toString());
    }

    @Test
    public void handFormChecksPhoneNameCardLevelSavesAndEmptiesForTheNextMember() throws Exception {
        MemberAddActivity add = Robolectric.buildActivity(MemberAddActivity.class, new Intent()).setup().get();
        // The hand-entry tab is chosen through the radio group; idling the main looper lets the
        // fragment switch complete before handFragment is read.
        add.group.check(R.id.btn_add);
        shadowOf(Looper.getMainLooper()).idle();
        AddHandFragment hand = add.handFragment;
        // Each following click supplies one more field, so each toast names the next missing one:
        // phone, then name, then card number, then level.
        hand.commitButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        hand.phoneEdit.setText("15811112222");
        // Typing a phone copies the same digits into the card number, so the card check only fails
        // once that field is cleared below.
        assertEquals("15811112222", hand.cardNumberEdit.getText().toString());
        hand.commitButton.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        hand.nameEdit.setText("孙丽");
        hand.cardNumberEdit.setText("");
        hand.commitButton.performClick();
        assertEquals("请编辑卡号", ShadowToast.getTextOfLatestToast());
        hand.cardNumberEdit.setText("VIP-9");
        hand.commitButton.performClick();
        assertEquals("请选择会员等级", ShadowToast.getTextOfLatestToast());

        // the level comes back from VipLevelActivity (request 1)
        hand.levelText.performClick();
        Intent pickLevel = shadowOf(add).getNextStartedActivityForResult().intent;
        VipLevelActivity levels = Robolectric.buildActivity(VipLevelActivity.class, pickLevel).setup().get();
        Stub.await(() -> levels.adapter.getData().size() == 3);
        column(levels.recyclerView, R.id.tv_vip_level);
        // Clicking the second row sets the level result that is then handed to the fragment on
        // request 1.
        levels.recyclerView.getChildAt(1).findViewById(R.id.layout_level_item).performClick();
        hand.onActivityResult(1, Activity.RESULT_OK, shadowOf(levels).getResultIntent());
        assertEquals("银卡会员", hand.levelText.getText().toString());
        // The birthday is typed as a date only; the stored value gains the time 00:00:00.
        hand.timeText.setText("1992-07-01");
        hand.commitButton.performClick();
        Stub.await(() -> !stored("15811112222").isEmpty());
        JsonObject member = stored("15811112222").get(0);
        // Name, card, level id and name, birthday and store id are joined so one assertion checks
        // the whole record; l2 is the id of the level picked at index 1.
        assertEquals("孙丽 VIP-9 l2 银卡会员 1992-07-01 00:00:00 s1", member.get("name").getAsString() + " "
                + member.get("card").getAsString() + " " + member.get("levelId").getAsString() + " "
                + member.get("levelName").getAsString() + " " + member.get("birthday").getAsString() + " "
                + member.get("storeId").getAsString());
        // After a successful save the form empties for the next member, which the test observes
        // through the phone field.
        Stub.await(() -> hand.phoneEdit.getText().length() == 0);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // the next member has no birthday of its own, and a phone already taken is refused
        hand.phoneEdit.setText("15811113333");
        hand.nameEdit.setText("周洁");
        // Here the level is set on the field directly rather than through the picker, with only
        // its id l1 filled in.
        hand.selectedLevel = new MemberLevel();
        hand.selectedLevel.setId("l1");
        hand.commitButton.performClick();
        Stub.await(() -> !stored("15811113333").isEmpty());
        // No birthday was entered for this member, so the saved record has no birthday property at
        // all.
        assertNull(stored("15811113333").get(0).get("birthday"));
        Stub.await(() -> hand.phoneEdit.getText().length() == 0);
        // This phone already belongs to a seeded member, so the save must be refused with a toast
        // and leave exactly one member with that phone.
        hand.phoneEdit.setText("13800001111");
        hand.nameEdit.setText("重复");
        hand.selectedLevel = new MemberLevel();
        hand.selectedLevel.setId("l1");
        hand.commitButton.performClick();
        Stub.await(() -> "该手机号已是会员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored("13800001111").size());
    }
}
