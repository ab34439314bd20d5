package com.cyritro.templatesdk.view.utils

import android.content.res.Resources
import android.text.Html
import android.text.Spanned

/**
 * The string resource, formatted with args, read as HTML.
 */
fun getHtmlSpannedString(resources: Resources, stringRes: Int, vararg args: Any): Spanned =
    Html.fromHtml(resources.getString(stringRes, *args), Html.FROM_HTML_MODE_LEGACY)
