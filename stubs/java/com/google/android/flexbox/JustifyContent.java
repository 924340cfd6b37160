// Stand-in for flexbox's JustifyContent (library not served here): how a line's free space is shared.
package com.google.android.flexbox;

public final class JustifyContent {

    /** children packed at the start */
    public static final int FLEX_START = 0;
    /** equal gaps before, between and after the children */
    public static final int SPACE_EVENLY = 5;

    private JustifyContent() {
    }
}
