/*
 * Converts dp to pixels by the display density, rounded; e.g. 10dp at density 1.5 gives 15.
 */
package app.display.core.util;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
