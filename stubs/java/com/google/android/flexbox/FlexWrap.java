// Stand-in for flexbox's FlexWrap (library not served here).
package com.google.android.flexbox;

public final class FlexWrap {

    /** one line */
    public static final int NOWRAP = 0;
    /** a child that does not fit starts a new line */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
