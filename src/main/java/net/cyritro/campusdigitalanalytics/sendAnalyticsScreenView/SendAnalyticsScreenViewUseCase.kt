package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

/** Application use case wrapper to send screen view to analytics
 * @param sendAnalyticsScreenViewRepository -> Repository implementation to connect with the REST API
 * @param screenViewParams -> ScreenView params to send to base API  */
internal class SendAnalyticsScreenViewUseCase(
    private val sendAnalyticsScreenViewRepository: SendAnalyticsScreenViewRepository,
    private val screenViewParams: ScreenViewParams
) : BaseUseCase() {

    /** Executes send analytics screen view event */
    fun sendAnalyticsScreenView() {
        // The caller does not wait for this. The new IO scope is not tied to any caller's
        // lifecycle, so the request runs on after the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // The flow is cold, so collecting it is what sends the request. Each call sends one
            // request.
            execute().collect { result: ResultOf<Any> ->
                when (result) {
                    is ResultOf.Success -> {
                        result.value
                    }
                    is ResultOf.Failure -> {
                        errorManager(result.requestFailure)
                    }
                }
            }
        }
    }

    /** Executes send analytics screen view event in repository
     * @return Flow<ResultOf<Any>> -> Request response*/
    private fun execute(): Flow<ResultOf<Any>> = sendAnalyticsScreenViewRepository.senAnalyticsScreenView(screenViewParams)

    /**
     * An empty override of the BaseUseCase hook, so a Failure result stops here.
     */
    override fun errorManager(requestFailure: RequestFailure) {}
}
