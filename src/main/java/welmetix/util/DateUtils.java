package welmetix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the SDK. Stored times use DEFAULT_PATTERN.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** The patterns getDateFormat recognises, most specific first. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm", "dd-MM-yyyy",
            "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    /** The current time as text; a null pattern gives DEFAULT_PATTERN. */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.ENGLISH).format(new Date());
    }

    /** The current time, cut to what the pattern keeps. */
    public static Date getCurrentDate(String pattern) {
        return parseDate(getCurrentTime(pattern), pattern);
    }

    /** The date the text gives in the pattern, or null. */
    public static Date parseDate(String text, String pattern) {
        if (text == null)
            return null;
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date the given number of hours after date, or null for a null date. */
    public static Date addToDate(int hours, Date date) {
        if (date == null)
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar.getTime();
    }

    /** Milliseconds from second to first: positive when first is later. */
    public static long compareDates(Date first, Date second) {
        return first.getTime() - second.getTime();
    }

    /** The time left from now until end, as "H hours M minutes S seconds". */
    public static String getRemainingTime(Date now, Date end) {
        long seconds = Math.max(0, compareDates(end, now) / 1000);
        return (seconds / 3600) + " hours " + (seconds % 3600 / 60) + " minutes " + (seconds % 60) + " seconds";
    }

    /** The time the given number of hours from now, in DEFAULT_PATTERN. */
    public static String getDateAfterHours(String hours) {
        long millis = System.currentTimeMillis() + Long.parseLong(hours) * 3600000L;
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.ENGLISH).format(new Date(millis));
    }

    /** The pattern among PATTERNS the text is written in; DEFAULT_PATTERN if none fits. */
    public static String getDateFormat(String text) {
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            try {
                if (text != null && text.trim().length() == pattern.length()) {
                    format.parse(text.trim());
                    return pattern;
                }
            } catch (ParseException ignored) {
            }
        }
        return DEFAULT_PATTERN;
    }
}
