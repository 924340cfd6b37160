// Stand-in for the jzxiang TimePickerDialog's WheelCalendar (library not served here): a point in time
// bounding the wheels.
package com.jzxiang.pickerview.data;

public class WheelCalendar {

    public final long millis;

    public WheelCalendar(long millis) {
        this.millis = millis;
    }
}
