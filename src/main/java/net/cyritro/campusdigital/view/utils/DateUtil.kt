/*
 * Parses message and event date strings into epoch milliseconds, display text or an elapsed-time
 * bucket. differenceBetweenDays uses dateSendTimeToLong and returns a TextFormatWithValue that
 * DaysInTextFormat turns into words. The event helpers read the English 'GMT'-offset pattern and
 * show a day or an hour in the device zone. Each call builds its own SimpleDateFormat, so no
 * formatter is shared.
 */
package net.cyritro.campusdigital.view.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    private const val TIME_ZONE_UTC = "UTC"
    private const val TIME_FORMAT = "dd-MM-yyyy HH:mm:ss.SSS"
    private const val FORMAT_MESSAGE_EVENT_DATE = "EEE MMM dd yyyy HH:mm:ss 'GMT'Z"
    private const val FORMAT_MESSAGE_DATE_SEND = "dd/MM/yyyy HH:mm"
    private const val FORMAT_DAY_MOTHER_YEAR = "dd/MM/yyyy"
    private const val FORMAT_HOUR_MINUTE = "HH:mm"

    /**
     * A day, an hour and a minute in milliseconds: 86,400,000, 3,600,000 and 60,000.
     */
    private const val DAY_IN_NS = 86400000
    private const val HOUR_IN_NS = DAY_IN_NS.div(24)
    private const val MIN_IN_NS = HOUR_IN_NS.div(60)

    /**
     * Picks the largest non-zero unit: whole days, then the hours left after whole days, then
     * minutes. For example, a gap of 90,000,000 ms gives 1 day and DAY, and 7,500,000 ms gives 2
     * hours and HOURS. A send time later than dateNow gives a negative gap, which falls through to
     * the minutes branch with a zero or negative count.
     */
    fun differenceBetweenDays(
        sendDate: String,
        dateNow: Date
    ): DaysInTextFormat.TextFormatWithValue {
        val timeSend = dateSendTimeToLong(sendDate)

        val diff: Long = dateNow.time - timeSend
        val difference = diff % DAY_IN_NS

        val days = diff / DAY_IN_NS
        val hours = difference / HOUR_IN_NS
        val minutes = (difference % HOUR_IN_NS) / MIN_IN_NS

        return if (days > 0) {
            if (days == 1L) {
                DaysInTextFormat.TextFormatWithValue(
                    DaysInTextFormat.TextFormat.DAY,
                    days
                )
            } else {
                DaysInTextFormat.TextFormatWithValue(
                    DaysInTextFormat.TextFormat.DAYS,
                    days
                )
            }
        } else if (hours > 0) {
            if (hours == 1L) {
                DaysInTextFormat.TextFormatWithValue(
                    DaysInTextFormat.TextFormat.HOUR,
                    hours
                )
            } else {
                DaysInTextFormat.TextFormatWithValue(
                    DaysInTextFormat.TextFormat.HOURS,
                    hours
                )
            }
        } else {
            if (minutes == 1L) {
                DaysInTextFormat.TextFormatWithValue(
                    DaysInTextFormat.TextFormat.MINUTE,
                    minutes
                )
            } else {
                DaysInTextFormat.TextFormatWithValue(
                    DaysInTextFormat.TextFormat.MINUTES,
                    minutes
                )
            }
        }
    }

    /**
     * Reads the text in the default zone. Parsing with a ParsePosition returns null instead of
     * throwing, so unreadable input yields 0, the epoch.
     */
    fun dateSendTimeToLong(date: String): Long =
        SimpleDateFormat(FORMAT_MESSAGE_DATE_SEND, Locale.getDefault()).parse(
            date,
            ParsePosition(0)
        )?.time ?: 0

    private fun eventDateFormatTimeToLong(date: String): Long =
        SimpleDateFormat(
            FORMAT_MESSAGE_EVENT_DATE,
            Locale.ENGLISH
        ).parse(date, ParsePosition(0))?.time ?: 0

    /**
     * The offset in the text fixes the instant, which is then shown as a date in the default zone.
     * Unreadable input shows the epoch's date.
     */
    fun dateEventOnlyDate(date: String): String =
        SimpleDateFormat(FORMAT_DAY_MOTHER_YEAR, Locale.getDefault())
            .format(Date(eventDateFormatTimeToLong(date)))

    fun dateEventOnlyHour(date: String): String =
        utcTimeToLocalTime(date)

    /**
     * Shifts the instant so that showing it in the default zone gives the UTC wall-clock time,
     * because the UTC text is parsed again as local time. For example, at UTC+2, 12:00 local is
     * formatted as 10:00 and returned as 10:00 local, two hours earlier.
     */
    fun getCurrentDateTimeAccordingToUTC(timeFormatLong: Long? = null): Date {
        val date = if (timeFormatLong != null) {
            Date(timeFormatLong)
        } else {
            Date()
        }
        val formatDate = SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(TIME_ZONE_UTC)
        }.format(date)

        return SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).parse(formatDate) ?: Date()
    }

    /**
     * This parse has no ParsePosition, so unreadable text throws ParseException. The result is the
     * hour and minute in the device's zone.
     */
    private fun utcTimeToLocalTime(utcTime: String): String {
        val utcFormat = SimpleDateFormat(FORMAT_MESSAGE_EVENT_DATE, Locale.ENGLISH)
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = utcFormat.parse(utcTime)

        val localFormat = SimpleDateFormat(FORMAT_HOUR_MINUTE, Locale.getDefault())
        localFormat.timeZone = TimeZone.getDefault()

        return date?.let { localFormat.format(it) }.orEmpty()
    }
}
