/*
 * Builds the small-size widget model from debts or web data. It keeps only the badge count, the
 * default icon URL, the label and the caller-supplied title, in that constructor order. Null input
 * gives a null model.
 */
package net.cyritro.campusdigital.models.widgets.mapper

import android.app.Activity
import net.cyritro.campusdigital.models.widgets.WidgetSizeSModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigitalservices.data.response.WidgetWebData

object WidgetsSizeSMapper {

    /**
     * The description and status color of the debts data are dropped at this size.
     */
    fun widgetDebtsToWidgetSizeSModel(activity: Activity?,
                                      widgetDebtsData: WidgetsDebtsData?,
                                      underTitleName: String) : WidgetSizeSModel?{
        return if (widgetDebtsData == null)
            null
        else
            WidgetSizeSModel(widgetDebtsData.numberBadge,
                widgetDebtsData.iconUrl.default,
                widgetDebtsData.widgetsLabel,
                underTitleName)
    }

    fun widgetWebToWidgetSizeSModel(activity: Activity?,
                                    widgetWebData: WidgetWebData?,
                                    underTitleName: String) : WidgetSizeSModel? {
        return if (widgetWebData == null)
            null
        else {
            val details = widgetWebData.details
            // Same conversion as the medium mapper's private label helper, written inline: a null
            // label stays null, otherwise its text and color are copied.
            val label = if(widgetWebData.label == null) null else WidgetsLabel(widgetWebData.label!!.text, widgetWebData.label!!.color)

            WidgetSizeSModel(details.badge,
                details.icon.default,
                label,
                underTitleName)
        }
    }
}
