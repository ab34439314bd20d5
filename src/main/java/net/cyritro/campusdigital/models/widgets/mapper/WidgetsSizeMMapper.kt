/*
 * Converts debts, Hid and web widget data into the medium-size widget model, one function per
 * source. Each function returns null when its data is null. Otherwise it passes the label, default
 * icon URL, description, status color, badge count and caller-supplied title in that constructor
 * order. Only the web variant converts a service Label into a WidgetsLabel and fills the final
 * title argument; the other two pass null there.
 */
package net.cyritro.campusdigital.models.widgets.mapper

import android.app.Activity
import net.cyritro.campusdigital.models.widgets.WidgetSizeMModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigitalservices.data.response.Label
import net.cyritro.campusdigitalservices.data.response.WidgetWebData

object WidgetsSizeMMapper {

    /**
     * Example: debts data with numberBadge 3 and a null label yields a model with badge 3, a null
     * label, and titleUnderName in the sixth slot.
     */
    fun widgetDebtsToWidgetSizeMModel(activity: Activity?,
                                      widgetDebtsData: WidgetsDebtsData?,
                                      titleUnderName: String
    ): WidgetSizeMModel? {
        return if (widgetDebtsData == null)
            null
        else {
            WidgetSizeMModel(
                widgetDebtsData.widgetsLabel,
                widgetDebtsData.iconUrl.default,
                widgetDebtsData.description,
                widgetDebtsData.statusHexColor,
                widgetDebtsData.numberBadge,
                titleUnderName,
                null)
        }
    }

    fun widgetHidToWidgetSizeMModel(activity: Activity?,
                                      widgetHidData: WidgetsHidData?,
                                      titleUnderName: String
    ): WidgetSizeMModel? {
        return if (widgetHidData == null)
            null
        else {
            WidgetSizeMModel(
                widgetHidData.widgetsLabel,
                widgetHidData.iconUrl.default,
                widgetHidData.description,
                widgetHidData.statusHexColor,
                widgetHidData.numberBadge,
                titleUnderName,
                null)
        }
    }

    fun widgetWebToWidgetSizeMModel(activity: Activity?,
                                    widgetWebData: WidgetWebData?,
                                    titleUnderName: String
    ): WidgetSizeMModel? {
        return if (widgetWebData == null)
            null
        else {
            // Web data keeps its display fields under details, while the label sits on the outer
            // object and needs conversion.
            val details = widgetWebData.details

            WidgetSizeMModel(
                serviceWidgetLabelMapper(widgetWebData.label),
                details.icon.default,
                details.description,
                details.status,
                details.badge,
                titleUnderName,
                widgetWebData.details.title)
        }
    }

    /**
     * A null service label stays null; otherwise its text and color are copied unchanged into the
     * widget label type.
     */
    private fun serviceWidgetLabelMapper(label: Label?): WidgetsLabel? {
        return if(label == null) null else WidgetsLabel(label.text, label.color)
    }
}
