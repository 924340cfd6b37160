package e.g.g;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date bounds (yyyy-MM-dd) of the "last N days" filters; each range ends today and counts today.
 */
public class DateRangeUtils {

    public static String sevenDaysStart() {
        return daysAgo(6);
    }

    public static String sevenDaysEnd() {
        return rangeEnd();
    }

    public static String thirtyDaysStart() {
        return daysAgo(29);
    }

    public static String ninetyDaysStart() {
        return daysAgo(89);
    }

    public static String rangeEnd() {
        return daysAgo(0);
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
