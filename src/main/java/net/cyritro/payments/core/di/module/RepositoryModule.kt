/*
 * Wires the data layer. The encrypted disk store is built from the named app string and the
 * context, and the preferences manager wraps that store. The payments-list repository takes the
 * API service and the manager, while the detail repository takes only the API service. All four
 * are singletons, so AddHeaders and the list repository read the same manager and therefore the
 * same stored token and API key.
 */
package net.cyritro.payments.core.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import net.cyritro.payments.core.data.SharedPreferencesManagerImpl
import net.cyritro.payments.core.data.api.APIService
import net.cyritro.payments.core.data.disk.DiskDataStoreEncrypted
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.features.paymentdetail.data.GetPaymentDetailRepositoryImpl
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository
import net.cyritro.payments.features.paymentslist.data.GetPaymentsRepositoryImpl
import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun providesGetPaymentsRepository(
        apiService: APIService,
        sharedPreferencesManager: SharedPreferencesManager
    ): GetPaymentsRepository =
        GetPaymentsRepositoryImpl(
            apiService,
            sharedPreferencesManager = sharedPreferencesManager
        )

    @Provides
    @Singleton
    fun providesGetPaymentsDetailRepository(
        apiService: APIService
    ): GetPaymentDetailRepository =
        GetPaymentDetailRepositoryImpl(
            apiService
        )

    @Provides
    @Singleton
    fun provideDiskDataStoreEncrypted(
        @Named("Campus Digital Payments") nameApp: String,
        context: Context
    ): DiskDataStoreEncrypted =
        DiskDataStoreEncrypted(nameApp, context)

    /**
     * Keeping one manager over one store means a token written anywhere is seen by the header
     * interceptor on the next request.
     */
    @Provides
    @Singleton
    fun providesSharedPreferencesManager(
        diskDataStoreEncrypted: DiskDataStoreEncrypted
    ): SharedPreferencesManager =
        SharedPreferencesManagerImpl(
            diskDataStoreEncrypted
        )
}
