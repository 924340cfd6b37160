/*
 * Applies a custom date range from the member date picker: it checks the order, writes both
 * formatted dates into the activity's search params, shows them on the date button and reloads the
 * member list.
 */
package app.member.module.ui;

import com.suke.member.ui.ChooseMemberActivity;
import com.suke.member.ui.widget.MemberDatePickerPopupView;

import java.util.Date;

import core.common.util.helper.AppUtils;

/**
 * A custom date range: shown on the date button and the list reloaded for it.
 */
public class MemberDateSelectCallback implements MemberDatePickerPopupView.DateSelectCallback {

    public final ChooseMemberActivity activity;

    public MemberDateSelectCallback(ChooseMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(long startDate, long endDate) {
        // A start later than the end returns before anything changes, so the search params and the
        // button keep the previous range; equal dates pass and select a single day.
        if (startDate > endDate) {
            activity.showToast("开始日期不能晚于结束日期");
            return;
        }
        activity.datePopup.c();
        String start = AppUtils.formatDate(new Date(startDate));
        String end = AppUtils.formatDate(new Date(endDate));
        // Both dates must be in the params before refreshMembersFor, which reloads with whatever
        // the params hold.
        ChooseMemberActivity.getSearchParams(activity).setStartDate(start);
        ChooseMemberActivity.getSearchParams(activity).setEndDate(end);
        // The button shows the two formatted dates joined by "~", in the order start then end.
        activity.tvCustomSortDate.setText(start + "~" + end);
        ChooseMemberActivity.refreshMembersFor(activity);
    }
}
