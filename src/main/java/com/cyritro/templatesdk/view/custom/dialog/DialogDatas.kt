package com.cyritro.templatesdk.view.custom.dialog

import android.view.View

/**
 * The texts and listeners BaseDialogs.build(DialogDatas) fills a dialog with.
 */
data class DialogDatas(
    val title: CharSequence?,
    val message: CharSequence?,
    val textAcceptButton: CharSequence?,
    val onAcceptListener: View.OnClickListener?,
    val textCancelButton: CharSequence?,
    val onCancelListener: View.OnClickListener?
)
