/*
 * Formats and parses Dates as UTC text for a given pattern, with ISO-8601 millisecond shortcuts;
 * null input or any failure yields null instead of an exception.
 */
package br.com.belrelia.propz.api.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String format(Date date, String fmt) {
        try {
            if (date == null) {
                return null;
            }
            
            // A fresh formatter per call avoids sharing SimpleDateFormat, which is not
            // thread-safe.
            DateFormat df = new SimpleDateFormat(fmt);
            // UTC keeps the literal 'Z' in the ISO pattern truthful.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return df.format(date);
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            return null;
        }
    }

    public static String formatIso(Date date) {
        return format(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    public static Date parse(String date, String fmt) {
        try {
            // Empty text is treated like null rather than raising a parse error.
            if (date == null || date.isEmpty()) {
                return null;
            }
            
            DateFormat df = new SimpleDateFormat(fmt);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return df.parse(date);
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            return null;
        }
    }

    public static Date parseIso(String date) {
        return parse(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
}
