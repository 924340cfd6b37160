/*
 * Tests the group SMS screen against the stub server's SMS tables. sms() opens it with two
 * members, as the batch list passes them, and waits for the remaining quota to load. The first
 * test picks a template through the rule list and its details screen, signs the text and sends it.
 * It then checks the stored text, the phones and the quota, which drops by one per member. The
 * second fills a text long enough to bill as two messages each and expects the send to be refused
 * when the quota is short.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.suke.entry.vip.MemberEntry;
import com.suke.member.ui.sms.GroupSmsActivity;
import com.suke.member.ui.sms.SelectSmsRuleDetailsActivity;
import com.suke.member.ui.sms.SelectSmsRuleListActivity;
import com.suke.testing.Stub;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupSmsTest extends MemberScreenTest {

    /** The SMS screen as the batch list opens it for two ticked members. */
    private GroupSmsActivity sms() throws Exception {
        // Only ids are set on these entries, so the phone numbers in the sent record must come
        // from the server's members.
        ArrayList<MemberEntry> members = new ArrayList<>();
        for (String id : new String[]{"m1", "m2"}) {
            MemberEntry member = new MemberEntry();
            member.id = id;
            members.add(member);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("members", members);
        GroupSmsActivity sms = Robolectric.buildActivity(GroupSmsActivity.class, new Intent().putExtras(extras)).setup().get();
        // The quota arrives from the server after setup; waiting on it ensures the counter views
        // are filled before they are read.
        Stub.await(() -> sms.remainingSmsCount > 0);
        return sms;
    }

    @Test
    public void templateIsPickedAndTheTextIsSentToTheMembersOffTheQuota() throws Exception {
        GroupSmsActivity sms = sms();
        // 100 is the remaining quota, and the level view shows the number of recipients, 2.
        assertEquals("100 2人", sms.msgCountView.getText() + " " + sms.levelSelectView.getText());
        sms.sendMessage(null);
        assertEquals("短信内容不能为空", ShadowToast.getTextOfLatestToast());

        sms.chooseTheme(null);
        // chooseTheme starts the rule list for a result; each screen in the chain is rebuilt from
        // the intent its parent started.
        SelectSmsRuleListActivity rules = Robolectric.buildActivity(SelectSmsRuleListActivity.class,
                shadowOf(sms).getNextStartedActivityForResult().intent).setup().get();
        Stub.await(() -> rules.listHelper.adapter.getData().size() == 2);
        column(rules.recyclerView, R.id.tv_sms_rule);
        rules.recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(rules).getNextStartedActivityForResult().intent;
        SelectSmsRuleDetailsActivity templates = Robolectric.buildActivity(SelectSmsRuleDetailsActivity.class, opened).setup().get();
        Stub.await(() -> templates.listHelper.adapter.getData().size() == 1);
        column(templates.recyclerView, R.id.tv_sms_rule);
        templates.recyclerView.getChildAt(0).performClick();
        // Results are passed back by hand in reverse order: the template goes to the rule list on
        // request 100, then the rule list's result goes to the SMS screen.
        rules.onActivityResult(100, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        sms.onActivityResult(GroupSmsActivity.REQUEST_SELECT_MOULD, Activity.RESULT_OK, shadowOf(rules).getResultIntent());
        assertEquals("亲爱的会员，节日快乐！到店出示短信享9折。", sms.sendMsgEdit.getText().toString());

        sms.signEdit.setText("星铺服饰");
        // The template text has 21 characters and the signature 4, giving 25, which bills as one
        // message; the brackets added around the signature are not counted.
        assertEquals("25 1", sms.writeMsgCountView.getText() + " " + sms.billCountView.getText());
        sms.sendMessage(null);
        Stub.await(sms::isFinishing);
        JsonObject sent = server.table("smsSent").get(0).getAsJsonObject();
        assertEquals("【星铺服饰】亲爱的会员，节日快乐！到店出示短信享9折。 [\"13800001111\",\"13900002222\"] t1",
                sent.get("text").getAsString() + " " + sent.get("phones") + " " + sent.get("templateId").getAsString());
        // The account started at 100, and one message to each of two members leaves 98.
        assertEquals(98, server.table("smsAccounts").get(0).getAsJsonObject().get("remaining").getAsInt());
    }

    @Test
    public void aLongTextCostsTwoEachAndIsRefusedWhenTheQuotaIsShort() throws Exception {
        // The quota is cut to 3 before the screen opens, so both the screen and the server see the
        // lower figure.
        server.table("smsAccounts").get(0).getAsJsonObject().addProperty("remaining", 3);
        GroupSmsActivity sms = sms();
        sms.signEdit.setText("星铺");
        // 80 copies of one character plus the 2-character signature count as 82, which the screen
        // bills as 2 messages.
        sms.sendMsgEdit.setText(new String(new char[80]).replace('\0', '新'));
        assertEquals("82 2", sms.writeMsgCountView.getText() + " " + sms.billCountView.getText());
        // the app asks for one message a member (3 left for 2); the server counts both parts
        sms.sendMessage(null);
        // Two members at two parts each need 4 against the 3 left, so the server refuses with this
        // toast.
        Stub.await(() -> "剩余短信条数不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("剩余短信条数不足", ShadowToast.getTextOfLatestToast());
        // Nothing is recorded as sent when the quota check fails.
        assertEquals(0, server.table("smsSent").size());
    }
}
