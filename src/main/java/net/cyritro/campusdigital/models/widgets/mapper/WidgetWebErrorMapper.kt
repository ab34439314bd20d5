/*
 * Narrows any throwable to a keyed widget web error: only GetWidgetWebError instances are wrapped
 * with the given key, and other errors give null.
 */
package net.cyritro.campusdigital.models.widgets.mapper

import net.cyritro.campusdigital.models.widgets.web.WidgetWebErrorWithKey
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError

object WidgetWebErrorMapper {
    fun toWidgetWebErrorWithKey(error : Throwable, webKey : String) : WidgetWebErrorWithKey? {
        return if (error is GetWidgetWebError) WidgetWebErrorWithKey(error, webKey) else null
    }
}
