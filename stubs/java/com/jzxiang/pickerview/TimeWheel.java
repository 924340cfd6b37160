// Stand-in for the jzxiang TimePickerDialog's TimeWheel (library not served here): year, month and
// day NumberPickers added to a container, kept inside the config's bounds.
package com.jzxiang.pickerview;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.config.PickerConfig;

import java.util.Calendar;

public class TimeWheel {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    public TimeWheel(View view, PickerConfig config) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        year = wheel(row, config);
        month = wheel(row, config);
        day = wheel(row, config);
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (config.o != null) {
            min.setTimeInMillis(config.o.millis);
        } else {
            min.set(1970, Calendar.JANUARY, 1);
        }
        if (config.p != null) {
            max.setTimeInMillis(config.p.millis);
        } else {
            max.set(2100, Calendar.DECEMBER, 31);
        }
        Calendar start = Calendar.getInstance();
        if (config.q != null) {
            start.setTimeInMillis(config.q.millis);
        }
        if (start.before(min)) {
            start = (Calendar) min.clone();
        } else if (start.after(max)) {
            start = (Calendar) max.clone();
        }
        year.setMinValue(min.get(Calendar.YEAR));
        year.setMaxValue(max.get(Calendar.YEAR));
        year.setValue(start.get(Calendar.YEAR));
        updateRanges();
        month.setValue(start.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(start.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) -> updateRanges();
        year.setOnValueChangedListener(listener);
        month.setOnValueChangedListener(listener);
    }

    private static NumberPicker wheel(LinearLayout row, PickerConfig config) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has no text size or colour setters below API level 29, so there this stub
        // ignores config.h and config.f, while the library's own wheels take those settings on any
        // API level.
        if (Build.VERSION.SDK_INT >= 29) {
            if (config.h > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.h,
                        row.getResources().getDisplayMetrics()));
            }
            if (config.f != 0) {
                picker.setTextColor(config.f);
            }
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Months and days follow the chosen year and month and the bounds. */
    private void updateRanges() {
        int y = year.getValue();
        range(month, y == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1,
                y == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(y, m - 1, 1);
        boolean minMonth = y == min.get(Calendar.YEAR) && m == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = y == max.get(Calendar.YEAR) && m == max.get(Calendar.MONTH) + 1;
        range(day, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static void range(NumberPicker picker, int low, int high) {
        picker.setMinValue(0);
        picker.setMaxValue(high);
        picker.setMinValue(low);
    }

    /** year */
    public int e() {
        return year.getValue();
    }

    /** month, 1 to 12 */
    public int d() {
        return month.getValue();
    }

    /** day of month */
    public int a() {
        return day.getValue();
    }

    /** hour: no hour wheel for YEAR_MONTH_DAY, so 0 */
    public int b() {
        return 0;
    }

    /** minute: no minute wheel for YEAR_MONTH_DAY, so 0 */
    public int c() {
        return 0;
    }

    /** The picked day at 00:00, local time. */
    long millis() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(e(), d() - 1, a(), b(), c());
        return picked.getTimeInMillis();
    }
}
