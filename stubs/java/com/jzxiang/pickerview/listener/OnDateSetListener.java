// Stand-in for the jzxiang TimePickerDialog's OnDateSetListener (library not served here).
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /** onDateSet: the picked time in epoch milliseconds */
    void a(TimePickerDialog dialog, long millseconds);
}
