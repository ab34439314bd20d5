/*
 * Formats currency amounts for display with localized unit labels from string resources. It also
 * converts objects between types by writing them to JSON with Gson and reading that JSON back.
 */
package net.cyritro.payments.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.cyritro.payments.R
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentCurrencyUnitEnum

object Common {

    /**
     * Returns the localized unit label for a code equal to MXN, USD, EUR or BRL, and an empty
     * string for any other code.
     */
    fun getCurrentUni(currency: String, context: Context): String {
        return if (currency == PaymentCurrencyUnitEnum.MXN.currency) {
            context.getString(R.string.payment_currency_unit_MXN)
        } else if (currency == PaymentCurrencyUnitEnum.USD.currency) context.getString(R.string.payment_currency_unit_USD)
        else if (currency == PaymentCurrencyUnitEnum.EUR.currency) context.getString(R.string.payment_currency_unit_EUR)
        else if (currency == PaymentCurrencyUnitEnum.BRL.currency) context.getString(R.string.payment_currency_unit_BRL)
        else ""
    }

    /**
     * EUR puts the unit after the amount, and the others put it before; for example, USD with
     * "10.00" gives the USD label, a space, then 10.00. An unknown currency returns an empty
     * string, so the amount is dropped too.
     */
    fun getFormattedAmount(currency: String, amount: String, context: Context): String {
        return if (currency == PaymentCurrencyUnitEnum.MXN.currency) context.getString(R.string.payment_currency_unit_MXN) + " " + amount
        else if (currency == PaymentCurrencyUnitEnum.USD.currency) context.getString(R.string.payment_currency_unit_USD) + " " + amount
        else if (currency == PaymentCurrencyUnitEnum.EUR.currency) "$amount ${context.getString(R.string.payment_currency_unit_EUR)}"
        else if (currency == PaymentCurrencyUnitEnum.BRL.currency) context.getString(R.string.payment_currency_unit_BRL) + " " + amount
        else ""
    }


    /**
     * Only fields whose JSON names match a field in O carry over. Reified types let TypeToken keep
     * O's generic arguments.
     */
    inline fun <reified I,reified O> I.convert(): O{
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json,object : TypeToken<O>() {}.type)
    }
    /**
     * The same JSON round trip, starting from a map, so its keys must match T's field names.
     */
    inline fun <reified T> Map<String,Any>.toDataClass(): T{
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json,object : TypeToken<T>() {}.type)
    }
}
