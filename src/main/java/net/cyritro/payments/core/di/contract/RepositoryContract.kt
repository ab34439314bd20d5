/*
 * Declares accessors for the two payment repositories, the encrypted disk store and the
 * shared-preferences manager, using the same names as RepositoryModule's providers. A Dagger
 * component extending this interface would expose those singletons to code outside the graph.
 */
package net.cyritro.payments.core.di.contract

import net.cyritro.payments.core.data.disk.DiskDataStoreEncrypted
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository
import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

interface RepositoryContract {

    fun providesGetPaymentsRepository(): GetPaymentsRepository
    fun providesGetPaymentsDetailRepository(): GetPaymentDetailRepository
    fun provideDiskDataStoreEncrypted(): DiskDataStoreEncrypted
    fun providesSharedPreferencesManager(): SharedPreferencesManager
}
