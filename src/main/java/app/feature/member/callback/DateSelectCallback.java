/*
 * Applies a date range chosen in the member date picker to MemberListFragment. An invalid range
 * only shows a toast. A valid one is formatted, written into the fragment's search params and the
 * date button, and then the list is reloaded.
 */
package app.feature.member.callback;

import com.suke.member.ui.MemberListFragment;
import com.suke.member.ui.widget.MemberDatePickerPopupView;

import java.util.Date;

import core.common.util.helper.AppUtils;

/**
 * A custom date range: shown on the date button and the list reloaded for it.
 */
public class DateSelectCallback implements MemberDatePickerPopupView.DateSelectCallback {

    public final MemberListFragment fragment;

    public DateSelectCallback(MemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(long startDate, long endDate) {
        // Equal start and end pass this check, so a single-day range is accepted; a reversed range
        // leaves the params and button text untouched.
        if (startDate > endDate) {
            fragment.showToast("开始日期不能晚于结束日期");
            return;
        }
        fragment.datePopup.c();
        String start = AppUtils.formatDate(new Date(startDate));
        String end = AppUtils.formatDate(new Date(endDate));
        // The params must be set before requestReload below, so the reload queries the new range.
        MemberListFragment.getSearchParams(fragment).setStartDate(start);
        MemberListFragment.getSearchParams(fragment).setEndDate(end);
        fragment.tvCustomSortDate.setText(start + "~" + end);
        MemberListFragment.requestReload(fragment);
    }
}
