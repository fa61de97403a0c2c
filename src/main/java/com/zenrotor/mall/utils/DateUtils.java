/*
 * Formats epoch milliseconds with the given pattern, the Chinese locale and the default time zone;
 * each call builds its own formatter.
 */
package com.zenrotor.mall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String convertToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
