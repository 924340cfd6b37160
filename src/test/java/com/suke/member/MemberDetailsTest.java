/*
 * Tests the member details screen and the screens it opens, all against the stub server. details()
 * opens member m1 and waits for its record. next() rebuilds whichever screen the details started
 * for a result, after checking that the intent names the expected class. The tests cover the
 * header figures and masked phone, and the title bar right texts across several screens. They
 * follow a deposit from choosing the salesperson through the confirm dialog to the stored balance,
 * bills and history. They also check the history row of a gift-only deposit, and a points
 * adjustment with its history and its lower bound.
 */
package com.suke.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.widget.CommonTitlebar;
import com.google.gson.JsonObject;
import com.suke.member.ui.details.DepositHistoryActivity;
import com.suke.member.ui.details.MemberDetailsActivity;
import com.suke.member.ui.details.MemberLevelNewActivity;
import com.suke.member.ui.details.ModifyVipDetailsActivity;
import com.suke.member.ui.details.ModifyPointsActivity;
import com.suke.member.ui.details.VipDepositActivity;
import com.suke.member.ui.details.VipPointsActivity;
import com.suke.member.ui.edit.VipEditLevelActivity;
import com.suke.member.ui.sms.GroupSmsActivity;
import com.suke.member.ui.sms.SmsNoticeActivity;
import com.suke.testing.Stub;
import com.suke.ui.coupons.CouponListActivity;
import com.suke.ui.sales.EmployeeListActivity;
import com.suke.ui.sales.GoodsOrderRemarkActivity;
import com.suke.ui.scan.ScanActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberDetailsTest extends MemberScreenTest {

    /**
     * The record loads after setup, so the helper waits until member is set before any view is
     * read.
     */
    private MemberDetailsActivity details() throws Exception {
        Intent intent = new Intent().putExtra("memberId", "m1");
        MemberDetailsActivity details = Robolectric.buildActivity(MemberDetailsActivity.class, intent).setup().get();
        Stub.await(() -> details.member != null);
        return details;
    }

    /** The screen the details start for a result, created with the intent it was given. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // A failure here means the details started a different screen than expected, caught before
        // any state is built on it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void detailsShowTheMemberWithAMaskedPhoneAndFigures() throws Exception {
        MemberDetailsActivity details = details();
        // The name line shows the phone in full after No., while the mobile line masks it, keeping
        // the first three and last four digits.
        assertEquals("王小美 No.13800001111", details.tvName.getText().toString());
        assertEquals("138****1111", details.tvMobile.getText().toString());
        // The header shows level, birthday as month-day, points, and the balance with one decimal
        // and a currency suffix.
        assertEquals("金卡会员 06-18 860 520.5元", details.tvLevel.getText() + " " + details.tvBirthDay.getText() + " "
                + details.tvIntegralTotal.getText() + " " + details.tvBalanceTotal.getText());
        assertEquals("M,L", details.tvCommonSize.getText().toString());
        // The member's two labels become two children of the label flow layout.
        assertEquals(2, details.labelFlowLayout.getChildCount());

        // Tapping the phone copies it to the clipboard and confirms with a toast.
        details.onMemberPhoneClick();
        assertEquals("已拷贝到剪贴板", ShadowToast.getTextOfLatestToast());
        details.onSeePurchaseRecords(null);
        // Purchase records are opened with a plain start carrying the member id, not for a result.
        assertEquals("m1", shadowOf(details).getNextStartedActivity().getStringExtra("memberId"));

        // 优惠券 opens the member's coupons (/app/coupons/list)
        details.onCoupon(null);
        // The coupon list is rebuilt from the intent the details started and must show the
        // member's single coupon.
        CouponListActivity coupons = next(details, CouponListActivity.class);
        Stub.await(() -> coupons.adapter.getData().size() == 1);
        assertEquals("[满200减30]", column(coupons.recyclerView, R.id.tv_coupon_name).toString());
    }

    /** The title bar shows its right text, and a tap on it reaches the screen's handler. */
    private static void tapRightText(CommonTitlebar bar, String text) {
        // A hidden right text is compared as a placeholder, so the failure message shows it was
        // hidden rather than reporting stale text.
        assertEquals(text, bar.rightText.isShown() ? bar.rightText.getText().toString() : "(hidden)");
        bar.rightTextLayout.performClick();
    }

    private static void drawerShown() {
        // The filter drawer is a dialog identified by the common module's confirm button; it is
        // dismissed before the next screen is checked.
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing() && drawer.findViewById(com.common.R.id.btnScreenConfirm) != null);
        drawer.dismiss();
    }

    @Test
    public void titleBarRightTextsShowAndReachTheirHandlers() throws Exception {
        MemberDetailsActivity details = details();
        tapRightText(details.titlebar, "编辑");
        assertEquals(ModifyVipDetailsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The deposit history and points screens take the loaded member as a serializable under
        // details.
        Intent member = new Intent().putExtra("details", details.member);
        tapRightText(Robolectric.buildActivity(DepositHistoryActivity.class, member).setup().get().titlebar, "筛选");
        drawerShown();
        tapRightText(Robolectric.buildActivity(VipPointsActivity.class, member).setup().get().titlebar, "筛选");
        drawerShown();
        // With no name entered, saving a new level shows the empty-name toast; the wait allows for
        // the toast being posted later.
        tapRightText(Robolectric.buildActivity(MemberLevelNewActivity.class).setup().get().titlebar, "保存");
        Stub.await(() -> "等级名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("等级名称不能为空", ShadowToast.getTextOfLatestToast());
        // This edit screen gets member ids under ids; saving without a level still only shows the
        // pick-a-level toast.
        Intent chosen = new Intent().putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("m1")));
        tapRightText(Robolectric.buildActivity(VipEditLevelActivity.class, chosen).setup().get().titleBar, "保存");
        assertEquals("请选择会员等级", ShadowToast.getTextOfLatestToast());
        // Opened without members, the SMS screen's right text starts the SMS notice screen with a
        // plain start.
        GroupSmsActivity sms = Robolectric.buildActivity(GroupSmsActivity.class).setup().get();
        tapRightText(sms.titlebar, "短信须知");
        assertEquals(SmsNoticeActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        GoodsOrderRemarkActivity remark = Robolectric.buildActivity(GoodsOrderRemarkActivity.class,
                new Intent().putExtra("remark", "加急")).setup().get();
        tapRightText(remark.titlebar, "保存");
        // Saved unchanged, the remark screen returns the remark it was opened with.
        assertEquals("加急", shadowOf(remark).getResultIntent().getStringExtra("remark"));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        tapRightText(scan.titlebar, "相册");
        // The album text asks the system for content with ACTION_GET_CONTENT, started for a
        // result.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(scan).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void depositAddsPaidAndGiftToTheBalanceAndTheHistoryShowsIt() throws Exception {
        MemberDetailsActivity details = details();
        details.onMemberDeposit(null);
        VipDepositActivity deposit = next(details, VipDepositActivity.class);
        // Five payment rows must be laid out before any of them is filled.
        Stub.await(() -> deposit.layoutContent.getChildCount() == 5);
        // onCommitClick is static and takes the screen; committing with no salesperson shows the
        // choose-a-salesperson toast first.
        VipDepositActivity.onCommitClick(deposit);
        assertEquals("请选择销售员", ShadowToast.getTextOfLatestToast());

        // 销售员 opens the employees (/app/employee/list); the tapped one comes back
        deposit.tvSaleMan.performClick();
        EmployeeListActivity employees = next(deposit, EmployeeListActivity.class);
        Stub.await(() -> employees.adapter.getData().size() == 3);
        column(employees.recyclerView, R.id.tv_employee_name);
        // The second employee row is tapped, and its name comes back to the deposit screen on
        // request 100.
        employees.recyclerView.getChildAt(1).performClick();
        deposit.onActivityResult(100, Activity.RESULT_OK, shadowOf(employees).getResultIntent());
        assertEquals("周婷", deposit.tvSaleMan.getText().toString());
        ((EditText) deposit.layoutContent.getChildAt(0).findViewById(R.id.et_payment_price)).setText("300");
        ((EditText) deposit.layoutContent.getChildAt(1).findViewById(R.id.et_payment_price)).setText("200");
        ((EditText) deposit.layoutContent.getChildAt(4).findViewById(R.id.et_payment_price)).setText("50");
        // Rows 0, 1 and 4 get 300, 200 and 50, and the total adds all three: 550.0.
        assertEquals("550.0", deposit.etTotal.getText().toString());
        VipDepositActivity.onCommitClick(deposit);
        View hint = deposit.depositDialog.findViewById(R.id.ll_vip_dialog_root_view);
        // The dialog names the two paid types and shows row 4's 50 separately as the gift, so row
        // 4 is the gift entry.
        assertEquals("现金、微信", ((TextView) hint.findViewById(R.id.tvPayTypeHint)).getText().toString());
        assertEquals("50元", ((TextView) hint.findViewById(R.id.tvGiveHint)).getText().toString());
        deposit.depositDialog.findViewById(R.id.tv_confirm).performClick();
        Stub.await(deposit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(deposit).getResultCode());
        JsonObject member = server.find("members", "m1");
        // The payments of 500 plus the 50 gift raise the balance from 520.5 to 1070.5, and
        // totalIncoming rises by 550 to 1550.0.
        assertEquals("1070.5 1550.0", member.get("balance").getAsString() + " " + member.get("totalIncoming").getAsString());
        // Index 1 is the new deposit, after the seeded one; transactionPrice is the paid 500.00,
        // salePrice the gift 50.00, and e2 the chosen salesperson's id.
        JsonObject stored = server.where("memberDeposits", "memberId", "m1").get(1);
        assertEquals("500.00 50.00 e2", stored.get("transactionPrice").getAsString() + " "
                + stored.get("salePrice").getAsString() + " " + stored.get("salerId").getAsString());
        // a recharge flow for each payment
        assertEquals("[200.00, 300.00]", server.where("bills", "creatorName", "周婷").stream()
                .map(f -> f.get("cost").getAsString()).sorted().collect(java.util.stream.Collectors.toList()).toString());
        // The bills carry order type 7; only the two payments produce bills, and the gift has none
        // of its own.
        assertEquals(7, server.where("bills", "creatorName", "周婷").get(0).get("orderType").getAsInt());

        // Request 10003 with RESULT_OK makes the details reload, which the balance text then
        // reflects.
        details.onActivityResult(10003, Activity.RESULT_OK, null);
        Stub.await(() -> details.tvBalanceTotal.getText().toString().equals("1070.5元"));
        details.onBalanceRecord(null);
        Intent intent = shadowOf(details).getNextStartedActivity();
        DepositHistoryActivity history = Robolectric.buildActivity(DepositHistoryActivity.class, intent).setup().get();
        Stub.await(() -> history.adapter.getData().size() == 2);
        // The new +550 deposit is listed above the seeded +1000.
        assertEquals("[+550, +1000]", column(history.recyclerView, R.id.tv_tag_right).toString());
        // The pay-type line lists each payment with its amount, then the gift amount.
        assertEquals("现金：300.00、微信：200.00、赠送金额：50.00",
                column(history.recyclerView, R.id.tv_pay_type).get(0));
    }

    @Test
    public void aGiftOnlyDepositShowsNoOrderNumberOrBalanceOfAnotherRecord() throws Exception {
        MemberDetailsActivity details = details();
        details.onBalanceRecord(null);
        DepositHistoryActivity history = Robolectric.buildActivity(DepositHistoryActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        Stub.await(() -> history.adapter.getData().size() == 1);
        // At first only the seeded deposit exists, and it shows its order number with a '#'
        // prefix.
        assertEquals("[#CZ20230301001]", column(history.recyclerView, R.id.tv_bill_number).toString());

        // a deposit of a gift alone has no payment rows
        JsonObject gift = server.find("memberDeposits", "dp1").deepCopy();
        gift.addProperty("id", "dp9");
        gift.addProperty("transactionPrice", "0.00");
        gift.addProperty("salePrice", "50.00");
        gift.addProperty("finalPrice", "1050.0");
        gift.addProperty("createTime", "2024-06-01 09:00:00");
        gift.add("payDetailList", new com.google.gson.JsonArray());
        server.table("memberDeposits").add(gift);
        history.refreshLayout.a();
        // Once the list holds two rows, the added gift-only record is on top.
        Stub.await(() -> history.adapter.getData().size() == 2);
        // The gift-only row shows an empty order number and an empty tag rather than values
        // carried over from the other record.
        assertEquals("[, #CZ20230301001]", column(history.recyclerView, R.id.tv_bill_number).toString());
        assertEquals("", column(history.recyclerView, R.id.tv_tag).get(0));
    }

    @Test
    public void pointsAdjustmentChangesThePointsAndIsListedWithTheChange() throws Exception {
        MemberDetailsActivity details = details();
        details.onIntegralAdjust(null);
        ModifyPointsActivity modify = next(details, ModifyPointsActivity.class);
        // The current points, 860, are shown before any edit.
        assertEquals("860", modify.pointsValueView.getText().toString());
        modify.modifyPointEdit.setText("900");
        // Typing the new total 900 shows the change against 860, +40.
        assertEquals("+40", modify.pointsModifyView.getText().toString());
        modify.remarkEdit.setText("生日赠送");
        modify.saveButton.performClick();
        Stub.await(modify::isFinishing);
        JsonObject member = server.find("members", "m1");
        // Points become 900, and the lifetime total reads 1240 after the +40.
        assertEquals("900 1240", member.get("integration").getAsString() + " " + member.get("totalIntegral").getAsString());

        // Request 10002 with RESULT_OK makes the details reload, and the points text then shows
        // 900.
        details.onActivityResult(10002, Activity.RESULT_OK, null);
        Stub.await(() -> details.tvIntegralTotal.getText().toString().equals("900"));
        details.onIntegralDetails(null);
        VipPointsActivity points = Robolectric.buildActivity(VipPointsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        Stub.await(() -> points.listHelper.adapter.getData().size() == 2);
        // The adjustment is listed above the earlier earned entry, each row with its signed
        // change.
        assertEquals("[积分调整, 获得积分]", column(points.recyclerView, R.id.tv_type).toString());
        assertEquals("[+40, +120]", column(points.recyclerView, R.id.tv_tag_right).toString());

        // A new modify screen is built directly with the member under details.
        modify = Robolectric.buildActivity(ModifyPointsActivity.class, new Intent().putExtra("details", details.member))
                .setup().get();
        // A negative target total is refused with the points-below-zero toast instead of being
        // saved.
        modify.modifyPointEdit.setText("-1");
        modify.saveButton.performClick();
        Stub.await(() -> "积分不能小于0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分不能小于0", ShadowToast.getTextOfLatestToast());
    }
}
