// Stand-in for flexbox's FlexDirection (library not served here): the main axis; only rows.
package com.google.android.flexbox;

public final class FlexDirection {

    public static final int ROW = 0;

    private FlexDirection() {
    }
}
