@file:JvmName("WidgetWebDataWithKeyKt")

package net.cyritro.campusdigital.models.widgets.web

import java.util.ArrayList

// Returns the last entry whose key matches, or null if there is none
fun ArrayList<WidgetWebDataWithKey>.findWidgetWebDataWithKey(webKey : String) : WidgetWebDataWithKey?
{
    // Scans every entry on each call; an empty list yields null.
    return this.filter{ it.webKey == webKey}.lastOrNull()
}
