package net.cyritro.campusdigital.models.widgets.web

import androidx.lifecycle.MutableLiveData
import net.cyritro.campusdigital.viewmodel.GenericDataResult

/**
 * WidgetWebLiveDataWithKey
 *
 * Holds a widget's web live data by key
 */
data class WidgetWebLiveDataWithKey(
    val mutableWidgetWebLiveData: MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>>,
    val widgetKey: String
)
