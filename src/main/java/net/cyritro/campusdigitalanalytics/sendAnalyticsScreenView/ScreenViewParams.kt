package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

/**
 * Screen view event params
 * @param screenName -> Name of the screen that is displayed to the student
 * @param entityId -> Institutional entity student id
 * @param entityName -> Institutional entity name
 * @param platform -> Platform used to display the application
 * @param params -> Custom screen view params map
 */
data class ScreenViewParams(
    val screenName: String,
    val entityId: String,
    val entityName: String,
    val platform: String = "android",
    val params: Map<String, Any>
)
