/*
 * Turns feed date strings into one UTC text form by trying each feed pattern in turn, and makes
 * the same form for the current time. Because the form is fixed-width with the largest unit first,
 * string order equals time order.
 */
package com.mivorio.dev4176.app207732;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed dates are kept in one sortable form, "yyyy-MM-dd HH:mm:ss" in UTC.
 */
final class DateHelper
{
    private static final String NORMAL = "yyyy-MM-dd HH:mm:ss";
    // RSS (RFC 822) first, then Atom (RFC 3339) with and without fractions of a second
    private static final String[] FEED_FORMATS = {
        "EEE, dd MMM yyyy HH:mm:ss zzz", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX" };

    private DateHelper()
    {
    }

    private static String format(final Date date)
    {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps month and day names and digits fixed.
        final SimpleDateFormat format = new SimpleDateFormat(NORMAL, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * The current moment, in the normal form.
     */
    static String defaultDate()
    {
        return format(new Date());
    }

    /**
     * A text in none of the feed formats comes back unchanged.
     */
    static String normalizeDate(final String date)
    {
        for (final String pattern : FEED_FORMATS)
        {
            try
            {
                // The first pattern that parses wins, and the result is shifted to UTC. An RFC
                // 3339 time with offset +02:00 comes out two hours earlier.
                return format(new SimpleDateFormat(pattern, Locale.US).parse(date));
            }
            catch (final ParseException e)
            {
                // try the next format
            }
        }
        return date;
    }
}
