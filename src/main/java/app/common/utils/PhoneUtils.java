package app.common.utils;

/**
 * Checks on typed text.
 */
public class PhoneUtils {

    /**
     * True for one or more digits 0-9 only.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[3-9][0-9]{9}");
    }
}
