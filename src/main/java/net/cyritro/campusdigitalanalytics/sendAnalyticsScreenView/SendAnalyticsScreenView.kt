package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

/** Controller to send screen view events to the REST API */
interface SendAnalyticsScreenView {
    /** Sends screen view event to the REST API
     * @param screenViewParams -> Custom data attributes to display in the REST API */
    fun sendScreenView(screenViewParams: ScreenViewParams)
}
