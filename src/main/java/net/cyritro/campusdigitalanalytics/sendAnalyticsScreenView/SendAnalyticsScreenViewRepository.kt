package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

/** Repository to send screen view events to the REST API */
interface SendAnalyticsScreenViewRepository {
    /** Sends screen view event to the REST API
     * @return Flow<ResultOf<Any>> -> Request response  */
    fun senAnalyticsScreenView(screenViewParams: ScreenViewParams): Flow<ResultOf<Any>>
}
