package app.common.utils;

import android.text.TextUtils;

/**
 * Mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
