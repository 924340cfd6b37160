// Stand-in for the jzxiang TimePickerDialog's PickerConfig (library not served here): the settings
// the callers write.
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

public class PickerConfig {
    /** wheels shown */
    public Type a = Type.YEAR_MONTH_DAY;
    /** theme colour: the dialog's title bar */
    public int b = 0xFF3478F7;
    /** confirm button text */
    public String d = "确定";
    /** title */
    public String e_3 = "";
    /** wheel text colour (0: the platform's) */
    public int f;
    /** title bar colour, instead of b when set */
    public int g;
    /** wheel text size in sp (0: the platform's) */
    public int h;
    /** earliest pickable time (unset: 1970) */
    public WheelCalendar o;
    /** latest pickable time (unset: 2100) */
    public WheelCalendar p;
    /** the time the wheels open on (unset: now) */
    public WheelCalendar q;
    /** told the picked time */
    public OnDateSetListener r;
}
