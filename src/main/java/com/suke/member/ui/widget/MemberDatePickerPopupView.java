/*
 * Shows a bottom popup with two date wheels, one for the start and one for the end of a range,
 * behind a pair of radio tabs. n() builds both wheels from one shared PickerConfig, wires the tabs
 * so only one wheel is visible at a time, and hooks up the confirm button. On confirm, each
 * wheel's readings are turned into epoch milliseconds and passed to the DateSelectCallback set
 * through setOnDateSelectCallback; without a callback, confirm does nothing.
 */
package com.suke.member.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.suke.member.R;

import com.jzxiang.pickerview.TimeWheel;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;

import java.util.Calendar;

public class MemberDatePickerPopupView extends BottomPopupView {

    public TextView confirmButton;
    public RadioGroup dateTypeGroup;
    public TimeWheel startDatePicker;
    public TimeWheel endDatePicker;
    /**
     * Null until setOnDateSelectCallback is called; the confirm handler checks it on every click,
     * so it may be set before or after the popup is built.
     */
    public DateSelectCallback dateSelectCallback;

    public MemberDatePickerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.member_timepicker_pupupview;
    }

    @Override
    public void n() {
        long startTimeMillis = System.currentTimeMillis();
        PickerConfig config = new PickerConfig();
        config.a = Type.YEAR_MONTH_DAY;
        config.h = 14;
        config.d = "选择日期";
        config.b = Color.parseColor("#202327");
        config.f = getResources().getColor(R.color.timetimepicker_default_text_color);
        config.g = getResources().getColor(R.color.timepicker_toolbar_bg);

        View startView = findViewById(R.id.startTimePickerView);
        View endView = findViewById(R.id.endTimePickerView);
        // Both wheels are built from the same config object, so they start with identical
        // settings.
        startDatePicker = new TimeWheel(startView, config);
        endDatePicker = new TimeWheel(endView, config);

        confirmButton = findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(v -> {
            if (dateSelectCallback != null) {
                // Both wheels are read at click time, so the values are wherever the wheels stand
                // when confirm is tapped.
                dateSelectCallback.onDateSelected(getStartSelectedDate(), getEndSelectedDate());
            }
        });
        dateTypeGroup = findViewById(R.id.memberDateGroup);
        RadioButton startRadio = findViewById(R.id.btnStart);
        RadioButton endRadio = findViewById(R.id.btnEnd);

        // Only the picker of the checked tab is shown
        dateTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btnStart) {
                startView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.INVISIBLE);
            } else if (checkedId == R.id.btnEnd) {
                endView.setVisibility(View.VISIBLE);
                startView.setVisibility(View.INVISIBLE);
            }
        });
        // The listener is registered before this check so that it can set the initial visibility
        // to the start wheel; INVISIBLE rather than GONE keeps the hidden wheel's space in the
        // layout.
        dateTypeGroup.check(R.id.btnStart);
    }

    private long getStartSelectedDate() {
        Calendar currentCalendar = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so the result lands
        // exactly on a minute in the device's default time zone.
        currentCalendar.clear();
        currentCalendar.set(Calendar.YEAR, startDatePicker.e());
        // Calendar.MONTH is zero-based, so the reading is lowered by one; a reading of 3 is stored
        // as 2, which Calendar treats as March.
        currentCalendar.set(Calendar.MONTH, startDatePicker.d() - 1);
        currentCalendar.set(Calendar.DAY_OF_MONTH, startDatePicker.a());
        currentCalendar.set(Calendar.HOUR_OF_DAY, startDatePicker.b());
        currentCalendar.set(Calendar.MINUTE, startDatePicker.c());
        return currentCalendar.getTimeInMillis();
    }

    private long getEndSelectedDate() {
        // Same conversion as getStartSelectedDate, applied to the end wheel.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.clear();
        currentCalendar.set(Calendar.YEAR, endDatePicker.e());
        currentCalendar.set(Calendar.MONTH, endDatePicker.d() - 1);
        currentCalendar.set(Calendar.DAY_OF_MONTH, endDatePicker.a());
        currentCalendar.set(Calendar.HOUR_OF_DAY, endDatePicker.b());
        currentCalendar.set(Calendar.MINUTE, endDatePicker.c());
        return currentCalendar.getTimeInMillis();
    }

    public interface DateSelectCallback {
        void onDateSelected(long startDate, long endDate);
    }

    public void setOnDateSelectCallback(DateSelectCallback callback) {
        this.dateSelectCallback = callback;
    }
}
