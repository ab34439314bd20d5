package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.core.extensions.safeCall

/** Repository implementation to send screen view events to the REST API
 * @param apiService -> Retrofit api interface */
class SendAnalyticsScreenViewRepositoryImpl(
    private val apiService: APIService
) : SendAnalyticsScreenViewRepository {

    /** Sends a request to base API to record a screen view event aimed to api analytics
     * @return Flow<ResultOf<Any>> -> Request response
     * @param screenViewParams -> Analytics screenview event request params  */
    override fun senAnalyticsScreenView(screenViewParams: ScreenViewParams): Flow<ResultOf<Any>> = flow {
        // All the screen view params go into the request. Whatever safeCall returns is emitted as
        // this flow's one value.
        apiService.sendScreenNameAnalytics(screenViewParams).safeCall({

        }).run { emit(this) }
    }.catch {
        // catch covers only upstream failures, both the call and the emit above. The exception
        // becomes FailureFactory's result, so collectors get a value instead of a thrown error.
        FailureFactory().handleException(it).run { emit(this) }
    }
}
