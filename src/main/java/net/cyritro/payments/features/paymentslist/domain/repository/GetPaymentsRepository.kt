/*
 * Declares the contract for the payments list data: reading and saving a token and an API key, and
 * a flow of wrapped payment-list results.
 */
package net.cyritro.payments.features.paymentslist.domain.repository

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData

interface GetPaymentsRepository {
    fun getToken(): String?
    fun getApiKey(): String?

    fun saveToken(token: String)
    fun saveApiKey(apiKey: String)
    fun getPayments(): Flow<ResultOf<ListPaymentData>>
}
