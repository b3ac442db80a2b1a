/*
 * A shared instance that formats the present moment as a 17-digit local-time stamp.
 */
package com.example.framwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final DateUtil INSTANCE = new DateUtil();

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The current time to the millisecond, as digits: 20261217170610123.
     */
    public String getCurDateStr2() {
        // A new formatter for each call, because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
