/*
 * Parses date strings with SimpleDateFormat in the default time zone.
 */
package com.peltaza.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input yields null, and data2s then throws NullPointerException.
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" 转为毫秒时间戳
     */
    public static long data2s(String date) {
        // The result is local midnight of that day, in milliseconds since the epoch.
        return getDateByFormat(date, "yyyy-MM-dd").getTime();
    }
}
