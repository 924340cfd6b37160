// Stand-in for the jzxiang TimePickerDialog's Type (library not served here): which wheels show.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
