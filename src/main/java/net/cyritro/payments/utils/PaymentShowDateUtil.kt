/*
 * Works out how far a payment date lies from a given day, and reformats paid dates for display.
 */
package net.cyritro.payments.utils

import android.content.Context
import net.cyritro.payments.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs

object PaymentShowDateUtil {
    private const val FORMAT_SHOW_PAYMENT_DATE = "dd/MM/yyyy"
    private const val FORMAT_PAYMENT_EXPIRATION_DATE = "dd/MM/yyyy"
    private const val FORMAT_PAYMENT_PAID = "yyyy-MM-dd"


    data class ExpirationDateObject(
        val isExpired: Boolean,
        val textExpiration: String,
        val dateCount: Long
    )


    /**
     * Counts whole days from dateNow to sendDate. A positive count means not expired and picks the
     * expires-in text; zero or a negative count means expired and picks the expired-since text.
     * dateCount is the absolute value: a date 3 days ahead gives 3, not expired, and one 2 days
     * behind gives 2, expired.
     */
    fun getExpirationDate(sendDate: String, context: Context, dateNow: LocalDate): ExpirationDateObject {

        //get date of payment in format (dd/MM/yyyy)
        val fecha: LocalDate = LocalDate.parse(sendDate, getDateFormatter())
        val expirationDate = ChronoUnit.DAYS.between(dateNow, fecha)

        val expirationTextResource = if (expirationDate > 0) {
            context.getString(R.string.payment_expires_in_x_days)
        } else {
            context.getString(R.string.payment_expires_since_x_days)

        }
        val expiration = expirationDate <= 0
        return ExpirationDateObject(
            isExpired = expiration,
            textExpiration = expirationTextResource,
            dateCount = abs(expirationDate)
        )
    }

    fun getPaidDate(paidDate: String): String {
        val inputFormat = SimpleDateFormat(FORMAT_PAYMENT_PAID, Locale.getDefault())
        val datePaid = inputFormat.parse(paidDate)
        inputFormat.applyPattern(FORMAT_SHOW_PAYMENT_DATE)
        return inputFormat.format(datePaid!!)
    }

    private fun getDateFormatter() = DateTimeFormatter.ofPattern(FORMAT_PAYMENT_EXPIRATION_DATE)

}
