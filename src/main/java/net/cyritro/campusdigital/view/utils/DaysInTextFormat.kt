/*
 * Holds an elapsed-time unit with its count and turns the pair into display text from string
 * resources. DateUtil.differenceBetweenDays chooses the unit.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import net.cyritro.campusdigital.R

object DaysInTextFormat {
    data class TextFormatWithValue(
        val textFormat: TextFormat,
        val dayValue: Long
    )

    enum class TextFormat {
        DAY, DAYS, HOUR, HOURS, MINUTE, MINUTES
    }

    /**
     * Joins the count, a space and the localized unit word; for example, (HOURS, 3) gives "3 "
     * followed by message_hours. MINUTES falls to the else branch.
     */
    fun getDateInString(textFormat: TextFormatWithValue, context: Context): String {
        val dayValue = textFormat.dayValue
        return when (textFormat.textFormat) {
            TextFormat.DAY -> dayValue.toString() + " " + context.getString(R.string.message_day)
            TextFormat.DAYS -> dayValue.toString() + " " + context.getString(R.string.message_days)
            TextFormat.HOURS -> dayValue.toString() + " " + context.getString(R.string.message_hours)
            TextFormat.HOUR -> dayValue.toString() + " " + context.getString(R.string.message_hour)
            TextFormat.MINUTE -> dayValue.toString() + " " + context.getString(R.string.message_minute)
            else -> dayValue.toString() + " " + context.getString(R.string.message_minutes)
        }
    }
}
